/*
 * Binds a top-ranked book cover row by handing seven mapped views to the BookCoverTopBinding base
 * class. The base class receives the cover, an extra view, the free badge image and text, the
 * name, the author and the popularity line. This class keeps only the root and the dirty flags.
 * The public constructor maps the views and forwards the array to a private constructor, which
 * passes them to the base class by slot index. No variables exist, so executeBindings just clears
 * the pending bit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;

/**
 * Binding for item_bookcover_top: cover, free badge, name, author and popularity line.
 */
public class ItemBookcoverTopBinding extends BookCoverTopBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7, and slot 0 is the root. The indexes used in the private
        // constructor depend on this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.extraView, 2);
        sViewsWithIds.put(R.id.ivFree, 3);
        sViewsWithIds.put(R.id.tvFree, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvAuthor, 6);
        sViewsWithIds.put(R.id.tvHot, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set marks a pending binding until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemBookcoverTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this(...) arguments because the base constructor needs the
        // views and must be the first call. Size 8 is the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemBookcoverTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by slot, not in sequence: extraView (2), ivCover (1), ivFree (3),
        // tvAuthor (6), tvFree (4), tvHot (7), tvName (5). Renumbering sViewsWithIds means
        // updating these indexes to match.
        super(bindingComponent, root, 0, (View) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker that bind checked before setRootTag attaches the binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Locked so the write cannot interleave with executeBindings reading and zeroing the
            // flags.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags here makes hasPendingBindings false until something invalidates
            // the binding again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBookcoverTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookcoverTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent through, and attachToRoot controls whether the root is added to it.
        return DataBindingUtil.<ItemBookcoverTopBinding>inflate(inflater, R.layout.item_bookcover_top, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBookcoverTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookcoverTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's own layout params are not generated, before the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.item_bookcover_top, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBookcoverTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookcoverTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not layout/item_bookcover_top_0, including a view with a
        // null tag, with a RuntimeException showing the tag found.
        if (!"layout/item_bookcover_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookcoverTopBinding(bindingComponent, view);
    }
}
