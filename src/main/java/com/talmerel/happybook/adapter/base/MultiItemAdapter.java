package com.talmerel.happybook.adapter.base;

import java.util.List;

/**
 * The multi-type quick adapter under the name whose rows are bound in convert(BaseQuickViewHolder, T).
 */
public class MultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemAdapter<T> {
    public MultiItemAdapter(List<T> data) {
        super(data);
    }
}
