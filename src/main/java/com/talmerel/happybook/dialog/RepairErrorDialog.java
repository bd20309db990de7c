/*
 * Dialog with two exits. The OK button dismisses and opens ChargeActivity with argument 0. The
 * close icon only dismisses. Its onDismiss simply defers to the base class, which releases the
 * binding and activity reference.
 */
package com.talmerel.happybook.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogRepairErrorBinding;
import com.talmerel.happybook.ui.home.ChargeActivity;

public class RepairErrorDialog extends BaseBindingDialog<DialogRepairErrorBinding> {
    boolean enabled = true;

    @Override
    protected void bindViews() {
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button dismisses first and then opens the charge screen, using
                // getActivity rather than the base activity field.
                dismiss();
                ChargeActivity.start(getActivity(), 0);
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_repair_error;
    }
}
