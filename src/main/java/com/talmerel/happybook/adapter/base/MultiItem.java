package com.talmerel.happybook.adapter.base;

/**
 * A bean that rows of multi-type lists show; each bean class answers its own row type.
 */
public interface MultiItem extends MultiItemEntity {
}
