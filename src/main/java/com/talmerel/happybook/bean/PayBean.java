/*
 * Describes one payment method row of the fixed kind 803, with observable selection. setSelect
 * stores the flag and notifies data binding of property 9, so bound views refresh. The title and
 * icon are set by the constructor or by setters, and neither sends a notification.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A payment method row (type 803).
 */
public class PayBean extends BaseObservable implements MultiItem {
    private String title;
    /**
     * A resource id, stored as given and not checked here.
     */
    private int iconRes;

    private boolean select;

    public PayBean(String title, int iconRes, boolean select) {
        this.title = title;
        this.iconRes = iconRes;
        // The first selection is written directly without a notification, since no listener can be
        // attached while the object is still being built.
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getItemType() {
        return 803;
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        // generated binding id of the "select" property
        notifyPropertyChanged(9);
    }
}
