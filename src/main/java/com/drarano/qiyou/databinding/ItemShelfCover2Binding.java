/*
 * Holds the views of a shelf book row and fills the cover, name and update badge from a
 * BookShellBean. setBook stores the bean, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock; if anything is dirty and a book is set, it loads the
 * cover through LoadImageUtil, sets the name, and shows or hides tvUpdate. The remaining views
 * (mask, tvTag, ivChoose and tvDesc) are public fields and are not written here.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.TagView;

/**
 * Binding for item_shelf_cover2: a shelf book as a full-width row.
 */
public class ItemShelfCover2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 in the result of mapBindings follow this order, and the constructor casts
        // by the same numbers, so a TagView must sit at slot 3 or the cast fails.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.mask, 2);
        sViewsWithIds.put(R.id.tvTag, 3);
        sViewsWithIds.put(R.id.ivChoose, 4);
        sViewsWithIds.put(R.id.tvUpdate, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvDesc, 7);
    }
    @NonNull
    public final ImageView ivChoose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final View mask;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TagView tvTag;
    @NonNull
    public final TextView tvUpdate;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private BookShellBean mBook;
    /**
     * 0x1 marks a new book and 0x2 a full rebind; the constructor's invalidateAll turns the
     * initial -1 into 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemShelfCover2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root LinearLayout at 0 and the seven keyed views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.mask = (View) bindings[2];
        this.tvTag = (TagView) bindings[3];
        this.ivChoose = (ImageView) bindings[4];
        this.tvUpdate = (TextView) bindings[5];
        this.tvName = (TextView) bindings[6];
        this.tvDesc = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until setBook is called, that pass finds a null book and
        // writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Id 2 goes to setBook and other ids return false; a value that is not a BookShellBean
        // throws ClassCastException.
        if (2 == variableId) {
            setBook((BookShellBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBook(@Nullable BookShellBean book) {
        this.mBook = book;
        synchronized(this) {
            // OR keeps a pending 0x2, so a book set before the first pass still gets one combined
            // update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public BookShellBean getBook() {
        return mBook;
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
            // The bits are cleared before the views are written, so a setBook during the writes
            // raises 0x1 again and requests a further pass.
            mDirtyFlags = 0;
        }
        BookShellBean book = mBook;
        // 0x3 means either bit is set. A null book skips everything, so the views keep the
        // previous book's content.
        if ((dirtyFlags & 0x3L) != 0 && book != null) {
            LoadImageUtil.loadBookImage(this.ivCover, book.getBook_url());
            LoadImageUtil.setTextIfNotNull(this.tvName, book.getBook_name());
            // Example: isUpdate true gives VISIBLE; false gives GONE, which also frees the badge's
            // space in the layout. Because both cases are set, a reused row never keeps a stale
            // badge while a book is present.
            this.tvUpdate.setVisibility(book.isUpdate() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ItemShelfCover2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShelfCover2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemShelfCover2Binding>inflate(inflater, R.layout.item_shelf_cover2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemShelfCover2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShelfCover2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_shelf_cover2, null, false), bindingComponent);
    }

    @NonNull
    public static ItemShelfCover2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShelfCover2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws, so the casts in the constructor only ever run on
        // this layout's views.
        if (!"layout/item_shelf_cover2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShelfCover2Binding(bindingComponent, view);
    }
}
