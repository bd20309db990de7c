/*
 * Shows one bookmark in an item_book_mark row: a chapter title, a text preview and the creation
 * time. Callers set a BookMarkBean through setBookMark or setVariable, which stores the bean,
 * raises a dirty bit and schedules a rebind. executeBindings then copies the bean's fields into
 * the three text views. The flags use two bits, one for the bean and one for a full invalidation,
 * and either bit makes the next pass rebind all three views.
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
import com.talmerel.happybook.db.BookMarkBean;
import com.talmerel.happybook.util.LoadImageUtil;

/**
 * Binding for item_book_mark: a bookmark's chapter name, text preview and time.
 */
public class ItemBookMarkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 follow the order in which the constructor reads them. Slot 0 is the root,
        // so mapBindings gets a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvPreview, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
    }
    @NonNull
    public final TextView tvPreview;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The bean shown by the next executeBindings. It stays null until setBookMark is called, and a
     * null bean leaves the views as they were.
     */
    @Nullable
    private BookMarkBean mBookMark;
    private long mDirtyFlags = -1L;

    public ItemBookMarkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvTitle = (TextView) bindings[1];
        this.tvPreview = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the item_book_mark marker that bind checks, so the same root cannot go through
        // bind twice.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass runs, but with no bean yet nothing is written until
        // setBookMark is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidation uses bit 0x2, separate from the bean's bit 0x1. executeBindings
            // tests 0x3, so either bit counts.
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
        // Variable id 2 is the only one routed. A value of another type fails the cast with
        // ClassCastException, and any other id returns false without touching the flags.
        if (2 == variableId) {
            setBookMark((BookMarkBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBookMark(@Nullable BookMarkBean bookMark) {
        // Example: right after construction the flags are 0x2; this call ORs in 0x1 to make 0x3,
        // and the next pass binds the new bean.
        this.mBookMark = bookMark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property id 2 changed, before the
        // rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public BookMarkBean getBookMark() {
        return mBookMark;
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
            mDirtyFlags = 0;
        }
        BookMarkBean bookMark = mBookMark;
        // Example: flags of 0x1 after setBookMark give 0x1 & 0x3 = 1, so the bean is bound. Flags
        // of 0 after an earlier pass skip binding. A null bean skips all three views.
        if ((dirtyFlags & 0x3L) != 0 && bookMark != null) {
            // ReadPresenter.saveReadingRecord keeps the chapter name in content and the preview in bookName.
            LoadImageUtil.setTextIfNotNull(this.tvTitle, bookMark.getContent());
            LoadImageUtil.setTextIfNotNull(this.tvPreview, bookMark.getBookName());
            // When there is no creation time, tvTime keeps whatever text it already had.
            if (bookMark.getCreateTime() != null) {
                this.tvTime.setText(bookMark.getFormattedCreateTime());
            }
        }
    }

    @NonNull
    public static ItemBookMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_book_mark into the given parent and returns this binding.
        // No bean is set yet, so the row shows the layout's own text until setBookMark is called.
        return DataBindingUtil.<ItemBookMarkBinding>inflate(inflater, R.layout.item_book_mark, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_book_mark, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBookMarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBookMarkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the found tag in the message for any view without the item_book_mark marker,
        // such as a view from another layout or a root already bound.
        if (!"layout/item_book_mark_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookMarkBinding(bindingComponent, view);
    }
}
