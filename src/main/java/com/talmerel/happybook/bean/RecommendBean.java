package com.talmerel.happybook.bean;

/**
 * A recommended book.
 */
public class RecommendBean {
}
