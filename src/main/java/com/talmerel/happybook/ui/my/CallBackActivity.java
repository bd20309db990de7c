/*
 * Collects a feedback report (a category from the radio group, required text, an optional contact
 * and optional photos) and sends it through RetrofitService.feedback. initViews wires the photo
 * grid, the category group, the character counter and the submit button. onViewClick checks the
 * shared feedbackType and the text before building the upload list. onActivityResult hands gallery
 * results back to the photo layout, which receives the slot index that was used as the request
 * code when the gallery was opened.
 */
package com.talmerel.happybook.ui.my;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.CallbackBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.PermissionUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.bean.UploadBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.views.CallbackPhotoLayout;
import com.talmerel.happybook.views.MultiRadioGroup;
import com.talmerel.happybook.views.PhotoView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CallBackActivity extends BaseActivity<CallbackBinding, IPresenter> {

    /**
     * 0 means no category has been picked, and onViewClick refuses to submit while it stays 0. The
     * radio listener maps the five buttons to 1..5, and the value is sent to the server as a
     * string.
     */
    int feedbackType = 0;

    @Override protected void initViews() {
        showContent();
        baseBinding.titleBar.tvTitle.setText("反馈");
        binding.photoLayout.setListener(new CallbackPhotoLayout.OnItemViewClickListener() {
            @Override public void onItemViewClick(View v) {
                // The clicked view is either the photo image or its delete icon. Its parent
                // PhotoView carries the slot index that both branches need.
                final PhotoView photoView = (PhotoView) v.getParent();
                switch (v.getId()) {
                    case R.id.photo:
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                        // Storage permissions must be granted before the gallery opens. The 99 is
                        // only the permission request code passed to PermissionUtils.
                        PermissionUtils.requestPermissions(CallBackActivity.this, 99, permissions, new PermissionUtils.OnPermissionListener() {
                            @Override public void onPermissionGranted() {

                                // 打开相册
                                Intent i = new Intent(Intent.ACTION_PICK);
                                i.setType("image/*");
                                i.putExtra("extra", "123123");
                                // The slot position is the request code, so the picked image comes
                                // back to onActivityResult tagged with the slot it belongs to.
                                startActivityForResult(i, photoView.position);
                            }

                            @Override public void onPermissionDenied(String[] deniedPermissions) {
                                Toast.makeText(CallBackActivity.this, "无法打开相册，权限被拒绝", Toast.LENGTH_SHORT).show();
                            }

                        });
                        break;
                    case R.id.photo_delete:
                        binding.photoLayout.deletePhoto(photoView.position);
                        break;
                }
            }
        });

        // The activity itself is the click listener, and the submit button is the only view
        // registered here, so onViewClick treats every click it gets as a submit.
        binding.btnSubmit.setOnClickListener(this);

        binding.radioGroup.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                // An id outside these five cases leaves feedbackType unchanged.
                switch (checkedId) {
                    case R.id.rbAccount:
                        feedbackType = 1;
                        break;
                    case R.id.rbCharge:
                        feedbackType = 2;
                        break;
                    case R.id.rbVIP:
                        feedbackType = 3;
                        break;
                    case R.id.rbFunc:
                        feedbackType = 4;
                        break;
                    case R.id.rbBoon:
                        feedbackType = 5;
                        break;
                }
            }
        });

        // RxTextView emits the current text as soon as it is subscribed, and skip(1) drops that
        // first emission, so the counter changes only after an edit. For example, 37 typed
        // characters show "37/100". The subscription goes to addDisposable so it is tied to the
        // activity.
        addDisposable(RxTextView.textChanges(binding.etContent).skip(1).subscribe(new Consumer<CharSequence>() {
            @Override public void accept(CharSequence charSequence) throws Exception {
                binding.tvCount.setText(charSequence.length() + "/100");
            }
        }));
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_callback;
    }

    @Override protected IPresenter createPresenter2() {
        return null;
    }

    @Override protected void onViewClick(View v) {
        if (feedbackType == 0) {
            showToast2("请选择反馈类型");
            return;
        }

        if (StringUtils.isEmpty(binding.etContent)) {
            showToast2("请填写反馈内容");
            return;
        }

        // Each photo gets a form name from its index: feedback_img0, feedback_img1 and so on. With
        // no photos the list is empty and only the text fields are sent.
        List<File> images = binding.photoLayout.getImages();
        List<UploadBean> files = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            files.add(new UploadBean("feedback_img" + i, images.get(i)));
        }

        // The contact field is not checked, so an empty string may be sent.
        String phone = binding.etContact.getText().toString();
        String content = binding.etContent.getText().toString();

        // On success the user is thanked and the screen closes. There is no onError override here,
        // so failures go to HttpObserver's own handling.
        RetrofitService.getInstance()
                .feedback(files, feedbackType + "", content, phone)
                .subscribe(new HttpObserver() {
                    @Override public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override public void onSuccess(String data) {
                        showToast2("感谢您的反馈");
                        finish();

                    }
                });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.photoLayout.onActivityResult(requestCode, resultCode, data);
    }
}
