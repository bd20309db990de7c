/*
 * Exposes the views of a subject card as public fields: three cover images, three TagViews, a
 * title and a description. No expressions are bound, so the one rebind the constructor requests,
 * like any later one, just clears the dirty bit in executeBindings; the content is written by the
 * code that holds the binding. inflate and bind build instances, and bind rejects views lacking
 * this layout's tag before the casts run.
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
 * Binding for item_subject_cover: a subject card with three covers, a title, a description and three tags.
 */
public class ItemSubjectCoverBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slot indexes into the mapBindings result: ivCenter takes slot 1, ahead of
        // ivLeft (2) and ivRight (3), and the constructor casts by these same numbers.
        sViewsWithIds.put(R.id.ivCenter, 1);
        sViewsWithIds.put(R.id.ivLeft, 2);
        sViewsWithIds.put(R.id.ivRight, 3);
        sViewsWithIds.put(R.id.tag1, 4);
        sViewsWithIds.put(R.id.tag2, 5);
        sViewsWithIds.put(R.id.tag3, 6);
        sViewsWithIds.put(R.id.tvDesc, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }
    @NonNull
    public final android.widget.ImageView ivCenter;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final com.talmerel.happybook.views.TagView tag1;
    @NonNull
    public final com.talmerel.happybook.views.TagView tag2;
    @NonNull
    public final com.talmerel.happybook.views.TagView tag3;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Only 0x1 is used, meaning a full rebind; invalidateAll in the constructor overwrites the -1
     * start with it.
     */
    private long mDirtyFlags = -1L;

    public ItemSubjectCoverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 is the root LinearLayout and 1 to 8 are the keyed views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCenter = (android.widget.ImageView) bindings[1];
        this.ivLeft = (android.widget.ImageView) bindings[2];
        this.ivRight = (android.widget.ImageView) bindings[3];
        // Slots 4 to 6 must hold TagView instances, or these casts throw ClassCastException.
        this.tag1 = (com.talmerel.happybook.views.TagView) bindings[4];
        this.tag2 = (com.talmerel.happybook.views.TagView) bindings[5];
        this.tag3 = (com.talmerel.happybook.views.TagView) bindings[6];
        this.tvDesc = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the single pass that clears 0x1; nothing visible changes as a result.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, since there are no variables.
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
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSubjectCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubjectCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSubjectCoverBinding>inflate(inflater, R.layout.item_subject_cover, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSubjectCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubjectCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the tag in bind.
        return bind(inflater.inflate(R.layout.item_subject_cover, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSubjectCoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubjectCoverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts above: only a root tagged for this layout reaches the constructor.
        if (!"layout/item_subject_cover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubjectCoverBinding(bindingComponent, view);
    }
}
