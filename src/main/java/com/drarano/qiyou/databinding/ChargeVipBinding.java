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
 * Binding for activity_charge_vip: the member card, the plan list, the payment method row and
 * the pay bar. It declares no variables.
 */
public class ChargeVipBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the mapBindings array: clCharge is 1 and tvConfirm is
        // 12. The root takes 0, so 13 slots are requested.
        sViewsWithIds.put(R.id.clCharge, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvNickName, 3);
        sViewsWithIds.put(R.id.tvInfo, 4);
        sViewsWithIds.put(R.id.rvCharge, 5);
        sViewsWithIds.put(R.id.rlMethod, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.tvMethod, 8);
        sViewsWithIds.put(R.id.tvPrice, 9);
        sViewsWithIds.put(R.id.tvOriginPrice, 10);
        sViewsWithIds.put(R.id.tvMark, 11);
        sViewsWithIds.put(R.id.tvConfirm, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout clCharge;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.RelativeLayout rlMethod;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCharge;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvMark;
    @NonNull
    public final android.widget.TextView tvMethod;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvOriginPrice;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ChargeVipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The constructor assigns in slot order while the fields are declared alphabetically. For
        // instance, icon, declared second, comes from slot 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Each cast must match the XML view type for that id; otherwise this throws a
        // ClassCastException.
        this.clCharge = (android.widget.LinearLayout) bindings[1];
        this.ivAvatar = (android.widget.ImageView) bindings[2];
        this.tvNickName = (android.widget.TextView) bindings[3];
        this.tvInfo = (android.widget.TextView) bindings[4];
        this.rvCharge = (android.support.v7.widget.RecyclerView) bindings[5];
        this.rlMethod = (android.widget.RelativeLayout) bindings[6];
        this.icon = (android.widget.ImageView) bindings[7];
        this.tvMethod = (android.widget.TextView) bindings[8];
        this.tvPrice = (android.widget.TextView) bindings[9];
        this.tvOriginPrice = (android.widget.TextView) bindings[10];
        this.tvMark = (android.widget.TextView) bindings[11];
        this.tvConfirm = (android.widget.TextView) bindings[12];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing "layout/activity_charge_vip_0" means a second bind on this view throws.
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because 0x1 is the only flag; requestRebind queues
            // executeBindings to reset it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays non-zero until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId reports as set and nothing is kept; no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (0 in the constructor), so nothing is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so an invalidateAll in between is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChargeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChargeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params; DataBindingUtil creates the
        // binding for this layout id.
        return DataBindingUtil.<ChargeVipBinding>inflate(inflater, R.layout.activity_charge_vip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChargeVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChargeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A parentless inflate drops the XML root's layout params before the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_charge_vip, null, false), bindingComponent);
    }
    @NonNull
    public static ChargeVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChargeVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from activity_charge_vip, or already bound and untagged, throws
        // with its tag shown.
        if (!"layout/activity_charge_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeVipBinding(bindingComponent, view);
    }
}
