/*
 * Exposes the views of the dialog_repair_error layout: two images, info and message texts, and an
 * OK text. The inflate overloads go through DataBindingUtil or the tag-checking bind, and both
 * reach the constructor, which maps the tree into a six-slot array, fills the fields and requests
 * a first rebind. No variables or observable fields exist, so the dirty flag only tracks whether
 * that rebind has happened; executeBindings clears it without changing any view.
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

public class DialogRepairErrorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the top view; the five ids take slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvInfo, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.tvOK, 5);
    }

    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvMessage;
    /**
     * Taken from the view whose id is tvOK, slot 5.
     */
    @NonNull
    public final TextView tvOk;

    /**
     * -1 at start; invalidateAll makes it 1 and executeBindings makes it 0.
     */
    private long mDirtyFlags = -1;

    public DialogRepairErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 6 slots are the top view plus five ids; the table and this count must match.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iv = (ImageView) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the slot-0 view that bind matches against.
        this.rootLayout.setTag(null);
        this.tvInfo = (TextView) bindings[3];
        this.tvMessage = (TextView) bindings[4];
        this.tvOk = (TextView) bindings[5];
        // Stores the binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Requests the first binding pass.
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
            // -1 or 1 both count as pending; only 0 does not.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is bound, yet true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and reset share the lock with invalidateAll, so a call made between them
            // cannot slip in; the views are left as they are.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @NonNull
    public static DialogRepairErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRepairErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic result of DataBindingUtil.inflate is cast to this class.
        return (DialogRepairErrorBinding)DataBindingUtil.<DialogRepairErrorBinding>inflate(inflater, R.layout.dialog_repair_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogRepairErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRepairErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attaching, the inflated root is checked by bind.
        return bind(inflater.inflate(R.layout.dialog_repair_error, null, false), bindingComponent);
    }
    @NonNull
    public static DialogRepairErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRepairErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from "layout/dialog_repair_error_0"; a null tag fails
        // too.
        if (!"layout/dialog_repair_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRepairErrorBinding(bindingComponent, view);
    }
}
