/*
 * Keeps two greenDAO tables behind one shared instance: recent reading entries matched by book id
 * plus chapter id, and shelf books matched by book id. saveRecentBook looks up an existing entry
 * first and reuses its mID, so insertOrReplace overwrites that entry rather than adding a second.
 * Several writes and isOnShelf swallow exceptions, so a failure shows only as missing data or a
 * false result.
 */
package com.talmerel.happybook.db;

import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.BookRecentBean;
import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.util.ArrayUtils;

import greendao.BookRecentBeanDao;
import greendao.BookShellBeanDao;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 管理最近阅读的书和 收藏的书
 */
public class BookShelfManager {

    private final BookRecentBeanDao recentDao;
    private final BookShellBeanDao shelfDao;

    private static BookShelfManager instance;

    /**
     * Both DAOs come from App's DaoSession, so the session must be ready before getInstance first
     * runs.
     */
    public BookShelfManager() {
        recentDao = App.getInstance().getDaoSession().getBookRecentBeanDao();
        shelfDao = App.getInstance().getDaoSession().getBookShellBeanDao();
    }


    public static BookShelfManager getInstance() {


        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }

        return instance;


    }


    /**
     * The chained where calls are ANDed; unique returns null when nothing matches and throws if
     * more than one row matches the pair.
     */
    public BookRecentBean getRecentBook(String bookId, String chapterId) {
        return recentDao.queryBuilder().where(BookRecentBeanDao.Properties.Book_id.eq(bookId))
                .where(BookRecentBeanDao.Properties.Id.eq(chapterId)).unique();

    }

    public void saveRecentBook(String bookId, String chapterId, String bookName, String chapterName, String author, String bookUrl, long timeMills) {

        try {
            BookRecentBean bookRecentBean = getRecentBook(bookId, chapterId);

            // A fresh bean is built on every call, so the columns not set below, isbookshelf and
            // read_time, become null on overwrite.
            BookRecentBean bean = new BookRecentBean();

            // Copying the key turns insertOrReplace into an update of the existing row; with a
            // null key, a new row is added.
            if (bookRecentBean != null) {
                //id相同 就覆盖
                bean.setMID(bookRecentBean.getMID());
            }

            bean.setBook_id(bookId);
            bean.setId(chapterId);
            bean.setBookname(bookName);
            bean.setChaptername(chapterName);
            bean.setAuthor(author);
            bean.setBook_url(bookUrl);
            bean.setTimeMills(timeMills);


            recentDao.insertOrReplace(bean);
        } catch (Exception e) {
        }

    }

    public boolean hasRecentBook(String bookId, String chapterId) {

        // limit(1) stops after the first match, because only existence matters.
        return !ArrayUtils.isEmpty(recentDao.queryBuilder().where(BookRecentBeanDao.Properties.Book_id.eq(bookId))
                .where(BookRecentBeanDao.Properties.Id.eq(chapterId)).limit(1).list());

    }

    /**
     * 读取出 所有最近阅读书籍
     */
    public List<BookRecentBean> getAllRecentBooks() {
        // No ordering is applied, so rows come back in whatever order the database returns.
        return recentDao.queryBuilder().list();
    }

    /**
     * 清空最近书籍
     */
    public void clearRecentBooks() {
        recentDao.deleteAll();
    }


    /**
     * Any query failure reports the book as not on the shelf.
     */
    public boolean isOnShelf(String bookId) {
        try {
            return !ArrayUtils.isEmpty(shelfDao.queryBuilder().where(BookShellBeanDao.Properties.Book_id.eq(bookId)).limit(1).list());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the argument whether or not the write succeeded, because exceptions are swallowed.
     */
    public BookShellBean addToShelf(BookShellBean bookShellBean) {
        try {
            shelfDao.insertOrReplace(bookShellBean);
        } catch (Exception e) {
        }
        return bookShellBean;
    }

    public List<BookShellBean> getShelfBooks(int sort) {

        // Orders by descending MID, so the highest keys come first.
        return shelfDao.queryBuilder().orderDesc(new Property[]{BookShellBeanDao.Properties.MID}).list();

    }

    public void removeFromShelf(List<String> bookIds) {

        // Deletes every shelf row whose book id is in the list, without detaching cached entities.
        shelfDao.queryBuilder().where(BookShellBeanDao.Properties.Book_id.in(bookIds)).buildDelete().executeDeleteWithoutDetachingEntities();

    }
}
