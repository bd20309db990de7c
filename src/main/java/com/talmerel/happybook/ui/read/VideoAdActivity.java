/*
 * Plays one full-screen video ad as soon as it loads, with the title bar hidden, and calls adTask
 * once the video finishes. The screen closes in one of two ways. While no reward request is
 * running, onAdClose finishes it directly. Once onVideoComplete has set rewardPending, the adTask
 * response finishes it instead, whether that response succeeds or fails. The route is marked with
 * Consts.NEED_LOGIN.
 */
package com.talmerel.happybook.ui.read;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityVideoadBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.ADUtil;
import com.talmerel.happybook.util.Consts;

import io.reactivex.disposables.Disposable;

/**
 * 视频广告
 */
@Route(path = "/activity/videoad", extras = Consts.NEED_LOGIN)
public class VideoAdActivity extends BaseActivity<ActivityVideoadBinding, IPresenter> {
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Set once the video completes and never cleared, so from then on only the adTask response
     * closes the activity.
     */
    private boolean rewardPending;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_videoad;
    }

    @Override
    protected IPresenter createPresenter2() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initViews() {
        baseBinding.titleBar.getRoot().setVisibility(View.GONE);
        ADUtil.createVideoAd(this, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Kept in a field so that both the interaction listener and the show call act on
                // the loaded ad.
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad ends the screen unless the reward request below is still
                        // pending; in that case the request ends it when it answers.
                        if (!rewardPending) {
                            finish();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        rewardPending = true;
                        // The subscription is registered through addDispose so the activity can
                        // dispose of it. A toast is shown only on success, but both outcomes end
                        // the screen.
                        RetrofitService.getInstance().adTask()
                                .subscribe(new HttpObserver() {
                                    @Override
                                    public void addDispose(Disposable d) {
                                        addDisposable(d);
                                    }

                                    @Override
                                    public void onSuccess(String t) {
                                        showToast2("恭喜您获得15分钟免广告时间");
                                        finish();
                                    }

                                    @Override
                                    protected void showError(String errorMsg) {
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // The ad is shown immediately from the load callback, with this activity as its
                // host.
                fullScreenAd.showFullScreenVideoAd(VideoAdActivity.this);
            }

            @Override
            public void onFullScreenVideoCached() { }
        });
    }
}
