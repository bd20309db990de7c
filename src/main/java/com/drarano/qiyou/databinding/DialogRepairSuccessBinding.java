/*
 * Wraps the views of the dialog_repair_success layout, whose top view is a ConstraintLayout
 * holding a content RelativeLayout, an image and five texts. The inflate overloads pass through
 * DataBindingUtil or the tag-checking bind and end in the constructor. That constructor maps the
 * tree into an eight-slot array, copies the slots into fields and requests a first rebind. Since
 * no variables or observed fields exist, the dirty flag only shows whether that rebind is still
 * pending.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class DialogRepairSuccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the ConstraintLayout at the top; the seven ids fill slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlContent, 1);
        sViewsWithIds.put(R.id.tvInfo, 2);
        sViewsWithIds.put(R.id.tv, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.tvOK, 5);
        sViewsWithIds.put(R.id.tvBack, 6);
        sViewsWithIds.put(R.id.iv, 7);
    }

    @NonNull
    public final ImageView iv;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout rlContent;
    /**
     * Filled from the view with id tv, slot 3.
     */
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvMessage;
    /**
     * Filled from the view with id tvOK, slot 5.
     */
    @NonNull
    public final TextView tvOk;

    /**
     * -1 at first, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogRepairSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 8 is the top view plus seven ids; a new id needs this count and the table raised
        // together.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.iv = (ImageView) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the top view, the one bind checks.
        this.rootLayout.setTag(null);
        this.rlContent = (RelativeLayout) bindings[1];
        this.tvLabel = (TextView) bindings[3];
        this.tvBack = (TextView) bindings[6];
        this.tvInfo = (TextView) bindings[2];
        this.tvMessage = (TextView) bindings[4];
        this.tvOk = (TextView) bindings[5];
        // Lets DataBindingUtil.getBinding locate this binding from the root.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example the starting -1 reports true until executeBindings sets 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock that invalidateAll also holds; the views
            // are not touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @NonNull
    public static DialogRepairSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRepairSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent; the cast turns its generic result into
        // this class.
        return (DialogRepairSuccessBinding)DataBindingUtil.<DialogRepairSuccessBinding>inflate(inflater, R.layout.dialog_repair_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogRepairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRepairSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout params are not fitted to a container, then
        // checks the tag through bind.
        return bind(inflater.inflate(R.layout.dialog_repair_success, null, false), bindingComponent);
    }
    @NonNull
    public static DialogRepairSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRepairSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only "layout/dialog_repair_success_0" passes; another tag or null makes this throw.
        if (!"layout/dialog_repair_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRepairSuccessBinding(bindingComponent, view);
    }
}
