/*
 * Holds the views of a book row from item_bookcover_left. These are the cover, name, description,
 * author, a tag container with type, word and status tags, plus category, rank, read count and the
 * month, new and star markers. Sixteen views are mapped from the tree, and six pairs of fields
 * read the same array slot, so pairs such as tvName and tvBookName reach one view. All inflate and
 * bind paths end in the constructor. No variables are bound, so after the first pass the views
 * only change when callers write to them.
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
 * Binding for item_bookcover_left: a book row with cover, name, description, author, tags and markers.
 */
public class ItemBookcoverLeftBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 mirror the indexes read in the constructor. Slot 0 is the root, so
        // mapBindings is asked for 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.tvAuthor, 4);
        sViewsWithIds.put(R.id.tagLayout, 5);
        sViewsWithIds.put(R.id.tagType, 6);
        sViewsWithIds.put(R.id.tagWords, 7);
        sViewsWithIds.put(R.id.tagStatus, 8);
        sViewsWithIds.put(R.id.tvCategory, 9);
        sViewsWithIds.put(R.id.tvRank, 10);
        sViewsWithIds.put(R.id.tvReadCount, 11);
        sViewsWithIds.put(R.id.tvMonth, 12);
        sViewsWithIds.put(R.id.ivMonth, 13);
        sViewsWithIds.put(R.id.tvNew, 14);
        sViewsWithIds.put(R.id.ivNew, 15);
        sViewsWithIds.put(R.id.ivStar, 16);
    }
    /**
     * Slot 9, shared with tvCategory.
     */
    @NonNull
    public final android.widget.TextView categoryView;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivMonth;
    @NonNull
    public final android.widget.ImageView ivNew;
    @NonNull
    public final android.widget.ImageView ivStar;
    /**
     * Slot 10, shared with tvRank.
     */
    @NonNull
    public final android.widget.TextView rankView;
    /**
     * Slot 8, shared with tagStatus.
     */
    @NonNull
    public final com.talmerel.happybook.views.TagView statusView;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final com.talmerel.happybook.views.TagView tagStatus;
    @NonNull
    public final com.talmerel.happybook.views.TagView tagType;
    @NonNull
    public final com.talmerel.happybook.views.TagView tagWords;
    @NonNull
    public final android.widget.TextView tvAuthor;
    /**
     * Slot 2, shared with tvName.
     */
    @NonNull
    public final android.widget.TextView tvBookName;
    @NonNull
    public final android.widget.TextView tvCategory;
    /**
     * Slot 3, shared with tvDescription.
     */
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvMonth;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNew;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvReadCount;
    /**
     * Slot 7, shared with tagWords.
     */
    @NonNull
    public final com.talmerel.happybook.views.TagView wordCountView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemBookcoverLeftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fields are filled in name order, not slot order. Each pair that shares a slot reads it
        // twice and gets the same object, so setting text on one field of a pair changes what the
        // other shows.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.categoryView = (android.widget.TextView) bindings[9];
        this.ivCover = (android.widget.ImageView) bindings[1];
        // ivMonth is slot 13 and ivNew is slot 15, while tvMonth and tvNew are slots 12 and 14.
        this.ivMonth = (android.widget.ImageView) bindings[13];
        this.ivNew = (android.widget.ImageView) bindings[15];
        this.ivStar = (android.widget.ImageView) bindings[16];
        this.rankView = (android.widget.TextView) bindings[10];
        // Slot 8 is read here and again for tagStatus, so both fields must be cast to the same
        // type.
        this.statusView = (com.talmerel.happybook.views.TagView) bindings[8];
        this.tagLayout = (android.widget.LinearLayout) bindings[5];
        this.tagStatus = (com.talmerel.happybook.views.TagView) bindings[8];
        this.tagType = (com.talmerel.happybook.views.TagView) bindings[6];
        this.tagWords = (com.talmerel.happybook.views.TagView) bindings[7];
        this.tvAuthor = (android.widget.TextView) bindings[4];
        this.tvBookName = (android.widget.TextView) bindings[2];
        this.tvCategory = (android.widget.TextView) bindings[9];
        this.tvDesc = (android.widget.TextView) bindings[3];
        this.tvDescription = (android.widget.TextView) bindings[3];
        this.tvMonth = (android.widget.TextView) bindings[12];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvNew = (android.widget.TextView) bindings[14];
        this.tvRank = (android.widget.TextView) bindings[10];
        this.tvReadCount = (android.widget.TextView) bindings[11];
        this.wordCountView = (com.talmerel.happybook.views.TagView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the item_bookcover_left marker; after this the root no longer passes bind's tag
        // check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit; the initial -1 and this value both count as pending.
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
        // Has no variables: any id is answered with true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock so hasPendingBindings turns false; nothing is written to
        // the sixteen views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBookcoverLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookcoverLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses item_bookcover_left, a different layout from item_book_cover_left, which has its
        // own binding with ten mapped views instead of sixteen.
        return DataBindingUtil.<ItemBookcoverLeftBinding>inflate(inflater, R.layout.item_bookcover_left, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookcoverLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookcoverLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the marker in bind, so a mismatch shows up as
        // bind's RuntimeException.
        return bind(inflater.inflate(R.layout.item_bookcover_left, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBookcoverLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookcoverLeftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the found tag for any view that lacks this layout's marker, including a root
        // that was already bound.
        if (!"layout/item_bookcover_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookcoverLeftBinding(bindingComponent, view);
    }
}
