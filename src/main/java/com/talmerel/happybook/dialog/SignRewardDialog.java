/*
 * Shows the remaining make-up sign count from the SignRewardBean passed as the "item" argument,
 * with the number highlighted in HTML. The back button dismisses the dialog. The OK button opens
 * the charge screen without dismissing. On every dismissal, including through back, the listener
 * receives this dialog and the same reward.
 */
package com.talmerel.happybook.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogRepairSuccessBinding;
import com.talmerel.happybook.bean.SignRewardBean;
import com.talmerel.happybook.ui.home.ChargeActivity;

public class SignRewardDialog extends BaseBindingDialog<DialogRepairSuccessBinding> {
    private SignRewardBean reward;
    SignRewardListener listener;
    boolean initialized = true;

    public void setListener(SignRewardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindViews() {
        Bundle arguments = getArguments();
        // The dialog needs arguments that hold a parcelable "item", otherwise this line or the one
        // below throws.
        reward = arguments.getParcelable("item");
        binding.tvLabel.setText(Html.fromHtml(" 剩余补签次数<font color=\"#ff6400\">" + reward.getSign_card() + "次</font>"));
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike tvBack, this button leaves the dialog open while the charge screen
                // starts.
                ChargeActivity.start(getActivity(), 0);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base cleanup runs first. reward is still held in this dialog, so the callback gets
        // the same bean that was shown.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed(this, reward);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_repair_success;
    }

    public interface SignRewardListener {

        void onDismissed(SignRewardDialog dialog, SignRewardBean sign);
    }
}
