/*
 * Builds the book-mall home screen: a three-page tab pager, a search bar, a banner ad and
 * promotional activity entries that come from the server. initViews wires everything in a fixed
 * order, and the tab layout and view pager keep each other's selection in sync.
 * requestActivityStatus decides between two ways of showing the promotion. One is the static
 * ivFloat image driven by a first status call. The other is an animated SVGA view plus a
 * once-a-day dialog, built by handleActivityStatus and showActivityDialog from a second call.
 * Clicks on either entry end up in onViewClick and handleActivityClick, which report the click to
 * the server and open a target screen by the entry's jump type.
 */
package com.talmerel.happybook.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lechuan.midunovel.view.FoxListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FragmentBookmallBinding;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.BarUtils;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.ChapterFragmentPagerAdapter;
import com.talmerel.happybook.bean.ActivityStatusBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.dialog.ImagePreviewDialog;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.ChannelFragment;
import com.talmerel.happybook.ui.home.ChargeActivity;
import com.talmerel.happybook.ui.home.SearchListActivity;
import com.talmerel.happybook.ui.home.SelectionFragment2;
import com.talmerel.happybook.ui.home.VIPActivity;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.util.LoadImageUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class BookMallFragment extends BaseMvpFragment<IPresenter, FragmentBookmallBinding> {


    /**
     * Child pages in tab order: index 0 is the selection page, 1 and 2 are channel pages created
     * with "sex" 0 and 1.
     */
    private List<Fragment> fragments;
    /**
     * Last result of the second activity-status call; handleActivityClick ignores clicks until it
     * is set.
     */
    private ActivityStatusBean statusBean;
    /**
     * Server ids of the dialog and floating entries, sent with each "view" and "click" record.
     */
    private String dialogActivityId;
    private String floatActivityId;
    /**
     * Creation time in milliseconds, set in initClickSubject.
     */
    public long startTime;
    /**
     * Emits true to shrink the floating image aside and false to bring it back; created in
     * initClickSubject.
     */
    public PublishSubject<Boolean> clickSubject;

    /**
     * Order matters: initTabs starts the status request and sets the tab data before initViewPager
     * attaches pages, so the first tab and page 0 agree from the start.
     */
    @Override
    protected void initViews() {
        initTabs();
        adjustTopPadding();
        initViewPager();
        initClickSubject();
        initAd();
    }

    /**
     * Loads the banner with a fixed slot number and only logs each ad callback; no callback
     * changes the screen.
     */
    private void initAd() {

        binding.adView.loadAd(296272);

        binding.adView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                Logger.d("onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd() {
                Logger.d("onFailedToReceiveAd");
            }

            @Override
            public void onLoadFailed() {
                Logger.d("onLoadFailed");
            }

            @Override
            public void onCloseClick() {
                Logger.d("onCloseClick");
            }

            @Override
            public void onAdClick() {
                Logger.d("onAdClick");
            }

            @Override
            public void onAdExposure() {
                Logger.d("onAdExposure");
            }
        });

    }

    /**
     * Releases the ad view once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.adView != null) {
            binding.adView.destroy();
        }
    }

    /**
     * Registers the fragment as the sign button's click handler, then builds the throttled
     * pipeline that moves the floating image.
     */
    private void initClickSubject() {
        ((FragmentBookmallBinding) binding).tvSign.setOnClickListener(this);
        startTime = System.currentTimeMillis();
        clickSubject = PublishSubject.create();
        // throttleFirst keeps only the first event in each 250 ms window, so a burst such as fast
        // scroll updates starts one animation, not many. observeOn moves handling to the main
        // thread, because the animators touch views.
        clickSubject
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleClickEvent((Boolean) o);
                    }

                    public void handleClickEvent(Boolean isSmall) {
                        if (isSmall) {
                            hideFloat();
                        } else {
                            showFloat();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Slides ivFloat back from 50 dp to the right to its place, growing it from 0.7 to full scale.
     * The guard runs this only when the image is fully hidden: at rest translationX is 0, which is
     * below 50 dp, so the call returns at once.
     */
    private void showFloat() {

        if (binding.ivFloat.getTranslationX() < ConvertUtils.dp2px(activity, 50)) return;
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("translationX", ConvertUtils.dp2px(activity, 50), 0f);
        PropertyValuesHolder holderX1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder holderX2 = PropertyValuesHolder.ofFloat("ScaleY", 0.7f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(((FragmentBookmallBinding) binding).ivFloat, holderX, holderX1, holderX2);
        animator.setStartDelay(1);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * Mirror of showFloat: moves ivFloat 50 dp right and shrinks it to 0.7 scale, but only from
     * its resting place. Once translationX is above 0, further hide requests return, so repeated
     * true events do not restart the animation.
     */
    private void hideFloat() {

        if (binding.ivFloat.getTranslationX() > 0) return;
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("translationX", 0f, ConvertUtils.dp2px(activity, 50));
        PropertyValuesHolder holderX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f);
        PropertyValuesHolder holderX2 = PropertyValuesHolder.ofFloat("ScaleY", 1f, 0.7f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(((FragmentBookmallBinding) binding).ivFloat, holderX, holderX1, holderX2);
        animator.setStartDelay(1);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * Builds the pages with the same "android:switcher:<pager id>:<index>" tags that onPageVisible
     * looks up. After the fragment is recreated, the find-or-create helpers then reuse the
     * restored child fragments instead of adding duplicates.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(findOrCreateFragment(makeSwitcherTag(R.id.vp, 0), SelectionFragment2.class));
        Bundle bundle = new Bundle();
        bundle.putInt("sex", 0);
        fragments.add(findOrCreateFragmentWithArgs(makeSwitcherTag(R.id.vp, 1), ChannelFragment.class, bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("sex", 1);
        fragments.add(findOrCreateFragmentWithArgs(makeSwitcherTag(R.id.vp, 2), ChannelFragment.class, bundle1));
        ((FragmentBookmallBinding) binding).vp.setAdapter(new ChapterFragmentPagerAdapter(getChildFragmentManager(), fragments));
        ((FragmentBookmallBinding) binding).vp.setCanScroll(true);
        ((FragmentBookmallBinding) binding).vp.setOffscreenPageLimit(3);
        ((FragmentBookmallBinding) binding).searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs a search event that names the active tab (0 featured, 1 boys, anything else
                // girls), then opens the search screen with the "keep" transition in both
                // directions.
                int currentTab = ((FragmentBookmallBinding) binding).tabLayout.getCurrentTab();
                if (currentTab == 0) {
                    MobclickAgent.onEvent(activity, "1.featured", "精选搜索");
                } else if (currentTab == 1) {
                    MobclickAgent.onEvent(activity, "5.boys", "男生搜索");
                } else {
                    MobclickAgent.onEvent(activity, "6.girls", "女生搜索");
                }
                Intent intent = new Intent(activity, SearchListActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.keep, R.anim.keep);
            }
        });
        ((FragmentBookmallBinding) binding).vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Pager swipes move the tab indicator; the tab listener in initTabs does the reverse.
            @Override
            public void onPageSelected(int position) {
                ((FragmentBookmallBinding) binding).tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Defines the three tab labels in the same order as the pages in initViewPager, since both
     * sides map selection by index alone.
     */
    private void initTabs() {

        // Starts the network request first. Its callbacks arrive later on their own and rely on
        // views that are already inflated, not on the tabs being set up.
        requestActivityStatus();

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabBean("推荐", 0, 0));
        tabEntities.add(new TabBean("男生", 0, 0));
        tabEntities.add(new TabBean("女生", 0, 0));


        ((FragmentBookmallBinding) binding).tabLayout.setTabData(tabEntities);
        ((FragmentBookmallBinding) binding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ((FragmentBookmallBinding) binding).vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ((FragmentBookmallBinding) binding).tabLayout.setCurrentTab(0);
        ((FragmentBookmallBinding) binding).searchBar.setBackground(LoadImageUtil.getRoundedDrawableWithStroke(0xFFFFFFFF, 200, 0xFFDEDEDE, 2));
    }

    /**
     * Adds the status-bar height to the top bar's own top padding so its content sits below the
     * status bar. It keeps the other three paddings. Running it twice would add the height twice.
     */
    private void adjustTopPadding() {
        int paddingLeft = ((FragmentBookmallBinding) binding).topBar.getPaddingLeft();
        int paddingRight = ((FragmentBookmallBinding) binding).topBar.getPaddingRight();
        int top = ((FragmentBookmallBinding) binding).topBar.getPaddingTop() + BarUtils.getStatusBarHeight(activity);
        int paddingBottom = ((FragmentBookmallBinding) binding).topBar.getPaddingBottom();
        ((FragmentBookmallBinding) binding).topBar.setPadding(paddingLeft, top, paddingRight, paddingBottom);
    }

    /**
     * Handles the sign button and both floating entries; the bundle is filled only for the branch
     * that needs it.
     */
    @Override
    protected void onViewClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvSign:
                bundle.putInt("source",1);
                openActivityWithBundle(TaskActivity.class,bundle);
                break;
            // ivFloat carries a URL tag when set by the first status call. A tag starting with "/"
            // opens BridgeActivity at host URL plus the path minus its leading slash; for example
            // "/act/x" becomes host + "act/x". Any other case, including the SVGA view, which
            // never gets a tag, falls through to the floating-entry action from the second status
            // call.
            case R.id.ivFloat:
            case R.id.svgImgeView:
                if (v.getTag() != null) {
                    String url = v.getTag().toString();
                    if (!StringUtils.isEmpty(url) && url.startsWith("/")) {
                        String hostUrl = HostType.getHostUrl();
                        bundle.putString("url", hostUrl + (url.startsWith("/") ? url.replaceFirst("/", "") : url));
                        openActivityWithBundle(BridgeActivity.class, bundle);
                        return;
                    }
                }
                handleActivityClick(0);
                break;
        }
    }

    /**
     * First status call. It resets any earlier promotion UI, then shows either the static image or
     * asks the second endpoint for the richer configuration.
     */
    public void requestActivityStatus() {

        RetrofitService.getInstance().getActivityStatus().subscribe(new HttpObserver() {

            @Override
            public void addDispose(Disposable d) {

                addDisposable(d);
            }

            @Override
            public void onSuccess(String content) {

                // The body is read directly as JSON; "status" 1 means the static floating image
                // should be shown.
                JSONObject jsonObject = JSONObject.parseObject(content);

                int status = jsonObject.getInteger("status");

                // Removes any SVGA view and URL tag from an earlier run so a repeated request
                // never stacks two floating entries.
                View view = binding.getRoot().findViewById(R.id.svgImgeView);

                ((FragmentBookmallBinding) binding).ivFloat.setTag(null);
                if (view != null) {
                    ((FragmentBookmallBinding) binding).clRoot.removeView(view);
                }

                if (status == 1) {

                    // "url" becomes the click target through the view tag, and "img" is the
                    // picture that is loaded.
                    String tagUrl = jsonObject.getString("url");
                    String imgUrl = jsonObject.getString("img");

                    ((FragmentBookmallBinding) binding).ivClose.setVisibility(View.GONE);

                    LoadImageUtil.loadImageOrigin(((FragmentBookmallBinding) binding).ivFloat, imgUrl);
                    ((FragmentBookmallBinding) binding).ivFloat.setTag(tagUrl);
                    ((FragmentBookmallBinding) binding).ivFloat.setVisibility(View.VISIBLE);
                    ((FragmentBookmallBinding) binding).ivFloat.setOnClickListener(BookMallFragment.this);
                } else {

                    ((FragmentBookmallBinding) binding).ivFloat.setVisibility(View.GONE);

                    // Status other than 1 hides the static image and fetches the second
                    // configuration, which handleActivityStatus turns into the animated entry and
                    // the dialog.
                    RetrofitService.getInstance()
                            .activityStatus()
                            .subscribe(new HttpObserver() {
                                @Override
                                public void addDispose(Disposable d) {
                                    addDisposable(d);
                                }

                                @Override
                                public void onSuccess(String content) {

                                    ActivityStatusBean activityStatusBean = FastJSONParser.getBean(content, ActivityStatusBean.class);
                                    handleActivityStatus(activityStatusBean);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookmall;
    }

    @Override
    protected IPresenter createPresenter3() {
        return null;
    }


    /**
     * Passes visibility to the current child page, found by its pager tag, and copies this
     * fragment's visibilityState first so the child sees the same state. Pages not yet created are
     * skipped because the lookup returns null.
     */
    @Override
    protected void onPageVisible() {

        int item = ((FragmentBookmallBinding) binding).vp.getCurrentItem();
        LazyBindingFragment fragment = (LazyBindingFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":"
                + item);
        if (fragment != null) {
            fragment.visibilityState = visibilityState;
            fragment.onPageVisible();
        }
    }

    @Override
    protected void onPageInvisible() {
        // Same lookup as onPageVisible, forwarding the hidden state to the current child page.
        int item = ((FragmentBookmallBinding) binding).vp.getCurrentItem();
        LazyBindingFragment fragment = (LazyBindingFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":"
                + item);
        if (fragment != null) {
            fragment.visibilityState = visibilityState;
            fragment.onPageInvisible();
        }
    }

    /**
     * Stores the configuration and both ids for later clicks. It then builds the animated floating
     * entry if the float is on, and finally shows the dialog if its status is not 0.
     */
    private void handleActivityStatus(ActivityStatusBean activityStatusBean) {
        statusBean = activityStatusBean;
        ActivityStatusBean.StatusEntity dialog = activityStatusBean.getDialog();
        ActivityStatusBean.StatusEntity floatX = activityStatusBean.getFloatX();
        dialogActivityId = dialog.getId();
        floatActivityId = floatX.getId();
        // The entry is skipped while ivFloat is visible, so the static image from the first call
        // and the animated one never show together.
        if (1 == floatX.getStatus() && ((FragmentBookmallBinding) binding).ivFloat.getVisibility() != View.VISIBLE) {

            ((FragmentBookmallBinding) binding).ivClose.setVisibility(View.VISIBLE);

            final String url = floatX.getIcon();

            // The view gets the svgImgeView id so that onViewClick can recognise it and
            // requestActivityStatus can find and remove it. The animation is parsed in the
            // background from the icon URL. If the URL is malformed or parsing fails, the view
            // stays in place without content.
            final SVGAImageView svgImageView = new SVGAImageView(activity);
            svgImageView.setId(R.id.svgImgeView);
            SVGAParser svgaParser = new SVGAParser(activity);
            try {
                svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgImageView.setImageDrawable(drawable);
                        svgImageView.b();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException ignored) {

            }

            // A 110 dp square pinned 15 dp from the bottom-right corner of the root. Inserting at
            // childCount - 1 places it just below the last child in drawing order rather than on
            // top of everything.
            int margin = ConvertUtils.dp2px(activity, 15);
            int size = ConvertUtils.dp2px(activity, 110);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
            params.setMargins(0, 0, margin, margin);
            params.bottomToBottom = R.id.clRoot;
            params.rightToRight = R.id.clRoot;
            ((ConstraintLayout) (binding.getRoot())).addView(svgImageView, ((ConstraintLayout) (binding.getRoot())).getChildCount() - 1, params);


            // Cloning the root's current constraints and then applying the set moves ivClose to
            // the animated view's top-right corner without disturbing the other views. This must
            // run after addView, because the constraints refer to the new view's id.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) binding.getRoot());
            constraintSet.connect(R.id.ivClose, ConstraintSet.RIGHT, R.id.svgImgeView, ConstraintSet.RIGHT);
            constraintSet.connect(R.id.ivClose, ConstraintSet.TOP, R.id.svgImgeView, ConstraintSet.TOP);
            constraintSet.applyTo((ConstraintLayout) binding.getRoot());
            ((FragmentBookmallBinding) binding).ivClose.setVisibility(View.VISIBLE);

            ((FragmentBookmallBinding) binding).ivClose.setOnClickListener(new View.OnClickListener() {
                // Closing hides the animated view and the close button only for now; the next
                // status request rebuilds the entry.
                @Override
                public void onClick(View v) {
                    svgImageView.setVisibility(View.GONE);
                    ((FragmentBookmallBinding) binding).ivClose.setVisibility(View.GONE);
                }
            });
            // Here this is the fragment, so a tap goes to onViewClick's svgImgeView case.
            svgImageView.setOnClickListener(this);

            // Reports that the floating entry was shown; the result and any error are ignored.
            RetrofitService.getInstance()
                    .recordShowFloat(floatActivityId, "view")
                    .subscribe(new HttpObserver() {
                        @Override
                        public void addDispose(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(String content) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }

        if (dialog.getStatus() == 0) {
            return;
        }
        showActivityDialog(dialog.getIcon());
    }

    /**
     * Shows the promotional dialog at most once in 24 hours (1000*60*60*24 = 86,400,000 ms), using
     * the time saved under the preferences key. With a stored time 3 hours old, the difference is
     * below the limit and the method returns.
     */
    private void showActivityDialog(String imgUrl) {

        long l = SPUtils.getInstance(App.getInstance()).getLong("youshu_request_activity");
        if (System.currentTimeMillis() - l < 1000 * 60 * 60 * 24) {
            return;
        }
        // Dismisses any earlier dialog with the "act" tag so only one stays open.
        DialogFragment fragment = (DialogFragment) (getFragmentManager().findFragmentByTag("act"));
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }

        // The dialog reports a tap through this subject. The subscriber runs the dialog's jump
        // action and then closes the dialog, and the subscription is registered so it ends with
        // the fragment.
        PublishSubject<Integer> subject = PublishSubject.create();
        Disposable disposable = subject.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                handleActivityClick(1);
                DialogFragment fragment = (DialogFragment) (getFragmentManager().findFragmentByTag("act"));
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }
            }
        });
        addDisposable(disposable);
        Bundle bundle = new Bundle();
        bundle.putString("image", imgUrl);
        ImagePreviewDialog previewDialog = new ImagePreviewDialog();
        previewDialog.setArguments(bundle);
        previewDialog.setSubject(subject);
        previewDialog.show(getFragmentManager(), "act");
        // The timestamp is saved only after show, so an early return above does not restart the
        // 24-hour window.
        SPUtils.getInstance(App.getInstance()).putLong("youshu_request_activity", System.currentTimeMillis());
        RetrofitService.getInstance()
                .recordShowFloat(dialogActivityId, "view")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String content) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * source 0 means the floating entry and 1 the dialog; this selects both the entity and the id.
     * The click is reported first and then dispatched on the jump type. An unknown type reports
     * the click and opens nothing.
     */
    private void handleActivityClick(int source) {

        if (statusBean == null)
            return;
        ActivityStatusBean.StatusEntity statusEntity = source == 0 ? statusBean.getFloatX() : statusBean.getDialog();
        String jump = statusEntity.getJump();
        String url = statusEntity.getUrl();
        String id = (source == 0 ? floatActivityId : dialogActivityId);
        RetrofitService.getInstance()
                .recordShowFloat(id, "click")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String content) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        Bundle bundle = new Bundle();
        // For "url", the entity URL is joined to the host like in onViewClick, dropping one
        // leading slash; for "book_info" the URL field holds the book id.
        if ("url".equals(jump)) {
            String hostUrl = HostType.getHostUrl();
            bundle.putString("url", hostUrl + (url.startsWith("/") ? url.replaceFirst("/", "") : url));
            openActivityWithBundle(BridgeActivity.class, bundle);
        } else if ("book_info".equals(jump)) {
            bundle.putString("id", url);
            openActivityWithBundle(BookDetailActivityNew.class, bundle);
        } else if ("welfare".equals(jump)) {
            openActivity(TaskActivity.class);
        } else if ("recharge".equals(jump)) {
            openActivity(ChargeActivity.class);
        } else if ("monthly".equals(jump)) {
            openActivity(VIPActivity.class);
        } else if ("viprecharge".equals(jump)) {
            openActivity(VIPChargeActivity.class);
        }
    }
}
