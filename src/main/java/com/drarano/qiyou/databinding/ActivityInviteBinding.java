/*
 * Exposes the views of the activity_invite layout as typed public fields, including a nested
 * ConstraintLayout, an ImageView, a Button and plain Views. Construction goes through bind or an
 * inflate overload, then the tag check, then mapBindings to fill a 15-slot array that the
 * constructor casts into fields by fixed index. invalidateAll finally schedules a rebind. No
 * variables are bound, so rebinding only resets the dirty flags.
 */
package com.drarano.qiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.drarano.qiyou.R;

public class ActivityInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot numbers run 1 to 14 in layout order. Changing or adding one means the matching bindings
     * index in the constructor and the count passed to mapBindings must change too.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ivTop, 1);
        VIEW_IDS.put(R.id.guideline, 2);
        VIEW_IDS.put(R.id.clInvite, 3);
        VIEW_IDS.put(R.id.tvTitle1, 4);
        VIEW_IDS.put(R.id.tvInviteNumber, 5);
        VIEW_IDS.put(R.id.tvTitle2, 6);
        VIEW_IDS.put(R.id.line1, 7);
        VIEW_IDS.put(R.id.tvCoinNumber, 8);
        VIEW_IDS.put(R.id.tvTitle3, 9);
        VIEW_IDS.put(R.id.line2, 10);
        VIEW_IDS.put(R.id.tvTicketNumber, 11);
        VIEW_IDS.put(R.id.tvTitle4, 12);
        VIEW_IDS.put(R.id.btnInvite, 13);
        VIEW_IDS.put(R.id.tvRule, 14);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.Button btnInvite;
    @NonNull
    public final android.support.constraint.ConstraintLayout clInvite;
    @NonNull
    public final android.view.View guideline;
    @NonNull
    public final android.widget.ImageView ivTop;
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    /**
     * The root ConstraintLayout at slot 0, kept private; clInvite at slot 3 is a different
     * ConstraintLayout inside it.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCoinNumber;
    @NonNull
    public final android.widget.TextView tvInviteNumber;
    @NonNull
    public final android.widget.TextView tvRule;
    @NonNull
    public final android.widget.TextView tvTicketNumber;
    @NonNull
    public final android.widget.TextView tvTitle1;
    @NonNull
    public final android.widget.TextView tvTitle2;
    @NonNull
    public final android.widget.TextView tvTitle3;
    @NonNull
    public final android.widget.TextView tvTitle4;

    public ActivityInviteBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots are the 14 ids plus the root; btnInvite is id 13, so it is read from
        // bindings[13], and tvRule, id 14, comes from the last slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS);
        this.btnInvite = (android.widget.Button) bindings[13];
        this.clInvite = (android.support.constraint.ConstraintLayout) bindings[3];
        // If the view at any slot is not of the cast type, a ClassCastException is thrown here,
        // during construction.
        this.guideline = (android.view.View) bindings[2];
        this.ivTop = (android.widget.ImageView) bindings[1];
        this.line1 = (android.view.View) bindings[7];
        this.line2 = (android.view.View) bindings[10];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the plain tag that bind matched, now that it has served its check.
        this.rootLayout.setTag(null);
        this.tvCoinNumber = (android.widget.TextView) bindings[8];
        this.tvInviteNumber = (android.widget.TextView) bindings[5];
        this.tvRule = (android.widget.TextView) bindings[14];
        this.tvTicketNumber = (android.widget.TextView) bindings[11];
        this.tvTitle1 = (android.widget.TextView) bindings[4];
        this.tvTitle2 = (android.widget.TextView) bindings[6];
        this.tvTitle3 = (android.widget.TextView) bindings[9];
        this.tvTitle4 = (android.widget.TextView) bindings[12];
        // Registers this binding on the root so DataBindingUtil can look it up from the view,
        // before invalidateAll requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flag value with 1; only the pending state matters, not
                // which bits were set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers in invalidateAll and executeBindings, so the 64-bit
        // flag is read whole and its latest value is seen across threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so any change notice
        // yields false and nothing is rebound.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags in one locked step; with no expressions, there is nothing to
        // apply afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_invite, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInviteBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into root, attaching if asked, and return the
        // matching binding class for it.
        return android.databinding.DataBindingUtil.<ActivityInviteBinding>inflate(inflater, R.layout.activity_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInviteBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInviteBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the view was not inflated from activity_invite; a view whose tag is null, for
        // example, gives "view tag isn't correct on view:null".
        if (!"layout/activity_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInviteBinding(bindingComponent, view);
    }
}
