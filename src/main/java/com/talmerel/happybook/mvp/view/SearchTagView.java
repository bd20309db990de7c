/*
 * Callbacks for the search tag screen: loading, search links, recommendation groups with their tag
 * bean, a flat list of tag items, and the saved search history.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.SearchHistory;
import com.talmerel.happybook.bean.SearchLinkBean;
import com.talmerel.happybook.bean.SearchTagBean;

import java.util.List;

public interface SearchTagView {
    void showTagLoading();

    void showTagLinks(List<SearchLinkBean> linkList);

    void showTagGroups(List<MultiItemEntity> recommendList, SearchTagBean tagBean);

    void showTagItems(List<MultiItemEntity> tagList);

    void showSearchHistory(List<SearchHistory> historyList);
}
