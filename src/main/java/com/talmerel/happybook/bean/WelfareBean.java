/*
 * Holds one welfare task for a multi-type list. Unlike SearchTagBean and SearchHistoryBean, which
 * return a fixed view type, it returns whatever was given to setItemType. That lets the same task
 * class be drawn with different layouts. Every other field is a plain property with no checks.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

/**
 * A task of the welfare and task pages. status: -1 to do, 0 done and unclaimed, 1 claimed.
 */
public class WelfareBean implements MultiItem {
    private String welfare_id;
    private String name;
    private String rule;
    private int integral;
    private int type;
    private int action;
    /**
     * Uses the codes from the class comment. As an int it defaults to 0 when unset, which reads as
     * done and unclaimed.
     */
    private int status;
    private int speed;
    /**
     * A String, unlike the int fields around it, so any arithmetic with it needs a parse first.
     * Integer.parseInt throws NumberFormatException if the text is not a whole number.
     */
    private String reach_num;

    /**
     * Separate from the task's own type field. It defaults to 0 until setItemType is called, so a
     * bean added to a list without it reports view type 0.
     */
    private int itemType;

    public String getWelfare_id() {
        return welfare_id;
    }

    public void setWelfare_id(String welfare_id) {
        this.welfare_id = welfare_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getReach_num() {
        return reach_num;
    }

    public void setReach_num(String reach_num) {
        this.reach_num = reach_num;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
