/*
 * Wraps a view tree of the layout_read_nativread layout and exposes its seven id-tagged children
 * as public fields, with no variables or expressions bound to them. Every inflate and bind path
 * ends in the constructor. The constructor has ViewDataBinding.mapBindings collect the root and
 * children into an eight-slot array and casts each slot into its field. The dirty flags are read
 * and written under the instance lock: invalidateAll sets them and requests a rebind,
 * hasPendingBindings reports them, and executeBindings only clears them because no view takes a
 * value.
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
import android.widget.TextView;

import com.drarano.qiyou.R;

public class ReadNativeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvOpenVIP, 1);
        sViewsWithIds.put(R.id.adContainer, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDownload, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout adContainer;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvOpenVIP;
    @NonNull
    public final TextView tvTitle;

    // runtime flags
    private long mDirtyFlags = -1L;

    public ReadNativeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 is the root plus the seven ids above; a slot number here must match its put
        // call, or a cast below picks the wrong view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.adContainer = (ConstraintLayout) bindings[2];
        this.ivImage = (ImageView) bindings[4];
        this.ivLogo = (ImageView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // With the layout tag cleared and setRootTag attaching this binding, calling bind again on
        // the same root fails the tag check and throws.
        this.rootLayout.setTag(null);
        this.tvDesc = (TextView) bindings[3];
        this.tvDownload = (TextView) bindings[7];
        this.tvOpenVIP = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables, so every id is reported as set and nothing is stored.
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
            // Clearing under the lock makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ReadNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ReadNativeBinding)DataBindingUtil.<ReadNativeBinding>inflate(inflater, R.layout.layout_read_nativread, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.layout_read_nativread, null, false), bindingComponent);
    }
    @NonNull
    public static ReadNativeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadNativeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails equals and throws; for
        // example, a null tag gives a message ending in null.
        if (!"layout/layout_read_nativread_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadNativeBinding(bindingComponent, view);
    }
}
