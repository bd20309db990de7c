/*
 * Checks the server for a newer app version and registers a push token. Both requests have their
 * errors silenced by empty onError overrides.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.UpdateInfo;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.UpdateView;

import io.reactivex.disposables.Disposable;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    public void checkUpdate(){

        RetrofitService.getInstance().appUpdate().subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String result) {
                // Compares the installed version code with version_num. With 12 installed and 13
                // on the server, the update prompt shows; with 13 or higher installed, nothing
                // happens.
                int versionCode = AppUtils.getAppVersionCode(App.getContext());
                UpdateInfo updateInfo = FastJSONParser.getBean(result, UpdateInfo.class);

                // The raw response is stored under update_info before the comparison, so it is
                // saved whether or not an update is offered.
                SPUtils.getInstance(App.getContext()).putString("update_info", result);
                if (versionCode < updateInfo.getVersion_num()){
                    getView().showUpdate(updateInfo);
                }
            }

            // The empty override replaces HttpObserver's onError, so a failed check is not
            // reported anywhere.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Sends the push token; the reply and any error are both ignored.
     */
    public void registerPushToken(String token){
        RetrofitService.getInstance().bindPushToken(token)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
