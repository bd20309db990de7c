/*
 * Collects the three RadioGroups of activity_more_setting into a binding so that callers can read
 * and set each choice directly. The static inflate and bind entry points all build the binding
 * through the constructor, which maps the groups once with mapBindings, clears the root's layout
 * tag and marks the binding dirty. The layout has no variables, so its dirty flag only tracks that
 * a rebind was requested, and executeBindings writes no view state.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.drarano.qiyou.R;

/**
 * Binding for activity_more_setting: the page-turn, rest-reminder and screen-off choices.
 */
public class ActivityMoreSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The groups fill slots 1 to 3 in this order, so screenGroup is read from bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animGroup, 1);
        sViewsWithIds.put(R.id.restGroup, 2);
        sViewsWithIds.put(R.id.screenGroup, 3);
    }
    @NonNull
    public final RadioGroup animGroup;
    @NonNull
    public final RadioGroup restGroup;
    @NonNull
    public final RadioGroup screenGroup;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at first; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityMoreSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three groups.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.animGroup = (RadioGroup) bindings[1];
        this.restGroup = (RadioGroup) bindings[2];
        this.screenGroup = (RadioGroup) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Takes the layout-name tag off the root, after which bind() on the same root fails its
        // check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flags a full rebind under the lock, then schedules it through the framework.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while the flag is non-zero.
     */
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
     * No variables exist, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags; no RadioGroup is checked or unchecked here, so choices stay as callers set
     * them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates activity_more_setting into the optional parent, attaching only when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMoreSettingBinding>inflate(inflater, R.layout.activity_more_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and sends the root through bind() for the tag check.
     */
    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_more_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind() accepts only a root tagged for activity_more_setting variant 0 and throws a
        // RuntimeException for any other tag.
        if (!"layout/activity_more_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreSettingBinding(bindingComponent, view);
    }
}
