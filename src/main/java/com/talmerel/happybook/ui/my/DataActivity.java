/*
 * Shows the user's profile as a seven-row list built from the locally saved UserInfoBean and lets
 * each row be edited. The row index picks the action: avatar upload after a storage permission
 * check, nickname through another activity, a sex picker, a date picker, phone binding, and
 * third-party binding. Edits write the new value into dataList, refresh that row and send only the
 * changed field to editUserInfo through updateUserInfo. onResume and onActivityResult read the
 * saved user again to refresh the binding rows. Positions 0 to 6 are hard-coded in the click
 * handler, onResume, onActivityResult and the adapter, so reordering the rows in onReadDone means
 * changing all of them.
 */
package com.talmerel.happybook.ui.my;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityDataBinding;
import com.drarano.qiyou.databinding.ItemMyDataBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.selector.picker.OptionPicker;
import com.vlibrary.util.PermissionUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingViewHolder;
import com.talmerel.happybook.bean.DataBean;
import com.talmerel.happybook.bean.UploadBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.dialog.AvatarPickerDialog;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.LineItemDecoration;

import io.github.anotherjack.avoidonresult.ActivityResultInfo;
import io.github.anotherjack.avoidonresult.AvoidOnResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataActivity extends BaseActivity<ActivityDataBinding, IPresenter> {
    /**
     * Loaded in initViews and reloaded after a nickname edit; the birthday and avatar edits write
     * into this instance.
     */
    UserInfoBean userInfo;
    private DataAdapter adapter;
    private ArrayList<DataBean> dataList;
    /**
     * Request code matched in onActivityResult to refresh the phone row; it is a public static
     * field and is not final.
     */
    public static int bindPhoneRequestCode = 888;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_data;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {
        showContent();
        baseBinding.titleBar.tvTitle.setText("个人资料");
        // The user must be loaded before onReadDone builds rows from it, and onReadDone creates
        // the adapter that onReadError then attaches the click listener to.
        userInfo = UserInfoBean.loadUser();
        onReadDone();
        onReadError();
    }

    private void onReadError() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                Bundle args = new Bundle();
                // Current text of the clicked row; only cases 5 and 6 use it, to skip rows already
                // marked "已绑定".
                String content = dataList.get(pos).getContent();
                switch (pos) {
                    case 0:

                        // Runtime permission requests exist only from API 23 (M); on older
                        // versions storage access is granted at install, so the picker opens at
                        // once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionUtils.requestPermissions(DataActivity.this, 99,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    new PermissionUtils.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            pickAvatar();
                                        }

                                        @Override
                                        public void onPermissionDenied(String[] deniedPermissions) {
                                            Toast.makeText(DataActivity.this, "无法打开相册，权限被拒绝", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } else {

                            pickAvatar();
                        }

                        break;
                    case 1:
                        Intent intent = new Intent(DataActivity.this, NickNameActivity.class);
                        // The result comes back as an Observable instead of through
                        // onActivityResult, and onNext ignores the result code, so the nickname
                        // row always shows whatever the saved user now holds.
                        new AvoidOnResult(DataActivity.this).startForResult(intent).subscribe(new Observer<ActivityResultInfo>() {
                            @Override public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override public void onNext(ActivityResultInfo info) {
                                userInfo = UserInfoBean.loadUser();
                                dataList.get(1).setContent(userInfo.getNickname());
                                adapter.notifyDataSetChanged();
                            }

                            @Override public void onError(Throwable e) {

                            }

                            @Override public void onComplete() {

                            }
                        });
                        break;
                    case 2:
                        OptionPicker picker = new OptionPicker(DataActivity.this, new String[]{"男", "女"});
                        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                            @Override
                            public void onOptionPicked(String option) {
                                // Only a real change updates the row and calls the server; picking
                                // the value already shown does nothing.
                                if (!option.equals(dataList.get(2).getContent())) {
                                    dataList.get(2).setContent(option);
                                    DataActivity.this.adapter.notifyItemChanged(2);
                                    HashMap<String, String> map = new HashMap<>();
                                    // "男" is sent as "1" and any other choice as "2".
                                    map.put("sex", "男".equals(option) ? "1" : "2");
                                    updateUserInfo(map);
                                }
                            }
                        });
                        picker.show();
                        break;
                    case 3:
                        // 时间选择器
                        String birth = userInfo.getBirthday();
                        // Without a saved birthday the picker opens on 1990-01-01.
                        int year = 1990;
                        int month = 1;
                        int day = 1;
                        if (!StringUtils.isEmpty(birth)) {
                            // Expects "year-month-day" with a 1-based month; the month is passed
                            // to the dialog as month - 1 because DatePickerDialog counts months
                            // from 0.
                            String[] birthday = birth.split("-");
                            year = Integer.parseInt(birthday[0]);
                            month = Integer.parseInt(birthday[1]);
                            day = Integer.parseInt(birthday[2]);
                        }
                        DatePickerDialog datePickerDialog = new DatePickerDialog(DataActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // The dialog's month is 0-based, so picking March gives 2, which
                                // becomes "03"; with year 1995 and day 5 the result is
                                // "1995-03-05".
                                String m = month + 1 < 10 ? 0 + "" + (month + 1) : (month + 1) + "";
                                String d = day + "";
                                d = day < 10 ? 0 + "" + day : day + "";
                                String birthday = year + "-" + m + "-" + d;
                                dataList.get(3).setContent(birthday);
                                DataActivity.this.adapter.notifyItemChanged(3);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("birthday", birthday);
                                // Only the in-memory user is updated, so reopening the picker
                                // starts from the new date.
                                userInfo.setBirthday(birthday);
                                updateUserInfo(map);
                            }
                        }, year, month - 1, day);
                        datePickerDialog.show();
                        break;
                    case 4:

                        Intent bindPhone = new Intent(DataActivity.this, BindPhoneActivity.class);
                        // The result reaches onActivityResult, which refreshes row 4 from the
                        // saved user.
                        startActivityForResult(bindPhone, bindPhoneRequestCode);
                        break;
                    case 5:
                        // A row already marked "已绑定" returns from the click handler without
                        // opening the binding screen; case 6 does the same for QQ.
                        if ("已绑定".equals(content)) return;
                        startActivity2(BindThirdActivity.class);
                        break;
                    case 6:
                        if ("已绑定".equals(content)) return;
                        startActivity2(BindThirdActivity.class);
                        break;
                }

            }
        });
    }

    private void onReadDone() {
        dataList = new ArrayList<>();
        // Row order here sets the positions the click handler, onResume, onActivityResult and the
        // adapter all depend on.
        dataList.add(new DataBean("头像", userInfo.getAvatar()));
        dataList.add(new DataBean("昵称", userInfo.getNickname()));
        dataList.add(new DataBean("性别", userInfo.getSexStr()));
        dataList.add(new DataBean("生日", userInfo.getBirthday()));
        dataList.add(new DataBean("绑定手机", StringUtils.isEmpty(userInfo.getMobile()) ? "未绑定" : userInfo.getMobile()));
        // A flag value of 0 shows "未绑定" and any other value shows "已绑定"; the QQ row below follows
        // the same rule.
        dataList.add(new DataBean("绑定微信", userInfo.getIs_wechat() == 0 ? "未绑定" : "已绑定"));
        dataList.add(new DataBean("绑定QQ", userInfo.getIs_qq() == 0 ? "未绑定" : "已绑定"));
        adapter = new DataAdapter(R.layout.item_my_data, dataList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addItemDecoration(new LineItemDecoration(0));
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the saved user on every resume so that a binding made in BindThirdActivity shows
        // up; a row is only ever set to bound here, never back.
        if (UserInfoBean.loadUser().getIs_wechat() == 1) {
            dataList.get(5).setContent("已绑定");
            adapter.notifyItemChanged(5);
        }
        if (UserInfoBean.loadUser().getIs_qq() == 1) {
            dataList.get(6).setContent("已绑定");
            adapter.notifyItemChanged(6);
        }
    }

    class DataAdapter extends BindingQuickAdapter<DataBean> {

        public DataAdapter(int layoutResId, @Nullable List<DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BindingViewHolder helper, DataBean item) {
            ((ItemMyDataBinding) helper.getBinding()).title.setText(item.getTitle());
            ((ItemMyDataBinding) helper.getBinding()).content.setText(item.getContent());
            // Rows whose text is "已绑定" get a different color from all other rows.
            if ("已绑定".equals(item.getContent())) {
                ((ItemMyDataBinding) helper.getBinding()).content.setTextColor(0xff00aa04);
            } else {
                ((ItemMyDataBinding) helper.getBinding()).content.setTextColor(0xff999999);
            }
            // Row 0 draws the avatar from the saved user rather than from its DataBean, so saving
            // a new avatar locally is enough for notifyDataSetChanged to show it.
            if (helper.getLayoutPosition() == 0) {
                ((ItemMyDataBinding) helper.getBinding()).content.setVisibility(View.GONE);
                ((ItemMyDataBinding) helper.getBinding()).avatar.setVisibility(View.VISIBLE);
                LoadImageUtil.loadImageUrlCircle(((ItemMyDataBinding) helper.getBinding()).avatar, UserInfoBean.loadUser().getAvatar());
            } else {
                ((ItemMyDataBinding) helper.getBinding()).content.setVisibility(View.VISIBLE);
                ((ItemMyDataBinding) helper.getBinding()).avatar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created on the first pickAvatar call and reused afterwards, so its listener is set only
     * once.
     */
    private AvatarPickerDialog photoPicker;

    private void pickAvatar() {
        if (photoPicker == null) {
            photoPicker = new AvatarPickerDialog();
            photoPicker.setListener(new AvatarPickerDialog.AvatarListener() {
                @Override
                public void onUploaded(UploadBean bean) {
                    RetrofitService.getInstance().uploadAvatar(bean)
                            .subscribe(new HttpObserver() {
                                @Override
                                public void addDispose(Disposable disposable) {
                                    addDisposable(disposable);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // full_url is kept locally for display, while url is the value
                                    // sent to editUserInfo.
                                    String full_url = JSON.parseObject(result).getString("full_url");
                                    String url = JSON.parseObject(result).getString("url");

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("avatar", url);
                                    userInfo.setAvatar(full_url);
                                    // Saved before the list is redrawn, because row 0 loads its
                                    // image from the saved user.
                                    userInfo.save2Local();
                                    adapter.notifyDataSetChanged();
                                    updateUserInfo(map);
                                }
                            });
                }

            });
        }
        photoPicker.show(getSupportFragmentManager(), "photo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The phone row is refreshed from the saved user whatever the result code is.
        if (requestCode == bindPhoneRequestCode) {
            String mobile = UserInfoBean.loadUser().getMobile();
            dataList.get(4).setContent(StringUtils.isEmpty(mobile) ? "未绑定" : mobile);
            adapter.notifyItemChanged(4);
        }

        // Every result is forwarded, including the phone-binding one, so the picker receives
        // request codes that are not its own.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将待处理的回调交给 PermissionUtils 处理
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Sends only the fields in map; each caller has already updated its row, and on success the
     * whole list is redrawn. Failures fall to HttpObserver's default handling, and the local
     * change is kept.
     */
    public void updateUserInfo(HashMap<String, String> map) {
        RetrofitService.getInstance().editUserInfo(map)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String result) {

                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
