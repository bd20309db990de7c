/*
 * Binds the item_task_title layout, handing callers the two children of its root ConstraintLayout,
 * a mark view and a title text view, as fields they set themselves. No variables are declared, so
 * a pass only clears the pending flag. The static inflate and bind methods check the root tag,
 * then the constructor maps the views and schedules the first pass.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class ItemTaskTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View viewMark;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvTitle;
    // runtime
    private long dirtyFlags = -1L;

    static {
        // The view with id mark takes slot 1 and becomes viewMark; the title takes slot 2, so with
        // the root at 0 the array has 3 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mark, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public ItemTaskTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 must be one more than the highest slot in the id table, or reading
        // bindings[2] would go past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.viewMark = (View) bindings[1];
        this.root = (ConstraintLayout) bindings[0];
        // Clears the layout tag that bind relied on before setRootTag ties this binding to the
        // root.
        this.root.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit; requestRebind schedules the pass that clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero after construction and after each invalidateAll, until executeBindings
            // resets it.
            if (dirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under one lock, so an invalidation made after the read is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemTaskTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_task_title and returns its binding; attachToRoot decides
        // whether the view is added to root.
        return (ItemTaskTitleBinding)DataBindingUtil.<ItemTaskTitleBinding>inflate(inflater, R.layout.item_task_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTaskTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the layout params written on the root in the layout are not applied
        // by the inflater.
        return bind(inflater.inflate(R.layout.item_task_title, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTaskTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException naming that tag.
        if(!"layout/item_task_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTaskTitleBinding(bindingComponent, view);
    }
}
