/*
 * Wraps a view tree of the item_vip_header layout and exposes its child views as public fields,
 * among them a LoopViewPager, a CirclePageIndicator and several ConstraintLayout groups; nothing
 * is bound to variables. The inflate and bind entry points all reach the constructor. It has
 * ViewDataBinding.mapBindings fill a seventeen-slot array from the id table in sViewsWithIds and
 * casts each slot into a field. The dirty flags shared by invalidateAll, hasPendingBindings and
 * executeBindings are touched only under the instance lock, and executeBindings merely resets
 * them.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.vlibrary.view.autoscrollviewpager.LoopViewPager;
import com.vlibrary.view.viewpagerindicator.CirclePageIndicator;
import com.talmerel.happybook.util.RippleTextView;
import com.talmerel.happybook.views.CircleImageView;

public class VipHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loopViewPager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.clCard, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.tvNickName, 5);
        sViewsWithIds.put(R.id.ivTag, 6);
        sViewsWithIds.put(R.id.tvInfo, 7);
        sViewsWithIds.put(R.id.tvCharge, 8);
        sViewsWithIds.put(R.id.clBook, 9);
        sViewsWithIds.put(R.id.iv, 10);
        sViewsWithIds.put(R.id.tv1, 11);
        sViewsWithIds.put(R.id.tv2, 12);
        sViewsWithIds.put(R.id.clInfo, 13);
        sViewsWithIds.put(R.id.iv, 14);
        sViewsWithIds.put(R.id.tv1, 15);
        sViewsWithIds.put(R.id.tv2, 16);
    }
    // views
    @NonNull
    public final ConstraintLayout clBook;
    @NonNull
    public final ConstraintLayout clCard;
    @NonNull
    public final ConstraintLayout clInfo;
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final ImageView ivBook;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final LoopViewPager loopViewPager;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvBookTitle;
    @NonNull
    public final TextView tvBookAuthor;
    @NonNull
    public final TextView tvInfoTitle;
    @NonNull
    public final TextView tvInfoDesc;
    @NonNull
    public final RippleTextView rtvCharge;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvNickName;

    // runtime flags
    private long mDirtyFlags = -1L;

    public VipHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 covers slot 0 for the root plus slots 1 to 16 named in the table above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each field takes the view at its slot, so renumbering the table changes which view a
        // field holds, and a view of another type fails its cast with a ClassCastException.
        this.clBook = (ConstraintLayout) bindings[9];
        this.clCard = (ConstraintLayout) bindings[3];
        this.clInfo = (ConstraintLayout) bindings[13];
        this.indicator = (CirclePageIndicator) bindings[2];
        this.ivBook = (ImageView) bindings[10];
        this.ivInfo = (ImageView) bindings[14];
        this.ivAvatar = (CircleImageView) bindings[4];
        this.ivTag = (ImageView) bindings[6];
        this.loopViewPager = (LoopViewPager) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's layout tag makes a second bind on this view fail the tag check.
        this.rootLayout.setTag(null);
        this.tvBookTitle = (TextView) bindings[11];
        this.tvBookAuthor = (TextView) bindings[15];
        this.tvInfoTitle = (TextView) bindings[12];
        this.tvInfoDesc = (TextView) bindings[16];
        this.rtvCharge = (RippleTextView) bindings[8];
        this.tvInfo = (TextView) bindings[7];
        this.tvNickName = (TextView) bindings[5];
        setRootTag(root);
        // Sets the flags to 0x1 and schedules a rebind, so hasPendingBindings is true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit, since no variable has a bit of its own.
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
            // No variable exists, so each id is accepted and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock; there are no views to update, so this ends the rebind.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static VipHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VipHeaderBinding)DataBindingUtil.<VipHeaderBinding>inflate(inflater, R.layout.item_vip_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the view detached; bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_vip_header, null, false), bindingComponent);
    }
    @NonNull
    public static VipHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VipHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but the exact string layout/item_vip_header_0, null included, throws a
        // RuntimeException that prints the tag.
        if (!"layout/item_vip_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VipHeaderBinding(bindingComponent, view);
    }
}
