package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItem;

import java.util.List;

/**
 * The recent searches block of the search page (type 707).
 */
public class SearchHistoryBean implements MultiItem {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    @Override
    public int getItemType() {
        return 707;
    }
}
