/*
 * Shows the four contact fields of one nullable bean in four TextViews under a LinearLayout root.
 * The constructor maps the views by binding index, clears their tags and schedules a full pass.
 * setServiceBean sets a dirty bit and requests a rebind. executeBindings then copies the text from
 * the bean's getters into the views. mDirtyFlags, guarded by this object's lock, is the state
 * shared between the setter and the pass.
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
 * Binds activity_service to a CustomServiceBean: QQ, WeChat, phone and e-mail.
 */
public class ActivityServiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty because the four TextViews have no ids here. They are found only by binding
        // index 1 to 4, with the root at 0.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.CustomServiceBean serviceBean;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Each bound view's tag is cleared once the view has been mapped.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 & 0x3 is nonzero, so a full rebind reaches the setText calls whenever a bean is
            // present.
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
        // Id 2 is the only id taken, and others return false. The setter passes the same id to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setServiceBean((com.talmerel.happybook.bean.CustomServiceBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setServiceBean(@Nullable com.talmerel.happybook.bean.CustomServiceBean serviceBean) {
        this.serviceBean = serviceBean;
        synchronized(this) {
            // Sets the bean bit before scheduling the rebind, so the pass that runs sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.talmerel.happybook.bean.CustomServiceBean getServiceBean() {
        return serviceBean;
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
            // Copy and clear happen under one lock, so a bean set during the pass marks the next
            // pass dirty.
            mDirtyFlags = 0;
        }
        // Text is written only when something is dirty and the bean is non-null. With a null bean,
        // none of the four views changes and each keeps its current text.
        if ((dirtyFlags & 0x3L) != 0 && serviceBean != null) {
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, serviceBean.getQq());
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, serviceBean.getWechat());
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, serviceBean.getPhone());
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView4, serviceBean.getEmail());
        }
    }

    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag through to DataBindingUtil.
        return DataBindingUtil.<ActivityServiceBinding>inflate(inflater, R.layout.activity_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind() so the layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_service, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws, and the message shows the tag found.
        if (!"layout/activity_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceBinding(bindingComponent, view);
    }
}
