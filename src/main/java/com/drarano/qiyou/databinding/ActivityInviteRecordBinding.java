/*
 * Binds the seven views of activity_invite_record to typed fields, including a RecyclerView and a
 * CommonTabLayout; its root is a custom MyNestScrollLayout rather than a ConstraintLayout.
 * Instances come from bind or inflate, which check the root tag and then construct. The
 * constructor fills a seven-slot array from VIEW_IDS, casts it into fields and requests the first
 * rebind. With no variables or observed fields, a rebind pass just clears mDirtyFlags.
 */
package com.drarano.qiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.drarano.qiyou.R;

public class ActivityInviteRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Six ids in slots 1 to 6, plus the root at 0, make up the seven slots that mapBindings
     * builds.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.topView, 1);
        VIEW_IDS.put(R.id.tvNumber, 2);
        VIEW_IDS.put(R.id.tvReward, 3);
        VIEW_IDS.put(R.id.tvTicket, 4);
        VIEW_IDS.put(R.id.navView, 5);
        VIEW_IDS.put(R.id.rv, 6);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.talmerel.happybook.views.MyNestScrollLayout rootLayout;
    @NonNull
    public final com.flyco.tablayout.CommonTabLayout navView;
    @NonNull
    public final android.support.v7.widget.RecyclerView rv;
    @NonNull
    public final android.support.constraint.ConstraintLayout topView;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView tvReward;
    @NonNull
    public final android.widget.TextView tvTicket;

    public ActivityInviteRecordBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, rv is registered as 6, so it sits in bindings[6], the last of the 7 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS);
        // The root must really be a MyNestScrollLayout, since this cast happens before any other
        // field is set; a layout with a different root type fails at this line.
        this.rootLayout = (com.talmerel.happybook.views.MyNestScrollLayout) bindings[0];
        // Clears the marker tag that bind tested.
        this.rootLayout.setTag(null);
        this.navView = (com.flyco.tablayout.CommonTabLayout) bindings[5];
        this.rv = (android.support.v7.widget.RecyclerView) bindings[6];
        this.topView = (android.support.constraint.ConstraintLayout) bindings[1];
        this.tvNumber = (android.widget.TextView) bindings[2];
        this.tvReward = (android.widget.TextView) bindings[3];
        this.tvTicket = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings runs, since the flags start at -1 and
     * invalidateAll sets them to 1.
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
     * Accepts any variableId and value and returns true; no state changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Shares the lock with invalidateAll, so a rebind requested around this swap is either
        // cleared here or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityInviteRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInviteRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind for the tag check and construction.
        return bind(inflater.inflate(R.layout.activity_invite_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInviteRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInviteRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityInviteRecordBinding>inflate(inflater, R.layout.activity_invite_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInviteRecordBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInviteRecordBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_invite_record_0" passes; anything else, including a
        // null tag, throws a RuntimeException.
        if (!"layout/activity_invite_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInviteRecordBinding(bindingComponent, view);
    }
}
