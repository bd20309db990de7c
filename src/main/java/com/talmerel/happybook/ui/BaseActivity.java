/*
 * Provides the frame every screen is built on: a base layout holding a toolbar, a loading view, an
 * error view with a retry control and a container into which the subclass layout from
 * getLayoutResId() is inflated. onCreate inflates and wires this frame, calls the subclass's
 * initViews(), and then collapses the bar if the subclass hid it. Three show methods switch
 * between the loading, error and content states. Lifecycle callbacks report pages to Umeng
 * analytics. onDestroy detaches the presenter, unbinds both bindings and disposes subscriptions
 * added through addDisposable. Helpers cover navigation with fixed transitions, fragment lookup by
 * tag and a one-second click debounce.
 */
package com.talmerel.happybook.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityBaseBinding;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.BarUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.dialog.LoadingFragment;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.BrightnessUtil;
import com.talmerel.happybook.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

/**
 * BV is the binding generated for the subclass layout and P its presenter type. Subclasses supply
 * the layout, the presenter and the view setup through the three abstract methods.
 */
public abstract class BaseActivity<BV extends ViewDataBinding, P extends IPresenter> extends AppCompatActivity implements View.OnClickListener {

    protected BV binding;
    protected ActivityBaseBinding baseBinding;
    protected P presenter;

    /**
     * Set true in onStart and again in onResume, and cleared in onStop.
     */
    protected boolean isStarted;

    public static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Debounce state for onClick: the time and view id of the last click passed on to onViewClick.
     * Because lastClickTime starts at 0, the very first click is always far enough apart to pass.
     */
    private long lastClickTime = 0;
    private int lastClickedViewId = -1;

    protected boolean isInitialized; //是否初始化完成


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first. It inflates both bindings, and every later step (the state switch,
        // status bar and toolbar setup, initViews) reads baseBinding or binding.
        onReadDone();
        if (shouldShowLoadingFirst()) {
            showLoading3();
        } else {
            showContent();
        }
        if (shouldSetupStatusBar()) {
            setupStatusBar();
        }
        // The toolbar is set up before initViews so subclasses can change its title or visibility
        // there. hideBarWhenHidden runs after initViews so it sees those changes.
        setupToolbar();
        initViews();
        hideBarWhenHidden();
        applyDarkModeBrightness ();
        PushAgent.getInstance(this).onAppStart();

    }

    /**
     * Created on the first addDisposable call, so it stays null for screens that never register a
     * subscription. onDestroy disposes everything added here.
     */
    CompositeDisposable disposables;
    public void addDisposable(Disposable disposable){
        if (disposables == null)disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    private void applyDarkModeBrightness () {
        SPUtils spUtils = SPUtils.getInstance(App.getContext());
        // When the "dark_mode" preference is on, BrightnessUtil sets the brightness to 50. When it
        // is off, brightness is left alone.
        if (spUtils.getBoolean("dark_mode", false)) {
            BrightnessUtil.setBrightness(this, 50);
        }
    }

    private void onReadDone() {
        // The base frame is inflated without a parent. The subclass layout is then inflated and
        // attached into its container, making binding.getRoot() a child of baseBinding.container.
        // The frame root becomes the window content.
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false);
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutResId(), baseBinding.container, true);
        getWindow().setContentView(baseBinding.getRoot());

        baseBinding.refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches to the loading state before calling onRetryClicked, which by
                // default forwards to onRetry. Subclasses override either one to reload.
                showLoading3();
                onRetryClicked();
            }
        });

    }

    /**
     * Called when retry is clicked
     */
    protected void onRetry() {

    }

    /**
     * 获取当前屏幕的布局ID
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 创建presenter
     *
     * @return Presenter
     */
    protected abstract P createPresenter2();

    /**
     * 初始化布局和其它信息
     */
    protected abstract void initViews();

    /**
     * Subclasses return false to skip setupStatusBar in onCreate.
     */
    protected boolean shouldSetupStatusBar() {
        return true;
    }

    /**
     * Returning true makes the screen start in the loading state instead of showing content.
     */
    protected boolean shouldShowLoadingFirst() {
        return false;
    }
    /**
     * @return Presenter
     */
    protected P getPresenter() {
        // The presenter is built on the first call and attached to this activity. If
        // createPresenter2 returns null, as the screens here do, this returns null and tries again
        // on every call.
        if (presenter == null) {
            presenter = createPresenter2();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    protected boolean isPageTrackingDisabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end events use the simple class name and are skipped when a subclass
        // disables tracking. The session resume and a page-view event named after the class are
        // always sent.
        if (!isPageTrackingDisabled()){
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "activity_page_view", getClass().getSimpleName());
        isStarted = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isPageTrackingDisabled()){
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Cleanup goes through getPresenter(). That call creates and attaches a presenter if none
        // exists yet; the presenter is then detached and dropped.
        if (getPresenter() != null) {
            getPresenter().detachView();
            presenter = null;
        }

        // Both bindings are unbound and nulled here. A subclass that touches binding in its own
        // onDestroy must do so before calling super.onDestroy().
        if (binding != null) {
            binding.unbind();
            binding = null;
        }

        if (baseBinding != null) {
            baseBinding.unbind();
            baseBinding = null;
        }

        // Disposing cancels every subscription registered through addDisposable, so their
        // callbacks are not delivered to a destroyed screen.
        if (disposables != null) {
            disposables.dispose();
        }

    }

    protected void setupToolbar() {
        // The toolbar widget becomes the support action bar with its built-in title and up arrow
        // turned off. The layout's own titleText and backButton are used instead, and the back
        // button calls onBackPressed.
        setSupportActionBar(baseBinding.toolbar.toolbarWidget);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        baseBinding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Screens name the bar toolbar, titleBar or includeToolbar; the three lie on one another, so
     * hiding one of them in initViews() hides the bar.
     */
    private void hideBarWhenHidden() {
        // The shared parent of the bars is hidden, not a single bar, so the whole bar area
        // collapses. showTitleBar makes that parent visible again.
        if (baseBinding.toolbar.getRoot().getVisibility() == View.GONE
                || baseBinding.titleBar.getRoot().getVisibility() == View.GONE
                || baseBinding.includeToolbar.getRoot().getVisibility() == View.GONE) {
            ((View) baseBinding.toolbar.getRoot().getParent()).setVisibility(View.GONE);
        }
    }

    protected void showTitleBar() {
        ((View) baseBinding.titleBar.getRoot().getParent()).setVisibility(View.VISIBLE);
        baseBinding.titleBar.getRoot().setVisibility(View.VISIBLE);
    }

    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void setupStatusBar(){
        // set light status bar mode
        BarUtilsNew.setTransparentForWindow(this);
            // The window draws behind the status bar in light mode. The toolbar is therefore grown
            // by the status bar height, and its content container is pushed down by the same
            // amount. Both layout params must be MarginLayoutParams, or the casts throw.
            BarUtilsNew.setLightMode(this);

            // update toolbar height
            ViewGroup.LayoutParams params = baseBinding.toolbar.getRoot().getLayoutParams();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)params;
            // Example: a 144 px toolbar with a 72 px status bar becomes 216 px tall, and its
            // content starts 72 px below the toolbar's top.
            lp.height += BarUtils.getStatusBarHeight(this);

            // update content top margin
            ViewGroup.LayoutParams layoutParams = baseBinding.toolbar.contentContainer.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            marginLayoutParams.setMargins(0, BarUtils.getStatusBarHeight(this),0,0);
    }

    public void showToast2(String message){
        ToastUtils.showShortToast(this,message);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getOrCreateFragment(String tag, Class<T> clazz) {
        // The tag lookup is an unchecked cast, so a tag already used by a fragment of another
        // class throws ClassCastException where the result is used. A newly created fragment is
        // returned without being added to the manager.
        T fragment = (T) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = BaseMvpFragment.createFragment(clazz);
        }
        return fragment;
    }

    public String makeFragmentTag(int viewId, long id){

        // This builds the tag format FragmentPagerAdapter gives its fragments, so a pager's
        // existing fragments can be found. Example: viewId 2131 and id 0 give
        // "android:switcher:2131:0".
        return  "android:switcher:" + viewId + ":" + id;

    }

    /**
     * 获取Fragment 如果Fragment管理器中没有此Fragment,那么创建一个Fragment,否则使用如果Fragment管理器中存在的那个Fragment
     *
     * @param clazz BaseFragment的字节码对象
     * @param bundle 设置参数
     * @param tag Fragment的Tag(标记)
     * @param <T> 继承BaseFragment
     * @return Fragment
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseMvpFragment> T getOrCreateFragmentWithArgs(String tag,
                                                                     Class<T> clazz,
                                                                     Bundle bundle) {
        T fragment = (T) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // The bundle is set only on a newly created fragment. A fragment already found under
            // the tag keeps whatever arguments it already has.
            fragment = BaseMvpFragment.createFragment(clazz);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 打开Activity 关闭当前的的Activity ,使用界面跳转动画
     *
     * @param clazz Activity的字节对象
     * @param bundle 设置的参数
     */
    public void startActivityAndFinishWithExtras(Class<?> clazz, Bundle bundle) {
        startActivityWithExtras(clazz, bundle);
        finish();
    }

    public void startActivityAndFinish(Class<?> clazz){
        startActivity2(clazz);
        finish();
    }

    public void startActivity2(Class<?> clazz){
        startActivityWithExtras(clazz,null);
    }
    /**
     * 打开Activity 并且设置参数,使用默认的界面跳转动画
     *
     * @param clazz 需要打开的Activity的字节码对象
     * @param bundle 需要传递给打开的Activity的参数
     */
    public void startActivityWithExtras(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras. Every start made through these helpers
        // applies the activity_in/keep transition pair.
        if (bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in,R.anim.keep);
    }

    public void navigateByRoute(String path, Bundle bundle){
        // ARouter resolves the path to its registered destination, passes the bundle along and
        // applies the same activity_in/keep transition.
        ARouter.getInstance().build(path)
                .with(bundle)
                .withTransition(R.anim.activity_in,R.anim.keep)
                .navigation(this);
    }


    public void navigateByRouteForResult(String path, Bundle bundle, int requestCode){
        ARouter.getInstance().build(path)
                .with(bundle)
                .withTransition(R.anim.activity_in,R.anim.keep)
                .navigation(this,requestCode);
    }

    /**
     * Activity的startActivityForResult() 封装
     *
     * @param clazz 需要打开的Activity的字节码对象
     * @param bundle 需要传递给打开的Activity的参数
     * @param requestCode 请求码
     */
    public void startActivityForResultWithExtras(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_in,R.anim.keep);
    }

    public void finishWithoutAnimation() {
        // Calls the framework finish directly, skipping the override below and its
        // keep/activity_out transition.
        super.finish();
    }

    /**
     * 关闭Activity 使用关闭的动画
     */
    @Override
    public void finish() {
        // Every call to finish() on a screen applies the keep/activity_out transition after
        // closing.
        super.finish();
        overridePendingTransition(R.anim.keep, R.anim.activity_out);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Clicks on a new view id always pass. Repeat clicks on the same id pass only more than
        // 1000 ms after the last passed click, and dropped clicks do not move that time. Example:
        // A at 0 ms passes, A at 600 ms is dropped, A at 1200 ms passes, and B at 1300 ms passes.
        Calendar instance = Calendar.getInstance();
        long clickTimeMillis =    instance.getTimeInMillis();
        int viewId = v.getId();
        if (lastClickedViewId != viewId) {
            lastClickedViewId = viewId;
            lastClickTime = clickTimeMillis;
            onViewClick(v);
        } else if (clickTimeMillis - lastClickTime > ((long) CLICK_INTERVAL_MS)) {
            lastClickTime = clickTimeMillis;
            onViewClick(v);
        }
    }

    /**
     * Called when a view has been clicked and the clicked can not be recognized as a multiple click.
     */
    protected void onViewClick(View v) {
    }


    /**
     * Each state method sets all three of the loading, error and content views, changing only
     * those not already in the wanted state, so calling one twice changes nothing more.
     */
    protected void showLoading3() {

        if (baseBinding.loadingLayout.getVisibility() != View.VISIBLE) {

            baseBinding.loadingLayout.setVisibility(View.VISIBLE);
        }
        if (baseBinding.errorRefreshLayout.getVisibility() != View.GONE) {
            baseBinding.errorRefreshLayout.setVisibility(View.GONE);
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    protected void showContent() {

        if (baseBinding.loadingLayout.getVisibility() != View.GONE) {

            baseBinding.loadingLayout.setVisibility(View.GONE);
        }
        if (baseBinding.errorRefreshLayout.getVisibility() != View.GONE) {
            baseBinding.errorRefreshLayout.setVisibility(View.GONE);
        }
        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows only the error view. Tapping refreshText returns to loading and calls onRetryClicked
     * through the listener set in onReadDone.
     */
    protected void showError2() {

        if (baseBinding.loadingLayout.getVisibility() != View.GONE) {

            baseBinding.loadingLayout.setVisibility(View.GONE);
        }
        if (baseBinding.errorRefreshLayout.getVisibility() != View.VISIBLE) {
            baseBinding.errorRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    protected void onRetryClicked() {
        onRetry();
    }


    @Override
    protected void onStop() {
        isStarted = false;
        super.onStop();
    }

    public boolean useEventBus() {
        return false;
    }

    public void onShareStart() {

        // The dialog uses the tag "loading", the same tag completeLoading searches.
        // getOrCreateFragment reuses an instance already held under that tag.
        getOrCreateFragment("loading",LoadingFragment.class)
                .show(getSupportFragmentManager(),"loading");


    }

    public void completeLoading() {
        LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager()
                .findFragmentByTag("loading");
        if(loadingFragment != null){
            // dismissAllowingStateLoss lets the dialog close even after the activity's state has
            // been saved. When no dialog has the tag, nothing happens.
            loadingFragment.dismissAllowingStateLoss();
        }
    }

}
