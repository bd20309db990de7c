/*
 * A configurable alert built from its arguments. The title and content fill their views, and the
 * content is rendered as HTML. The left and right buttons forward taps to a MessageListener. The
 * center button only dismisses. The listener comes from setListener or, if none was set, from a
 * host activity that implements MessageListener.
 */
package com.talmerel.happybook.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogAlertBinding;
import com.vlibrary.util.PerfectClickListener;
import com.vlibrary.util.StringUtils;

public class MessageDialog extends BaseBindingDialog<DialogAlertBinding> {

    private MessageListener listener;
    /**
     * Becomes false once setListener is called, so an explicit listener is not replaced by the
     * host in onAttach.
     */
    boolean attachable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void bindViews() {
        Bundle arguments = getArguments();
        // Without arguments nothing is configured, and the layout's defaults remain with no click
        // handlers.
        if (arguments == null) {
            return;
        }

        String title = arguments.getString("title");
        String content = arguments.getString("content");
        String left = arguments.getString("left");
        String right = arguments.getString("right");
        String center = arguments.getString("center");
        // A missing key reads as false. The flag can only turn cancellation on; it never turns it
        // off.
        boolean cancel = arguments.getBoolean("cancelable");
        if (cancel) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        if (!StringUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            binding.tvContent.setText(Html.fromHtml(content));
        }
        if (!StringUtils.isEmpty(left)) {
            binding.tvLeft.setText(left);
            binding.tvLeft.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null) {
                        // The dialog passes itself so the listener can dismiss it. The left and
                        // right buttons do not close the dialog on their own.
                        listener.onLeftClick(MessageDialog.this);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            binding.tvLeft.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils.isEmpty(right)) {
            binding.tvRight.setText(right);
            binding.tvRight.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onRightClick(MessageDialog.this);
                    }
                }
            });
        } else {
            binding.tvRight.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils.isEmpty(center)) {
            binding.tvCenter.setVisibility(View.VISIBLE);
            // When the center button is shown, line2 is hidden.
            binding.line2.setVisibility(View.INVISIBLE);
            binding.tvCenter.setText(center);
            binding.tvCenter.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
        } else {
            binding.tvCenter.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
        attachable = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MessageListener && attachable) {
            listener = (MessageListener) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared on destroy, so a new dialog instance needs it set again.
        listener = null;
    }

    public interface MessageListener {
        void onLeftClick(MessageDialog dialog);

        void onRightClick(MessageDialog dialog);
    }
}
