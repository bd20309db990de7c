/*
 * Holds typed references to the reader screen, a DrawerLayout whose views are found by id, plus
 * one included layout, layout_read_nativread, kept as a nested ReadNativeBinding. It binds no
 * variables of its own; its work is keeping the nested binding in step. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to the nested binding, and executeBindings runs
 * its pending bindings. A change reported by the nested binding reaches onFieldChange under local
 * id 0 and sets bit 0x1, while invalidateAll sets 0x2. The static inflate and bind methods create
 * instances, and bind accepts only a view tagged for activity_read_copy.
 */
package com.drarano.qiyou.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.FrameLayout;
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
import com.talmerel.happybook.views.read.PageWidget;

public class ReadCopyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 25 slots in all; the include sits inside slot 1, the inner ConstraintLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The arrays run in parallel, one entry per include: layout name, target slot 2, and
        // layout resource.
        sIncludes.setIncludes(1, new String[]{"layout_read_nativread"}, new int[]{2}, new int[]{R.layout.layout_read_nativread});

        // 22 views are found by id, into slots 3 to 24; slots 0 to 2 are the drawer root, the
        // inner ConstraintLayout and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flReadContainer, 3);
        sViewsWithIds.put(R.id.pageWidget, 4);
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

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout flReadContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final CheckableImageView ivMark;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final DrawableTextView ivNOAD;
    @NonNull
    public final DrawableTextView ivSign;
    @NonNull
    public final ConstraintLayout llBottom;
    @NonNull
    public final LinearLayout llIndex;
    @NonNull
    public final ConstraintLayout llTop;
    @NonNull
    public final PageWidget pageWidget;
    /**
     * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all dereference it,
     * and the constructor reaches invalidateAll, so the layout must supply this include.
     */
    @Nullable
    public final ReadNativeBinding readNativeLayout;
    @NonNull
    public final FastScrollRecyclerView rv;
    @NonNull
    public final RecyclerView rvMark;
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
    @NonNull
    public final ViewFlipper vf;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the nested binding changed and bit 0x2 means a full refresh. Every bit is set
     * until the constructor's invalidateAll stores 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReadCopyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange treats as the nested
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.flReadContainer = (FrameLayout) bindings[3];
        this.readNativeLayout = (ReadNativeBinding) bindings[2];
        // Makes the nested binding a child of this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.readNativeLayout);
        this.ivBack = (ImageView) bindings[6];
        this.ivMark = (CheckableImageView) bindings[9];
        this.ivMore = (ImageView) bindings[10];
        this.ivNOAD = (DrawableTextView) bindings[7];
        this.ivSign = (DrawableTextView) bindings[8];
        this.llBottom = (ConstraintLayout) bindings[11];
        this.llIndex = (LinearLayout) bindings[19];
        this.llTop = (ConstraintLayout) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[1];
        // Only the two outer layouts have tags cleared; every other field comes from the id
        // lookup.
        this.rootLayout.setTag(null);
        this.pageWidget = (PageWidget) bindings[4];
        this.rv = (FastScrollRecyclerView) bindings[23];
        this.rvMark = (RecyclerView) bindings[24];
        this.seekBar = (SeekBar) bindings[13];
        this.tabLayout = (CommonTabLayout) bindings[21];
        this.tvComment = (TextView) bindings[16];
        this.tvMenu = (TextView) bindings[15];
        this.tvNext = (TextView) bindings[14];
        this.tvNightMode = (TextView) bindings[17];
        this.tvPrevious = (TextView) bindings[12];
        this.tvSetting = (TextView) bindings[18];
        this.tvTitle = (TextView) bindings[20];
        this.vf = (ViewFlipper) bindings[22];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because this class never sets its views itself;
        // skipping this would leave the include stale on a full refresh.
        readNativeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the include counts as pending here, so a caller waiting on this
        // binding also waits for the include.
        if (readNativeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested layout uses the same lifecycle owner as this one.
        readNativeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the nested binding; any other id returns false and changes
                // nothing.
                return onReadNativeChanged((ReadNativeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onReadNativeChanged(ReadNativeBinding readNative, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true after setting 0x1 tells the base class to schedule a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single named field of the nested binding is left to that binding and
        // triggers nothing here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask is read and cleared, but no outer view is set; the only work is running the
        // nested binding's pending bindings inside this pass.
        executeBindingsOn(readNativeLayout);
    }

    @NonNull
    public static ReadCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ReadCopyBinding>inflate(inflater, R.layout.activity_read_copy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReadCopyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_read_copy, null, false), bindingComponent);
    }

    @NonNull
    public static ReadCopyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadCopyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without exactly this tag throws, including a view inflated from a different
        // layout.
        if (!"layout/activity_read_copy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReadCopyBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

}
