/*
 * Binds a BookCoverLeftBean onto one item_mall_cover3 book row, filling cover, name, description,
 * author and a status tag. setBook stores the bean, sets bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, then
 * writes the views only if a bit is set and the bean is non-null. The two tag views are also
 * reachable under several alias fields that point at the same objects. The word-count and
 * free-type tags are only exposed as fields for the caller.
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
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.TagView;
import com.vlibrary.util.StringUtils;

/**
 * Binding for item_mall_cover3: a book row; the screens name its two tags in several ways.
 */
public class ItemMallCover3Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 index the mapBindings array, with the root at 0, giving the length of 9
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.tvAuthor, 4);
        sViewsWithIds.put(R.id.tagClass, 5);
        sViewsWithIds.put(R.id.tagWords, 6);
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.tvFreeType, 8);
    }
    @NonNull
    public final TagView hiddenView;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TagView tagClass;
    @NonNull
    public final TagView tagView;
    @NonNull
    public final TagView tagWords;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TagView tvFreeType;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TagView tvStatus;
    @NonNull
    public final TagView tvTags;
    @NonNull
    public final TagView tvWords;
    @NonNull
    public final TagView typeTag;
    @NonNull
    public final TagView wordsTag;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The bean last passed to setBook, possibly null. A null bean leaves every view as it was.
     */
    @Nullable
    private BookCoverLeftBean mBook;
    /**
     * Bit 0x1 marks the book as changed and bit 0x2 a full rebind. The start value of -1 has both
     * set.
     */
    private long mDirtyFlags = -1L;

    public ItemMallCover3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvDesc = (TextView) bindings[3];
        this.tvAuthor = (TextView) bindings[4];
        this.tagClass = (TagView) bindings[5];
        // tvTags, typeTag and tagView are the same TagView object as tagClass, so a change made
        // through any of these names is made to one view.
        this.tvTags = this.tagClass;
        this.typeTag = this.tagClass;
        this.tagView = this.tagClass;
        this.tagWords = (TagView) bindings[6];
        // tvWords, wordsTag and hiddenView all refer to the tagWords view. For example, hiding
        // hiddenView hides the word-count tag.
        this.tvWords = this.tagWords;
        this.wordsTag = this.tagWords;
        this.hiddenView = this.tagWords;
        this.tvStatus = (TagView) bindings[7];
        this.tvFreeType = (TagView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind checked, so this root cannot be wrapped a second time
        // through the static bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass fills the views, provided a book is already set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x2. A pending book change is still covered, because
            // the pass reads the current bean.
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
        // Only id 2 is accepted, matching notifyPropertyChanged below. A value that is not a
        // BookCoverLeftBean throws ClassCastException; any other id returns false.
        if (2 == variableId) {
            setBook((BookCoverLeftBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBook(@Nullable BookCoverLeftBean book) {
        // The bean is stored before the flag is set, so a pass that sees the flag also reads the
        // new book.
        this.mBook = book;
        synchronized(this) {
            // ORs the bit in, keeping a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Defers the view writes to the scheduled pass, so several setBook calls before it are
        // merged into one.
        super.requestRebind();
    }

    @Nullable
    public BookCoverLeftBean getBook() {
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
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass uses one bean even if setBook runs meanwhile.
        BookCoverLeftBean book = mBook;
        // For example, flags 0x1 from setBook give 0x1 & 0x3 = 1, so the views are written. With
        // flags 0 or a null book the row keeps its previous contents, including those from an
        // earlier item when the view is reused.
        if ((dirtyFlags & 0x3L) != 0 && book != null) {
            LoadImageUtil.loadBookImage(this.ivCover, book.getBook_url());
            LoadImageUtil.setTextIfNotNull(this.tvName, book.getBook_name());
            LoadImageUtil.setTextIfNotNull(this.tvDesc, book.getDescription());
            LoadImageUtil.setTextIfNotNull(this.tvAuthor, book.getAuthor());
            String status = book.getBook_status();
            // Status "1" shows the finished label and "0" the ongoing label. Any other value,
            // including null, is passed through unchanged.
            this.tvStatus.setOriginText("1".equals(status) ? "已完结" : "0".equals(status) ? "连载中" : status);
            // Hidden when StringUtils.isEmpty reports the status as empty, and shown otherwise. So
            // "1" shows the finished label, visible.
            this.tvStatus.setVisibility(StringUtils.isEmpty(book.getBook_status()) ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static ItemMallCover3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMallCover3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_mall_cover3, optionally under root, and returns this
        // binding for the view.
        return DataBindingUtil.<ItemMallCover3Binding>inflate(inflater, R.layout.item_mall_cover3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMallCover3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMallCover3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the tag through bind before building the binding.
        return bind(inflater.inflate(R.layout.item_mall_cover3, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMallCover3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMallCover3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged exactly with this string passes. Any other tag, or one cleared by an
        // earlier bind, throws a RuntimeException.
        if (!"layout/item_mall_cover3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMallCover3Binding(bindingComponent, view);
    }
}
