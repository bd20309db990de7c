/*
 * Carries a time string and six integer counters, and moves them between Android components as a
 * Parcel. writeToParcel and the protected Parcel constructor must agree on field order and on
 * which read method is used. The Parcel stores no field names, so a string read where an int was
 * written, or a swapped pair of ints, silently puts values in the wrong fields. CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.talmerel.happybook.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignRewardBean implements Parcelable {

    private String time;
    private int balance;
    private int integral;
    private int voucher;
    private int continuity_num;
    private int is_continuity;
    private int sign_card;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public int getContinuity_num() {
        return continuity_num;
    }

    public void setContinuity_num(int continuity_num) {
        this.continuity_num = continuity_num;
    }

    public int getIs_continuity() {
        return is_continuity;
    }

    public void setIs_continuity(int is_continuity) {
        this.is_continuity = is_continuity;
    }

    public int getSign_card() {
        return sign_card;
    }

    public void setSign_card(int sign_card) {
        this.sign_card = sign_card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is time as a string, then balance, integral, voucher, continuity_num,
     * is_continuity and sign_card as ints. The Parcel constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeInt(this.balance);
        dest.writeInt(this.integral);
        dest.writeInt(this.voucher);
        dest.writeInt(this.continuity_num);
        dest.writeInt(this.is_continuity);
        dest.writeInt(this.sign_card);
    }

    public SignRewardBean() {
    }

    /**
     * The int fields cannot be null, so an unset counter is written as 0 and read back as 0, while
     * time may come back null.
     */
    protected SignRewardBean(Parcel in) {
        this.time = in.readString();
        this.balance = in.readInt();
        this.integral = in.readInt();
        this.voucher = in.readInt();
        this.continuity_num = in.readInt();
        this.is_continuity = in.readInt();
        this.sign_card = in.readInt();
    }

    public static final Parcelable.Creator<SignRewardBean> CREATOR = new Parcelable.Creator<SignRewardBean>() {
        @Override
        public SignRewardBean createFromParcel(Parcel source) {
            return new SignRewardBean(source);
        }

        @Override
        public SignRewardBean[] newArray(int size) {
            return new SignRewardBean[size];
        }
    };
}
