/*
 * Exposes the views of the activity_prefer layout as typed final fields, so callers reach them
 * directly instead of looking each one up by id. An instance comes from the static inflate or bind
 * methods. The constructor has the data binding library walk the view tree once, placing each view
 * at the slot given in sViewsWithIds, then copies those slots into the fields. The layout binds no
 * variables, so the remaining overrides only set, report and clear a pending-rebind flag.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class ActivityPreferBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is kept for
     * the root, so the highest value here, 18, plus one gives the array size 19 passed in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.clBoy, 4);
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivChecked, 7);
        sViewsWithIds.put(R.id.clGirl, 8);
        sViewsWithIds.put(R.id.iv, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.ivChecked, 11);
        sViewsWithIds.put(R.id.tvSkip, 12);
        sViewsWithIds.put(R.id.clChoose, 13);
        sViewsWithIds.put(R.id.guideline4, 14);
        sViewsWithIds.put(R.id.tv2, 15);
        sViewsWithIds.put(R.id.rv, 16);
        sViewsWithIds.put(R.id.tvAll, 17);
        sViewsWithIds.put(R.id.btnStart, 18);
    }

    @NonNull
    public final TextView btnStart;
    @NonNull
    public final ConstraintLayout clBoy;
    @NonNull
    public final ConstraintLayout clChoose;
    @NonNull
    public final ConstraintLayout clGirl;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final ImageView ivBoy;
    @NonNull
    public final ImageView ivGirl;
    @NonNull
    public final ImageView ivCheckedBoy;
    @NonNull
    public final ImageView ivCheckedGirl;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvTitleBoy;
    @NonNull
    public final TextView tvTitleGirl;

    /**
     * Starts with every bit set, so a new binding reports pending work. invalidateAll narrows it
     * to 0x1 and executeBindings resets it to zero, both under this object's lock.
     */
    private long mDirtyFlags = -1;

    public ActivityPreferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks root once and returns 19 entries indexed by the slots above, for example the view
        // with id tvSkip at index 12 and the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnStart = (TextView) bindings[18];
        this.clBoy = (ConstraintLayout) bindings[4];
        this.clChoose = (ConstraintLayout) bindings[13];
        this.clGirl = (ConstraintLayout) bindings[8];
        this.guideline1 = (Guideline) bindings[1];
        this.guideline2 = (Guideline) bindings[3];
        this.guideline4 = (Guideline) bindings[14];
        this.ivBoy = (ImageView) bindings[5];
        this.ivGirl = (ImageView) bindings[9];
        this.ivCheckedBoy = (ImageView) bindings[7];
        this.ivCheckedGirl = (ImageView) bindings[11];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the layout tag from the root once its slot is taken, so the tag check in bind no
        // longer matches this view.
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[16];
        this.tv1 = (TextView) bindings[2];
        this.tv2 = (TextView) bindings[15];
        this.tvAll = (TextView) bindings[17];
        this.tvSkip = (TextView) bindings[12];
        this.tvTitleBoy = (TextView) bindings[6];
        this.tvTitleGirl = (TextView) bindings[10];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and then asks the base class to schedule
     * executeBindings. The lock keeps this write from interleaving with the read-and-clear there.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or any invalidateAll until the next executeBindings zeroes
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no layout variables, every id and value is reported as set without being stored.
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
     * Reads and zeroes the dirty flags in one locked step. No expressions are bound, so nothing
     * further is written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPreferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPreferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPreferBinding)DataBindingUtil.<ActivityPreferBinding>inflate(inflater, R.layout.activity_prefer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPreferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then goes through bind so the tag check still
     * applies.
     */
    @NonNull
    public static ActivityPreferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_prefer, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPreferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged with this layout's marker string is accepted. Any other tag, null
     * included, throws RuntimeException before a binding is built.
     */
    @NonNull
    public static ActivityPreferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_prefer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreferBinding(bindingComponent, view);
    }
}
