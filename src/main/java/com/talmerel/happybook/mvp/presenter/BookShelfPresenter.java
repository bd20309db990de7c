/*
 * Presenter for BookShelfFragment that loads the shelf, deletes books and refreshes user info.
 * Shelf loading uses the network when a user is saved locally and the BookShelfManager local store
 * otherwise. Network results arrive through HttpObserver subclasses whose Disposables go to
 * addSubscription, and doAfterTerminate closes the view's loading and refresh indicators.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.bookshelf.BookShelfFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BookShelfPresenter extends BasePresenter<BookShelfFragment> {

    /**
     * 根据book shelf group 加载书架列表，已登录时从网络加载，否则从本地加载
     */
    public void loadBookShelf(final int shelfGroup) {

        // A saved user selects the network shelf, and shelfGroup is sent as a string.
        if (UserInfoBean.loadUser() != null) {
            RetrofitService.getInstance().getMyBooks("" + shelfGroup)
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs after either success or error, so the refresh indicator stops
                            // in both cases.
                            getView().stopRefreshing();
                        }
                    })
                    .subscribe(new HttpObserver() {
                        @Override
                        public void addDispose(Disposable d) {
                            addSubscription(d);
                        }

                        @Override
                        public void onSuccess(String response) {
                            List<BookShellBean> myBooks = FastJSONParser.getBeanList(response, BookShellBean.class);
                            getView().showBooks(myBooks);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Keeps the base handling (toast, login redirect on 403, onAfter) and
                            // then calls finishLoadMore on the view.
                            super.onError(e);
                            getView().finishLoadMore();
                        }
                    });
        } else {
            //展示本地书架中的信息
            List<BookShellBean> myBooks = BookShelfManager.getInstance().getShelfBooks(shelfGroup);
            // The local path finishes synchronously, so refreshing is stopped right after the
            // books are shown.
            getView().showBooks(myBooks);
            getView().stopRefreshing();
        }

    }

    /**
     * 从书架中删除这些书籍
     */
    public void deleteBook(String bookids) {
        RetrofitService.getInstance().delBookShelf(bookids)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // dismissLoading pairs with showLoading2 from doOnSubscribe and runs
                        // whether the deletion succeeds or fails.
                        getView().dismissLoading();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoading2();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // deleteSelectedBooks is called only after the delete request succeeds.
                        getView().deleteSelectedBooks();
                    }
                });
    }


    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        RetrofitService.getInstance().getUserInfo()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserInfoBean userInfo = FastJSONParser.getBean(response, UserInfoBean.class);
                        // The parsed user info is stored with save2Local before showReadTimes is
                        // called.
                        userInfo.save2Local();
                        getView().showReadTimes(userInfo);
                    }

                    // This empty override replaces the base error handling, so a failed user-info
                    // load shows no toast and no login redirect.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
