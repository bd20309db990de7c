package com.umeng.message.entity;

/** Stand-in for a Umeng push message. */
public class UMessage {
    public String title;
    public String text;
}
