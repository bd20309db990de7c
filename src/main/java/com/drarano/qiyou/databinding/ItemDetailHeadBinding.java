/*
 * Exposes the views of one item_detail_head layout as final fields: a cover image, text views for
 * name, author, tag, word count, status and read count, an intro view, a FrameLayout, an index row
 * with its title and time, and a plain view v2. The constructor fills a 14-slot array through
 * mapBindings and casts each slot to the type its field declares. It then clears the root tag,
 * records the binding on the root and schedules a pass. That pass only clears the dirty flag,
 * since the binding has no variables. Callers reach the constructor through inflate, or through
 * bind once the root's tag has been checked.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;

/**
 * Holds the thirteen views of R.layout.item_detail_head. Two of them use custom view classes from
 * com.talmerel.happybook.views.
 */
public class ItemDetailHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvAuthor, 3);
        sViewsWithIds.put(R.id.v2, 4);
        sViewsWithIds.put(R.id.tvTag, 5);
        sViewsWithIds.put(R.id.tvWords, 6);
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.tvReadNumber, 8);
        sViewsWithIds.put(R.id.tvIntro, 9);
        sViewsWithIds.put(R.id.adView, 10);
        sViewsWithIds.put(R.id.llIndex, 11);
        sViewsWithIds.put(R.id.tvIndexTitle, 12);
        sViewsWithIds.put(R.id.tvIndexTime, 13);
    }

    @NonNull
    public final android.widget.FrameLayout adView;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.LinearLayout llIndex;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAuthor;
    @NonNull
    public final android.widget.TextView tvIndexTime;
    @NonNull
    public final android.widget.TextView tvIndexTitle;
    @NonNull
    public final com.talmerel.happybook.views.ReadMoreTextView tvIntro;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final com.talmerel.happybook.views.CustomFontTextView tvReadNumber;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTag;
    @NonNull
    public final android.widget.TextView tvWords;
    @NonNull
    public final android.view.View v2;

    public ItemDetailHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots cover the root and the thirteen mapped views; a new entry in sViewsWithIds
        // needs this size raised to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludedLayouts, sViewsWithIds);
        // Fields are assigned in name order, not slot order; the number in brackets ties each
        // field to its view, so adView reads slot 10 because R.id.adView is put at 10.
        this.adView = (android.widget.FrameLayout) bindings[10];
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.llIndex = (android.widget.LinearLayout) bindings[11];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root ConstraintLayout is slot 0; its tag is the one bind compared, and it is cleared
        // here.
        this.rootLayout.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[3];
        this.tvIndexTime = (android.widget.TextView) bindings[13];
        this.tvIndexTitle = (android.widget.TextView) bindings[12];
        // The element at R.id.tvIntro must be an instance of this custom class, or the cast throws
        // while the binding is being built.
        this.tvIntro = (com.talmerel.happybook.views.ReadMoreTextView) bindings[9];
        this.tvName = (android.widget.TextView) bindings[2];
        // The same holds for tvReadNumber in slot 8 and its custom text view class.
        this.tvReadNumber = (com.talmerel.happybook.views.CustomFontTextView) bindings[8];
        this.tvStatus = (android.widget.TextView) bindings[7];
        this.tvTag = (android.widget.TextView) bindings[5];
        this.tvWords = (android.widget.TextView) bindings[6];
        this.v2 = (android.view.View) bindings[4];
        // Records this binding on the root, after which the library can return it for that view.
        setRootTag(root);
        // Sets the flag and requests a pass, so the new binding reports pending work until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only bit this binding uses, because there is one group of bindings to
            // refresh and no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has zeroed the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The id and value are ignored, and true is returned for any of them.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is copied and zeroed under the lock; no view is written afterwards, since
            // no expression is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil both inflates and builds the binding, and
        // attachToRoot decides whether the view joins that parent.
        return (ItemDetailHeadBinding)DataBindingUtil.<ItemDetailHeadBinding>inflate(inflater, com.drarano.qiyou.R.layout.item_detail_head, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's XML layout params stay unapplied until it is added to
        // a container.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_detail_head, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDetailHeadBinding bind(@NonNull View view) {
        // Uses the library's default component for the binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root whose tag was already cleared by an earlier bind,
        // fails here and throws.
        if (!"layout/item_detail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailHeadBinding(bindingComponent, view);
    }
}
