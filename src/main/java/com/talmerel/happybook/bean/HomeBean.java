package com.talmerel.happybook.bean;

/**
 * The store home page data.
 */
public class HomeBean {
}
