/*
 * Gives typed access to the six identified views of the dialog_test layout, which declares no
 * variables. mapBindings uses the static id table to place each found view in a slot of a
 * seven-entry array, and the constructor casts those slots into the fields, clears the root tag
 * and schedules a rebind. The static inflate and bind methods build instances, and bind accepts
 * only a root view carrying this layout's tag. The dirty-flag word, guarded by the instance lock,
 * is the only state that changes after construction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class DialogTestBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings; slot 0 is taken by the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContainer, 1);
        // The view with id iv1 goes to slot 2, which the constructor assigns to the field ivFirst,
        // so the field and id names differ.
        sViewsWithIds.put(R.id.iv1, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.tvButton1, 5);
        sViewsWithIds.put(R.id.tvButton2, 6);
    }
    // views
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout llContainer;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvButton1;
    @NonNull
    public final TextView tvButton2;
    @NonNull
    public final TextView tvMessage;

    /**
     * All bits set marks the new binding as dirty until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    public DialogTestBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 7 is the slot count: the root plus the six mapped views.
        final Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.ivFirst = (ImageView) bindings[2];
        this.ivClose = (ImageView) bindings[3];
        // The view with id llContainer is a RelativeLayout and is cast as one.
        this.llContainer = (RelativeLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind validated; calling this class's bind again on the same
        // view then throws.
        this.rootLayout.setTag(null);
        this.tvButton1 = (TextView) bindings[5];
        this.tvButton2 = (TextView) bindings[6];
        this.tvMessage = (TextView) bindings[4];
        setRootTag(view);
        // Called last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, because no variables need separate bits.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, this is true just after construction, when the flag is 1, and false
            // after a rebind has cleared it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so none is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger work here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The old flags are taken and zeroed in one lock so an invalidateAll that overlaps is
            // either consumed or stays pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogTestBinding>inflate(inflater, com.drarano.qiyou.R.layout.dialog_test, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the same tag check through bind.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.dialog_test, null, false), bindingComponent);
    }
    @NonNull
    public static DialogTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root view without this exact tag, including one whose tag was cleared by an earlier
        // bind, makes this throw.
        if (!"layout/dialog_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTestBinding(bindingComponent, view);
    }
}
