/*
 * Gives typed access to the views of the activity_bind_phone layout, which has no data variables
 * or bound expressions. A static table maps view ids to slot indices, and the constructor has the
 * library walk the inflated tree once, filling a 32-slot array whose entries are cast into the
 * public fields. Callers enter through the static inflate and bind methods, and bind refuses a
 * root view whose layout tag does not match. One dirty-flag word, read and written under the
 * instance lock, records whether a rebind is pending, and executeBindings only clears it.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.RoundTextView;

public class ActivityBindPhoneBinding extends ViewDataBinding {

    /**
     * No included sub-layouts are bound, so null is handed to mapBindings in their place.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each key is a view id and each value is the slot in the bindings array where mapBindings
     * stores the view found with that id; slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id vf is stored in bindings[1], which the constructor casts to
        // the ViewFlipper field vf.
        sViewsWithIds.put(R.id.vf, 1);
        sViewsWithIds.put(R.id.clUnBind, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.inputPhoneUnBind, 5);
        sViewsWithIds.put(R.id.etPhoneUnBind, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.inputCodeUnBind, 8);
        sViewsWithIds.put(R.id.etCodeUnBind, 9);
        sViewsWithIds.put(R.id.view2, 10);
        sViewsWithIds.put(R.id.tvCodeUnBind, 11);
        sViewsWithIds.put(R.id.tvUnBind, 12);
        // Slots 13 to 25 are read back into the fields without the UnBind suffix.
        sViewsWithIds.put(R.id.clBind, 13);
        sViewsWithIds.put(R.id.tv1, 14);
        sViewsWithIds.put(R.id.tv2, 15);
        sViewsWithIds.put(R.id.inputPhone, 16);
        sViewsWithIds.put(R.id.etPhone, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.ivClear, 19);
        sViewsWithIds.put(R.id.inputCode, 20);
        sViewsWithIds.put(R.id.etCode, 21);
        sViewsWithIds.put(R.id.view2, 22);
        sViewsWithIds.put(R.id.tvCode, 23);
        sViewsWithIds.put(R.id.tvBind, 24);
        sViewsWithIds.put(R.id.tvSkip, 25);
        // Slots 26 to 31 are read back into clResult, ivImage, tv1Result, tv2Result, tvAction and
        // tvSkipError.
        sViewsWithIds.put(R.id.clResult, 26);
        sViewsWithIds.put(R.id.ivImage, 27);
        sViewsWithIds.put(R.id.tv1, 28);
        sViewsWithIds.put(R.id.tv2, 29);
        sViewsWithIds.put(R.id.tvAction, 30);
        sViewsWithIds.put(R.id.tvSkipError, 31);
    }
    // views
    @NonNull
    public final ConstraintLayout clBind;
    @NonNull
    public final ConstraintLayout clResult;
    @NonNull
    public final ConstraintLayout clUnBind;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etCodeUnBind;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPhoneUnBind;
    @NonNull
    public final TextInputLayout inputCode;
    @NonNull
    public final TextInputLayout inputCodeUnBind;
    @NonNull
    public final TextInputLayout inputPhone;
    @NonNull
    public final TextInputLayout inputPhoneUnBind;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tv1UnBind;
    @NonNull
    public final TextView tv1Bind;
    @NonNull
    public final TextView tv1Result;
    @NonNull
    public final TextView tv2UnBind;
    @NonNull
    public final TextView tv2Bind;
    @NonNull
    public final TextView tv2Result;
    @NonNull
    public final RoundTextView tvAction;
    @NonNull
    public final RoundTextView tvBind;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvCodeUnBind;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvSkipError;
    @NonNull
    public final RoundTextView tvUnBind;
    @NonNull
    public final ViewFlipper vf;
    @NonNull
    public final View dividerUnBind;
    @NonNull
    public final View dividerBind;
    @NonNull
    public final View divider2UnBind;
    @NonNull
    public final View divider2Bind;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 has every bit set, so the binding reports work pending from the moment it exists;
     * invalidateAll then narrows the flags to the single bit 0x1.
     */
    private long dirtyFlags = -1L;
    public ActivityBindPhoneBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // 32 is the slot count: the root at 0 plus indices 1 to 31 from sViewsWithIds, so every
        // index used below fits in the array.
        final Object[] bindings = mapBindings(component, view, 32, sIncludes, sViewsWithIds);
        this.clBind = (ConstraintLayout) bindings[13];
        this.clResult = (ConstraintLayout) bindings[26];
        this.clUnBind = (ConstraintLayout) bindings[2];
        this.etCode = (EditText) bindings[21];
        this.etCodeUnBind = (EditText) bindings[9];
        this.etPhone = (EditText) bindings[17];
        this.etPhoneUnBind = (EditText) bindings[6];
        this.inputCode = (TextInputLayout) bindings[20];
        this.inputCodeUnBind = (TextInputLayout) bindings[8];
        this.inputPhone = (TextInputLayout) bindings[16];
        this.inputPhoneUnBind = (TextInputLayout) bindings[5];
        this.ivClear = (ImageView) bindings[19];
        this.ivImage = (ImageView) bindings[27];
        // Slot 0 holds the root view that was passed in.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so handing this same view to bind again throws.
        this.rootLayout.setTag(null);
        this.tv1UnBind = (TextView) bindings[3];
        this.tv1Bind = (TextView) bindings[14];
        this.tv1Result = (TextView) bindings[28];
        this.tv2UnBind = (TextView) bindings[4];
        this.tv2Bind = (TextView) bindings[15];
        this.tv2Result = (TextView) bindings[29];
        this.tvAction = (RoundTextView) bindings[30];
        this.tvBind = (RoundTextView) bindings[24];
        this.tvCode = (TextView) bindings[23];
        this.tvCodeUnBind = (TextView) bindings[11];
        this.tvSkip = (TextView) bindings[25];
        this.tvSkipError = (TextView) bindings[31];
        this.tvUnBind = (RoundTextView) bindings[12];
        this.vf = (ViewFlipper) bindings[1];
        this.dividerUnBind = (View) bindings[7];
        this.dividerBind = (View) bindings[18];
        this.divider2UnBind = (View) bindings[10];
        this.divider2Bind = (View) bindings[22];
        // Links this binding to its root view so the library can look it up from the view later.
        setRootTag(view);
        // Runs last, after every field is assigned, to mark the binding dirty and schedule the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because the layout has no variables that would each need
                // their own bit.
                dirtyFlags = 0x1L;
        }
        // Called outside the lock; the library chooses when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 1, so this returns true until the first
            // executeBindings sets it back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change reported here leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means an invalidateAll that races with this is
            // either consumed now or left pending, never lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout and creates the binding in one step, adding the view to
        // root when attachToRoot is true.
        return DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, com.drarano.qiyou.R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the same tag check applies.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.activity_bind_phone, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view inflated from activity_bind_phone carries this tag; any other view,
        // including one already bound here, throws with its current tag, which prints as null once
        // cleared.
        if (!"layout/activity_bind_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindPhoneBinding(bindingComponent, view);
    }
}
