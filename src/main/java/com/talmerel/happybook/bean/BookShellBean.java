/*
 * Keeps one shelf entry both as a greenDAO entity and as a list row. The stored columns are filled
 * either by the all-column constructor or by setters after the empty one, and the four @Transient
 * fields exist only in memory. The list adapter reads the row kind through getItemType, which
 * returns whatever is in the public itemType field.
 */
package com.talmerel.happybook.bean;

import com.talmerel.happybook.adapter.base.MultiItemEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One book on the shelf, as the server lists it and as the local shelf stores it, keyed by
 * book_id. select, up, update and itemType are screen state and are not stored.
 */
@Entity
public class BookShellBean implements MultiItemEntity {

    /**
     * Local row key. It is a Long so it can be null before the first insert, and greenDAO assigns
     * a key to an entity whose key is null when it is inserted.
     */
    @Id
    private Long mID;
    /**
     * Unique constraint in the database: the shelf can hold at most one row per book_id, whatever
     * mID says.
     */
    @Unique
    private String book_id;
    private String id;
    private String book_name;
    private String book_url;
    private String author;
    private String chapte_id;
    private String chaptername;
    private String chapte_num;
    /**
     * Stored as plain ints just as they are set; this class gives their values no meaning.
     */
    private int is_read;
    private int boutique_recommend;

    /**
     * Not persisted: select, up and update are false in every bean built from stored columns, so
     * any screen state must be set again after each load.
     */
    @Transient
    private boolean select;
    @Transient
    private boolean up;
    @Transient
    private boolean update;
    /**
     * Public and not persisted. getItemType returns it, so a caller must assign it before the
     * adapter asks for the row kind; otherwise the kind is 0.
     */
    @Transient
    public int itemType;

    /**
     * Fills every stored column in field order. The transient fields keep their defaults: false,
     * and 0 for itemType.
     */
    public BookShellBean(Long mID, String book_id, String id, String book_name, String book_url,
                         String author, String chapte_id, String chaptername, String chapte_num,
                         int is_read, int boutique_recommend) {
        this.mID = mID;
        this.book_id = book_id;
        this.id = id;
        this.book_name = book_name;
        this.book_url = book_url;
        this.author = author;
        this.chapte_id = chapte_id;
        this.chaptername = chaptername;
        this.chapte_num = chapte_num;
        this.is_read = is_read;
        this.boutique_recommend = boutique_recommend;
    }

    /**
     * Leaves every field null, 0 or false until setters fill it.
     */
    public BookShellBean() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Long getMID() {
        return mID;
    }

    public void setMID(Long mID) {
        this.mID = mID;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_url() {
        return book_url;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChapte_id() {
        return chapte_id;
    }

    public void setChapte_id(String chapte_id) {
        this.chapte_id = chapte_id;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getChapte_num() {
        return chapte_num;
    }

    public void setChapte_num(String chapte_num) {
        this.chapte_num = chapte_num;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getBoutique_recommend() {
        return boutique_recommend;
    }

    public void setBoutique_recommend(int boutique_recommend) {
        this.boutique_recommend = boutique_recommend;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
