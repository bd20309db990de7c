/*
 * Loads one page of a ranking into SubCategoryView. The book array is read out of the response
 * object and shown as cover items.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.SubCategoryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;

public class RankPresenter extends BasePresenter<SubCategoryView> {

    public void loadRank(int type, String sex, int page){

        // All three arguments are sent as strings. Example: type 2 and page 1 become "2" and "1".
        // sex + "" leaves a string as it is, but turns a null sex into "null".
        RetrofitService.getInstance().getRankNew(type + "", sex + "", page + "")
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // showSubLoading runs after the request completes or fails.
                        getView().showSubLoading();
                    }
                }).subscribe(new HttpObserver(){
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // Only the book field is used; any other fields in the response object are
                        // ignored.
                        List<BookCoverLeftBean> bean = FastJSONParser.getBeanList(jsonObject.getString("book"), BookCoverLeftBean.class);
                        getView().showSubCovers(bean);
                    }
                });
    }

}
