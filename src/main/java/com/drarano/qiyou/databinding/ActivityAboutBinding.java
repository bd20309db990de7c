/*
 * Gives typed field access to the views of the activity_about layout. A caller gets an instance
 * from one of the inflate overloads or from bind, which checks the root view's tag before
 * constructing. The constructor resolves every listed view id into a slot of an object array,
 * casts each slot into its field, and then marks the binding dirty so a rebind is requested. No
 * bound variables or observed fields exist here, so executeBindings only clears the dirty flags,
 * and setVariable and onFieldChange do no work.
 */
package com.drarano.qiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.drarano.qiyou.R;

public class ActivityAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
     * the root, so ids start at 1, and a new id needs the next free number plus a larger slot
     * count in the constructor.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ivLogo, 1);
        VIEW_IDS.put(R.id.tvVersion, 2);
        VIEW_IDS.put(R.id.tv1, 3);
        VIEW_IDS.put(R.id.tv2, 4);
        VIEW_IDS.put(R.id.tv3, 5);
        VIEW_IDS.put(R.id.tv4, 6);
        VIEW_IDS.put(R.id.tv5, 7);
        VIEW_IDS.put(R.id.tv1Value, 8);
        VIEW_IDS.put(R.id.tv2Value, 9);
        VIEW_IDS.put(R.id.tv3Value, 10);
        VIEW_IDS.put(R.id.tv4Value, 11);
        VIEW_IDS.put(R.id.tv5Value, 12);
        VIEW_IDS.put(R.id.tvSecret, 13);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.talmerel.happybook.views.RoundImageView logoImage;
    /**
     * Private because it is the root view itself, read from slot 0.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvLabel1;
    @NonNull
    public final android.widget.TextView tvValue1;
    @NonNull
    public final android.widget.TextView tvLabel2;
    @NonNull
    public final android.widget.TextView tvValue2;
    @NonNull
    public final android.widget.TextView tvLabel3;
    @NonNull
    public final android.widget.TextView tvValue3;
    @NonNull
    public final android.widget.TextView tvLabel4;
    @NonNull
    public final android.widget.TextView tvValue4;
    @NonNull
    public final android.widget.TextView tvLabel5;
    @NonNull
    public final android.widget.TextView tvValue5;
    @NonNull
    public final android.widget.TextView tvSecret;
    @NonNull
    public final android.widget.TextView tvVersion;

    public ActivityAboutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 14 is the 13 VIEW_IDS entries plus the root at slot 0; the constructor casts
        // by fixed index, so ivLogo, registered as 1, lands in bindings[1] as logoImage.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS);
        this.logoImage = (com.talmerel.happybook.views.RoundImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root that bind checked, so the root no longer carries the
        // layout marker string.
        this.rootLayout.setTag(null);
        this.tvLabel1 = (android.widget.TextView) bindings[3];
        this.tvValue1 = (android.widget.TextView) bindings[8];
        this.tvLabel2 = (android.widget.TextView) bindings[4];
        this.tvValue2 = (android.widget.TextView) bindings[9];
        this.tvLabel3 = (android.widget.TextView) bindings[5];
        this.tvValue3 = (android.widget.TextView) bindings[10];
        this.tvLabel4 = (android.widget.TextView) bindings[6];
        this.tvValue4 = (android.widget.TextView) bindings[11];
        this.tvLabel5 = (android.widget.TextView) bindings[7];
        this.tvValue5 = (android.widget.TextView) bindings[12];
        this.tvSecret = (android.widget.TextView) bindings[13];
        this.tvVersion = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // mDirtyFlags starts at -1, so hasPendingBindings is already true; this call sets it to 1
        // and asks for the first rebind pass.
        invalidateAll();
    }

    /**
     * The exact bit is not significant; the write happens under the instance lock that
     * executeBindings and hasPendingBindings also take.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for every id and value without storing anything; this class has no variable
     * fields.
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



    /**
     * Swaps the flags to zero under the lock, so hasPendingBindings turns false; no view is
     * updated because no binding expressions exist.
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
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // runs on the fresh root.
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/activity_about_0"; a view from any other layout, or
        // one with no tag, fails here with a RuntimeException naming the tag found.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
