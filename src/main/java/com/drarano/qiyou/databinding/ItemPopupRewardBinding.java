/*
 * Binds a PopupRewardBean to a gift tile: the gift image and name, plus an orange bordered
 * background on the inner layout when the bean is selected. setBean and onFieldChange record
 * changes in separate bits, one for the bean and one for its select property, so executeBindings
 * can redo only the background when just the selection toggles. The cost and discount views are
 * found by id and have no bound values. Each pass snapshots and clears the flags under the lock
 * before touching any view.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.talmerel.happybook.bean.PopupRewardBean;
import com.talmerel.happybook.util.LoadImageUtil;

public class ItemPopupRewardBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the two views without bound values are looked up by id. They take slots 4 and 5 after
    // the tagged views in 0 to 3.
    sViewsWithIds.put(R.id.tvCost, 4);
    sViewsWithIds.put(R.id.tvDiscount, 5);
  }

  // views
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Private because it is used only here, as the target of the selection background.
   */
  @NonNull
  private final ConstraintLayout clBorder;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGiftName;

  // variables
  @Nullable
  private PopupRewardBean bean;

  // runtime
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the bean registered by setBean.
        return onBeanChange((PopupRewardBean) object, fieldId);
    }
    return false;
  }
  private boolean onBeanChange(PopupRewardBean object, int fieldId) {
    // 0 means the whole bean changed, 9 its select property
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 9) {
      // A select change sets only bit 0x2, which the 0x5 test below leaves out, so toggling does
      // not reload the image.
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // Any other property id returns false and causes no rebind.
    return false;
  }

  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the id of the bean variable
    if (2 == variableId) {
      setBean((PopupRewardBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(@Nullable PopupRewardBean Bean) {
    // Moves the change listener to the new bean, so select changes on a replaced bean are no
    // longer heard.
    updateRegistration(0, Bean);
    this.bean = Bean;
    synchronized(this) {
      // Replacing the bean sets 0x1, which passes both the 0x5 and 0x7 tests and refreshes
      // everything.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public PopupRewardBean getBean() {
    return bean;
  }

  public ItemPopupRewardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Six slots: root, border layout, image and name found by tag in 0 to 3, then cost and
    // discount found by id in 4 and 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    
    this.ivGift = (ImageView) bindings[2];
    this.ivGift.setTag(null);
    // clContainer is the root, in slot 0.
    this.clContainer = (ConstraintLayout) bindings[0];
    this.clContainer.setTag(null);
    this.clBorder = (ConstraintLayout) bindings[1];
    this.clBorder.setTag(null);
    this.tvCost = (TextView) bindings[4];
    this.tvDiscount = (TextView) bindings[5];
    this.tvGiftName = (TextView) bindings[3];
    this.tvGiftName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit. It is included in both masks below, so a full pass
        // updates the image, the name and the background.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String beanGiftName = null;
    Drawable cptOptionalSelectBgDrawableOrderedBeanSelectBgDrawable = null;
    java.lang.String beanGiftUrl = null;

    com.talmerel.happybook.bean.PopupRewardBean Bean = bean;
    boolean cptOptionalSelect = false;

    // Mask 0x7 matches any of the three bits. For example, a select-only change gives 0x2, so this
    // block runs but skips the name and URL reads.
    if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x5L) != 0 && Bean != null) {
                    // read bean.gift_name
                    beanGiftName = Bean.getGift_name();
                    // read bean.gift_url
                    beanGiftUrl = Bean.getGift_url();
                }
                // true when there is no bean or it is not selected
                cptOptionalSelect = (Bean != null ? !Bean.isSelect() : true);
        if((dirtyFlags & 0x7L) != 0) {
            if(cptOptionalSelect) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // only a selected bean gets the orange border
                cptOptionalSelectBgDrawableOrderedBeanSelectBgDrawable = ((cptOptionalSelect) ? (null) : (getDrawableFromResource(clBorder, R.drawable.shape_corner_stroke_orange)));
    }
    // Example: 0x2 AND 0x5 is 0, so a selection toggle leaves the image and name untouched, while
    // 0x1 or 0x4 pass.
    if ((dirtyFlags & 0x5L) != 0) {

        LoadImageUtil.loadImageUrl(this.ivGift, beanGiftUrl);
        LoadImageUtil.setTextIfNotNull(this.tvGiftName, beanGiftName);
    }
    // Runs on any bit, because the background depends on both the bean and its select state. A
    // null drawable clears the border's background.
    if ((dirtyFlags & 0x7L) != 0) {

        ViewBindingAdapter.setBackground(this.clBorder, cptOptionalSelectBgDrawableOrderedBeanSelectBgDrawable);
    }
  }
  @NonNull
  public static ItemPopupRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPopupRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemPopupRewardBinding)DataBindingUtil.<ItemPopupRewardBinding>inflate(inflater, R.layout.item_popup_reward, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemPopupRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPopupRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_popup_reward, null, false), bindingComponent);
  }
  @NonNull
  public static ItemPopupRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPopupRewardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects a root without this layout's marker tag with a RuntimeException naming the tag
    // found.
    if (!"layout/item_popup_reward_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemPopupRewardBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): bean.select
      flag 2 (0x4L): null
    flag mapping end*/
}
