/*
 * Gives the dialog_change_sex layout two image fields and a status text field, looked up once by
 * id. All static factories reach the constructor, either directly through bind or through the
 * library's inflate. The constructor fills a four-slot array, clears the root's layout tag and
 * calls invalidateAll. The rebind that follows only clears mDirtyFlags, because the layout binds
 * no data.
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
 * Binding for the dialog_change_sex layout; it declares no variables.
 */
public class DialogChangeSexBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ivBoy gets slot 1, ivGirl slot 2 and tvStatus slot 3. The constructor reads each field
        // from exactly that index.
        sViewsWithIds.put(R.id.ivBoy, 1);
        sViewsWithIds.put(R.id.ivGirl, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBoy;
    @NonNull
    public final android.widget.ImageView ivGirl;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DialogChangeSexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root in slot 0 plus the three ids. Each cast below depends on the
        // layout's view at that id having the declared type.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBoy = (android.widget.ImageView) bindings[1];
        this.ivGirl = (android.widget.ImageView) bindings[2];
        this.tvStatus = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the tag is cleared, passing the same root to bind again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock makes this write visible to hasPendingBindings and executeBindings on other
            // threads.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the first invalidateAll until the scheduled executeBindings resets
            // the flag to 0.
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
        // Returns false because no field is observed, so nothing outside can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogChangeSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogChangeSexBinding>inflate(inflater, R.layout.dialog_change_sex, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogChangeSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the new view is unattached and gets no parent
        // layout params.
        return bind(inflater.inflate(R.layout.dialog_change_sex, null, false), bindingComponent);
    }
    @NonNull
    public static DialogChangeSexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeSexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag means the view did not come from dialog_change_sex, or was already
        // bound. The exception text shows the tag found.
        if (!"layout/dialog_change_sex_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogChangeSexBinding(bindingComponent, view);
    }
}
