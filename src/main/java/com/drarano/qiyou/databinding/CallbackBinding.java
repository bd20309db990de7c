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
 * Binding for the activity_callback layout; it declares no variables.
 */
public class CallbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the mapBindings array, with the root at slot 0. These six take
        // 1 to 6, hence the count of 7.
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.photoLayout, 4);
        sViewsWithIds.put(R.id.etContact, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView btnSubmit;
    @NonNull
    public final android.widget.EditText etContact;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final com.talmerel.happybook.views.CallbackPhotoLayout photoLayout;
    @NonNull
    public final com.talmerel.happybook.views.MultiRadioGroup radioGroup;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CallbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fields are filled by slot, not by declaration order. btnSubmit, declared first, comes
        // from slot 6, and radioGroup comes from slot 1, as the id table sets.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.TextView) bindings[6];
        this.etContact = (android.widget.EditText) bindings[5];
        this.etContent = (android.widget.EditText) bindings[2];
        this.photoLayout = (com.talmerel.happybook.views.CallbackPhotoLayout) bindings[4];
        this.radioGroup = (com.talmerel.happybook.views.MultiRadioGroup) bindings[1];
        this.tvCount = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the "layout/activity_callback_0" tag makes a later bind on this view throw.
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the one flag 0x1 instead of ORing it in, and requestRebind queues
            // executeBindings to zero it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as set without storing it, since none is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no local fields, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are swapped to zero under the lock so hasPendingBindings turns false; no view
            // values are set after that.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CallbackBinding>inflate(inflater, R.layout.activity_callback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CallbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_callback, null, false), bindingComponent);
    }
    @NonNull
    public static CallbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CallbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, naming the tag, for a view not inflated from activity_callback or one already
        // bound.
        if (!"layout/activity_callback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CallbackBinding(bindingComponent, view);
    }
}
