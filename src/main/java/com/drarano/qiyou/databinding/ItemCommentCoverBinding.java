/*
 * Exposes the views of the item_comment_cover layout, a ShadowImageView cover and title and author
 * text views in a LinearLayout, with no bound variables. The constructor resolves the children by
 * id into slots 1 to 3 and queues one pass that writes nothing. executeBindings only clears the
 * flags, so callers fill the cover and texts through the public fields.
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
import com.talmerel.happybook.views.ShadowImageView;

public class ItemCommentCoverBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indices the constructor casts: ivCover at 1, tvTitle at 2,
    // tvAuthor at 3.
    sViewsWithIds.put(R.id.ivCover, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvAuthor, 3);
  }
  // views
  @NonNull
  public final ShadowImageView ivCover;
  @NonNull
  private final LinearLayout root;
  @NonNull
  public final TextView tvAuthor;
  @NonNull
  public final TextView tvTitle;

  public ItemCommentCoverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Reserves no observer slots.
    super(bindingComponent, root, 0);
    // Uses 4 slots: the root at 0 plus the three ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    // The cast requires the view found under ivCover to be a ShadowImageView; any other type fails
    // with ClassCastException.
    this.ivCover = (ShadowImageView) bindings[1];
    this.root = (LinearLayout) bindings[0];
    // Only the root's binding tag is cleared; the children located by id keep theirs.
    this.root.setTag(null);
    this.tvAuthor = (TextView) bindings[3];
    this.tvTitle = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single dirty bit 0x1 is cleared by the next executeBindings.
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
    // Any variable id returns true, and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * No observed fields exist, so this always returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and zeroes the flags; there is nothing to write.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemCommentCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A given root supplies layout params, and attachToRoot decides whether the view is added to
    // it.
    return (ItemCommentCoverBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_cover, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCommentCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then binds through the tag check.
    return bind(inflater.inflate(R.layout.item_comment_cover, null, false), bindingComponent);
  }

  @NonNull
  public static ItemCommentCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentCoverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the item_comment_cover tag; otherwise RuntimeException is thrown.
    if (!"layout/item_comment_cover_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCommentCoverBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
