/*
 * Holds the six views of the dialog_alert layout (title, content, three button texts and a
 * divider), found once by id. Every inflate overload ends in bind or the library's inflate, and
 * from there in the constructor. The constructor fills a seven-slot array, casts each slot into a
 * public field and starts a rebind. Dirty state in mDirtyFlags is shared by invalidateAll,
 * hasPendingBindings and executeBindings, and each of them touches it only under the instance
 * lock.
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
 * Binding for the dialog_alert layout; it declares no variables.
 */
public class DialogAlertBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are handed out in this order, so tvTitle is bindings[1] and tvCenter is
        // bindings[6]. Slot 0 stays for the FrameLayout root.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.tvLeft, 3);
        sViewsWithIds.put(R.id.line2, 4);
        sViewsWithIds.put(R.id.tvRight, 5);
        sViewsWithIds.put(R.id.tvCenter, 6);
    }
    // views
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.TextView tvCenter;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DialogAlertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the root plus the six ids above. A smaller size would leave the higher
        // slots out of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The divider is kept as a plain View, so any view type the layout uses under line2 passes
        // the cast.
        this.line2 = (android.view.View) bindings[4];
        this.tvCenter = (android.widget.TextView) bindings[6];
        this.tvContent = (android.widget.TextView) bindings[2];
        this.tvLeft = (android.widget.TextView) bindings[3];
        this.tvRight = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting exactly bit 1, rather than keeping -1, marks the single dirty state this binding
        // tracks.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled by the library rather than run here. The flag therefore stays
        // set until executeBindings clears it.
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
        // Returns true for every variable id and value without keeping either.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the library with the layout id, which builds this binding through its own
        // lookup.
        return DataBindingUtil.<DialogAlertBinding>inflate(inflater, R.layout.dialog_alert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_alert, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views not inflated from dialog_alert, and also this root once a
        // binding has cleared its tag. It throws a RuntimeException that names the tag found.
        if (!"layout/dialog_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAlertBinding(bindingComponent, view);
    }
}
