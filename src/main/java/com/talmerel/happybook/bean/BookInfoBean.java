/*
 * Holds one book's record, mostly as string fields, and carries it between Android components as a
 * Parcelable. Data binding is notified only for the like count. Two helpers turn raw fields into
 * display text: convertUpdateTime reads lastupdate as epoch seconds and formats a day, and
 * convertNumber reads words as a count in units of ten thousand. writeToParcel and the Parcel
 * constructor must keep one identical field order, because a Parcel has no field names and is read
 * back purely by position.
 */
package com.talmerel.happybook.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.vlibrary.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Extends BaseObservable so a binding layout can observe it, but only setLike_num raises a change
 * event; every other setter updates its field without refreshing bound views.
 */
public class BookInfoBean extends BaseObservable implements Parcelable {

    /**
     * Each field here is kept as text, including counts and flags, so callers parse them where a
     * number is needed.
     */
    private String book_channel;
    private String author;
    private String updated_at;
    private String priority_index;
    private String click_number;
    private String tags;
    private String boutique_recommend;
    private String created_at;
    private String description;
    private String book_status;
    private String hotsell_recommend;
    private String id;

    //是否加入书架
    private String is_shelves;
    private String newbook_recommend;
    private String is_new;

    //更新时间
    private String lastupdate;
    //关注
    private String attention;
    //字数
    private String words;
    private String hot_recommend;
    private String articleid;
    private String chapte_num;
    private String book_url;
    private String sex_type;
    private String is_vip;
    //点赞数
    private int like_num;
    //书名
    private String book_name;
    //收藏
    private String collection_number;
    //阅读章节
    private String read_chapte;

    /**
     * Unlike the string flag is_shelves, this shelf marker is an int and is parcelled with
     * writeInt/readInt, so changing its type means changing both parcel methods.
     */
    private int isbookshelf;
    private String book_type;
    //书籍最新章节
    private String new_chapte;


    //打赏
    private String reward;


    public String getBook_channel() {
        return book_channel;
    }

    public void setBook_channel(String book_channel) {
        this.book_channel = book_channel;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPriority_index() {
        return priority_index;
    }

    public void setPriority_index(String priority_index) {
        this.priority_index = priority_index;
    }

    public String getClick_number() {
        return click_number;
    }

    public void setClick_number(String click_number) {
        this.click_number = click_number;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBoutique_recommend() {
        return boutique_recommend;
    }

    public void setBoutique_recommend(String boutique_recommend) {
        this.boutique_recommend = boutique_recommend;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getHotsell_recommend() {
        return hotsell_recommend;
    }

    public void setHotsell_recommend(String hotsell_recommend) {
        this.hotsell_recommend = hotsell_recommend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(String is_shelves) {
        this.is_shelves = is_shelves;
    }

    public String getNewbook_recommend() {
        return newbook_recommend;
    }

    public void setNewbook_recommend(String newbook_recommend) {
        this.newbook_recommend = newbook_recommend;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getHot_recommend() {
        return hot_recommend;
    }

    public void setHot_recommend(String hot_recommend) {
        this.hot_recommend = hot_recommend;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getChapte_num() {
        return chapte_num;
    }

    public void setChapte_num(String chapte_num) {
        this.chapte_num = chapte_num;
    }

    public String getBook_url() {
        return book_url;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public String getSex_type() {
        return sex_type;
    }

    public void setSex_type(String sex_type) {
        this.sex_type = sex_type;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    @Bindable
    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
        // Notifies BaseObservable listeners with this fixed property id; a bound view re-reads
        // getLike_num only when the id it listens for is the one passed here.
        notifyPropertyChanged(6);
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getCollection_number() {
        return collection_number;
    }

    public void setCollection_number(String collection_number) {
        this.collection_number = collection_number;
    }


    public String getRead_chapte() {
        return read_chapte;
    }

    public void setRead_chapte(String read_chapte) {
        this.read_chapte = read_chapte;
    }


    public int getIsbookshelf() {
        return isbookshelf;
    }

    public void setIsbookshelf(int isbookshelf) {
        this.isbookshelf = isbookshelf;
    }

    public String getBook_type() {
        return book_type;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public String getNew_chapte() {
        return new_chapte;
    }

    public void setNew_chapte(String new_chapte) {
        this.new_chapte = new_chapte;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * Returns "" when StringUtils.isEmpty reports lastupdate empty; otherwise treats it as whole
     * seconds since the epoch and formats the day using the default locale and time zone. A
     * non-numeric or fractional value such as "1.5" makes Long.parseLong throw
     * NumberFormatException, which is not caught here.
     */
    public String convertUpdateTime() {
        if (StringUtils.isEmpty(lastupdate)) return "";

        // Date expects milliseconds, so the seconds value is scaled, e.g. "60" becomes 60000.
        long timestamp = Long.parseLong(lastupdate) * 1000;
        Date date = new Date(timestamp);
        // SimpleDateFormat is not thread-safe, so building one per call keeps concurrent callers
        // from sharing an instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);

    }

    /**
     * Returns "" when words is empty; otherwise divides the count by 10000, rounds down and
     * appends "万字". For example, "123456" gives 12.3456, which floors to 12 and yields "12万字",
     * while "9999" yields "0万字". Decimal text parses through Double, but non-numeric text throws
     * NumberFormatException.
     */
    public String convertNumber() {
        if (StringUtils.isEmpty(words)) return "";
        // Math.floor rounds toward negative infinity, so a negative count such as "-5000" yields
        // -1 rather than 0.
        int floor = (int) Math.floor(Double.parseDouble(words) / 10000);
        return floor + "万字";

    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back slot by slot.
     * new_chapte goes before read_chapte, unlike the declaration order, and like_num and
     * isbookshelf are ints among strings. Any added field must be written and read at the same
     * position, or every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.book_channel);
        dest.writeString(this.author);
        dest.writeString(this.updated_at);
        dest.writeString(this.priority_index);
        dest.writeString(this.click_number);
        dest.writeString(this.tags);
        dest.writeString(this.boutique_recommend);
        dest.writeString(this.created_at);
        dest.writeString(this.description);
        dest.writeString(this.book_status);
        dest.writeString(this.hotsell_recommend);
        dest.writeString(this.id);
        dest.writeString(this.is_shelves);
        dest.writeString(this.newbook_recommend);
        dest.writeString(this.is_new);
        dest.writeString(this.lastupdate);
        dest.writeString(this.attention);
        dest.writeString(this.words);
        dest.writeString(this.hot_recommend);
        dest.writeString(this.articleid);
        dest.writeString(this.chapte_num);
        dest.writeString(this.book_url);
        dest.writeString(this.sex_type);
        dest.writeString(this.is_vip);
        dest.writeInt(this.like_num);
        dest.writeString(this.book_name);
        dest.writeString(this.collection_number);
        dest.writeString(this.new_chapte);
        dest.writeString(this.read_chapte);
        dest.writeInt(this.isbookshelf);
        dest.writeString(this.book_type);
        dest.writeString(this.reward);
    }

    /**
     * Leaves every string null and both ints 0; on such a bean, convertUpdateTime and
     * convertNumber return "".
     */
    public BookInfoBean() {
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them; it is
     * protected so outside code goes through CREATOR.
     */
    protected BookInfoBean(Parcel in) {
        this.book_channel = in.readString();
        this.author = in.readString();
        this.updated_at = in.readString();
        this.priority_index = in.readString();
        this.click_number = in.readString();
        this.tags = in.readString();
        this.boutique_recommend = in.readString();
        this.created_at = in.readString();
        this.description = in.readString();
        this.book_status = in.readString();
        this.hotsell_recommend = in.readString();
        this.id = in.readString();
        this.is_shelves = in.readString();
        this.newbook_recommend = in.readString();
        this.is_new = in.readString();
        this.lastupdate = in.readString();
        this.attention = in.readString();
        this.words = in.readString();
        this.hot_recommend = in.readString();
        this.articleid = in.readString();
        this.chapte_num = in.readString();
        this.book_url = in.readString();
        this.sex_type = in.readString();
        this.is_vip = in.readString();
        this.like_num = in.readInt();
        this.book_name = in.readString();
        this.collection_number = in.readString();
        this.new_chapte = in.readString();
        this.read_chapte = in.readString();
        this.isbookshelf = in.readInt();
        this.book_type = in.readString();
        this.reward = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the class; createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<BookInfoBean> CREATOR = new Parcelable.Creator<BookInfoBean>() {
        @Override
        public BookInfoBean createFromParcel(Parcel source) {
            return new BookInfoBean(source);
        }

        @Override
        public BookInfoBean[] newArray(int size) {
            return new BookInfoBean[size];
        }
    };
}
