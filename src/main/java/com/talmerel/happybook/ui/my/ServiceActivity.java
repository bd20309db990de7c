/*
 * Contact-us screen that fetches customer-service info from the server and binds it into the
 * layout. initViews hands the first load to onRetry, so the first attempt and any retry take the
 * same path. A failure switches to the base activity's error state through showError2.
 */
package com.talmerel.happybook.ui.my;

import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityServiceBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.CustomServiceBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;

import io.reactivex.disposables.Disposable;

public class ServiceActivity extends BaseActivity<ActivityServiceBinding, IPresenter> {

    @Override
    protected void initViews() {
        setupToolbar();
        baseBinding.includeToolbar.tvTitle.setText("联系我们");
        onRetry();
    }

    @Override
    protected void onRetry() {
        RetrofitService.getInstance().getServiceInfo()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String json) {
                        setupToolbar();
                        // The response's "data" field holds the service object, which FastJSON
                        // reads back from its JSON text into a CustomServiceBean for data binding.
                        CustomServiceBean serviceBean = FastJSONParser.getBean(JSONObject.parseObject(json).getString("data"),
                                CustomServiceBean.class);
                        binding.setServiceBean(serviceBean);
                    }

                    @Override
                    public void showError(String message) {
                        showError2();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class; no extra cleanup happens here.
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service;
    }

    @Override
    public IPresenter createPresenter2() {
        return null;
    }
}
