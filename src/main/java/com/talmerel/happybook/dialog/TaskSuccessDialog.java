/*
 * Shows a result message whose title and body come from the "title" and "content" arguments, both
 * rendered as HTML. A close icon dismisses the dialog.
 */
package com.talmerel.happybook.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogTaskSuccessBinding;

public class TaskSuccessDialog extends BaseBindingDialog<DialogTaskSuccessBinding> {

    @Override
    protected void bindViews() {

        Bundle bundle = getArguments();

        String title = bundle.getString("title");
        String content = bundle.getString("content");

        // Tags in both strings become styled spans, so callers may pass markup such as bold or
        // colored text.
        binding.tvTitle.setText(Html.fromHtml(title));
        binding.tvDesc.setText(Html.fromHtml(content));

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_success;
    }
}
