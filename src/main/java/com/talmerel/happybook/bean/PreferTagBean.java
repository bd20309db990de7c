/*
 * Represents one tag that a reader can toggle in a preference picker. The title and sex come from
 * the constructor, checked starts false, and only setChecked changes it. Every instance reports
 * the same row kind, 12, to the adapter.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A reading-preference tag to pick (type 12); sex 1 marks a girls' tag.
 */
public class PreferTagBean implements MultiItem {
    private String title;
    /**
     * An int code whose range this class does not check.
     */
    private int sex;
    private boolean checked;

    public PreferTagBean(String title, int sex) {
        this.title = title;
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return 12;
    }
}
