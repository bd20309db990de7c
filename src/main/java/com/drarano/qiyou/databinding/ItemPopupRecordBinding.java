/*
 * Binds a PopupRecordBean to a row of avatar, nickname, content and creation-time views. setBean,
 * or setVariable with id 2, registers the bean for change notifications, sets the bean bit and
 * schedules a pass; onFieldChange sets the same bit when the whole bean reports a change.
 * executeBindings snapshots and clears the flags, reads the four bean strings, then passes the
 * avatar URL to LoadImageUtil.loadImageUrlCircle and the three texts to setTextIfNotNull. All
 * views are found by their binding tags, so no id table is needed.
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
import com.talmerel.happybook.bean.PopupRecordBean;
import com.talmerel.happybook.util.LoadImageUtil;

public class ItemPopupRecordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvCreatedAt;

  // variables
  @Nullable
  private PopupRecordBean bean;

  // runtime
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is where setBean registers the bean, so only that slot reaches
        // onBeanChange.
        return onBeanChange((PopupRecordBean) object, fieldId);
    }
    return false;
  }
  private boolean onBeanChange(PopupRecordBean object, int fieldId) {
    // 0 means the whole bean changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Property-level changes are ignored. Only a whole-bean notification returns true and causes a
    // rebind.
    return false;
  }

  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the id of the bean variable
    if (2 == variableId) {
      setBean((PopupRecordBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(@Nullable PopupRecordBean Bean) {
    // Moves the change listener from the previous bean to this one, so notifications from a
    // replaced bean no longer reach this row.
    updateRegistration(0, Bean);
    this.bean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 2, the bean, has been replaced.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public PopupRecordBean getBean() {
    return bean;
  }

  public ItemPopupRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Five slots: the root at 0 and the four tagged children at 1 to 4, matching the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    
    this.ivAvatar = (ImageView) bindings[1];
    // The tag was needed only to find the view, so it is cleared once the view is stored.
    this.ivAvatar.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvContent = (TextView) bindings[3];
    this.tvContent.setTag(null);
    this.tvNickname = (TextView) bindings[2];
    this.tvNickname.setTag(null);
    this.tvCreatedAt = (TextView) bindings[4];
    this.tvCreatedAt.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. It lies outside the bean bit but inside the 0x3 mask, so
        // the next pass refreshes every view.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String beanContent = null;
    java.lang.String beanNickname = null;
    java.lang.String beanCreatedAt = null;
    java.lang.String beanAvatar = null;
    com.talmerel.happybook.bean.PopupRecordBean Bean = bean;

    // Example: after setBean the flags are 0x1, and after invalidateAll they are 0x2. Either one
    // ANDed with 0x3 is non-zero, so the strings are read again. With a null bean, all four stay
    // null.
    if ((dirtyFlags & 0x3L) != 0) {



                if (Bean != null) {
                    // read bean.content
                    beanContent = Bean.getContent();
                    // read bean.nickname
                    beanNickname = Bean.getNickname();
                    // read bean.created_at
                    beanCreatedAt = Bean.getCreated_at();
                    // read bean.avatar
                    beanAvatar = Bean.getAvatar();
                }
    }
    // Uses the same 0x3 test as above, so the image and texts are updated exactly when the bean
    // values were read again.
    if ((dirtyFlags & 0x3L) != 0) {

        LoadImageUtil.loadImageUrlCircle(this.ivAvatar, beanAvatar);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        LoadImageUtil.setTextIfNotNull(this.tvContent, beanContent);
        LoadImageUtil.setTextIfNotNull(this.tvNickname, beanNickname);
        LoadImageUtil.setTextIfNotNull(this.tvCreatedAt, beanCreatedAt);
    }
  }
  @NonNull
  public static ItemPopupRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPopupRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemPopupRecordBinding)DataBindingUtil.<ItemPopupRecordBinding>inflate(inflater, R.layout.item_popup_record, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemPopupRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPopupRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_popup_record, null, false), bindingComponent);
  }
  @NonNull
  public static ItemPopupRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPopupRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/item_popup_record_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemPopupRecordBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
