/*
 * Presenter behind BookReadView for the reading screen. It fetches a book's chapter list, chapter
 * text, detail, share info and shelf status through RetrofitService and pushes each result to the
 * view from inside observer callbacks, so getView() is dereferenced whenever a response or error
 * arrives. A stored user, tested as UserInfoBean.loadUser() being non-null, decides whether shelf
 * actions go to the server or to the local BookShelfManager. Every subscription is handed to
 * addSubscription so the presenter holds its Disposable. Bookmarks are written and read through
 * BookMarkManager, called directly outside any Rx chain.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookDetailBean;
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
import com.talmerel.happybook.mvp.view.BookReadView;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.views.read.PageBean;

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

public class BookDetailPresenter2 extends BasePresenter<BookReadView> {

    //获取章节列表
    public void loadChapters(final String bookId){
        // Fetches the whole chapter list in one request; the response is parsed and enriched off
        // the main thread, and the view only ever sees the finished list.
        RetrofitService.getInstance()
                .getBookChapter(bookId,"1","100000")
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<List<ChapterBean>>>() {
                    @Override
                    public ObservableSource<List<ChapterBean>> apply(@NonNull String data) throws Exception {
                        // The chapter array sits under the "chapte" key of the response JSON; it
                        // is pulled out as raw text first and then bound to ChapterBean.
                        String chapters = JSON.parseObject(data).getString("chapte");
                        List<ChapterBean> chapterBeans = FastJSONParser.getBeanList(chapters,ChapterBean.class);
                        final int size = chapterBeans.size();
                        // Each chapter gets its list position as index, so the first chapter is 0
                        // and the tenth is 9. Its read flag is true when BookShelfManager has a
                        // recent-book record for that book id and chapter id pair, which costs one
                        // lookup per chapter.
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
                        // A failure in the request, the JSON parse or the database lookups all
                        // land here, and the view is only told that reading failed.
                        getView().onReadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showChapters(List<ChapterBean> chapters) {
        getView().showChapters(chapters);
    }

    /**
     * Fetches one chapter's text and hands the bound ContentBean to showContent, with jumpIndex
     * passed through untouched as the position for the view to use.
     */
    public void loadContent(String book_id, String chapte_id,String url,final int jumpIndex) {
        RetrofitService.getInstance()
                .getChapterContent(book_id,chapte_id)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        getView().onReadPageEnd();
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
                        getView().showContent(bean,jumpIndex);
                    }

                    // On failure the view is told reading is done before HttpObserver's own error
                    // handling runs.
                    @Override
                    public void onError(Throwable e) {
                        getView().onReadDone();
                        super.onError(e);
                    }

                    @Override
                    protected void showError(String data) {
                        // Whatever text HttpObserver passes to showError is shown through
                        // showTitle.
                        getView().showTitle(data);
                    }
                });
    }

    //是否在书架
    public void checkInShelf(String bookId){
        // Logged-in users ask the server; guests check the local shelf database.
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
                            // The integer isbookshelf is read from the reply and passed to
                            // showChapterIndex as it is.
                            int isInShelf = JSONObject.parseObject(data).getInteger("isbookshelf");
                            getView().showChapterIndex(isInShelf);
                        }
                    });
        }else {
            // Observable.just receives an already computed value, so isOnShelf runs at once on the
            // calling thread, before any subscription. The map then wraps the flag as
            // {"data":{"isbookshelf":1}} for true and 0 for false.
            addSubscription(Observable.just(BookShelfManager.getInstance().isOnShelf(bookId))
                    .map(new Function<Boolean, String>() {
                        @Override
                        public String apply(@NonNull Boolean isOnShelf) throws Exception {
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
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    }));
        }
    }

    /**
     * Returns the position in pageBeans of the page whose getCurrentIndex equals lastCurrentIndex.
     * For example, pages with currentIndex 0, 120 and 240 and lastCurrentIndex 240 give 2. A list
     * ArrayUtils.isEmpty reports as empty, or no exact match (100 in that example), gives 0, the
     * first page.
     */
    public int findPageIndex(List<PageBean> pageBeans,int lastCurrentIndex){
        if (ArrayUtils.isEmpty(pageBeans)) return 0;
        for (int i = 0; i < pageBeans.size(); i++) {
            PageBean page = pageBeans.get(i);
            // Only an exact match counts, and the first match wins if several pages share the same
            // index.
            if (page.getCurrentIndex() == lastCurrentIndex)
                return i;
        }
        return 0;
    }

    //获取分享内容
    public void loadShareInfo(String book_id,String chapteId){
        // onShareStart fires as soon as the request is subscribed and completeLoading after
        // success or failure, so the two callbacks bracket the request; showShare runs only on
        // success.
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
                        getView().showShare(shareInfo);
                    }
                });
    }

    //分享返还
    public void shareBack(){
        // Reports a share to the server and ignores the reply; because onError is not overridden,
        // failures go through HttpObserver's own onError.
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

    //领取福利
    public void receiveWelfare(){
        RetrofitService.getInstance()
                .receiveRookieWelfare("9")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    // Overriding onError without calling super keeps a failed welfare request
                    // silent and skips HttpObserver's error handling.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    ////保存阅读进度  第几行进行记录
    public void saveReadingRecord(int offset,ContentBean chapter,int type){
        // The bookmark keeps the offset as passed. The chapter name goes in through setContent,
        // and an excerpt of up to 50 characters starting at offset goes in through setBookName.
        BookMarkBean bookMark = new BookMarkBean();
        bookMark.setBookId(chapter.getBook_id());
        bookMark.setChapterId(chapter.getChapte_id());
        bookMark.setOffset(offset);
        bookMark.setType(type);
        bookMark.setCreateTime(new Date());
        bookMark.setContent(chapter.getChapte_name());

        StringBuffer sb = new StringBuffer();
        // Newlines are removed first, so offset counts characters of the newline-free text; an
        // offset at or past its length gives an empty excerpt.
        String content = chapter.getContent().replace("\n","");
        int c = 0;
        // Copies characters from offset until the text ends or 50 have been taken. For example,
        // offset 10 in a 30-character text gives characters 10 to 29, which is 20 characters. A
        // negative offset makes charAt throw. offset advances here, but the bookmark already holds
        // the original value.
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
        // Reads bookmarks straight from BookMarkManager on the calling thread, with no Rx chain
        // involved.
        return BookMarkManager.getInstance().getBookMarks(bookId);
    }

    //添加到书架
    public void addToBookshelf(String book_id,String book_img,String author,String book_name,String chapte_id,String chapte_name){
        // Logged-in users add by book_id alone, so the other arguments are not sent. Guests get a
        // local BookShellBean built from all of them, with is_read set to 1.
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
                            // hideReadLoading runs here only on a successful reply; in the guest
                            // branch it runs right after the local insert.
                            getView().hideReadLoading();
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
            getView().hideReadLoading();
        }
    }

    //根据chapteId去定位
    public void locateChapter(final List<ChapterBean> chapters,final String currentChapterId){
        // Finds the position of currentChapterId in chapters off the main thread, then shows it
        // with showChapterIndex on the main thread.
        Observable.just(chapters)
                .observeOn(Schedulers.io())
                .map(new Function<List<ChapterBean>, Integer>() {
                    @Override
                    public Integer apply(@NonNull List<ChapterBean> chapterBeans) throws Exception {
                        // A linear scan by id over the captured list, which is the same one just
                        // emits; the first match wins. An id not in the list gives 0, so the view
                        // lands on the first chapter. A null currentChapterId throws here, reaches
                        // the empty onError, and nothing is shown.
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
                        getView().showChapterIndex(integer);
                    }
                    @Override
                    public void onError(Throwable t) {

                    }
                    @Override
                    public void onComplete() {

                    }
                });

    }

    //获取详情
    public void loadBookDetail(String book_id){
        // Binds the reply to BookDetailBean for showBookDetail; failures get only HttpObserver's
        // handling.
        RetrofitService
                .getInstance()
                .getBookInfo(book_id,0)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String data) {
                        BookDetailBean bookDetail = FastJSONParser.getBean(data,BookDetailBean.class);
                        getView().showBookDetail(bookDetail);
                    }
                });
    }

    /**
     * Uses the same request as loadContent, but the result goes to showPrevContent with at.
     * Because onError is overridden empty, a failure shows nothing beyond the onReadPageEnd
     * callback.
     */
    public void loadContentAt(String bookId,final String chapterId,final int at) {
        RetrofitService.getInstance()
                .getChapterContent(bookId,chapterId)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().onReadPageEnd();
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
                        getView().showPrevContent(bean,at);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
