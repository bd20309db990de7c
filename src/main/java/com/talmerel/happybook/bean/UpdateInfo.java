/*
 * Plain holder for the server's latest-version answer, with no logic of its own.
 */
package com.talmerel.happybook.bean;

/**
 * The newest app version; is_force "1" makes the update compulsory.
 */
public class UpdateInfo {
    /**
     * An int, so it can be compared with the installed version code as a number. The other fields
     * stay Strings.
     */
    private int version_num;
    private String upgrade_url;
    private String description;
    /**
     * A String, so the compulsory check has to compare it with the text "1" using equals, not with
     * the int 1.
     */
    private String is_force;

    public int getVersion_num() {
        return version_num;
    }

    public void setVersion_num(int version_num) {
        this.version_num = version_num;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }
}
