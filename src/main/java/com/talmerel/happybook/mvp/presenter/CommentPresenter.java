/*
 * Handles the comment screen behind CommentView: paging top-level comments and their replies,
 * posting a comment, and liking or un-liking one. The two loads call showCommentLoading after
 * their request terminates. The like calls send the server's updated like count back to the view.
 * Every request's disposable is handed to the base presenter's addSubscription.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.DetailCommentChildBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.CommentView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CommentPresenter extends BasePresenter<CommentView> {

    /**
     * page is converted to a string, so page 2 is sent as "2", together with the fixed argument
     * "10".
     */
    public void loadComments(String bookId, int page){
        RetrofitService.getInstance().getComment(bookId, "" + page, "10")
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showCommentLoading();
                    }
                }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String response) {
                // An empty response takes the first branch and is reported with a total of "0".
                // Any other body is read as an object with a comment list and a total.
                if (StringUtils.isEmpty(response)){
                    List<DetailCommentBean> bean = FastJSONParser.getBeanList(response, DetailCommentBean.class);
                    getView().showCommentList(bean, "0");
                } else {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    List<DetailCommentBean> bean = FastJSONParser.getBeanList(jsonObject.getString("comment"), DetailCommentBean.class);
                    String total = jsonObject.getString("total");
                    getView().showCommentList(bean, total);
                }
            }
        });
    }

    /**
     * Loads one page of replies to the comment identified by comment_id, with page sent as a
     * string.
     */
    public void loadChildComments(String comment_id, int page) {
        RetrofitService.getInstance().getChildComment(comment_id, "" + page)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showCommentLoading();
                    }
                }).subscribe(new HttpObserver(){
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                List<DetailCommentChildBean> comments = FastJSONParser.getBeanList(jsonObject.getString("comment"), DetailCommentChildBean.class);
                // Both display flags are cleared on every reply before the list reaches the view,
                // so replies appear without their own comment and like controls.
                for (DetailCommentChildBean comment : comments) {
                    comment.setShowComment(false);
                    comment.setShowLike(false);
                }
                getView().showReplies(comments);
            }

            // Calls super first so HttpObserver's own error handling still runs, then hides the
            // loading state. The after-terminate action runs showCommentLoading after this.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideCommentLoading();
            }
        });
    }

    /**
     * The view shows its loading state from subscription through onShareStart until
     * completeLoading runs at termination. On success, showEmptyComment is called.
     */
    public void submitComment(String bookId, String content, String comment_id) {
        RetrofitService.getInstance().commitComment(bookId, content, comment_id)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().completeLoading();
                    }
                }).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showLoading((Disposable) o);
            }

            public void showLoading(Disposable disposable) throws Exception {
                getView().onShareStart();
            }
        }).subscribe(new HttpObserver(){
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String response) {
                getView().showEmptyComment();
            }
        });
    }

    public void likeComment(String id){
        RetrofitService.getInstance().like(id)
                .subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }
                    @Override
                    public void onSuccess(String response) {
                        // The likenum field is passed to the view's showCommentError as a string;
                        // cancelLikeComment does the same.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        String likeNum = jsonObject.getString("likenum");
                        getView().showCommentError(likeNum);
                    }
                });
    }

    /**
     * Same flow as likeComment, but sent to the clike endpoint.
     */
    public void cancelLikeComment(String id){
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
                        getView().showCommentError(likeNum);
                    }
                });
    }

}
