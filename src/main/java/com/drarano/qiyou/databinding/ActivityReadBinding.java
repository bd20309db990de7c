/*
 * Collects the views of the activity_read layout into typed fields: a drawer root, a page widget
 * with a cover and a vertical list, a top and a bottom bar, and an index panel with tabs, a
 * flipper and two lists. The static inflate and bind methods create it. The constructor maps the
 * tree once into 25 slots and casts each slot to its field, several of them custom view types. As
 * the layout binds no data, the remaining overrides only maintain a pending-rebind flag.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flyco.tablayout.CommonTabLayout;
import com.drarano.qiyou.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.vlibrary.view.DrawableTextView;
import com.talmerel.happybook.views.CheckableImageView;
import com.talmerel.happybook.views.NeedBuyView;
import com.talmerel.happybook.views.ReadRecyclerView;
import com.talmerel.happybook.views.read.PageWidget;

public class ActivityReadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 24 to the named views, with the root at 0, for an array size of 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pageWidget, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.rvVertical, 3);
        sViewsWithIds.put(R.id.buyView, 4);
        sViewsWithIds.put(R.id.llTop, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivNOAD, 7);
        sViewsWithIds.put(R.id.ivSign, 8);
        sViewsWithIds.put(R.id.ivMark, 9);
        sViewsWithIds.put(R.id.ivMore, 10);
        sViewsWithIds.put(R.id.llBottom, 11);
        sViewsWithIds.put(R.id.tvPrevious, 12);
        sViewsWithIds.put(R.id.seekBar, 13);
        sViewsWithIds.put(R.id.tvNext, 14);
        sViewsWithIds.put(R.id.tvMenu, 15);
        sViewsWithIds.put(R.id.tvComment, 16);
        sViewsWithIds.put(R.id.tvNightMode, 17);
        sViewsWithIds.put(R.id.tvSetting, 18);
        sViewsWithIds.put(R.id.llIndex, 19);
        sViewsWithIds.put(R.id.tvTitle, 20);
        sViewsWithIds.put(R.id.tabLayout, 21);
        sViewsWithIds.put(R.id.vf, 22);
        sViewsWithIds.put(R.id.rv, 23);
        sViewsWithIds.put(R.id.rvMark, 24);
    }

    /**
     * Cast from slot 4, the view with id buyView.
     */
    @NonNull
    public final NeedBuyView buyView;
    /**
     * The root view, slot 0, kept as a public field.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final CheckableImageView ivMark;
    @NonNull
    public final ImageView ivMore;
    /**
     * Filled from the view with id ivNOAD at slot 7 and cast to DrawableTextView.
     */
    @NonNull
    public final DrawableTextView ivNoAd;
    @NonNull
    public final DrawableTextView ivSign;
    /**
     * Filled from the view with id llBottom at slot 11.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout llIndex;
    /**
     * Filled from the view with id llTop at slot 5.
     */
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final PageWidget pageWidget;
    /**
     * Filled from the view with id rv at slot 23 and cast to FastScrollRecyclerView.
     */
    @NonNull
    public final FastScrollRecyclerView rvList;
    @NonNull
    public final RecyclerView rvMark;
    @NonNull
    public final ReadRecyclerView rvVertical;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvMenu;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvNightMode;
    @NonNull
    public final TextView tvPrevious;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvTitle;
    /**
     * Filled from the view with id vf at slot 22.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * All bits set at start so the first hasPendingBindings call returns true.
     */
    private long mDirtyFlags = -1;

    public ActivityReadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once; the result is indexed by the slots above, for example seekBar at 13
        // and tabLayout at 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.buyView = (NeedBuyView) bindings[4];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Removes the marker tag from the drawer root after mapping, so bind's check no longer
        // matches it.
        this.drawerLayout.setTag(null);
        this.ivBack = (ImageView) bindings[6];
        this.ivCover = (ImageView) bindings[2];
        // Each custom-type cast here throws ClassCastException if the layout's view at that slot
        // is a different class.
        this.ivMark = (CheckableImageView) bindings[9];
        this.ivMore = (ImageView) bindings[10];
        this.ivNoAd = (DrawableTextView) bindings[7];
        this.ivSign = (DrawableTextView) bindings[8];
        this.bottomLayout = (ConstraintLayout) bindings[11];
        this.llIndex = (LinearLayout) bindings[19];
        this.topLayout = (ConstraintLayout) bindings[5];
        this.pageWidget = (PageWidget) bindings[1];
        this.rvList = (FastScrollRecyclerView) bindings[23];
        this.rvMark = (RecyclerView) bindings[24];
        this.rvVertical = (ReadRecyclerView) bindings[3];
        this.seekBar = (SeekBar) bindings[13];
        this.tabLayout = (CommonTabLayout) bindings[21];
        this.tvComment = (TextView) bindings[16];
        this.tvMenu = (TextView) bindings[15];
        this.tvNext = (TextView) bindings[14];
        this.tvNightMode = (TextView) bindings[17];
        this.tvPrevious = (TextView) bindings[12];
        this.tvSetting = (TextView) bindings[18];
        this.tvTitle = (TextView) bindings[20];
        this.viewFlipper = (ViewFlipper) bindings[22];
        // Stores this binding on the root so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets one dirty bit under the lock, then asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings next zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables belong to this layout, so every id and value is accepted without being kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed fields, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one locked step; nothing is applied to the views afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_read and returns this binding; attachToRoot controls
     * whether the tree joins root.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReadBinding)DataBindingUtil.<ActivityReadBinding>inflate(inflater, R.layout.activity_read, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then delegates to bind, which checks the marker tag.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_read, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException with the tag found unless the view's tag is the activity_read marker
     * string; only then is a binding built.
     */
    @NonNull
    public static ActivityReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_read_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReadBinding(bindingComponent, view);
    }
}
