/*
 * Holds references to the views of the dialog_photo layout: a title, camera, gallery and cancel
 * texts, and two plain divider views. The static factories inflate through DataBindingUtil or
 * check the root tag in bind, and both paths reach the constructor. It maps the tree into a
 * seven-slot array keyed by sViewsWithIds, copies the slots into fields and requests a first
 * rebind. Nothing is bound from data, so the dirty flag only tracks whether that rebind is still
 * pending.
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
import android.widget.TextView;

import com.drarano.qiyou.R;

public class DialogPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for mapBindings; slot 0 is taken by the top view, so the six ids fill 1 to 6 in
     * layout order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.line1, 2);
        sViewsWithIds.put(R.id.tvCamera, 3);
        sViewsWithIds.put(R.id.tvGallery, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.tvCancel, 6);
    }

    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCamera;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvGallery;
    @NonNull
    public final TextView tvTitle;

    /**
     * -1 until invalidateAll sets it to 1; executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;

    public DialogPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are tracked, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // 7 equals the top view plus six ids; the count and the table must grow together.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The dividers are kept as plain View, so the cast works whatever view type the layout
        // uses for them.
        this.line1 = (View) bindings[2];
        this.line2 = (View) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag on the slot-0 view, the one bind looks at.
        this.rootLayout.setTag(null);
        this.tvCamera = (TextView) bindings[3];
        this.tvCancel = (TextView) bindings[6];
        this.tvGallery = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[1];
        // Attaches this binding to the root so DataBindingUtil.getBinding returns it.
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
            // Any nonzero value, -1 or 1, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the same lock as invalidateAll; no view is changed
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @NonNull
    public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic result from DataBindingUtil is cast to this type.
        return (DialogPhotoBinding)DataBindingUtil.<DialogPhotoBinding>inflate(inflater, R.layout.dialog_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated root has no container to resolve its layout params
        // against; bind then checks its tag.
        return bind(inflater.inflate(R.layout.dialog_photo, null, false), bindingComponent);
    }
    @NonNull
    public static DialogPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // "layout/dialog_photo_0".equals(null) is false, so an untagged view throws just like a
        // wrongly tagged one.
        if (!"layout/dialog_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPhotoBinding(bindingComponent, view);
    }
}
