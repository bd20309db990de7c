package com.talmerel.happybook.adapter.base;

import java.util.List;

/**
 * The one-layout quick adapter under the name whose rows are bound in convert(BaseQuickViewHolder, T).
 */
public class BaseQuickItemAdapter<T> extends BindingQuickAdapter<T> {
    public BaseQuickItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
