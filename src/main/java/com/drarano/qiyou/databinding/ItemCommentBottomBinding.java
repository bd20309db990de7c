/*
 * Holds the views of the item_comment_bottom layout, a LinearLayout root and a title TextView,
 * with no bound variables or expressions. The constructor collects the views and queues one
 * initial pass. executeBindings only clears the dirty flags, so callers set text on tvTitle
 * through the public field.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class ItemCommentBottomBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // tvTitle has no expression, so it is found by its id and placed in slot 1; slot 0 is the
    // tagged root.
    sViewsWithIds.put(R.id.tvTitle, 1);
  }
  // views
  @NonNull
  private final LinearLayout root;
  @NonNull
  public final TextView tvTitle;

  public ItemCommentBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Reserves zero local observer slots, since nothing here is observed.
    super(bindingComponent, root, 0);
    // Fills a 2-slot array from the inflated tree: the root and tvTitle.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.tvTitle = (TextView) bindings[1];
    // Keeps this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 makes hasPendingBindings report true until the next executeBindings
        // clears it.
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
    // Any variable id is reported as handled, and the value is not stored; there are no variable
    // fields here.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so every change report returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags is the whole pass; no views are written.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemCommentBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A given root supplies layout params, and attachToRoot decides whether the row is added to
    // it.
    return (ItemCommentBottomBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_bottom, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then binds through the tag check.
    return bind(inflater.inflate(R.layout.item_comment_bottom, null, false), bindingComponent);
  }

  @NonNull
  public static ItemCommentBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects with RuntimeException any view whose tag is not the one on the item_comment_bottom
    // root.
    if (!"layout/item_comment_bottom_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCommentBottomBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
