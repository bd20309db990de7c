/*
 * Wraps greenDAO's BookMarkBeanDao behind a lazily created shared instance. saveBookMark inserts;
 * hasBookMark and deleteInRange match one book and chapter within an inclusive offset range;
 * getBookMarks lists a book's marks by descending id. The DAO comes from App's DaoSession, so that
 * session must exist before first use.
 */
package com.talmerel.happybook.db;

import com.talmerel.happybook.App;
import com.talmerel.happybook.util.ArrayUtils;

import greendao.BookMarkBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

public class BookMarkManager {

    private final BookMarkBeanDao bookMarkDao;

    private static BookMarkManager instance;

    public static BookMarkManager getInstance() {


        if (instance == null) {
            // Locks on SearchHistoryManager.class, so first calls here and in
            // SearchHistoryManager.getInstance contend for the same monitor.
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new BookMarkManager();
                }
            }
        }

        return instance;


    }

    public BookMarkManager() {

        bookMarkDao = App.getInstance().getDaoSession().getBookMarkBeanDao();

    }

    /**
     * Insert failures are swallowed, so callers get no sign that a bookmark was not stored.
     */
    public void saveBookMark(BookMarkBean bookMarkBean) {
        try {
            bookMarkDao.insert(bookMarkBean);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes every mark of the book and chapter with start <= offset <= end, both ends inclusive;
     * matching entities already loaded in the session cache stay attached.
     */
    public void deleteInRange(String bookId, String chapterId, int start, int end) {
        bookMarkDao.queryBuilder().where(BookMarkBeanDao.Properties.BookId.eq(bookId), BookMarkBeanDao.Properties.ChapterId.eq(chapterId), BookMarkBeanDao.Properties.Offset.ge(start), BookMarkBeanDao.Properties.Offset.le(end)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Uses the same inclusive conditions as deleteInRange and reports whether at least one row
     * matches.
     */
    public boolean hasBookMark(String bookId, String chapterId, int start, int end) {
        return !ArrayUtils.isEmpty(bookMarkDao.queryBuilder().where(BookMarkBeanDao.Properties.BookId.eq(bookId), BookMarkBeanDao.Properties.ChapterId.eq(chapterId), BookMarkBeanDao.Properties.Offset.ge(start), BookMarkBeanDao.Properties.Offset.le(end)).build().list());
    }

    public List<BookMarkBean> getBookMarks(String bookId) {

        List<BookMarkBean> list = bookMarkDao.queryBuilder().where(BookMarkBeanDao.Properties.BookId.eq(bookId)).orderDesc(new Property[]{BookMarkBeanDao.Properties.Id}).list();

        // Returns an empty list instead of null, so callers can iterate without a check.
        if (list == null) return new ArrayList<>();
        return list;

    }


}
