/*
 * Shows the image whose URL is in the "image" argument, loaded with Glide. Tapping the image emits
 * 0 on the subject, if one was set. The close button dismisses the dialog.
 */
package com.talmerel.happybook.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogActBinding;

import io.reactivex.subjects.Subject;

public class ImagePreviewDialog extends BaseBindingDialog<DialogActBinding> {
    Subject subject;

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    @Override
    protected void bindViews() {
        // The dialog must be created with arguments, or getArguments returns null and this line
        // throws.
        String imgUrl = getArguments().getString("image");
        binding.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subject != null) {
                    subject.onNext(0);
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        Glide.with(this).load(imgUrl).into(binding.ivContent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_act;
    }

    /**
     * super is not called here, so the base class's release of binding and activity does not run
     * for this dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

}
