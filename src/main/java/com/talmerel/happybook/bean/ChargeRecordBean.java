/*
 * Carries one charge or purchase record, with most amounts stored as text and only price and
 * red_envelope as ints. It extends BaseObservable, but no getter is marked bindable and no setter
 * notifies, so setter calls do not by themselves refresh bound views. getYD is the one derived
 * value: it turns the yuedubi text into styled text for display.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;
import android.text.Html;
import android.text.Spanned;

public class ChargeRecordBean extends BaseObservable{

    private int price;
    String title;
    private String yuedubi;
    private String giving;
    private String created_at;
    private String updated_at;
    String balance;
    int red_envelope;
    String red_envelope_msg;

    public String getRed_envelope_msg() {
        return red_envelope_msg;
    }

    public void setRed_envelope_msg(String red_envelope_msg) {
        this.red_envelope_msg = red_envelope_msg;
    }

    public int getRed_envelope() {
        return red_envelope;
    }

    public void setRed_envelope(int red_envelope) {
        this.red_envelope = red_envelope;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    String book_name;

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    String chaptername;

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGiving() {
        return giving;
    }

    public void setGiving(String giving) {
        this.giving = giving;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getYuedubi() {
        return yuedubi;
    }

    public void setYuedubi(String yuedubi) {
        this.yuedubi = yuedubi;
    }

    /**
     * Builds HTML that puts a plus sign before yuedubi inside a colored font tag and appends the
     * 积分 label, then parses it with Html.fromHtml. For yuedubi "50" the visible text is "+50积分",
     * with "+50" colored. A null yuedubi is concatenated as the text "null".
     */
    public Spanned getYD() {
        return Html.fromHtml("<font color=\"#fd7454\">+" + yuedubi + "</font>积分");
    }
}
