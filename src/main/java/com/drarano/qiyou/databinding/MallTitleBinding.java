/*
 * Maps the ten identified views of item_mall_title onto public final fields: a segment view, the
 * title, a countdown row with day, hour, minute and second text views, a switch row with its
 * image, and a more row. The constructor fetches them in one mapBindings pass, keeps the root in a
 * private field, clears its tag and requests a first rebind. Since the binding declares no
 * variables and observes no fields, rebinding writes no view. Toggling visibility or filling the
 * countdown is left to code that holds the fields.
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
 * Binding for item_mall_title: a section title with a countdown, a switch or a more link.
 */
public class MallTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 10 in the order the ids are put here; slot 0 is the root, making 11
        // slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vSegment, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.llCountdown, 3);
        sViewsWithIds.put(R.id.tvDay, 4);
        sViewsWithIds.put(R.id.tvHour, 5);
        sViewsWithIds.put(R.id.tvMinute, 6);
        sViewsWithIds.put(R.id.tvSecond, 7);
        sViewsWithIds.put(R.id.llSwitch, 8);
        sViewsWithIds.put(R.id.ivSwitch, 9);
        sViewsWithIds.put(R.id.llMore, 10);
    }
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final LinearLayout llCountdown;
    @NonNull
    public final LinearLayout llMore;
    @NonNull
    public final LinearLayout llSwitch;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvHour;
    @NonNull
    public final TextView tvMinute;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vSegment;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit stays set until invalidateAll in the constructor narrows the value to 1;
     * executeBindings later resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MallTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 11 slots; llMore at index 10 is the highest, and requesting fewer would leave
        // that read out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.vSegment = (View) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.llCountdown = (LinearLayout) bindings[3];
        // tvDay through tvSecond read consecutive slots 4 to 7, matching the order of the puts
        // above.
        this.tvDay = (TextView) bindings[4];
        this.tvHour = (TextView) bindings[5];
        this.tvMinute = (TextView) bindings[6];
        this.tvSecond = (TextView) bindings[7];
        this.llSwitch = (LinearLayout) bindings[8];
        this.ivSwitch = (ImageView) bindings[9];
        this.llMore = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker now that lookup is finished, so bind cannot wrap this view a
        // second time.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag, rather than combining it with bits already set, is enough because
            // bit 0 is the only bit in use.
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
        // Always answers true and discards the value, since there is no variable for
        // executeBindings to read.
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
            // The lock keeps this read-and-clear from interleaving with invalidateAll; after it,
            // hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MallTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MallTitleBinding>inflate(inflater, R.layout.item_mall_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller must add the returned root to a
        // container itself.
        return bind(inflater.inflate(R.layout.item_mall_title, null, false), bindingComponent);
    }

    @NonNull
    public static MallTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares against layout/item_mall_title_0; any mismatch, including a null tag, throws
        // with the tag found in the message.
        if (!"layout/item_mall_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallTitleBinding(bindingComponent, view);
    }
}
