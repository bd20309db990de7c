/*
 * Gives typed access to the views of the dialog_share_book layout, whose top view is a
 * RelativeLayout holding a title, a NestRecyclerView list and a close image. Both the inflate
 * overloads and the tag-checking bind lead to the constructor, which maps the tree into a
 * four-slot array, fills the fields and requests a first rebind. With no variables or observed
 * fields, the dirty flag only tells whether that rebind has run.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.NestRecyclerView;

public class DialogShareBookBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the top RelativeLayout; the three ids take slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
    }

    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Filled from the view with id rv, slot 2.
     */
    @NonNull
    public final NestRecyclerView rvBooks;
    @NonNull
    public final TextView tvTitle;

    /**
     * -1 at the start, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogShareBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 tracked observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 4 slots: the top view plus three ids; this count must match the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivClose = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the top view that bind matches.
        this.rootLayout.setTag(null);
        this.rvBooks = (NestRecyclerView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        // Lets DataBindingUtil.getBinding return this binding from the root.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while the flag is -1 or 1; false once executeBindings has set 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapped to 0 under the same lock as invalidateAll; the views stay unchanged.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @NonNull
    public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the parent given; the cast narrows its generic result.
        return (DialogShareBookBinding)DataBindingUtil.<DialogShareBookBinding>inflate(inflater, R.layout.dialog_share_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogShareBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attaching; bind then checks the inflated root.
        return bind(inflater.inflate(R.layout.dialog_share_book, null, false), bindingComponent);
    }
    @NonNull
    public static DialogShareBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogShareBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/dialog_share_book_0", or is null, makes this throw.
        if (!"layout/dialog_share_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareBookBinding(bindingComponent, view);
    }
}
