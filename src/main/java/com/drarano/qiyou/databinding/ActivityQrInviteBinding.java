/*
 * Gives typed access to the views of the activity_qr_invite layout: a guideline, two images, a
 * background view, an info text and a save text with a custom ripple view type. The static inflate
 * and bind methods create the binding. The constructor maps the view tree once into a 7-slot array
 * and casts each slot to its field. The dirty-flag overrides only track whether a rebind is
 * pending, since the layout binds no data.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.util.RippleTextView;

public class ActivityQrInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 6; slot 0 is the root, giving 7 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.ivTop, 2);
        sViewsWithIds.put(R.id.tvInfo, 3);
        sViewsWithIds.put(R.id.qrBG, 4);
        sViewsWithIds.put(R.id.ivQR, 5);
        sViewsWithIds.put(R.id.tvSave, 6);
    }

    /**
     * Typed only as View, so callers needing guideline-specific behaviour must cast it themselves.
     */
    @NonNull
    public final View guideline;
    @NonNull
    public final ImageView ivQr;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Filled from the view whose id is qrBG, slot 4.
     */
    @NonNull
    public final View qrBackground;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final RippleTextView tvSave;

    /**
     * Begins with all bits set; invalidateAll replaces this with 0x1 and executeBindings with 0.
     */
    private long mDirtyFlags = -1;

    public ActivityQrInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once; the returned array is indexed by the slots above, so ivQR's view is
        // at 5 and tvSave's at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.guideline = (View) bindings[1];
        this.ivQr = (ImageView) bindings[5];
        this.ivTop = (ImageView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrBackground = (View) bindings[4];
        this.tvInfo = (TextView) bindings[3];
        // The cast fails with ClassCastException if the layout's tvSave view is not this custom
        // type.
        this.tvSave = (RippleTextView) bindings[6];
        // Ties this binding to the root view so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the lock, then requests a rebind from the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, from construction until executeBindings clears them.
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
     * No variables are declared, so the id and value are ignored and true is returned.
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
     * Swaps the dirty flags to zero inside the lock; no views are updated afterwards.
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
    public static ActivityQrInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQrInviteBinding)DataBindingUtil.<ActivityQrInviteBinding>inflate(inflater, R.layout.activity_qr_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then routes through bind so the marker tag is checked.
     */
    @NonNull
    public static ActivityQrInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_qr_invite, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQrInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects, with RuntimeException, any view whose tag is not the marker string for this layout.
     */
    @NonNull
    public static ActivityQrInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_qr_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrInviteBinding(bindingComponent, view);
    }
}
