/*
 * Exposes the segment view, title and extra text views, and the comment container of one
 * item_detail_comment_title layout as final fields. The constructor looks them up by the slot
 * numbers in sViewsWithIds and casts each to its widget type, then clears the root tag, stores the
 * binding on the root and schedules a pass. The inflate overloads either inflate through
 * DataBindingUtil or inflate with no parent and call bind, which refuses views whose tag does not
 * match this layout. Its dirty flag is shared, under a lock, by invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;

public class ItemDetailCommentTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.segment, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvExtra, 3);
        sViewsWithIds.put(R.id.llComment, 4);
    }

    @NonNull
    public final android.widget.LinearLayout llComment;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.view.View segment;
    @NonNull
    public final android.widget.TextView tvExtra;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ItemDetailCommentTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots are the root plus the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds);
        // If the element at R.id.llComment were not a LinearLayout, this cast would throw during
        // construction.
        this.llComment = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is a LinearLayout in slot 0, and its layout tag is dropped once it has been
        // read.
        this.rootLayout.setTag(null);
        this.segment = (android.view.View) bindings[1];
        this.tvExtra = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Must come after every field is assigned, because it starts the pass that the library
        // runs on this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock pairs with executeBindings, so the flag set here cannot be lost if a pass
            // is clearing it on another thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock so a flag written by invalidateAll on another thread is
            // seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since nothing observable is bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_detail_comment_title and builds this binding itself, so no
        // separate tag check happens in this class.
        return (ItemDetailCommentTitleBinding)DataBindingUtil.<ItemDetailCommentTitleBinding>inflate(inflater, com.drarano.qiyou.R.layout.item_detail_comment_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailCommentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then relies on bind to check the tag and
        // construct.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_detail_comment_title, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDetailCommentTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailCommentTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null on a view bound before, throws a
        // RuntimeException.
        if (!"layout/item_detail_comment_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailCommentTitleBinding(bindingComponent, view);
    }
}
