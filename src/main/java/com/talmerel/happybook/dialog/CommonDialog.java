package com.talmerel.happybook.dialog;

import android.content.Context;

/**
 * A MessageDialog (same arguments "title", "content", "left", "right" and layout) whose buttons
 * report to a DialogCallback host: left cancels, right confirms. The host tells dialogs apart by
 * their tag and reads any extra values from the arguments.
 */
public class CommonDialog extends MessageDialog {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DialogCallback) {
            final DialogCallback host = (DialogCallback) context;
            setListener(new MessageListener() {
                @Override
                public void onLeftClick(MessageDialog dialog) {
                    host.onDialogCancel(CommonDialog.this);
                }

                @Override
                public void onRightClick(MessageDialog dialog) {
                    host.onDialogConfirm(CommonDialog.this);
                }
            });
        }
    }

    public interface DialogCallback {
        void onDialogCancel(CommonDialog dialog);

        void onDialogConfirm(CommonDialog dialog);
    }
}
