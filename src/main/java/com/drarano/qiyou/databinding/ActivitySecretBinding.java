/*
 * Gives typed access to eight controls of the secret layout: an EditText, three TextViews, a
 * Switch and three Buttons, inside a ScrollView root. The constructor finds all of them once and
 * stores them in public final fields, so a caller reads and writes them directly. No values are
 * bound. The dirty flag only records that a binding pass is pending, and the pass clears it
 * without touching a view.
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
 * Binding for the activity_secret layout; it declares no variables.
 */
public class ActivitySecretBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow the order of the puts, after the root at slot 0. That is why the
        // constructor asks for 9 and reads, for example, btnChooseHost from slot 6 and
        // btnClearCache from slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etChannel, 1);
        sViewsWithIds.put(R.id.tvImei, 2);
        sViewsWithIds.put(R.id.tvDeviceToken, 3);
        sViewsWithIds.put(R.id.swDebug, 4);
        sViewsWithIds.put(R.id.tvHost, 5);
        sViewsWithIds.put(R.id.btnChooseHost, 6);
        sViewsWithIds.put(R.id.btnNotify, 7);
        sViewsWithIds.put(R.id.btnClearCache, 8);
    }
    // views
    @NonNull
    public final android.widget.Button btnChooseHost;
    @NonNull
    public final android.widget.Button btnClearCache;
    @NonNull
    public final android.widget.Button btnNotify;
    @NonNull
    public final android.widget.EditText etChannel;
    @NonNull
    public final android.widget.Switch swDebug;
    @NonNull
    public final android.widget.TextView tvDeviceToken;
    @NonNull
    public final android.widget.TextView tvHost;
    @NonNull
    public final android.widget.TextView tvImei;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySecretBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fields are assigned by slot, not in declaration order. Each index must match the put for
        // its id in the static block; otherwise the cast fails, or a view of the same type lands
        // in the wrong field.
        this.btnChooseHost = (android.widget.Button) bindings[6];
        this.btnClearCache = (android.widget.Button) bindings[8];
        this.btnNotify = (android.widget.Button) bindings[7];
        this.etChannel = (android.widget.EditText) bindings[1];
        this.swDebug = (android.widget.Switch) bindings[4];
        this.tvDeviceToken = (android.widget.TextView) bindings[3];
        this.tvHost = (android.widget.TextView) bindings[5];
        this.tvImei = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the ScrollView's layout tag, the one bind() checks.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; it keeps hasPendingBindings true until the first pass.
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
            // The flags are copied and zeroed in one locked step. With nothing to bind, the copy
            // is unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySecretBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySecretBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag through to DataBindingUtil.
        return DataBindingUtil.<ActivitySecretBinding>inflate(inflater, R.layout.activity_secret, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySecretBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySecretBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind() for the tag check.
        return bind(inflater.inflate(R.layout.activity_secret, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySecretBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySecretBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root still carries this layout's tag, and puts the tag found in the
        // message.
        if (!"layout/activity_secret_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecretBinding(bindingComponent, view);
    }
}
