/*
 * Binds the error-report screen: a RecyclerView, the description EditText, its count text, a
 * CallbackPhotoLayout and the commit button, all inside a ScrollView root. The views are found
 * once by id in the constructor, which every static inflate and bind overload eventually reaches.
 * There are no variables or observed fields. The only state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears, both under the instance lock.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.CallbackPhotoLayout;

/**
 * Binding for activity_error_report: problem types, description, photos and the submit button.
 */
public class ErrorReportActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The number paired with each id is its slot in the mapBindings array. recyclerView is
        // therefore bindings[1] and commitButton bindings[5].
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.contentEdit, 2);
        sViewsWithIds.put(R.id.countText, 3);
        sViewsWithIds.put(R.id.photoLayout, 4);
        sViewsWithIds.put(R.id.commitButton, 5);
    }
    @NonNull
    public final Button commitButton;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final TextView countText;
    @NonNull
    public final CallbackPhotoLayout photoLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public ErrorReportActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the ScrollView root at slot 0 plus the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.contentEdit = (EditText) bindings[2];
        this.countText = (TextView) bindings[3];
        // The view under photoLayout must be a CallbackPhotoLayout or one of its subclasses,
        // otherwise this cast throws ClassCastException while the binding is being built.
        this.photoLayout = (CallbackPhotoLayout) bindings[4];
        this.commitButton = (Button) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the ScrollView's tag means bind accepts this root only once.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces whatever flags are set with 1, then asks for a rebind. The count of pending
            // passes stays at one no matter how often this is called.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and reports success, but nothing is stored or bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. With no expressions to
            // apply, hasPendingBindings turning false is the only effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ErrorReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Used when a parent is known, so the parent's layout params are applied and attachToRoot
        // decides whether to add the view.
        return DataBindingUtil.<ErrorReportActivityBinding>inflate(inflater, R.layout.activity_error_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ErrorReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_error_report, null, false), bindingComponent);
    }

    @NonNull
    public static ErrorReportActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorReportActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The activity_error_report root carries this tag until a binding clears it. Any other
        // tag, including null, throws with the value found.
        if (!"layout/activity_error_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorReportActivityBinding(bindingComponent, view);
    }
}
