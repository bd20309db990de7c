/*
 * Drives the book detail screen of BookDetailActivityNew through requests made with
 * RetrofitService. loadBookDetail fires the book-info request and the first comment request
 * together, builds the detail list from both responses, and once that combined request ends it
 * chains loadOtherBooks for the recommendation list. The remaining methods each subscribe one
 * request, then either push parsed results to the view or ignore the response. Every subscription
 * hands its disposable to the base presenter's addSubscription, so all requests here share that
 * one tracked set.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookDetailBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.ShareInfo;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BookDetailPresenter extends BasePresenter<BookDetailActivityNew> {

    /**
     * The zip function runs only after both the book-info and comment responses have arrived. If
     * either request fails, the zipped stream fails as a whole, showDetail is not called and the
     * observer gets the error instead. The page argument goes only to getBookInfo.
     */
    public void loadBookDetail(final String bookId, int page) {
        List<Observable<String>> observables = new ArrayList<>();
        Observable<String> bookInfo = RetrofitService.getInstance().getBookInfo(bookId, page);
        Observable<String> comment = RetrofitService.getInstance().getComment(bookId, "1", "3");
        // The order of these two adds fixes the order of the Object[] passed to apply: index 0 is
        // book info and index 1 is comments. Swapping the adds would swap the casts below.
        observables.add(bookInfo);
        observables.add(comment);
        // 同时请求后zip合并参数得到完整数据
        Observable.zip(observables, new Function<Object[], String>() {
                    @Override
                    public String apply(Object[] objects) throws Exception {
                        List datas = new ArrayList<>();
                        String bookInfoStr = (String) objects[0];
                        // Book info is parsed outside the try block. An exception thrown here is
                        // not caught below, so it ends the zipped stream with an error, while
                        // comment parsing failures are swallowed.
                        BookDetailBean bookDetailBean = FastJSONParser.getBean(bookInfoStr, BookDetailBean.class);
                        String commentStr = (String) objects[1];
                        try{
                            // The comment body is parsed generically because it may arrive as
                            // either an object or an array. Only the object form carries a comment
                            // list and a total.
                            Object comment = JSONObject.parse(commentStr);
                            // The object form yields, in order: the review title with the server
                            // total, the parsed comments, a row with code 704, and the 703
                            // recommendation title. Example: total 12 with three comments gives
                            // six rows.
                            if (comment instanceof JSONObject){
                                JSONObject jsonObject = (JSONObject) comment;
                                List<DetailCommentBean> commentBeans = FastJSONParser.getBeanList(jsonObject.getString("comment"),
                                        DetailCommentBean.class);
                                // getInteger returns an Integer that is unboxed here. A response
                                // without total therefore throws before anything is added to
                                // datas, and the catch below leaves datas empty.
                                int total = jsonObject.getInteger("total");
                                // 添加书评列表标题
                                DetailEmptyBean commentTitle = new DetailEmptyBean(200, "书评专区", total);
                                DetailEmptyBean disLikeItem = new DetailEmptyBean(704);

                                datas.add(commentTitle);
                                datas.addAll(commentBeans);
                                datas.add(disLikeItem);
                                // 添加看过的人还在看标题
                                BookMallTitleBean otherBooks = new BookMallTitleBean(703, "看过的人还在看", BookMallTitleBean.TYPE_SWITCH);
                                datas.add(otherBooks);
                            } else if (comment instanceof JSONArray){
                                // 添加书评列表标题
                                DetailEmptyBean commentTitle = new DetailEmptyBean(200, "书评专区", 0);
                                datas.add(commentTitle);
                                // 添加看过的人还在看标题
                                BookMallTitleBean otherBooks = new BookMallTitleBean(703, "看过的人还在看", BookMallTitleBean.TYPE_SWITCH);
                                datas.add(otherBooks);
                            }
                        } catch (Exception e){

                        }
                        // The view is updated inside the zip function itself. The empty string
                        // returned is what the observer's onSuccess receives, and that method
                        // ignores it.
                        getView().showDetail(bookDetailBean, datas);
                        return "";
                    }
                }).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showLoading((Disposable) o);
            }

            public void showLoading(Disposable disposable) throws Exception {
                getView().onShareStart();
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                getView().completeLoading();
                loadOtherBooks(bookId);
            }
        }).subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        // Registers the disposable with the base presenter so this request is
                        // tracked with the others.
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }

    /**
     * Reloads only the comment block, using the same arguments as the comment request in
     * loadBookDetail. It expects an object with comment and total. The total is passed on as a
     * string, unlike the integer used in loadBookDetail.
     */
    public void loadBookComments(String bookId){
        RetrofitService.getInstance().getComment(bookId, "1", "3")
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        List<DetailCommentBean> bean = FastJSONParser.getBeanList(jsonObject.getString("comment"), DetailCommentBean.class);
                        String total = jsonObject.getString("total");
                        getView().updateComments(bean, total);
                    }
                });
    }

    public void loadBookInfo(String id, int page){
        RetrofitService.getInstance().getBookInfo(id, page)
                .subscribe(new HttpObserver(){

                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        BookDetailBean bean = FastJSONParser.getBean(jsonObject.getString("data"), BookDetailBean.class);
                    }


                });
    }

    /**
     * Fetches share data for the book with an empty second argument, then opens the share dialog
     * with the parsed ShareInfo.
     */
    public void loadShareInfo(String id){
        RetrofitService.getInstance().getBookShareInfo(id, "")
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        ShareInfo shareInfo = FastJSONParser.getBean(response, ShareInfo.class);
                        getView().showShareDialog(shareInfo);
                    }
                });
    }

    /**
     * On success the view's onReadError is called; no field of the response is read.
     */
    public void addToBookshelf(String bookId){
        RetrofitService.getInstance().addbookshelf(bookId)
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        getView().onReadError();
                    }
                });
    }

    /**
     * Sends the share callback with the fixed argument "1" and ignores the response.
     */
    public void reportShare(){
        RetrofitService.getInstance().shareback("1")
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }

    public void cancelLike(String id){
        RetrofitService.getInstance().clike(id)
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        String likeNum = jsonObject.getString("likenum");
                    }
                });
    }

    /**
     * Likes the book; the response is not read.
     */
    public void like(String bookId){
        send(RetrofitService.getInstance().like(bookId));
    }

    /**
     * Posts a top-level comment on the book; the response is not read.
     */
    public void postComment(String bookId, String content){
        send(RetrofitService.getInstance().commitComment(bookId, "0", content));
    }

    /**
     * Gives the gift to the book; the response is not read.
     */
    public void reward(String bookId, String giftId){
        send(RetrofitService.getInstance().giveReward(bookId, giftId));
    }

    /** Sends a request whose response is not read. */
    private void send(Observable<String> request){
        request.subscribe(new HttpObserver(){
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    /**
     * loadBookDetail starts this after its own request ends, and it can also be called on its own
     * to refresh the list. The response is parsed as a bare array of BookCoverTopBean and handed
     * to refreshRecommendList.
     */
    public void loadOtherBooks(String bookId){
        RetrofitService.getInstance().otherLookedBook(bookId)
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        List<BookCoverTopBean> bean = FastJSONParser.getBeanList(response, BookCoverTopBean.class);
                        getView().refreshRecommendList(bean);
                    }
                });
    }

}
