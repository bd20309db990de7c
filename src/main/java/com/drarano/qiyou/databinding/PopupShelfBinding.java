/*
 * Collects the views of the popup_shelf layout into typed fields, so callers can reach them
 * without searching the tree. The static table gives each id an array slot, and mapBindings fills
 * the slots from the inflated view. The constructor then casts each slot into a final field and
 * schedules a first pass. Every public factory ends in the constructor. A pass binds no values and
 * only clears the dirty flag.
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

public class PopupShelfBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView ivModeImage;

    @NonNull
    public final ImageView ivTriangle;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvModeName;
    /**
     * Nonzero means a pass is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Six ids fill slots 1 to 6, with slot 0 left for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTriangle, 1);
        sViewsWithIds.put(R.id.llEdit, 2);
        sViewsWithIds.put(R.id.llMode, 3);
        sViewsWithIds.put(R.id.ivModeImage, 4);
        sViewsWithIds.put(R.id.tvModeName, 5);
        sViewsWithIds.put(R.id.llRecord, 6);
    }

    public PopupShelfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the root plus six ids. If the layout changes a view's type, the matching
        // cast below throws.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivModeImage = (ImageView) bindings[4];
        this.ivTriangle = (ImageView) bindings[1];
        this.llEdit = (LinearLayout) bindings[2];
        this.llMode = (LinearLayout) bindings[3];
        this.llRecord = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag, which carried the layout tag string, is cleared after mapBindings
        // has used it.
        this.rootLayout.setTag((Object) null);
        this.tvModeName = (TextView) bindings[5];
        // Links the binding to the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Called once all fields are final and set, because it schedules a pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The pass runs later, so hasPendingBindings stays true until then.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, so any id and value returns true.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only, since no values are bound.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopupShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches the inflated view to root only when attachToRoot is true.
        return (PopupShelfBinding) DataBindingUtil.inflate(inflater, R.layout.popup_shelf, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.popup_shelf, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PopupShelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupShelfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's string, including null, throws a RuntimeException that
        // names the tag.
        if ("layout/popup_shelf_0".equals(view.getTag())) {
            return new PopupShelfBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
