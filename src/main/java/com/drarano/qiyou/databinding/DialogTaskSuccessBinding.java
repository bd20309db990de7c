/*
 * Gives typed access to the four identified views of the dialog_task_success layout, which has no
 * bound expressions. The static id table tells mapBindings which slot receives each view; the
 * constructor casts the five slots into fields, clears the root's layout tag, and requests a first
 * rebind. The static inflate and bind methods create instances, and bind checks the root view's
 * tag first. A dirty-flag word, guarded by the instance lock, is set by invalidateAll and cleared
 * by executeBindings.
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

public class DialogTaskSuccessBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 4; slot 0 is left for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id ivClose is stored in bindings[1] and becomes the field
        // ivClose.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
    }
    // views
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;

    /**
     * Starts with all bits set, so a pending-bindings check reports true before the first rebind.
     */
    private long dirtyFlags = -1L;
    public DialogTaskSuccessBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 5 is the slot count: the root plus the four mapped views.
        final Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        this.ivClose = (ImageView) bindings[1];
        this.ivImage = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind validated, so this view cannot pass this class's bind a second
        // time.
        this.rootLayout.setTag(null);
        this.tvDesc = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        // Attaches this binding to its root view for later lookup by the library.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used, since the layout has no variables.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings next resets the flags to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables nothing is stored; any variableId yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogTaskSuccessBinding>inflate(inflater, com.drarano.qiyou.R.layout.dialog_task_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then validated by bind.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.dialog_task_success, null, false), bindingComponent);
    }
    @NonNull
    public static DialogTaskSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTaskSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from dialog_task_success, or already bound once, throws a
        // RuntimeException that reports its current tag.
        if (!"layout/dialog_task_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTaskSuccessBinding(bindingComponent, view);
    }
}
