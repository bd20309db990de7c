/*
 * Loads or clears a recent-reading list through RetrofitService when UserInfoBean.loadUser()
 * returns a user, and through the local BookShelfManager otherwise. Results and empty states go to
 * RecentBookView, and each network subscription is handed to addSubscription.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookRecentBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.RecentBookView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;

public class BookRackPresenter extends BasePresenter<RecentBookView> {
    //加载阅读历史
    public void loadReadHistory(int page){
        // page is sent only to the server; the local branch returns every recent book regardless
        // of page.
        if (UserInfoBean.loadUser() != null) {
            RetrofitService.getInstance()
                    .getReadHistory(page + "")
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            getView().hideRecentEmpty();
                        }
                    })
                    .subscribe(new HttpObserver() {
                        @Override
                        public void addDispose(Disposable disposable) {
                            addSubscription(disposable);
                        }

                        @Override
                        public void onSuccess(String data) {
                            List<BookRecentBean> recentBooks = FastJSONParser.getBeanList(data,BookRecentBean.class);
                            getView().showRecentBooks(recentBooks);
                        }

                        @Override
                        protected void showError(String data) {
                            // The error text itself is not shown; the view is only told the list
                            // has reached its end.
                            getView().onRecentPageEnd();
                        }
                    });

        }else {
            // Local history is read and shown, then the empty placeholder is hidden, the same
            // order the network branch follows.
            List<BookRecentBean> recentBooks = BookShelfManager.getInstance().getAllRecentBooks();
            getView().showRecentBooks(recentBooks);
            getView().hideRecentEmpty();
        }
    }

    //清空阅读历史
    public void deleteFromBookrack(){
        if (UserInfoBean.loadUser() != null) {
            // The empty state is shown only after the server confirms, and completeLoading runs
            // after success or failure.
            RetrofitService.getInstance()
                    .delbookrack("","1")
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
                            getView().showRecentEmpty();
                        }
                    });
        }else{
            // Guests have the local history cleared at once and see the empty state immediately.
            BookShelfManager.getInstance().clearRecentBooks();
            getView().showRecentEmpty();
        }
    }
}
