/*
 * Binds one chapter row: setChapter stores a ChapterBean, and executeBindings writes its chapter
 * name into the text view through LoadImageUtil. The flags use 0x1 for the chapter and 0x2 for
 * invalidate-all, and either bit triggers the name update. The lock icon and the indicator are
 * only mapped, so their state comes from callers. Changes flow from setChapter or setVariable
 * through requestRebind to executeBindings.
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
import com.talmerel.happybook.bean.ChapterBean;
import com.talmerel.happybook.util.LoadImageUtil;

/**
 * Binding for item_chapter: one chapter row, its name taken from the bound ChapterBean.
 */
public class ItemChapterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The name, lock and indicator take slots 1 to 3, and the constructor casts by these
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvChapterName, 1);
        sViewsWithIds.put(R.id.ivLock, 2);
        sViewsWithIds.put(R.id.ivIndicator, 3);
    }
    @NonNull
    public final ImageView ivIndicator;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final TextView tvChapterName;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Null until setChapter runs; executeBindings reads it once per pass.
     */
    @Nullable
    private ChapterBean mChapter;
    private long mDirtyFlags = -1L;

    public ItemChapterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus the three mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvChapterName = (TextView) bindings[1];
        this.ivLock = (ImageView) bindings[2];
        this.ivIndicator = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind, separate from the chapter bit 0x1; both fall inside the
            // mask 0x3 that executeBindings checks.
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
        // Id 2 is the chapter variable, and other ids return false. A non-ChapterBean value for id
        // 2 throws ClassCastException.
        if (2 == variableId) {
            setChapter((ChapterBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChapter(@Nullable ChapterBean chapter) {
        this.mChapter = chapter;
        synchronized(this) {
            // OR preserves the invalidate-all bit if it is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks for variable 2, then schedules the rebind that runs
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ChapterBean getChapter() {
        return mChapter;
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
        ChapterBean chapter = mChapter;
        // Worked trace: flags are 0x2 after construction, and setChapter raises them to 0x3. A
        // non-null chapter then sets the name. With a null chapter the block is skipped, so
        // tvChapterName keeps its previous text.
        if ((dirtyFlags & 0x3L) != 0 && chapter != null) {
            LoadImageUtil.setTextIfNotNull(this.tvChapterName, chapter.getChaptername());
        }
    }

    @NonNull
    public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the row is added to root.
        return DataBindingUtil.<ItemChapterBinding>inflate(inflater, R.layout.item_chapter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout params are not applied before bind checks the
        // tag.
        return bind(inflater.inflate(R.layout.item_chapter, null, false), bindingComponent);
    }

    @NonNull
    public static ItemChapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChapterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the tag layout/item_chapter_0. A missing or different tag throws a
        // RuntimeException that includes the tag.
        if (!"layout/item_chapter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChapterBinding(bindingComponent, view);
    }
}
