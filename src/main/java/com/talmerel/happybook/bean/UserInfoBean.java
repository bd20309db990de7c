/*
 * Holds the signed-in user's profile and persists it. save2Local writes the whole bean as JSON
 * through SPUtils under one key, and loadUser reads it back. loadUser returns null when nothing
 * usable is stored, which callers treat as no one signed in. When saving, fastjson reads
 * properties through the getters. getSexStr turns the sex code into a label and is kept out of the
 * stored JSON.
 */
package com.talmerel.happybook.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.talmerel.happybook.App;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.SPUtils;

/**
 * The logged-in user. is_vip is "0" for a regular user, else the end date of the membership. It is
 * kept as JSON under "user_info"; logging out clears it.
 */
public class UserInfoBean {
    private String id;
    private String nickname;
    private String avatar;
    private String mobile;
    private String sex;
    private String birthday;
    private int integral;
    /**
     * A String rather than a flag: "0" means a regular user, and any other value is the end date
     * of the membership.
     */
    private String is_vip;
    private int is_mothly_vip;
    private int is_recharge;
    private int is_qq;
    private int is_wechat;
    private int read_times;
    private int times;

    /**
     * The only storage key. save2Local overwrites whatever is stored under it, so only one user is
     * kept at a time.
     */
    private static final String KEY = "user_info";

    /** The saved user, or null when no one is logged in. */
    public static UserInfoBean loadUser() {
        // The value is passed to the parser only if it is neither null nor empty. Either case
        // yields null without parsing.
        String json = SPUtils.getInstance(App.getInstance()).getString(KEY);
        // Returns null for a missing or empty entry. Otherwise it returns a new bean built from
        // the stored JSON, so changes to it stay in memory until save2Local is called again.
        return json == null || json.isEmpty() ? null : FastJSONParser.getBean(json, UserInfoBean.class);
    }

    public void save2Local() {
        // toJSONString serialises through the getters, so every field with a getter/setter pair is
        // stored. getSexStr is skipped because of its JSONField(serialize = false).
        SPUtils.getInstance(App.getInstance()).putString(KEY, JSON.toJSONString(this));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_mothly_vip() {
        return is_mothly_vip;
    }

    public void setIs_mothly_vip(int is_mothly_vip) {
        this.is_mothly_vip = is_mothly_vip;
    }

    public int getIs_recharge() {
        return is_recharge;
    }

    public void setIs_recharge(int is_recharge) {
        this.is_recharge = is_recharge;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public void setIs_qq(int is_qq) {
        this.is_qq = is_qq;
    }

    public int getIs_wechat() {
        return is_wechat;
    }

    public void setIs_wechat(int is_wechat) {
        this.is_wechat = is_wechat;
    }

    public int getRead_times() {
        return read_times;
    }

    public void setRead_times(int read_times) {
        this.read_times = read_times;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Without serialize = false, fastjson would treat this getter as a property named sexStr and
     * write it into the stored JSON.
     */
    @JSONField(serialize = false)
    public String getSexStr() {
        // "1" gives 男 and "2" gives 女. Any other value, including null, gives an empty string.
        // equals is called on the literal, so a null sex does not throw.
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }
}
