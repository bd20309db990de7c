package com.talmerel.happybook.adapter.base;

import android.view.View;

/**
 * The row holder under the name the BindingQuickAdapter rows use.
 */
public class BindingViewHolder extends BaseViewHolder {
    public BindingViewHolder(View view) {
        super(view);
    }
}
