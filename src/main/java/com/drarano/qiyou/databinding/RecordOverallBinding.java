/*
 * Holds typed references to the views of activity_record_overall: a LinearLayout root with a top
 * panel, a list, ticket and method rows, and a charge bar. It binds no variables. The constructor
 * fills every field from the array mapBindings returns, then calls invalidateAll, which sets bit
 * 0x1 of a dirty mask that executeBindings only clears. The static inflate and bind methods create
 * instances, and bind accepts only a view tagged for this layout.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.CustomFontTextView;

public class RecordOverallBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nineteen ids map to slots 1 to 19, with slot 0 as the root. Field names differ from the
        // ids, so the slot number is the link: R.id.tv at 11 becomes tvLabel, line1 at 4 becomes
        // divider, and clTop at 1 becomes topLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.tvCurrency, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.tv2, 5);
        sViewsWithIds.put(R.id.tvRedbag, 6);
        sViewsWithIds.put(R.id.tvMoreRedbag, 7);
        sViewsWithIds.put(R.id.tv3, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.rlTicket, 10);
        sViewsWithIds.put(R.id.tv, 11);
        sViewsWithIds.put(R.id.tvTicketNumber, 12);
        sViewsWithIds.put(R.id.tvDeduction, 13);
        sViewsWithIds.put(R.id.rlMethod, 14);
        sViewsWithIds.put(R.id.icon, 15);
        sViewsWithIds.put(R.id.tvMethod, 16);
        sViewsWithIds.put(R.id.clCharge, 17);
        sViewsWithIds.put(R.id.tvPrice, 18);
        sViewsWithIds.put(R.id.tvConfirm, 19);
    }

    @NonNull
    public final ConstraintLayout chargeLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout methodLayout;
    @NonNull
    public final RelativeLayout ticketLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvFirstTitle;
    @NonNull
    public final TextView tvSecondTitle;
    @NonNull
    public final TextView tvThirdTitle;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final CustomFontTextView tvCurrency;
    @NonNull
    public final TextView tvDeduction;
    @NonNull
    public final TextView tvMethod;
    @NonNull
    public final TextView tvMoreRedbag;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final CustomFontTextView tvRedbag;
    @NonNull
    public final TextView tvTicketNumber;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecordOverallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots, 0 to 19, matching the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each cast must match the view type declared at that id, or construction throws
        // ClassCastException.
        this.chargeLayout = (ConstraintLayout) bindings[17];
        this.topLayout = (ConstraintLayout) bindings[1];
        this.icon = (ImageView) bindings[15];
        // divider is typed as a plain View, so any view type at line1 is accepted.
        this.divider = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; it is the one view not found by id.
        this.rootLayout.setTag(null);
        this.methodLayout = (RelativeLayout) bindings[14];
        this.ticketLayout = (RelativeLayout) bindings[10];
        this.recyclerView = (RecyclerView) bindings[9];
        this.tvLabel = (TextView) bindings[11];
        this.tvFirstTitle = (TextView) bindings[2];
        this.tvSecondTitle = (TextView) bindings[5];
        this.tvThirdTitle = (TextView) bindings[8];
        this.tvConfirm = (TextView) bindings[19];
        // tvCurrency and tvRedbag are cast to CustomFontTextView, so changing their type in the
        // layout requires changing these casts and fields.
        this.tvCurrency = (CustomFontTextView) bindings[3];
        this.tvDeduction = (TextView) bindings[13];
        this.tvMethod = (TextView) bindings[16];
        this.tvMoreRedbag = (TextView) bindings[7];
        this.tvPrice = (TextView) bindings[18];
        this.tvRedbag = (CustomFontTextView) bindings[6];
        this.tvTicketNumber = (TextView) bindings[12];
        setRootTag(root);
        // Leaves the mask at 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Stores nothing and returns true for every id.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the mask; no view is changed.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecordOverallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordOverallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecordOverallBinding>inflate(inflater, R.layout.activity_record_overall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecordOverallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordOverallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_record_overall, null, false), bindingComponent);
    }

    @NonNull
    public static RecordOverallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordOverallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without exactly this tag throws before a binding is built.
        if (!"layout/activity_record_overall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordOverallBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int lcocalFieldId, Object object, int fieldId) {
        // Always false, since the constructor registered zero observed fields.
        return false;
    }
}
