package com.talmerel.happybook.adapter.base;

/**
 * An item of a list with several row layouts. BaseMultiItemAdapter picks the layout by this type.
 */
public interface MultiItemEntity {
    int getItemType();
}
