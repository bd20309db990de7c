/*
 * Exposes the views of one item_detail_head_copy layout as final fields, found by slot in the
 * constructor. These cover a header background and mask, a card holding the cover, a back button,
 * title, author, type and VIP text views, an intro view, a table-of-contents row with progress and
 * date, like and reward rows with their counts, and divider views. The static inflate and bind
 * methods produce the binding, and bind first checks that the root carries this layout's tag. No
 * variables are declared, so invalidateAll, hasPendingBindings and executeBindings share only one
 * dirty flag, guarded by the instance lock.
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

public class ItemDetailHeadCopyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivHeadBg, 1);
        sViewsWithIds.put(R.id.ivHeadMask, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvAuthor, 7);
        sViewsWithIds.put(R.id.tvType, 8);
        sViewsWithIds.put(R.id.tvVIP, 9);
        sViewsWithIds.put(R.id.tvIntro, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.llToc, 12);
        sViewsWithIds.put(R.id.tvProgress, 13);
        sViewsWithIds.put(R.id.tvDate, 14);
        sViewsWithIds.put(R.id.segment, 15);
        sViewsWithIds.put(R.id.llLike, 16);
        sViewsWithIds.put(R.id.ivLike, 17);
        sViewsWithIds.put(R.id.ivHeart, 18);
        sViewsWithIds.put(R.id.tvLikeNumber, 19);
        sViewsWithIds.put(R.id.llReward, 20);
        sViewsWithIds.put(R.id.tvRewardNumber, 21);
    }

    @NonNull
    public final android.support.v7.widget.CardView cover;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivHeadBg;
    @NonNull
    public final android.widget.ImageView ivHeadMask;
    @NonNull
    public final android.widget.ImageView ivHeart;
    @NonNull
    public final android.widget.ImageView ivLike;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llLike;
    @NonNull
    public final android.widget.LinearLayout llReward;
    @NonNull
    public final android.widget.LinearLayout llToc;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View segment;
    @NonNull
    public final android.widget.TextView tvAuthor;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final com.talmerel.happybook.views.ReadMoreTextView tvIntro;
    @NonNull
    public final android.widget.TextView tvLikeNumber;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.TextView tvRewardNumber;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvType;
    @NonNull
    public final android.widget.TextView tvVIP;

    public ItemDetailHeadCopyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 is the highest slot, 21, plus one for a zero-based array.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludedLayouts, sViewsWithIds);
        // Assignment order follows field names, not slots; for example, ivHeart reads slot 18
        // because R.id.ivHeart is put at 18, so changing a number in sViewsWithIds must be matched
        // here.
        this.cover = (android.support.v7.widget.CardView) bindings[3];
        this.ivBack = (android.widget.ImageView) bindings[5];
        this.ivCover = (android.widget.ImageView) bindings[4];
        this.ivHeadBg = (android.widget.ImageView) bindings[1];
        this.ivHeadMask = (android.widget.ImageView) bindings[2];
        this.ivHeart = (android.widget.ImageView) bindings[18];
        this.ivLike = (android.widget.ImageView) bindings[17];
        this.line = (android.view.View) bindings[11];
        this.llLike = (android.widget.LinearLayout) bindings[16];
        this.llReward = (android.widget.LinearLayout) bindings[20];
        this.llToc = (android.widget.LinearLayout) bindings[12];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Dropping the root's tag after mapping means bind cannot be called on this view a second
        // time.
        this.rootLayout.setTag(null);
        this.segment = (android.view.View) bindings[15];
        this.tvAuthor = (android.widget.TextView) bindings[7];
        this.tvDate = (android.widget.TextView) bindings[14];
        // The element at R.id.tvIntro must be this custom text view class, or the cast throws
        // during construction.
        this.tvIntro = (com.talmerel.happybook.views.ReadMoreTextView) bindings[10];
        this.tvLikeNumber = (android.widget.TextView) bindings[19];
        this.tvProgress = (android.widget.TextView) bindings[13];
        this.tvRewardNumber = (android.widget.TextView) bindings[21];
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.tvType = (android.widget.TextView) bindings[8];
        this.tvVIP = (android.widget.TextView) bindings[9];
        // Records this binding on the root so the library can find it again from that view.
        setRootTag(root);
        // Runs last, once every final field is set, and leaves the binding pending until its
        // scheduled pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit in use; the lock keeps this write and executeBindings' reset from
            // overlapping.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variable is kept, and true comes back whatever the id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no change notification leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero ends the pending state; no view is updated, because there are no
            // bound expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemDetailHeadCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailHeadCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id and parent go to DataBindingUtil, which inflates and returns the binding
        // for item_detail_head_copy.
        return (ItemDetailHeadCopyBinding)DataBindingUtil.<ItemDetailHeadCopyBinding>inflate(inflater, com.drarano.qiyou.R.layout.item_detail_head_copy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDetailHeadCopyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailHeadCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and binds, so attaching the root to a parent is left to the caller.
        return bind(inflater.inflate(com.drarano.qiyou.R.layout.item_detail_head_copy, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDetailHeadCopyBinding bind(@NonNull View view) {
        // Uses the library's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDetailHeadCopyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be this exact string; a null tag, as on a root that was already bound,
        // throws with "null" in the message.
        if (!"layout/item_detail_head_copy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailHeadCopyBinding(bindingComponent, view);
    }
}
