package com.drarano.qiyou.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.PayBean;

/**
 * Binds one payment option row. Unlike the other rows it observes its PayBean, so a change to
 * select restyles the row without another setPay.
 */
public class PayItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
    	// No views are reached by id alone; every view in slots 0 to 3 is bound.
    	sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    public final android.widget.ImageView ivSelectBg;
    @NonNull
    public final android.widget.ImageView ivSelected;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Nullable
    private PayBean pay;

    // bit 0x1: pay changed, bit 0x2: pay.select changed, bit 0x4: everything invalidated
    private long mDirtyFlags = -1L;
    public PayItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 reserves one observed-object slot. The PayBean uses local id 0.
        super(bindingComponent, root, 1);
        // 4 slots, indices 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.ivSelectBg = (android.widget.ImageView) bindings[3];
        this.ivSelectBg.setTag(null);
        this.ivSelected = (android.widget.ImageView) bindings[1];
        this.ivSelected.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The everything bit is 0x4 here, because 0x1 is taken by pay and 0x2 by
                // pay.select.
                mDirtyFlags = 0x4L;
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
        // 2 is the id of the pay binding variable
        if (2 == variableId) {
            setPay((PayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPay(@Nullable PayBean Pay) {
        // Moves the listener from the previous bean to this one before storing it. The id 0 must
        // match the case in onFieldChange.
        updateRegistration(0, Pay);
        this.pay = Pay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public PayBean getPay() {
        return this.pay;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePay((PayBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole bean (0x1), which refreshes title, icon and background. Only
     * select (9) sets 0x2, which refreshes the background alone. Other ids return false and cause
     * no rebind.
     */
    private boolean onChangePay(PayBean Pay, int fieldId) {
        // 0 means all properties changed, 9 is the id of the select property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String payTitle = null;
        int payIconRes = 0;
        android.graphics.drawable.Drawable payIsSelectIvSelectBgAndroidDrawableShapePaySelectIvSelectBgAndroidDrawableShapePayUnselect = null;
        com.talmerel.happybook.bean.PayBean pay = this.pay;
        boolean payIsSelect = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Title and icon are read only under mask 0x5, not when select alone changed.
            if((dirtyFlags & 0x5L) != 0) {
                    if (pay != null) {
                        // read pay.title
                        payTitle = pay.getTitle();
                        // read pay.iconRes
                        payIconRes = pay.getIconRes();
                    }
            }
            // select is read on any dirty bit, including a select-only change (0x2).
            if (pay != null) {
                // read pay.select
                payIsSelect = pay.isSelect();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(payIsSelect) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read pay.isSelect() ? @drawable/shape_pay_select : @drawable/shape_pay_unselect
                payIsSelectIvSelectBgAndroidDrawableShapePaySelectIvSelectBgAndroidDrawableShapePayUnselect = ((payIsSelect) ? (getDrawableFromResource(ivSelectBg, R.drawable.shape_pay_select)) : (getDrawableFromResource(ivSelectBg, R.drawable.shape_pay_unselect)));
        }
        // This mask must stay equal to the read mask above. With only 0x2 set, payTitle and
        // payIconRes hold defaults and must not reach the views.
        if ((dirtyFlags & 0x5L) != 0) {

            // payIconRes is 0 when pay is null.
            com.talmerel.happybook.util.LoadImageUtil.setImageViewResource(this.ivSelected, payIconRes);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvTitle, payTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs for any dirty bit, so a select change updates only the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.ivSelectBg, payIsSelectIvSelectBgAndroidDrawableShapePaySelectIvSelectBgAndroidDrawableShapePayUnselect);
        }
    }

    /**
     * Inflates and binds the layout for a {@link PayItemBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static PayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link PayItemBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param bindingComponent The data binding bindingComponent to use with binding
     *                         expressions in the inflated layout.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static PayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout_ params are not resolved against one.
        return bind(inflater.inflate(R.layout.item_pay, null, false), bindingComponent);
    }
    /**
     * Inflates and binds the layout for a {@link PayItemBinding}. This variation of
     * {@code inflate} is used when attaching to an existing {@link ViewGroup}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param root The root {@link ViewGroup} the layout will be bound to.
     * @param attachToRoot {@code true} to attach and inflate the layout as a child
     *                     of 'root'; {@code false} otherwise.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static PayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link PayItemBinding}. This variation of
     * {@code inflate} is used when attaching to an existing {@link ViewGroup}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param root The root {@link ViewGroup} the layout will be bound to.
     * @param attachToRoot {@code true} to attach and inflate the layout as a child
     *                     of 'root'; {@code false} otherwise.
     * @param bindingComponent The data binding bindingComponent to use with binding
     *                         expressions in the inflated layout.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static PayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PayItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_pay, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the layout for a {@link PayItemBinding} from the {@link View} hierarchy
     * starting at the given root view.
     *
     * @param view The root view of the inflated layout.
     *
     * @return The generated binding for the layout.
     */
               @NonNull
           public static PayItemBinding bind(@NonNull View view) {
               return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the layout for a {@link PayItemBinding} from the {@link View} hierarchy
     * starting at the given root view.
     *
     * @param view The root view to be bound.
     * @param bindingComponent The data binding bindingComponent to use with binding expressions
     *                         in the bound layout.
     *
     * @return The generated binding for the layout.
     * @throws RuntimeException if the view's tag does not belong to this layout.
     */
               @NonNull
           public static PayItemBinding bind(@NonNull View view,
               @Nullable android.databinding.DataBindingComponent bindingComponent) {
       // Only a root inflated from item_pay carries this tag. Other views fail here.
       if (!"layout/item_pay_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
      return new PayItemBinding(bindingComponent, view);
    }
}
