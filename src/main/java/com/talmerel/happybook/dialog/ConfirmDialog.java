package com.talmerel.happybook.dialog;

import android.content.Context;

/**
 * A MessageDialog (same arguments "title", "content", "left", "right" and layout) whose buttons
 * report to a ConfirmDialogListener host: left cancels, right confirms.
 */
public class ConfirmDialog extends MessageDialog {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfirmDialogListener) {
            final ConfirmDialogListener host = (ConfirmDialogListener) context;
            setListener(new MessageListener() {
                @Override
                public void onLeftClick(MessageDialog dialog) {
                    host.onCancel(ConfirmDialog.this);
                }

                @Override
                public void onRightClick(MessageDialog dialog) {
                    host.onConfirm(ConfirmDialog.this);
                }
            });
        }
    }

    public interface ConfirmDialogListener {
        void onCancel(ConfirmDialog dialog);

        void onConfirm(ConfirmDialog dialog);
    }
}
