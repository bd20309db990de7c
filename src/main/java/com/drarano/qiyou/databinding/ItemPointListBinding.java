/*
 * Gives typed access to a point list item's image, name, cost and exchange views, none of which
 * has bound values. The constructor maps the tree into five slots by view id, stores each slot in
 * a field and marks the binding dirty. Later bind passes only clear that mark. Items are created
 * through inflate, which ends in bind, and bind accepts only a root tagged for this layout.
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

public class ItemPointListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to the array slot the constructor reads back. Slot 0 is reserved for the root,
    // so these slots start at 1.
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.tvCost, 2);
    // The view with id iv goes to slot 3, which the constructor stores as ivImage.
    sViewsWithIds.put(R.id.iv, 3);
    sViewsWithIds.put(R.id.tvExchange, 4);
  }

  // views
  @NonNull
  public final ImageView ivImage;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvName;

  // runtime
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero observed fields, so there is never a field change to react
    // to.
    return false;
  }

  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }

  public ItemPointListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root plus the four ids mapped above.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    
    this.ivImage = (ImageView) bindings[3];
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvCost = (TextView) bindings[2];
    this.tvExchange = (TextView) bindings[4];
    this.tvName = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks a rebind, since the item has no variables to track separately.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Zeroing the flags under the lock makes hasPendingBindings return false once the pass
        // starts. No view is updated from the flags.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ItemPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Goes through DataBindingUtil so the binding is built for the inflated layout, with
    // attachment decided by attachToRoot.
    return (ItemPointListBinding)DataBindingUtil.<ItemPointListBinding>inflate(inflater, R.layout.item_point_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and hands the detached root to bind for the tag check.
    return bind(inflater.inflate(R.layout.item_point_list, null, false), bindingComponent);
  }
  @NonNull
  public static ItemPointListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPointListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root carrying this layout's marker tag is accepted. Any other tag, including none,
    // throws a RuntimeException that names the tag.
    if (!"layout/item_point_list_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemPointListBinding(bindingComponent, view);
  }
}
