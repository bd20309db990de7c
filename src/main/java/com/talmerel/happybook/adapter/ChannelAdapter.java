package com.talmerel.happybook.adapter;

import com.talmerel.happybook.adapter.base.MultiItem;

import java.util.List;

/**
 * The store list (BookMallAdapter) over the channel activity's list of MultiItem rows.
 */
public class ChannelAdapter extends BookMallAdapter {
    @SuppressWarnings("unchecked")
    public ChannelAdapter(List<MultiItem> data) {
        super((List) data);
    }
}
