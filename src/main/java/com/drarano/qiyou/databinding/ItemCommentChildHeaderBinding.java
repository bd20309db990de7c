/*
 * Collects the views of the item_comment_child_header layout, an avatar image and six text views
 * under a ConstraintLayout root, for callers that fill them through the public fields. Nothing is
 * bound by expression: each child is located by its id through sViewsWithIds. executeBindings only
 * clears the dirty flags set by the constructor's invalidateAll. The static inflate and bind
 * methods are the entry points, and both reach the constructor only after the layout tag is
 * checked.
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

public class ItemCommentChildHeaderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each child id maps to a fixed slot from 1 to 7, which the constructor reads back by the same
    // index; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.tvContent, 4);
    sViewsWithIds.put(R.id.tvLike, 5);
    sViewsWithIds.put(R.id.tvComment, 6);
    sViewsWithIds.put(R.id.tvCount, 7);
  }
  // views
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  private final ConstraintLayout root;
  @NonNull
  public final TextView tvComment;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvLike;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTime;

  public ItemCommentChildHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No observer slots are reserved because no object is observed.
    super(bindingComponent, root, 0);
    // The array has 8 slots: the root plus the seven ids listed above.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.ivAvatar = (ImageView) bindings[1];
    this.root = (ConstraintLayout) bindings[0];
    // Only the root was found through a binding tag, so only its tag is cleared; the children keep
    // theirs.
    this.root.setTag(null);
    this.tvComment = (TextView) bindings[6];
    this.tvContent = (TextView) bindings[4];
    this.tvCount = (TextView) bindings[7];
    this.tvLike = (TextView) bindings[5];
    this.tvName = (TextView) bindings[2];
    this.tvTime = (TextView) bindings[3];
    setRootTag(root);
    // Queues the first pass, which writes nothing; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only dirty bit this class uses.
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
    // Every id is answered with true, and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so field changes never trigger a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags under the lock; no view is touched.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemCommentChildHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentChildHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through DataBindingUtil so the binding is created for the item_comment_child_header
    // layout; a given root supplies layout params.
    return (ItemCommentChildHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_child_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCommentChildHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentChildHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then binds through the tag check.
    return bind(inflater.inflate(R.layout.item_comment_child_header, null, false), bindingComponent);
  }

  @NonNull
  public static ItemCommentChildHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentChildHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view from any other layout, or one with no tag, fails here with RuntimeException.
    if (!"layout/item_comment_child_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCommentChildHeaderBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
