/*
 * Adds MVP plumbing, a three-state loading/error/content screen, per-view click throttling,
 * analytics page tracking and Rx subscription cleanup on top of the lazy binding fragment. When
 * the parent decides to initialize, init inflates the base frame through createRootView and puts
 * the subclass layout into it. It then wires the refresh button and calls initViews and onLazyLoad
 * in that order. The presenter is made on the first getPresenter call. When the parent releases
 * resources on view destruction, the presenter is detached and the collected disposables are
 * cleared.
 */
package com.talmerel.happybook.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FragmentBaseBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.PerfectClickListener;
import com.talmerel.happybook.dialog.LoadingFragment;
import com.talmerel.happybook.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

/**
 * 描述: MvpFragment抽象类
 */
public abstract class BaseMvpFragment<P extends IPresenter, BV extends ViewDataBinding>
        extends LazyBindingFragment<BV> implements View.OnClickListener {
    /**
     * Created lazily by getPresenter and dropped in releaseResources; stays null while
     * createPresenter3 returns null.
     */
    private P presenter;
    /**
     * Id and time of the last click passed on to onViewClick; ignored clicks leave both unchanged.
     */
    private long lastClickTime = 0;
    private int lastClickId = -1;

    /**
     * Minimum gap in milliseconds between two handled clicks on the same view.
     */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * Binding of the shared fragment_base frame holding the loading layer, error layer and refresh
     * button; set in createRootView, so it is null until inflateBinding has run.
     */
    protected FragmentBaseBinding binding2;

    /**
     * Null until the first addDisposable; cleared, not replaced, in releaseResources.
     */
    CompositeDisposable disposables;

    /**
     * True from onStart or onResume; false after onStop or once state has been saved.
     */
    protected boolean isShowing;

    /**
     * Instantiates through the public no-argument constructor by reflection; any failure is
     * printed and null is returned.
     */
    public static <T extends Fragment> T createFragment(final Class<T> clazz) {
        T fragment = null;
        try {
            fragment = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Reuses a fragment already registered under the tag, otherwise makes a fresh one; the cast to
     * T is unchecked, so a tag held by another class fails at the caller.
     */
    public <T extends Fragment> T findOrCreateFragment(final String tag, final Class<T> clazz) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (null == fragment) {
            fragment = createFragment(clazz);
        }
        return (T) fragment;
    }

    /**
     * Builds the tag format FragmentPagerAdapter gives its pages, e.g. viewId 5 and id 2 give
     * "android:switcher:5:2", so findOrCreateFragment can reach a pager page.
     */
    public String makeSwitcherTag(int viewId, final long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public <T extends BaseMvpFragment> T findOrCreateFragmentWithArgs(final String tag, final Class<T> clazz,
                                                                  final Bundle argus) {
        BaseMvpFragment fragment = (BaseMvpFragment) getFragmentManager().findFragmentByTag(tag);
        if (null == fragment) {
            fragment = createFragment(clazz);
            // Arguments are set only on a newly created fragment; one found by tag keeps the
            // arguments it already had.
            fragment.setArguments(argus);
        }
        return (T) fragment;
    }

    public void showToast(String content) {
        ToastUtils.showShortToast(activity, content);
    }

    public void openActivity(Class<?> cla) {
        openActivityWithBundle(cla, null);
    }

    /**
     * A null bundle starts the activity with no extras. Needs an attached activity, since it reads
     * the context and applies the enter animation to it.
     */
    public void openActivityWithBundle(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(getContext(), cla);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.keep);
    }

    /**
     * inflateBinding must run first: it fills binding2 and binding, which the refresh listener and
     * initViews use.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            inflateBinding(getLayoutId());
        }
        // Tapping refresh on the error layer switches to the loading layer and calls loadData.
        binding2.tvRefresh.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showLoading();
                loadData();
            }
        });
        // Views are set up before onLazyLoad, so a subclass's first load can use them.
        initViews();
        onLazyLoad();
    }

    protected void loadData() {
    }

    protected void onLazyLoad() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract P createPresenter3();

    /**
     * Creates and attaches the presenter on the first call only; a null from createPresenter3 is
     * retried on the next call.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter3();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    /**
     * Runs from the parent's onDestroyView when the page was initialized. Detaches the view,
     * disposes every tracked subscription, and clears the field so the next init attaches a new
     * presenter.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        if (disposables != null) {
            disposables.clear();
        }
        presenter = null;
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * Supplies the outer container for inflateBinding: the base frame, into which the subclass
     * layout is added.
     */
    @Override
    protected ViewGroup createRootView(LayoutInflater inflater) {
        binding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_base, null, false);
        return (ViewGroup) binding2.getRoot();
    }

    /**
     * The three show methods keep exactly one of loading layer, error layer and content root
     * visible; each view is only touched when its visibility differs.
     */
    protected void showLoading() {
        if (binding2.llLoading.getVisibility() != View.VISIBLE) {
            binding2.llLoading.setVisibility(View.VISIBLE);
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
        if (binding2.llErrorRefresh.getVisibility() != View.GONE) {
            binding2.llErrorRefresh.setVisibility(View.GONE);
        }
    }

    protected void showError() {
        if (binding2.llLoading.getVisibility() != View.GONE) {
            binding2.llLoading.setVisibility(View.GONE);
        }
        if (binding2.llErrorRefresh.getVisibility() != View.VISIBLE) {
            binding2.llErrorRefresh.setVisibility(View.VISIBLE);
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    protected void showContent() {
        if (binding2.llLoading.getVisibility() != View.GONE) {
            binding2.llLoading.setVisibility(View.GONE);
        }
        if (binding2.llErrorRefresh.getVisibility() != View.GONE) {
            binding2.llErrorRefresh.setVisibility(View.GONE);
        }
        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void onViewClick(View v) {

    }

    /**
     * Throttles per view id: a click on a different view is always handled, a repeat on the same
     * view only after more than CLICK_INTERVAL ms since the last handled one. E.g. view A at 0 ms
     * is handled, A at 800 ms is ignored, A at 1200 ms is handled, and B at 1300 ms is handled.
     */
    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTimeInMillis();
        int id = v.getId();
        if (lastClickId != id) {
            lastClickId = v.getId();
            lastClickTime = nowTime;
            onViewClick(v);
        } else {
            if ((nowTime - lastClickTime) > CLICK_INTERVAL) {
                // 超过点击间隔后再将lastClickTime重置为当前点击时间
                lastClickTime = nowTime;
                onViewClick(v);
            }
        }
    }

    /**
     * Records a page-view event and opens a page session named by the runtime class's simple name;
     * onPause closes it with the same name.
     */
    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
        MobclickAgent.onEvent(activity, "fragment_page_view", getClass().getSimpleName());
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowing = false;
    }

    /**
     * Marks the page as not showing once state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isShowing = false;
    }

    /**
     * Collects a subscription so releaseResources disposes it along with the view.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Shows a new LoadingFragment dialog under the "loading" tag that dismissLoadingDialog later
     * looks up.
     */
    public void hideStoreLoading() {
        LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.show(getFragmentManager(), "loading");
    }

    /**
     * Dismisses only a visible dialog under that tag, allowing state loss so it also works after
     * state has been saved.
     */
    public void dismissLoadingDialog() {
        LoadingFragment loadingFragment = (LoadingFragment) getFragmentManager().findFragmentByTag("loading");
        if (loadingFragment != null && loadingFragment.isVisible()) {
            loadingFragment.dismissAllowingStateLoss();
        }
    }

}
