/*
 * Binds activity_bind_third, a layout with no includes. mapBindings fills a 10-slot array, with
 * slot 0 the root and 1 to 9 the views with ids, and the constructor casts each slot to its field.
 * The dirty flag only records that a pass is pending: invalidateAll sets it and executeBindings
 * clears it. The static inflate and bind methods create the binding, and bind refuses a root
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
 * Binding for the activity_bind_third layout; it declares no variables.
 */
public class ActivityBindThirdBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers below are the ones the constructor reads, so both must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vf, 1);
        sViewsWithIds.put(R.id.clBind, 2);
        sViewsWithIds.put(R.id.ivQQ, 3);
        sViewsWithIds.put(R.id.tvQqStatus, 4);
        sViewsWithIds.put(R.id.ivWX, 5);
        sViewsWithIds.put(R.id.tvWxStatus, 6);
        sViewsWithIds.put(R.id.clResult, 7);
        sViewsWithIds.put(R.id.ivImage, 8);
        sViewsWithIds.put(R.id.tvAction, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout clBind;
    @NonNull
    public final android.widget.LinearLayout clResult;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.ImageView ivQQ;
    @NonNull
    public final android.widget.ImageView ivWX;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.TextView tvQqStatus;
    @NonNull
    public final android.widget.TextView tvWxStatus;
    @NonNull
    public final android.widget.ViewFlipper vf;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityBindThirdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the slot count: the root plus the nine ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.clBind = (android.widget.LinearLayout) bindings[2];
        this.clResult = (android.widget.LinearLayout) bindings[7];
        this.ivImage = (android.widget.ImageView) bindings[8];
        this.ivQQ = (android.widget.ImageView) bindings[3];
        this.ivWX = (android.widget.ImageView) bindings[5];
        this.tvAction = (android.widget.TextView) bindings[9];
        this.tvQqStatus = (android.widget.TextView) bindings[4];
        this.tvWxStatus = (android.widget.TextView) bindings[6];
        this.vf = (android.widget.ViewFlipper) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the root carried for mapping; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for the whole layout; it replaces the initial all-ones -1.
            mDirtyFlags = 0x1L;
        }
        // The pass runs later, when the framework calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only between an invalidate and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the lock, which is all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding, attached only
        // if attachToRoot is true.
        return DataBindingUtil.<ActivityBindThirdBinding>inflate(inflater, R.layout.activity_bind_third, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; the caller adds the root view itself.
        return bind(inflater.inflate(R.layout.activity_bind_third, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindThirdBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent, which is null unless one was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindThirdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, such as a root from another layout, throws RuntimeException.
        if (!"layout/activity_bind_third_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindThirdBinding(bindingComponent, view);
    }
}
