/*
 * Binds one reading-history row. The constructor maps the item_read_history LinearLayout root and
 * four children, and setBook stores a BookRecentBean and sets dirty bit 0x1. executeBindings then
 * loads the cover and writes the book and chapter names through LoadImageUtil. invalidateAll sets
 * bit 0x2 instead, and executeBindings reads and clears both bits under the object lock. The
 * static inflate and bind methods create instances, and bind checks the root tag first.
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
import com.talmerel.happybook.bean.BookRecentBean;
import com.talmerel.happybook.util.LoadImageUtil;

/**
 * Binding for item_read_history: cover, name and last chapter of a recently read book.
 */
public class ItemReadHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ids fill slots 1 to 4 and slot 0 is the root, which gives the count of 5 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvChapter, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
    }
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvChapter;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private BookRecentBean mBook;
    /**
     * The value -1 only lasts until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemReadHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvChapter = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag once mapBindings has used it, and setRootTag then links the root
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment: afterwards only 0x2 is pending, which still passes the 0x3 test in
            // executeBindings.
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
        // Variable id 2 is routed to setBook. Other ids return false, meaning this layout does not
        // declare them.
        if (2 == variableId) {
            setBook((BookRecentBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBook(@Nullable BookRecentBean book) {
        this.mBook = book;
        synchronized(this) {
            // Example: the constructor leaves 0x2, and setBook makes it 0x3. Either value is
            // nonzero under the 0x3 mask, so the next pass binds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public BookRecentBean getBook() {
        return mBook;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them under the lock, so a setBook during the
        // bind sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookRecentBean book = mBook;
        // Both conditions must hold. With a null book nothing is written and the views keep
        // whatever an earlier bind put there; for example, flags of 0x2 with no book set leave the
        // row as inflated.
        if ((dirtyFlags & 0x3L) != 0 && book != null) {
            LoadImageUtil.loadBookImage(this.ivCover, book.getBook_url());
            LoadImageUtil.setTextIfNotNull(this.tvName, book.getBookname());
            LoadImageUtil.setTextIfNotNull(this.tvChapter, book.getChaptername());
        }
    }

    @NonNull
    public static ItemReadHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReadHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemReadHistoryBinding>inflate(inflater, R.layout.item_read_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReadHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_read_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReadHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReadHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_read_history, because the constructor would
        // otherwise cast its children to the wrong view types.
        if (!"layout/item_read_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReadHistoryBinding(bindingComponent, view);
    }
}
