/*
 * Plain data holder with no logic that groups ids, a balance, prices, discount values and flags.
 * isvip, saleprice, boutique_recommend and red_envelope are ints, while balance, month_discount,
 * discount_saleprice and is_buy_chaptes are strings, so callers must parse the text fields before
 * doing arithmetic. ChapterInfoBean keeps isvip and saleprice as strings, so values need
 * converting when moved between the two beans.
 */
package com.talmerel.happybook.bean;

public class NeedBuyData {

    String chapte_id;
    String book_id;
    String balance;
    int isvip;
    int saleprice;
    String month_discount;
    int boutique_recommend;
    String discount_saleprice;
    String is_buy_chaptes;
    int red_envelope;

    public int getRed_envelope() {
        return red_envelope;
    }

    public void setRed_envelope(int red_envelope) {
        this.red_envelope = red_envelope;
    }

    public String getIs_buy_chaptes() {
        return is_buy_chaptes;
    }

    public void setIs_buy_chaptes(String is_buy_chaptes) {
        this.is_buy_chaptes = is_buy_chaptes;
    }

    public int getBoutique_recommend() {
        return boutique_recommend;
    }

    public void setBoutique_recommend(int boutique_recommend) {
        this.boutique_recommend = boutique_recommend;
    }

    public String getDiscount_saleprice() {
        return discount_saleprice;
    }

    public void setDiscount_saleprice(String discount_saleprice) {
        this.discount_saleprice = discount_saleprice;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getChapte_id() {
        return chapte_id;
    }

    public void setChapte_id(String chapte_id) {
        this.chapte_id = chapte_id;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(int saleprice) {
        this.saleprice = saleprice;
    }

    public String getMonth_discount() {
        return month_discount;
    }

    public void setMonth_discount(String month_discount) {
        this.month_discount = month_discount;
    }
}
