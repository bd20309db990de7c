/*
 * Describes one row of a menu, built through a chain of constructors. Each shorter constructor
 * supplies defaults and passes on to the next, and the chain ends in the eight-argument one that
 * assigns every field. The short forms set desc to an empty string and logout, showSpace,
 * highlight and showDot to false. A row made as (icon, title, true) therefore has an empty side
 * text, a line and no other flag.
 */
package com.talmerel.happybook.bean;

/**
 * A row of the my page: icon, title, a side text, and how the row shows.
 */
public class MyOptionBean {
    /**
     * An int that is stored as given and resolved by whoever draws the row.
     */
    private int icon;
    private String title;
    private String desc;
    private boolean logout;
    private boolean showLine;
    private boolean showSpace;
    private boolean highlight;
    private boolean showDot;

    /**
     * Shortest form. desc becomes "" rather than null, so a view can show it without a null check.
     */
    public MyOptionBean(int icon, String title, boolean showLine) {
        this(icon, title, "", false, showLine);
    }

    /**
     * Adds the side text and the logout flag; showSpace, highlight and showDot stay false.
     */
    public MyOptionBean(int icon, String title, String desc, boolean logout, boolean showLine) {
        this(icon, title, desc, logout, showLine, false);
    }

    /**
     * Adds showSpace; highlight and showDot stay false.
     */
    public MyOptionBean(int icon, String title, String desc, boolean logout, boolean showLine, boolean showSpace) {
        this(icon, title, desc, logout, showLine, showSpace, false, false);
    }

    /**
     * The only constructor that writes fields; every other constructor ends here.
     */
    public MyOptionBean(int icon, String title, String desc, boolean logout, boolean showLine, boolean showSpace,
                        boolean highlight, boolean showDot) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.logout = logout;
        this.showLine = showLine;
        this.showSpace = showSpace;
        this.highlight = highlight;
        this.showDot = showDot;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isLogout() {
        return logout;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public boolean isShowSpace() {
        return showSpace;
    }

    public void setShowSpace(boolean showSpace) {
        this.showSpace = showSpace;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }
}
