/*
 * Wraps a tag-choice item: a TagView and a check-mark image in a relative-layout root. Both
 * children are located by id into a three-slot array when the binding is built, and the binding is
 * marked dirty once. Since there are no variables, each later bind pass just clears that mark, and
 * the item's state is set through the public fields. Instances come from inflate or bind, and bind
 * refuses a root whose tag names another layout.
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
import android.widget.RelativeLayout;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.TagView;

public class ItemPreferTagBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The view with id tvTitle is a TagView; it goes to slot 1 and is stored as tagView. Slot 2 is
    // the check mark.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.ivChecked, 2);
  }

  // views
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TagView tagView;

  // runtime
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observed fields are registered by the constructor, so there is nothing here to rebind
    // on.
    return false;
  }

  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without keeping the value.
    return true;
  }

  public ItemPreferTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: the root plus the two ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    
    this.ivChecked = (ImageView) bindings[2];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagView = (TagView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit records that a pass is due. There are no variables needing bits of their own.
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
        // The flags are taken and cleared under the lock, which ends the pending state. No view
        // depends on them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ItemPreferTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPreferTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflation through DataBindingUtil, attaching to root only if attachToRoot is true.
    return (ItemPreferTagBinding)DataBindingUtil.<ItemPreferTagBinding>inflate(inflater, R.layout.item_prefer_tag, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemPreferTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPreferTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached and validates the result through bind.
    return bind(inflater.inflate(R.layout.item_prefer_tag, null, false), bindingComponent);
  }
  @NonNull
  public static ItemPreferTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPreferTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this layout's marker tag. Otherwise a RuntimeException reports the tag
    // that was found.
    if (!"layout/item_prefer_tag_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemPreferTagBinding(bindingComponent, view);
  }
}
