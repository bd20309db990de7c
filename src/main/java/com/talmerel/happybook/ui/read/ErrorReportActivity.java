/*
 * Collects an error report for a book chapter: the user ticks one or more of ten fixed categories
 * in a two-column grid, types a description shown against a 200-character counter, and may attach
 * photos from the gallery, then submits everything through RetrofitService.errorReport. Selection
 * state lives on the ErrorReportBean items themselves, and the adapter reads it back whenever a
 * cell is redrawn. Each input change (category tap, text edit, photo result) re-runs onReadError
 * to decide whether the commit button is enabled. A successful upload shows a thank-you toast and
 * closes the screen.
 */
package com.talmerel.happybook.ui.read;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ErrorReportActivityBinding;
import com.drarano.qiyou.databinding.ItemErrorReportBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.PermissionUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingViewHolder;
import com.talmerel.happybook.bean.ErrorReportBean;
import com.talmerel.happybook.bean.UploadBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.views.CallbackPhotoLayout;
import com.talmerel.happybook.views.PhotoView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ErrorReportActivity extends BaseActivity<ErrorReportActivityBinding, IPresenter> {

    /**
     * Backing list for the category grid; each bean's select flag is the only record of what the
     * user ticked, and both onReadError and onViewClick read it.
     */
    private ArrayList<ErrorReportBean> reportItems;
    /**
     * Taken from the launching intent's "book_id" and "chapter_id" extras and passed unchanged to
     * the report request; either may be null if the caller omits it.
     */
    String bookId;
    String chapterId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_error_report;
    }

    @Override
    protected void initViews() {
        showContent();
        bookId = getIntent().getStringExtra("book_id");
        chapterId = getIntent().getStringExtra("chapter_id");
        baseBinding.titleBar.tvTitle.setText("我要报错");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        // Without an item animator, notifyItemChanged redraws the toggled cell directly instead of
        // running the default change animation.
        binding.recyclerView.setItemAnimator(null);


        // Ids 1 to 10 are what gets sent to the server; the titles are only displayed.
        reportItems = new ArrayList<>();
        reportItems.add(new ErrorReportBean(1, "内容加载失败"));
        reportItems.add(new ErrorReportBean(2, "乱码错别字"));
        reportItems.add(new ErrorReportBean(3, "目录顺序错误"));
        reportItems.add(new ErrorReportBean(4, "排版混乱"));
        reportItems.add(new ErrorReportBean(5, "内容空白或缺失"));
        reportItems.add(new ErrorReportBean(6, "重复内容"));
        reportItems.add(new ErrorReportBean(7, "文不对题"));
        reportItems.add(new ErrorReportBean(8, "不良信息"));
        reportItems.add(new ErrorReportBean(9, "分类错误"));
        reportItems.add(new ErrorReportBean(10, "标签错误"));

        ReportItemAdapter adapter = new ReportItemAdapter(R.layout.item_error_report, reportItems);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ErrorReportBean errorReportBean = (ErrorReportBean) adapter.getItem(position);
                // Toggles the model first, then redraws that one cell so the checkbox in convert
                // reflects the new flag, then re-evaluates the commit button.
                errorReportBean.setSelect(!errorReportBean.isSelect());
                adapter.notifyItemChanged(position);
                binding.commitButton.setEnabled(onReadError());
            }
        });

        // The activity itself is registered as the click listener; the submission is assembled in
        // onViewClick.
        binding.commitButton.setOnClickListener(this);
        //监听输入框的变化
        RxTextView.textChanges(binding.contentEdit).skip(1).subscribe(new Consumer<CharSequence>() {
            // The skip(1) above drops the value RxTextView emits immediately on subscribe, so the
            // counter and button only react to real edits.
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                binding.countText.setText(charSequence.length() + "/200");
                binding.commitButton.setEnabled(onReadError());
            }
        });

        binding.photoLayout.setListener(new CallbackPhotoLayout.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(final View v) {
                // The clicked view is a child of a PhotoView, whose position identifies the photo
                // slot both for picking and for deleting.
                final PhotoView view = (PhotoView) v.getParent();
                switch (v.getId()) {
                    case R.id.photo:
                        // Storage permissions are requested under code 99; the gallery opens only
                        // after they are granted, otherwise a toast explains why it did not.
                        PermissionUtils.requestPermissions(ErrorReportActivity.this, 99, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                //打开系统相册
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                intent.putExtra("extra", "123123");
                                // The slot position doubles as the request code, so the picked
                                // image comes back to onActivityResult tagged with the slot it
                                // belongs to.
                                startActivityForResult(intent, view.position);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions) {
                                Toast.makeText(ErrorReportActivity.this, "无法打开相册，权限被拒绝", Toast.LENGTH_SHORT).show();

                            }
                        });
                        break;
                    case R.id.photo_delete:
                        binding.photoLayout.deletePhoto(view.position);
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Returns true only when at least one category is selected and there is either non-empty text
     * or at least one image; for example, one ticked category with empty text and no photos gives
     * false, and adding one photo makes it true.
     */
    private boolean onReadError() {
        boolean selected = false;
        for (ErrorReportBean reportItem : reportItems) {
            if (reportItem.isSelect()) {
                selected = true;
                break;
            }
        }
        boolean hasContent = binding.contentEdit.getText().length() > 0;
        List<File> images = binding.photoLayout.getImages();
        boolean hasImgs = !ArrayUtils.isEmpty(images);
        return (selected && (hasContent || hasImgs));
    }

    @Override
    protected void onViewClick(View v) {
        // Each image becomes an upload part named by its index, so two photos are sent as
        // feedback_img0 and feedback_img1.
        List<File> images = binding.photoLayout.getImages();
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            UploadBean bean = new UploadBean("feedback_img" + i, images.get(i));
            uploadBeans.add(bean);
        }
        StringBuffer typeBuffer = new StringBuffer();
        // Appends the id of every selected category followed by a comma, in grid order.
        for (int i = 0; i < reportItems.size(); i++) {
            if (reportItems.get(i).isSelect()) {
                typeBuffer.append(reportItems.get(i).getId()).append(",");
            }
        }


        // Drops the trailing comma: selecting ids 1 and 4 builds "1,4," and sends "1,4"; with
        // nothing selected the type is an empty string.
        String type = typeBuffer.length() > 0 ? typeBuffer.substring(0, typeBuffer.length() - 1) : "";

        String content = binding.contentEdit.getText().toString();

        // onShareStart runs when the request is subscribed and completeLoading runs after it ends
        // either way; only onSuccess closes the screen, so a failed upload leaves the form filled
        // in.
        RetrofitService.getInstance()
                .errorReport(uploadBeans, type, content, bookId, chapterId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        completeLoading();
                    }
                })
                .subscribe(new HttpObserver() {

                    @Override
                    public void addDispose(Disposable disposable) {
                        ErrorReportActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        showToast2("感谢您的反馈");
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo layout consumes the result for the slot encoded in requestCode; the button is
        // then re-checked because a new image can satisfy the content requirement.
        binding.photoLayout.onActivityResult(requestCode, resultCode, data);
        binding.commitButton.setEnabled(onReadError());

    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    /**
     * Binds each category's title and sets the checkbox from the bean's select flag, so the view
     * never holds selection state of its own.
     */
    class ReportItemAdapter extends BindingQuickAdapter<ErrorReportBean> {

        public ReportItemAdapter(int layoutResId, @Nullable List<ErrorReportBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BindingViewHolder helper, ErrorReportBean item) {
            ((ItemErrorReportBinding) helper.getBinding()).tvTitle.setText(item.getTitle());
            ((ItemErrorReportBinding) helper.getBinding()).checkBox.setChecked(item.isSelect());
        }
    }


}
