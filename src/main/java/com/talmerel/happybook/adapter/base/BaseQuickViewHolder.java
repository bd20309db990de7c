package com.talmerel.happybook.adapter.base;

import android.view.View;

/**
 * The row holder under the name BaseQuickItemAdapter and MultiItemAdapter rows use. Every item
 * row the adapters make is one of these, so each convert form receives it.
 */
public class BaseQuickViewHolder extends BindingViewHolder {
    public BaseQuickViewHolder(View view) {
        super(view);
    }
}
