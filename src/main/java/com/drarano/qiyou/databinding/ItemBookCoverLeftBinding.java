/*
 * Holds the views of one book row from item_book_cover_left. These are the cover image, name,
 * author, description, a tag container with category, word-count and status tags, plus rank and
 * read count. Ten views come from the mapped tree; six more fields point to the same objects, so
 * writing to tvName changes exactly what tvBookName shows. The static inflate and bind methods all
 * reach the constructor, which fills every field once. No variables are bound, so a rebind pass
 * only clears the dirty flags and leaves all text to the caller.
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
 * Binding for item_book_cover_left: a book row with the cover on the left, name, author,
 * description and a line of tags. Two callers name the same views differently, so the second
 * names are fields on the same views. It declares no variables.
 */
public class ItemBookCoverLeftBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 10 in the order the constructor reads them back. Slot 0 is the root,
        // which is why mapBindings is asked for 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvBookName, 2);
        sViewsWithIds.put(R.id.tvAuthor, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.tagLayout, 5);
        sViewsWithIds.put(R.id.tvCategory, 6);
        sViewsWithIds.put(R.id.tagWords, 7);
        sViewsWithIds.put(R.id.tagStatus, 8);
        sViewsWithIds.put(R.id.tvRank, 9);
        sViewsWithIds.put(R.id.tvReadCount, 10);
    }
    // views
    @NonNull
    public final android.widget.TextView categoryView;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.TextView rankView;
    /**
     * Same object as tagStatus.
     */
    @NonNull
    public final com.talmerel.happybook.views.TagView statusView;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final com.talmerel.happybook.views.TagView tagStatus;
    @NonNull
    public final com.talmerel.happybook.views.TagView tagWords;
    @NonNull
    public final android.widget.TextView tvAuthor;
    @NonNull
    public final android.widget.TextView tvBookName;
    @NonNull
    public final android.widget.TextView tvCategory;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvDescription;
    /**
     * Same object as tvBookName; likewise tvDesc above is the same object as tvDescription.
     */
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvReadCount;
    /**
     * Same object as tagWords; likewise rankView is the same object as tvRank.
     */
    @NonNull
    public final com.talmerel.happybook.views.TagView wordCountView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemBookCoverLeftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the type its field declares, so if a view in the layout changed
        // type, construction would throw ClassCastException at that cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.tvBookName = (android.widget.TextView) bindings[2];
        this.tvAuthor = (android.widget.TextView) bindings[3];
        this.tvDescription = (android.widget.TextView) bindings[4];
        this.tagLayout = (android.widget.LinearLayout) bindings[5];
        this.tvCategory = (android.widget.TextView) bindings[6];
        this.tagWords = (com.talmerel.happybook.views.TagView) bindings[7];
        this.tagStatus = (com.talmerel.happybook.views.TagView) bindings[8];
        this.tvRank = (android.widget.TextView) bindings[9];
        this.tvReadCount = (android.widget.TextView) bindings[10];
        // The six alias assignments must come after the ten casts above, because each one copies a
        // final field that has to be assigned first.
        this.tvName = this.tvBookName;
        this.tvDesc = this.tvDescription;
        this.categoryView = this.tvCategory;
        this.wordCountView = this.tagWords;
        this.statusView = this.tagStatus;
        this.rankView = this.tvRank;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker that bind looks for, so this root cannot go through bind a second
        // time.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag bit this binding uses.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock. There are no expressions to apply, so the views keep
        // whatever callers set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBookCoverLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCoverLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands item_book_cover_left, the parent and attachToRoot to DataBindingUtil, which
        // inflates the layout and returns the binding for it.
        return DataBindingUtil.<ItemBookCoverLeftBinding>inflate(inflater, R.layout.item_book_cover_left, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookCoverLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCoverLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the row is created detached and then passed
        // through bind's marker check.
        return bind(inflater.inflate(R.layout.item_book_cover_left, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBookCoverLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookCoverLeftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose plain tag is not the item_book_cover_left marker, including a
        // view already bound, whose tag was cleared.
        if (!"layout/item_book_cover_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookCoverLeftBinding(bindingComponent, view);
    }
}
