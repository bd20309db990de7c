/*
 * Binds the item_task_header layout: a content ConstraintLayout holding seven included item_sign
 * layouts, plus two image views and two text views. Each include gets its own ItemSignBinding,
 * registered as a contained binding and tracked under local field ids 0 to 6. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings are all forwarded to the seven
 * children, so the header and its signs are rebound, checked and given an owner together. The
 * dirty flags hold one bit per sign plus 0x80 for a full invalidation.
 */
package com.drarano.qiyou.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

public class ItemTaskHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: the root at 0, contentLayout at 1, the seven includes at 2 to 8 and the four
        // id-mapped views at 9 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // All seven includes sit inside the view at slot 1 and use the same item_sign layout; the
        // three arrays run in parallel, so the nth name, slot and layout id together describe the
        // nth include.
        sIncludes.setIncludes(1,
            new String[] {"item_sign", "item_sign", "item_sign", "item_sign", "item_sign", "item_sign", "item_sign"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.item_sign, R.layout.item_sign, R.layout.item_sign, R.layout.item_sign,
                R.layout.item_sign, R.layout.item_sign, R.layout.item_sign});
        // These ids take the slots after the includes, so the highest, ivSign at 12, sets the
        // array size of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTotal, 9);
        sViewsWithIds.put(R.id.tv1, 10);
        sViewsWithIds.put(R.id.ivQuestion, 11);
        sViewsWithIds.put(R.id.ivSign, 12);
    }
    @NonNull
    public final ConstraintLayout contentLayout;
    @Nullable
    public final ItemSignBinding includedSign1;
    @Nullable
    public final ItemSignBinding includedSign2;
    @Nullable
    public final ItemSignBinding includedSign3;
    @Nullable
    public final ItemSignBinding includedSign4;
    @Nullable
    public final ItemSignBinding includedSign5;
    @Nullable
    public final ItemSignBinding includedSign6;
    @Nullable
    public final ItemSignBinding includedSign7;
    @NonNull
    public final ImageView ivQuestion;
    @NonNull
    public final ImageView ivSign;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvTotal;
    // runtime
    private long dirtyFlags = -1L;

    public ItemTaskHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of local field ids, one per included binding, matching cases 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includedSign1 = (ItemSignBinding) bindings[2];
        // setContainedBinding makes the child part of this binding, so the child's rebind requests
        // are handled through this parent.
        setContainedBinding(this.includedSign1);
        this.includedSign2 = (ItemSignBinding) bindings[3];
        setContainedBinding(this.includedSign2);
        this.includedSign3 = (ItemSignBinding) bindings[4];
        setContainedBinding(this.includedSign3);
        this.includedSign4 = (ItemSignBinding) bindings[5];
        setContainedBinding(this.includedSign4);
        this.includedSign5 = (ItemSignBinding) bindings[6];
        setContainedBinding(this.includedSign5);
        this.includedSign6 = (ItemSignBinding) bindings[7];
        setContainedBinding(this.includedSign6);
        this.includedSign7 = (ItemSignBinding) bindings[8];
        setContainedBinding(this.includedSign7);
        this.ivQuestion = (ImageView) bindings[11];
        this.ivSign = (ImageView) bindings[12];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tv1 = (TextView) bindings[10];
        this.tvTotal = (TextView) bindings[9];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 sits just above the seven per-sign bits 0x1 to 0x40, so a full invalidation
            // never looks like a change in one sign.
            dirtyFlags = 0x80L;
        }
        // Each child gets its own flags set too, since the header's pass runs the children's
        // passes through executeBindingsOn.
        includedSign1.invalidateAll();
        includedSign2.invalidateAll();
        includedSign3.invalidateAll();
        includedSign4.invalidateAll();
        includedSign5.invalidateAll();
        includedSign6.invalidateAll();
        includedSign7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The header's own bits are checked first, then each child in order; the first pending
            // one returns true, so the result is true if any of the eight bindings has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedSign1.hasPendingBindings()) {
            return true;
        }
        if (includedSign2.hasPendingBindings()) {
            return true;
        }
        if (includedSign3.hasPendingBindings()) {
            return true;
        }
        if (includedSign4.hasPendingBindings()) {
            return true;
        }
        if (includedSign5.hasPendingBindings()) {
            return true;
        }
        if (includedSign6.hasPendingBindings()) {
            return true;
        }
        if (includedSign7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner, null included, is passed to every child so all seven signs share the
        // header's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedSign1.setLifecycleOwner(lifecycleOwner);
        includedSign2.setLifecycleOwner(lifecycleOwner);
        includedSign3.setLifecycleOwner(lifecycleOwner);
        includedSign4.setLifecycleOwner(lifecycleOwner);
        includedSign5.setLifecycleOwner(lifecycleOwner);
        includedSign6.setLifecycleOwner(lifecycleOwner);
        includedSign7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n belongs to includedSign(n + 1); the case order has no effect, and any
        // id outside 0 to 6 reports no change.
        switch (localFieldId) {
            case 0 :
                return onSign1Changed((ItemSignBinding) object, fieldId);
            case 6 :
                return onSign7Changed((ItemSignBinding) object, fieldId);
            case 2 :
                return onSign3Changed((ItemSignBinding) object, fieldId);
            case 4 :
                return onSign5Changed((ItemSignBinding) object, fieldId);
            case 5 :
                return onSign6Changed((ItemSignBinding) object, fieldId);
            case 1 :
                return onSign2Changed((ItemSignBinding) object, fieldId);
            case 3 :
                return onSign4Changed((ItemSignBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole binding changed
    private boolean onSign1Changed(ItemSignBinding object, int fieldId) {
        // Only field id 0 counts: it ORs in this sign's bit and returns true so a pass follows;
        // any other field id leaves the flags alone and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sign n owns bit 1 << (n - 1); for n = 2 that is 0x2.
     */
    private boolean onSign2Changed(ItemSignBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * n = 3 gives 0x4.
     */
    private boolean onSign3Changed(ItemSignBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * n = 4 gives 0x8.
     */
    private boolean onSign4Changed(ItemSignBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * n = 5 gives 0x10.
     */
    private boolean onSign5Changed(ItemSignBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * n = 6 gives 0x20.
     */
    private boolean onSign6Changed(ItemSignBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * n = 7 gives 0x40, the last bit below the 0x80 full-invalidation flag.
     */
    private boolean onSign7Changed(ItemSignBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so bits set while this pass runs wait for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every child's pending bindings are run, signs 1 to 7 in order, whichever bits were set
        // in the header's own flags.
        executeBindingsOn(includedSign1);
        executeBindingsOn(includedSign2);
        executeBindingsOn(includedSign3);
        executeBindingsOn(includedSign4);
        executeBindingsOn(includedSign5);
        executeBindingsOn(includedSign6);
        executeBindingsOn(includedSign7);
    }

    @NonNull
    public static ItemTaskHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_task_header and builds this binding for its root;
        // attachToRoot decides whether the view is added to root.
        return (ItemTaskHeaderBinding)DataBindingUtil.<ItemTaskHeaderBinding>inflate(inflater, R.layout.item_task_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and unattached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_task_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTaskHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the item_task_header root carries this tag; any other view makes bind throw with
        // that tag in the message.
        if(!"layout/item_task_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTaskHeaderBinding(bindingComponent, view);
    }
}
