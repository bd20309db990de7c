/*
 * Callbacks for search results: loading states, the list of results, and a list of search links.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.SearchLinkBean;
import com.talmerel.happybook.bean.SearchResultBean;

import java.util.List;

public interface SearchResultView {
    void showSearchLoading();

    void hideSearchLoading();

    void showSearchResults(List<SearchResultBean> resultList);

    void showSearchLinks(List<SearchLinkBean> linkList);
}
