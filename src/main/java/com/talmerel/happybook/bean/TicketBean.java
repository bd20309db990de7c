/*
 * Holds an id, an amount kept as text, an int status, two timestamps and a form string, and moves
 * them through a Parcel. The protected Parcel constructor reads in the same order writeToParcel
 * writes: id, amout, status, created_at, updated_at, form. Changing one without the other puts
 * values in the wrong fields. getStripZeroPrice is the only derived value.
 */
package com.talmerel.happybook.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class TicketBean implements Parcelable {

    private String id;
    private String amout;
    private int status;
    private String created_at;
    private String updated_at;
    private String form;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    /**
     * Parses amout as a BigDecimal and drops trailing zeros, so "10.00" shows as "10" and "5.50"
     * as "5.5". toPlainString keeps "10.00" from printing as "1E+1" after stripping. A null or
     * non-numeric amout throws from the BigDecimal constructor.
     */
    public String getStripZeroPrice(){
        return new BigDecimal(amout).stripTrailingZeros().toPlainString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.amout);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.form);
    }

    public TicketBean() {
    }

    protected TicketBean(Parcel in) {
        this.id = in.readString();
        this.amout = in.readString();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.form = in.readString();
    }

    public static final Parcelable.Creator<TicketBean> CREATOR = new Parcelable.Creator<TicketBean>() {
        @Override
        public TicketBean createFromParcel(Parcel source) {
            return new TicketBean(source);
        }

        @Override
        public TicketBean[] newArray(int size) {
            return new TicketBean[size];
        }
    };
}
