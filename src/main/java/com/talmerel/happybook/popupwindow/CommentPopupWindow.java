/*
 * A popup for writing a comment that dims the host activity while shown, counts typed characters
 * and hands accepted text to a CommentSubmitListener. showAtLocation focuses the input and sets
 * the window alpha to 0.5. dismiss sets the alpha back to 1, so any path that closes the popup
 * through dismiss undoes the dim. Text that is empty or shorter than two characters is rejected
 * with a toast instead of being passed on.
 */
package com.talmerel.happybook.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.PopupCommentBinding;
import com.vlibrary.util.StringUtils;

import io.reactivex.functions.Consumer;

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {
    CommentSubmitListener listener;

    public void setListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    private final PopupCommentBinding binding;

    /**
     * context must be an Activity, because dimWindow and restoreWindowAlpha cast the content
     * view's context to one.
     */
    public CommentPopupWindow(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_comment, null, false);
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusability lets the text field inside the popup receive keyboard input.
        setFocusable(true);
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);

        initContext(context);
        binding.tvCancel.setOnClickListener(this);
        binding.tvPost.setOnClickListener(this);

        // textChanges emits the current text as soon as it is subscribed; skip(1) drops that first
        // value, so the counter changes only after an edit. For example, seven typed characters
        // show 7/100.
        RxTextView.textChanges(binding.etContent)
                .skip(1)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        binding.tvCount.setText(charSequence.length() + "/100");
                    }
                });

    }

    private void initContext(Context context) {

    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first, which also restores the window alpha; the checks below then
        // read the text still held in the field.
        dismiss();
        int id = v.getId();
        if (id == com.vlibrary.R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvPost) {
            if (StringUtils.isEmpty(binding.etContent)) {
                Toast.makeText(this.getContentView().getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // A one-character comment is rejected here, while two characters pass.
            if (binding.etContent.getText().length() < 2) {
                Toast.makeText(this.getContentView().getContext(), "请输入大于2个字符的评论", Toast.LENGTH_SHORT).show();
                return;
            }
            // The input is not cleared after submitting; the caller can clear it with clearInput.
            if (listener != null) {
                listener.onCommentSubmitted(binding.etContent.getText().toString());
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        restoreWindowAlpha();
    }

    public void restoreWindowAlpha() {
        //调整透明度
        Activity activity = (Activity) getContentView().getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void dimWindow() {
        //调整透明度
        Activity activity = (Activity) getContentView().getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    public void clearInput() {
        binding.etContent.setText("");
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        binding.etContent.requestFocus();
        dimWindow();
    }

    public interface CommentSubmitListener {
        void onCommentSubmitted(String content);
    }
}
