/*
 * Wraps an inflated layout_title_bar tree and exposes fifteen child views, found by id in the
 * constructor, for callers to set up directly. The ids in sViewsWithIds decide which slot of the
 * mapBindings result each field is cast from. The root RelativeLayout sits in slot 0 and is kept
 * private. No variables or observable fields exist, so the dirty flag set by invalidateAll is only
 * cleared again by executeBindings. Creation goes through inflate or bind, which reject a view
 * without this layout's tag.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;

/**
 * Binding for layout_title_bar, a transparent title row over the bar; it declares no variables.
 */
public class LayoutTitleBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices run 1 to 15. searchInput, for one, is entered as 8 and read from bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.backIcon, 2);
        sViewsWithIds.put(R.id.ivLeft, 3);
        sViewsWithIds.put(R.id.tvLeft, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.titleLabel, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.searchInput, 8);
        sViewsWithIds.put(R.id.clearIcon, 9);
        sViewsWithIds.put(R.id.rightView, 10);
        sViewsWithIds.put(R.id.rightText, 11);
        sViewsWithIds.put(R.id.tvRight, 12);
        sViewsWithIds.put(R.id.ivRight, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.viewLine, 15);
    }
    // views
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final android.widget.TextView rightText;
    @NonNull
    public final android.widget.LinearLayout rightView;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.widget.TextView titleLabel;
    /**
     * titleText is typed as a LinearLayout, while titleLabel is a TextView. The cast in the
     * constructor must match the layout.
     */
    @NonNull
    public final android.widget.LinearLayout titleText;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View viewLine;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LayoutTitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root plus fifteen ids. The count must be raised whenever an id with a
        // higher index is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException. divider and viewLine are plain View.
        this.backIcon = (android.widget.ImageView) bindings[2];
        this.clearIcon = (android.widget.ImageView) bindings[9];
        this.divider = (android.view.View) bindings[14];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivLeft = (android.widget.ImageView) bindings[3];
        this.ivRight = (android.widget.ImageView) bindings[13];
        this.rightText = (android.widget.TextView) bindings[11];
        this.rightView = (android.widget.LinearLayout) bindings[10];
        this.searchInput = (android.widget.EditText) bindings[8];
        this.titleLabel = (android.widget.TextView) bindings[6];
        this.titleText = (android.widget.LinearLayout) bindings[7];
        this.tvLeft = (android.widget.TextView) bindings[4];
        this.tvRight = (android.widget.TextView) bindings[12];
        this.tvTitle = (android.widget.TextView) bindings[5];
        this.viewLine = (android.view.View) bindings[15];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag after mapping means a second bind on this view fails the tag
        // check. setRootTag keeps this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: no fields are observed, so no change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock so that an invalidateAll arriving
        // mid-pass stays pending. No expression then reads them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root, and the binding is still
        // returned.
        return DataBindingUtil.<LayoutTitleBarBinding>inflate(inflater, R.layout.layout_title_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so XML layout params on the root are dropped. bind then
        // enforces the tag.
        return bind(inflater.inflate(R.layout.layout_title_bar, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or another layout's tag, throws with the found tag in the message.
        if (!"layout/layout_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleBarBinding(bindingComponent, view);
    }
}
