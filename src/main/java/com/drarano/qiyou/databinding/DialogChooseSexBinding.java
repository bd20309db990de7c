/*
 * Holds direct references to the views of the dialog_choose_sex layout, a title text and two
 * images, so callers reach them without lookups. Every inflate and bind factory ends in
 * DataBindingUtil or in the tag-checking bind, which calls the constructor. The constructor maps
 * the view tree into an array indexed by sViewsWithIds, fills the fields from it, and schedules a
 * first rebind. No variables or observable fields are bound, so the dirty flag only records
 * whether a rebind is still pending.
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

public class DialogChooseSexBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each view id its slot in the array returned by mapBindings; slot 0 is the layout's top
     * view, so these ids take slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivBoy, 2);
        sViewsWithIds.put(R.id.ivGirl, 3);
    }

    @NonNull
    public final ImageView ivBoy;
    @NonNull
    public final ImageView ivGirl;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;

    /**
     * Starts at -1, invalidateAll sets it to 1 and executeBindings resets it to 0;
     * hasPendingBindings reads it.
     */
    private long mDirtyFlags = -1;

    public DialogChooseSexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Size 4 is the top view plus the three mapped ids; adding an id to the table also needs
        // this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBoy = (ImageView) bindings[2];
        this.ivGirl = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks for, on the top view held in slot 0.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Marks the binding dirty and asks for the first executeBindings pass.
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
            // Example: -1 or 1 gives true, and only 0, after executeBindings, gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports any id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset happen under one lock, so they stay ordered with writes from
            // invalidateAll; no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @NonNull
    public static DialogChooseSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChooseSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding; the
        // cast narrows the generic result.
        return (DialogChooseSexBinding)DataBindingUtil.<DialogChooseSexBinding>inflate(inflater, R.layout.dialog_choose_sex, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogChooseSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChooseSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the top view's layout params are not resolved against a
        // container, then validates the result through bind.
        return bind(inflater.inflate(R.layout.dialog_choose_sex, null, false), bindingComponent);
    }
    @NonNull
    public static DialogChooseSexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChooseSexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag passes; any other tag, or a null one, makes
        // this throw.
        if (!"layout/dialog_choose_sex_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogChooseSexBinding(bindingComponent, view);
    }
}
