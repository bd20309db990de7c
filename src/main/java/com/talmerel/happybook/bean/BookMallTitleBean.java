/*
 * Describes one section heading in a multi-type list: getItemType reports the itemType given at
 * construction, alongside a title, a dataType, a remaining-time value and a divider flag.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItemEntity;

public class BookMallTitleBean implements MultiItemEntity {

    /**
     * Candidate itemType values; the constructor and setItemType accept any int, not only these
     * three.
     */
    public static int TYPE_SWITCH = 1;
    public static int TYPE_COUNTDOWN = 2;
    public static int TYPE_NONE = 0;

    public int itemType;    //标题类型

    /**
     * Defaults to true, so a divider is shown unless setShowSegment(false) is called.
     */
    boolean isShowSegment = true;   //是否显示分割线

    private String title;   //标题

    /**
     * Starts at 0 and changes only through setRemain or direct field access.
     */
    public long remain;   //剩余时间

    public int dataType;   //数据类型

    public BookMallTitleBean(int itemType, String title, int dataType) {
        this.itemType = itemType;
        this.title = title;
        this.dataType = dataType;
    }

    public boolean isShowSegment() {
        return isShowSegment;
    }

    public void setShowSegment(boolean showSegment) {
        isShowSegment = showSegment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getRemain() {
        return remain;
    }

    public void setRemain(long remain) {
        this.remain = remain;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
