/*
 * Defers a fragment's view setup until the page is visible to the user. onCreateView either calls
 * init right away or returns an empty tagged FrameLayout placeholder. A later
 * setUserVisibleHint(true) then runs init, and inflateBinding swaps the real layout into that
 * placeholder. Once initialized, resume, pause, start, stop and hint changes are passed to the
 * onPage hooks, with a flag keeping visible and invisible calls paired. onDestroyView clears the
 * view state and calls releaseResources, so a recreated view is initialized again.
 */
package com.talmerel.happybook.ui;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class LazyBindingFragment<BV extends ViewDataBinding> extends Fragment {

    private static final String ROOT_FRAME_TAG = "tag_root_framelayout";
    /**
     * Marks that setUserVisibleHint has not been called yet, so the platform's own hint is used
     * instead.
     */
    private static final int VISIBILITY_UNSET = -1;
    private static final int VISIBLE_FLAG = 1;
    private static final int VISIBILITY_HIDDEN = 0;
    public int visibilityState = VISIBILITY_UNSET;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected BV binding;
    private View rootView;
    private FrameLayout rootFrame;
    private Bundle savedState;
    /**
     * Reset in onDestroyView, so each new view gets one init.
     */
    private boolean isInitialized = false;
    /**
     * When false, init always runs in onCreateView.
     */
    private boolean lazyLoad = true;
    /**
     * Tracks the last visible or invisible hook sent, so onStart and onStop do not repeat one.
     */
    private boolean isVisibleToUser = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        prepareRootView(savedInstanceState);
        return rootView;
    }

    /**
     * Keeps the saved state for a deferred init.
     */
    private void prepareRootView(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;

        // E.g. a pager page given setUserVisibleHint(false) before creation has visibilityState 0
        // and gets a placeholder, while a fragment never given a hint falls back to
        // getUserVisibleHint().
        boolean visible = visibilityState == VISIBILITY_UNSET ? getUserVisibleHint() : (visibilityState == VISIBLE_FLAG);

        if (lazyLoad) {
            if (visible && !isInitialized) {
                init(savedInstanceState);
                isInitialized = true;
            } else {
                // 尚不可见时先放一个空的根布局，等可见时再初始化
                rootFrame = new FrameLayout(activity);
                rootFrame.setTag(ROOT_FRAME_TAG);
                rootFrame.setClipToPadding(false);
                rootFrame.setClipChildren(false);
                rootFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // rootView is still null here, so the placeholder becomes the root returned by
                // onCreateView.
                setContentView(rootFrame);
            }
        } else {
            init(savedInstanceState);
            isInitialized = true;
        }

    }

    /**
     * Returns the real layout inside the placeholder after lazy init, or the root itself when no
     * placeholder was used.
     */
    protected View getContentView() {
        if (rootView != null && rootView instanceof FrameLayout && ROOT_FRAME_TAG.equals(rootView.getTag())) {
            return ((FrameLayout) rootView).getChildAt(0);
        } else {
            return rootView;
        }
    }

    protected View getRootView() {
        return rootView;
    }

    protected View findView(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        } else {
            return null;
        }
    }

    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Combines the outer container from createRootView with the inflated layout, which fills it.
     * When init runs in onCreateView, the container becomes rootView; when it runs after the
     * placeholder is attached, it replaces the placeholder's children instead.
     */
    protected void inflateBinding(int layoutId) {

        ViewGroup rootView = createRootView(inflater);
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), layoutId, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Without an outer container the layout goes straight into the current root view.
        if (rootView == null) {
            ((ViewGroup) this.rootView).addView(binding.getRoot(), layoutParams);
        } else {
            rootView.addView(binding.getRoot(), layoutParams);
            if (lazyLoad == false || getRootView() == null || getRootView().getParent() == null) {
                this.rootView = rootView;
            } else {
                rootFrame.removeAllViews();
                rootFrame.addView(rootView);
            }
        }
    }

    protected ViewGroup createRootView(LayoutInflater inflater) {
        return null;
    }

    protected void releaseResources() {

    }


    protected void setContentView(View rootView) {
        if (lazyLoad == false || getRootView() == null || getRootView().getParent() == null) {
            this.rootView = rootView;
        } else {
            rootFrame.removeAllViews();
            rootFrame.addView(rootView);
        }
    }

    /**
     * The first true hint after the view exists runs the deferred init and onPageResume. While the
     * view exists, every hint change is then forwarded as onPageVisible or onPageInvisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibilityState = isVisibleToUser ? VISIBLE_FLAG : VISIBILITY_HIDDEN;
        if (isVisibleToUser && !isInitialized && getRootView() != null) {
            isInitialized = true;
            init(savedState);
            onPageResume();
        }
        if (isInitialized && getRootView() != null) {
            if (isVisibleToUser) {
                this.isVisibleToUser = true;
                onPageVisible();
            } else {
                this.isVisibleToUser = false;
                onPageInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) onPageResume();
    }

    protected void onPageResume() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInitialized) onPagePause();
    }

    protected void onPagePause() {
    }

    /**
     * Repeats a visible call on restart only if the page holds the hint and the last hook sent was
     * invisible; onStop mirrors this.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isInitialized && !isVisibleToUser && getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onPageVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInitialized && isVisibleToUser && getUserVisibleHint()) {
            this.isVisibleToUser = false;
            onPageInvisible();
        }
    }

    protected void onPageVisible() {
    }

    protected void onPageInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Clears the support Fragment's private mChildFragmentManager field by reflection; a support
     * library without that field makes this throw.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        try {
            Field f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
            f.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops view references and releases resources only when init ran; clearing isInitialized
     * makes the next onCreateView initialize again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        inflater = null;
        if (isInitialized) {
            releaseResources();
        }
        isInitialized = false;
    }

    public BV getBinding() {
        return binding;
    }
}
