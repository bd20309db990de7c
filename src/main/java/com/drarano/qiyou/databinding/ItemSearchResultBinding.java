/*
 * Holds the views of one search-result row and copies an item's cover URL, name, author and
 * description into them when a rebind runs. Setters store a variable, raise its bit in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of the bits, clears them under the
 * instance lock, and writes to the views only when the item bit or the full-rebind bit is set. The
 * static inflate and bind methods create instances: bind first checks the view's layout tag, and
 * the constructor maps the child views into fields and schedules the first full pass.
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
 * Binding for item_search_result: one search hit with cover, name, author and description
 * from its SearchResultBean, and the tag row the adapter fills.
 */
public class ItemSearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each registered id maps to a fixed slot in the array that mapBindings returns, and the
        // constructor casts slots 1 to 5 by these same numbers, so changing one side means
        // changing the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvAuthor, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.tagGroup, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.LinearLayout tagGroup;
    @NonNull
    public final android.widget.TextView tvAuthor;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.SearchResultBean item;
    @Nullable
    private java.lang.String keyword;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: slot 0 is the root LinearLayout and slots 1 to 5 are the views keyed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvAuthor = (android.widget.TextView) bindings[3];
        this.tvDesc = (android.widget.TextView) bindings[4];
        this.tagGroup = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills the views even if setItem
        // is never called; with a null item that pass still runs and hands nulls to LoadImageUtil.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 on its own is enough, because executeBindings tests the
            // 0x5 mask.
            mDirtyFlags = 0x4L;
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
        // Id 2 routes to setItem and id 3 to setKeyword; any other id returns false and stores
        // nothing. A variable of the wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setItem((com.talmerel.happybook.bean.SearchResultBean) variable);
        }
        else if (3 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.talmerel.happybook.bean.SearchResultBean item) {
        this.item = item;
        synchronized(this) {
            // ORed so that a pending keyword bit or full-rebind bit survives until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public com.talmerel.happybook.bean.SearchResultBean getItem() {
        return item;
    }

    public void setKeyword(@Nullable java.lang.String keyword) {
        this.keyword = keyword;
        synchronized(this) {
            // Only 0x2 is raised here, and executeBindings tests 0x5, so a keyword change by
            // itself writes to no view; the value is simply kept for getKeyword.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public java.lang.String getKeyword() {
        return keyword;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock as the setters means a setter that runs
            // after this point sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmerel.happybook.bean.SearchResultBean item = this.item;
        java.lang.String ivCoverValue = null;
        java.lang.String tvNameValue = null;
        java.lang.String tvAuthorValue = null;
        java.lang.String tvDescValue = null;
        // 0x5 is the item bit (0x1) or the full-rebind bit (0x4). Example: flags of 0x2 give 0x2 &
        // 0x5 = 0, so nothing is written; flags of 0x3 give 0x1, and all four views are updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item the four values stay null and are still passed on, so what the
            // views show then depends on LoadImageUtil.
            if (item != null) {
                ivCoverValue = item.getBook_url();
                tvNameValue = item.getBook_name();
                tvAuthorValue = item.getAuthor();
                tvDescValue = item.getDescription();
            }
            com.talmerel.happybook.util.LoadImageUtil.loadBookImage(this.ivCover, ivCoverValue);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvName, tvNameValue);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvAuthor, tvAuthorValue);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvDesc, tvDescValue);
        }
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchResultBinding>inflate(inflater, R.layout.item_search_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search_result, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag given to this layout; a view from another layout, or one
        // with no tag, throws here with the actual tag in the message.
        if (!"layout/item_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchResultBinding(bindingComponent, view);
    }
}
