/*
 * Binds one search-suggestion row. setLink stores a SearchLinkBean and sets dirty bit 0x1,
 * setKeyword stores the typed text and sets bit 0x2, and executeBindings asks the bean for the
 * text to show for that keyword and sets it on tvName. invalidateAll uses a third bit, 0x4, so the
 * 0x7 mask in executeBindings fires on any of the three. The flags live in one long guarded by the
 * object lock, and the static inflate and bind methods create instances after a tag check.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.SearchLinkBean;

/**
 * Binding for item_search_link: a suggested book name with the typed keyword marked.
 */
public class ItemSearchLinkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvName takes slot 1 and slot 0 is the root, hence the 2-slot array in the constructor.
        sViewsWithIds.put(R.id.tvName, 1);
    }
    @NonNull
    public final TextView tvName;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SearchLinkBean mLink;
    @Nullable
    private String mKeyword;
    /**
     * The value -1 only lasts until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvName = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag after mapping, and setRootTag then ties the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x4, replacing any pending 0x1 or 0x2 bits. That is enough because
            // executeBindings tests the combined 0x7 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the link is reachable through variable id 2; the keyword has to be set with
        // setKeyword directly.
        if (2 == variableId) {
            setLink((SearchLinkBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLink(@Nullable SearchLinkBean link) {
        this.mLink = link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public SearchLinkBean getLink() {
        return mLink;
    }

    public void setKeyword(@Nullable String keyword) {
        this.mKeyword = keyword;
        synchronized(this) {
            // Example: the flags are 0 after a bind, setKeyword makes them 0x2, and 0x2 & 0x7 is
            // nonzero, so the next pass recomputes tvName with the new keyword.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public String getKeyword() {
        return mKeyword;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the flags under the lock, so a setter called during the bind
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchLinkBean link = mLink;
        String keyword = mKeyword;
        // A null link skips the write and leaves tvName as it was. A null keyword is still passed
        // to getSearchStr, which decides how to handle it.
        if ((dirtyFlags & 0x7L) != 0 && link != null) {
            this.tvName.setText(link.getSearchStr(keyword));
        }
    }

    @NonNull
    public static ItemSearchLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchLinkBinding>inflate(inflater, R.layout.item_search_link, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search_link, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_search_link passes this check; any other view throws before
        // the constructor casts tvName.
        if (!"layout/item_search_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchLinkBinding(bindingComponent, view);
    }
}
