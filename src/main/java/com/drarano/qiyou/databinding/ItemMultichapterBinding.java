/*
 * Wraps an inflated item_multichapter view and fills its two text views and the root background
 * from an observable MultiChapterBuyBean. setItem registers a listener on the bean in local field
 * slot 0, stores the bean, marks bit 0x1 and requests a rebind. When the bean later reports a
 * change, onFieldChange sets the same bit so that executeBindings redraws. invalidateAll uses bit
 * 0x2, and executeBindings acts when either bit is set, after clearing both.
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

import com.drarano.qiyou.R;

/**
 * Binds item_multichapter to a MultiChapterBuyBean: title, discount and the selected look, redrawn when the bean's select changes.
 */
public class ItemMultichapterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view ids are mapped; all three views are found only through their binding tags.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.MultiChapterBuyBean item;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemMultichapterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, the slot that setItem registers the bean in.
        super(bindingComponent, root, 1);
        // Fills 3 slots: the root, the title text and the discount text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((com.talmerel.happybook.bean.MultiChapterBuyBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.talmerel.happybook.bean.MultiChapterBuyBean item) {
        // Registering before storing moves the listener from any earlier bean to this one, or
        // removes it when item is null, so changes to a replaced bean no longer mark this binding
        // dirty.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Requests a rebind; the text and background change later, in executeBindings.
        super.requestRebind();
    }
    @Nullable
    public com.talmerel.happybook.bean.MultiChapterBuyBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Counts only notices from slot 0 with field id 0, which data binding uses for a change to
        // the whole object, or field id 9; any other field id leaves the views as they are.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 9)) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework the change matters, so it schedules
            // executeBindings.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change notice that arrives mid-bind for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item skips all three writes, leaving the previous text and background in place.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, item.getTitle());
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, item.discountStr());
            // The root background follows isSelect: shape_pay_select when true and
            // shape_pay_unselect when false, looked up from the root's resources on each bind.
            android.databinding.adapters.ViewBindingAdapter.setBackground(mboundView0, getDrawableFromResource(mboundView0, item.isSelect() ? R.drawable.shape_pay_select : R.drawable.shape_pay_unselect));
        }
    }

    @NonNull
    public static ItemMultichapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultichapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_multichapter into root and create the binding with the
        // given component.
        return DataBindingUtil.<ItemMultichapterBinding>inflate(inflater, R.layout.item_multichapter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMultichapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultichapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind for the tag check and construction.
        return bind(inflater.inflate(R.layout.item_multichapter, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMultichapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultichapterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from item_multichapter fails this check and makes bind throw.
        if (!"layout/item_multichapter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMultichapterBinding(bindingComponent, view);
    }
}
