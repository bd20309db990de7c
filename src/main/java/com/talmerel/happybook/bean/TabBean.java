/*
 * Describes one tab for the FlycoTabLayout tab bar, which reads it through the CustomTabEntity
 * interface: a title, plus one icon value for the selected state and one for the unselected state.
 */
package com.talmerel.happybook.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a tab bar.
 */
public class TabBean implements CustomTabEntity {

    /**
     * All fields are final and set only in the constructor, so changing a tab's look takes a new
     * TabBean.
     */
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
