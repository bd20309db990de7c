/*
 * Exposes the three filter radio groups of a category header. Each group is reachable under two
 * field names that hold the same instance. The constructor resolves the groups once through
 * mapBindings and fills both sets of fields. Because no variables are declared, the binding never
 * writes to the groups, and executeBindings only clears the dirty bit. Selection state lives in
 * the groups themselves.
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
 * Binding for item_category_head: the tag, word-count and status filters. The filter popup
 * reads the same groups as groupTags, groupSecond and groupFirst. The word-count buttons carry
 * their range in 万字 as their tag, and the status buttons 0 (serializing) or 1 (finished).
 */
public class ItemCategoryHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the three groups carry ids, in slots 1 to 3. The casts and aliases in the
        // constructor follow this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rgTags, 1);
        sViewsWithIds.put(R.id.rgWords, 2);
        sViewsWithIds.put(R.id.rgStatus, 3);
    }
    // views
    @NonNull
    public final com.talmerel.happybook.views.FlowRadioGroup groupFirst;
    @NonNull
    public final com.talmerel.happybook.views.FlowRadioGroup groupSecond;
    @NonNull
    public final com.talmerel.happybook.views.FlowRadioGroup groupTags;
    @NonNull
    public final com.talmerel.happybook.views.FlowRadioGroup rgStatus;
    @NonNull
    public final com.talmerel.happybook.views.FlowRadioGroup rgTags;
    @NonNull
    public final com.talmerel.happybook.views.FlowRadioGroup rgWords;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemCategoryHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4: the root in slot 0 and the three groups after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rgTags = (com.talmerel.happybook.views.FlowRadioGroup) bindings[1];
        this.rgWords = (com.talmerel.happybook.views.FlowRadioGroup) bindings[2];
        this.rgStatus = (com.talmerel.happybook.views.FlowRadioGroup) bindings[3];
        // The aliases are the same objects, not copies, so a listener or checked state set through
        // groupTags acts on rgTags and the reverse.
        this.groupTags = this.rgTags;
        this.groupSecond = this.rgWords;
        this.groupFirst = this.rgStatus;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag bind checked before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock executeBindings uses to read and clear the flags.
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
        // With no variables, every id reports success and nothing is stored.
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
            // After this pass hasPendingBindings returns false; the groups are not touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCategoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot controls whether the inflated header joins root.
        return DataBindingUtil.<ItemCategoryHeadBinding>inflate(inflater, R.layout.item_category_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCategoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not generated, and then
        // validated in bind.
        return bind(inflater.inflate(R.layout.item_category_head, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCategoryHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the tag layout/item_category_head_0. A missing or different tag throws a
        // RuntimeException naming the tag.
        if (!"layout/item_category_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryHeadBinding(bindingComponent, view);
    }
}
