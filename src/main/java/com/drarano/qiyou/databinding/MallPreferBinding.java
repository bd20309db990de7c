/*
 * Wraps item_mall_prefer, whose root is a FrameLayout exposed as the public field layoutPrefer,
 * alongside two image views and a nickname text view. The views are found once in the constructor
 * through mapBindings and are never written by the binding itself. executeBindings only clears the
 * dirty flag that invalidateAll sets, so any content must be set on the exposed fields directly.
 * Instances come from inflate or from bind, which checks the root's layout tag first.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;

/**
 * Binding for item_mall_prefer: the personal-preference banner of the mall.
 */
public class MallPreferBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // ivAvatar, tvNickname and ivPrefer take slots 1 to 3; slot 0 is the root, which becomes
        // layoutPrefer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvNickname, 2);
        sViewsWithIds.put(R.id.ivPrefer, 3);
    }
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivPrefer;
    @NonNull
    public final FrameLayout layoutPrefer;
    @NonNull
    public final TextView tvNickname;
    /**
     * All bits are set at the start; the constructor's invalidateAll reduces this to 1, and
     * executeBindings reduces it to 0.
     */
    private long mDirtyFlags = -1L;

    public MallPreferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 4 slots: one for each id above plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.tvNickname = (TextView) bindings[2];
        this.ivPrefer = (ImageView) bindings[3];
        // Unlike the other bindings here, this one keeps the root as a public field, so callers
        // can reach the FrameLayout without casting getRoot.
        this.layoutPrefer = (FrameLayout) bindings[0];
        // Drops the layout marker from the root once mapping is done; a repeat bind on this view
        // then fails its tag check.
        this.layoutPrefer.setTag(null);
        setRootTag(root);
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
            // Any nonzero value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing a value; nothing in executeBindings reads one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MallPreferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallPreferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot straight to DataBindingUtil along with the layout id. The
        // two-argument form below instead inflates without a parent and checks the tag itself.
        return DataBindingUtil.<MallPreferBinding>inflate(inflater, R.layout.item_mall_prefer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallPreferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallPreferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_mall_prefer, null, false), bindingComponent);
    }

    @NonNull
    public static MallPreferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallPreferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker must read layout/item_mall_prefer_0; a view from item_mall_title carries
        // layout/item_mall_title_0 and is rejected, with that tag in the message.
        if (!"layout/item_mall_prefer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallPreferBinding(bindingComponent, view);
    }
}
