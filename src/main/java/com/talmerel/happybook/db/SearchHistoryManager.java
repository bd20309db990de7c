/*
 * Stores and reads search terms through greenDAO's SearchHistoryDao behind a lazily created shared
 * instance whose DAO comes from App's DaoSession. saveSearch inserts a new row on each call,
 * getRecentSearches reads the highest ids first, and clearSearchHistory removes every row.
 */
package com.talmerel.happybook.db;

import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.SearchHistory;

import greendao.SearchHistoryDao;

import java.util.List;

import org.greenrobot.greendao.Property;

public class SearchHistoryManager {
    private final SearchHistoryDao searchHistoryDao;

    private static SearchHistoryManager instance;

    public static SearchHistoryManager getInstance() {


        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager();
                }
            }
        }

        return instance;


    }

    public SearchHistoryManager() {

        searchHistoryDao = App.getInstance().getDaoSession().getSearchHistoryDao();

    }


    /**
     * 保存搜索记录
     */
    public void saveSearch(String title) {
        try {
            SearchHistory searchHistory = new SearchHistory(title);
            // An insert failure is printed and not rethrown, so callers always return normally.
            searchHistoryDao.insert(searchHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SearchHistory> getAllSearchHistory() {
        // loadAll applies no ordering.
        return searchHistoryDao.loadAll();
    }

    public List<SearchHistory> getRecentSearches(int num) {
        // Sorts by id in descending order and returns at most num rows, so the highest ids come
        // first.
        return searchHistoryDao.queryBuilder().limit(num).orderDesc(new Property[]{
                SearchHistoryDao.Properties.Id
        }).list();
    }

    public void clearSearchHistory() {
        searchHistoryDao.deleteAll();
    }

}
