/*
 * Presenter for the ReadActivityRemake reading activity. It loads chapter text, the chapter list,
 * share info, shelf status and ad status through RetrofitService and calls back into the activity
 * from inside observer callbacks. Shelf checks and additions go to the server when
 * UserInfoBean.loadUser() returns a user and to the local BookShelfManager otherwise, and both
 * branches end in the same view callback. Every subscription is passed to addSubscription, while
 * bookmarks are written and read through BookMarkManager outside any Rx chain.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.bean.ChapterBean;
import com.talmerel.happybook.bean.ContentBean;
import com.talmerel.happybook.bean.ShareInfo;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.BookMarkBean;
import com.talmerel.happybook.db.BookMarkManager;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.read.ReadActivityRemake;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class ReadPresenter extends BasePresenter<ReadActivityRemake> {
    //获取阅读内容
    public void loadReadContent(String book_id, String chapte_id) {
        // Binds the chapter reply to ContentBean for showContent. onReadDone runs after success or
        // error, once the observer callbacks have finished.
        RetrofitService.getInstance()
                .getChapterContent(book_id,chapte_id)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        getView().onReadDone();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String data) {
                        ContentBean bean = FastJSONParser.getBean(data, ContentBean.class);
                        getView().showContent(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates, so a failure gets HttpObserver's handling plus the
                        // onReadDone from doAfterTerminate.
                        super.onError(e);
                    }

                    @Override
                    protected void showError(String data) {
                        // Text that HttpObserver passes to showError is shown as a hint in the
                        // activity.
                        getView().showHint(data);
                    }
                });
    }

    //获取章节列表
    public void loadChapterList(String book_id){
        // Requests the full chapter list, then parses it and flags read chapters on an io thread
        // before returning to the main thread for showChapters.
        RetrofitService.getInstance()
                .getBookChapter(book_id,"1","100000")
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<List<ChapterBean>>>() {
                    @Override
                    public ObservableSource<List<ChapterBean>> apply(@NonNull String data) throws Exception {
                        // The raw chapter array is under the "chapte" key and is bound to
                        // ChapterBean afterwards.
                        String chapters = JSON.parseObject(data).getString("chapte");
                        List<ChapterBean> chapterBeans = FastJSONParser.getBeanList(chapters,ChapterBean.class);
                        final int size = chapterBeans.size();
                        // index is the 0-based list position. read is true when BookShelfManager
                        // has a recent record for that book id and chapter id, checked once per
                        // chapter.
                        for (int i = 0; i < size; i++) {
                            ChapterBean bean = chapterBeans.get(i);
                            bean.setIndex(i);
                            boolean contains = BookShelfManager.getInstance()
                                    .hasRecentBook(bean.getBook_id(),bean.getId());
                            bean.setRead(contains);
                        }
                        return Observable.just(chapterBeans);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(@NonNull List<ChapterBean> chapterBeans) {
                        showChapters(chapterBeans);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On any failure of the request, parsing or lookup, the activity is asked
                        // to refresh its chapter list rather than being shown an error.
                        getView().refreshChapters();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showChapters(List<ChapterBean> chapters) {
        getView().showChapters(chapters);
    }

    //根据chapteId去定位
    public void locateChapter(final List<ChapterBean> chapters,final String currentChapterId){
        // Looks up currentChapterId by linear scan off the main thread, then selects that item on
        // the main thread.
        Observable.just(chapters)
                .observeOn(Schedulers.io())
                .map(new Function<List<ChapterBean>, Integer>() {
                    @Override
                    public Integer apply(@NonNull List<ChapterBean> chapterBeans) throws Exception {
                        // The first match wins, and an unknown id gives 0, the first chapter. A
                        // null currentChapterId throws here, and because onError is empty no item
                        // is selected.
                        for (int i = 0; i < chapters.size(); i++) {
                            ChapterBean bean = chapters.get(i);
                            if (currentChapterId.equals(bean.getId())){
                                return i;
                            }
                        }
                        return 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        getView().selectChapterItem(integer);
                    }
                    @Override
                    public void onError(Throwable t) {

                    }
                    @Override
                    public void onComplete() {

                    }
                });

    }

    //获取分享内容
    public void loadShareInfo(String book_id,String chapteId){
        // onShareStart fires on subscription and completeLoading after success or failure,
        // bracketing the request; showShareDialog runs only on success.
        RetrofitService.getInstance()
                .getBookShareInfo(book_id,chapteId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().completeLoading();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String data) {
                        ShareInfo shareInfo = FastJSONParser.getBean(data,ShareInfo.class);
                        getView().showShareDialog(shareInfo);
                    }
                });
    }

    //分享返还
    public void shareBack(){
        // Reports a share to the server and ignores the reply.
        RetrofitService.getInstance()
                .shareback("1")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                });
    }

    //是否在书架
    public void checkInShelf(String bookId){
        // Online, the server's integer isbookshelf goes straight to setSource; offline, the local
        // flag is turned into 1 or 0 first.
        if (UserInfoBean.loadUser() != null) {
            RetrofitService
                    .getInstance()
                    .isInShelf(bookId)
                    .subscribe(new HttpObserver() {
                        @Override
                        public void addDispose(Disposable disposable) {
                            addSubscription(disposable);
                        }

                        @Override
                        public void onSuccess(String data) {
                            int isInShelf = JSONObject.parseObject(data).getInteger("isbookshelf");
                            getView().setSource(isInShelf);
                        }
                    });
        }else {
            // isOnShelf runs immediately when just is called, on the calling thread, not at
            // subscription time.
            addSubscription(Observable.just(BookShelfManager.getInstance().isOnShelf(bookId))
             .map(new Function<Boolean, String>() {
                 @Override
                 public String apply(@NonNull Boolean isOnShelf) throws Exception {
                     // Wraps the flag under data using the isbookshelf name the online branch
                     // reads, so that accept below can parse it back out; true gives 1 and false
                     // gives 0.
                     JSONObject inner = new JSONObject();
                     if (isOnShelf)
                         inner.put("isbookshelf",1);
                     else
                         inner.put("isbookshelf",0);
                     JSONObject json = new JSONObject();
                     json.put("data",inner);
                     return json.toJSONString();
                 }
             }).subscribe(new Consumer<String>() {
                 @Override
                 public void accept(String data) throws Exception {
                     // Unwraps data.isbookshelf, so both branches hand setSource an integer.
                     int isInShelf = JSONObject.parseObject(data).getJSONObject("data").getInteger("isbookshelf");
                     getView().setSource(isInShelf);
                 }
             }, new Consumer<Throwable>() {
                 @Override
                 public void accept(Throwable throwable) throws Exception {
                     throwable.printStackTrace();
                 }
             }));
        }
    }

    //添加到书架
    public void addToBookshelf(String book_id,String book_img,String author,String book_name,String chapte_id,String chapte_name){
        // Logged-in users add by book_id alone; guests get a local BookShellBean built from all
        // arguments, with is_read set to 1. onAddShelfSuccess is called in both cases, but online
        // only on a successful reply.
        if (UserInfoBean.loadUser() != null) {
            RetrofitService
                    .getInstance()
                    .addbookshelf(book_id)
                    .subscribe(new HttpObserver() {
                        @Override
                        public void addDispose(Disposable disposable) {
                            addSubscription(disposable);
                        }

                        @Override
                        public void onSuccess(String data) {
                            getView().onAddShelfSuccess();
                        }
                    });
        }else {
            BookShellBean bookShellBean = new BookShellBean();
            bookShellBean.setAuthor(author);
            bookShellBean.setBook_url(book_img);
            bookShellBean.setBook_name(book_name);
            bookShellBean.setChaptername(chapte_name);
            bookShellBean.setChapte_id(chapte_id);
            bookShellBean.setIs_read(1);
            bookShellBean.setBook_id(book_id);

            BookShelfManager.getInstance().addToShelf(bookShellBean);
            getView().onAddShelfSuccess();
        }
    }

    ////保存阅读进度  第几行进行记录
    public void saveReadingRecord(int offset,ContentBean chapter,int type){
        // The bookmark stores the original offset, the chapter name through setContent, and an
        // excerpt of up to 50 characters from offset through setBookName.
        BookMarkBean bookMark = new BookMarkBean();
        bookMark.setBookId(chapter.getBook_id());
        bookMark.setChapterId(chapter.getChapte_id());
        bookMark.setOffset(offset);
        bookMark.setType(type);
        bookMark.setCreateTime(new Date());
        bookMark.setContent(chapter.getChapte_name());

        StringBuffer sb = new StringBuffer();
        // Newlines are removed first, so offset indexes the newline-free text. At or past its end
        // the excerpt is empty, and a negative offset makes charAt throw.
        String content = chapter.getContent().replace("\n","");
        int c = 0;
        // For example, offset 10 in a 30-character text copies characters 10 to 29, while offset
        // 10 in a 100-character text stops after 50 characters, at index 59.
        while (true){
            if (offset >= content.length())
                break;
            char temp = content.charAt(offset);
            sb.append(temp);
            c++;
            offset++;
            if (temp == '\n' || c == 50)
                break;
        }
        bookMark.setBookName(sb.toString());
        BookMarkManager.getInstance().saveBookMark(bookMark);
    }

    //获取阅读进度进度
    public List<BookMarkBean> getReadingRecords(String bookId){
        // Bookmarks are read directly on the calling thread, with no Rx chain.
        return BookMarkManager.getInstance().getBookMarks(bookId);
    }

    //获取广告状态
    public void loadAdStatus(){
        // Reads the integer index field of the reply and passes it to setShowAd, leaving the
        // activity to act on the value.
        RetrofitService.getInstance()
                .adStatus()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String data) {
                        int adStatus = JSON.parseObject(data).getInteger("index");
                        getView().setShowAd(adStatus);
                    }
                });
    }
}
