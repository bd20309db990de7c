/*
 * Holds typed references to the book detail screen's views: a list, a bottom bar with three text
 * views and a divider, a shadow view, a back view, and the binding of an included title bar. The
 * constructor maps the inflated tree into a ten-slot array, copies each slot into a field and
 * marks everything dirty. No values are bound at this level, so executeBindings only forwards
 * pending work to the title bar binding. The static inflate and bind methods create instances, and
 * bind rejects any root whose tag names another layout.
 */
package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarano.qiyou.R;

public class ActivityBookDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The title bar of the detail screen's copy is an included layout of its own, in slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"layout_detail_title"}, new int[] {7},
        new int[] {R.layout.layout_detail_title});
    // Views that have ids but no bound values are found by id and stored in the slot given here.
    // These slot numbers must match the indexes the constructor casts from.
    sViewsWithIds.put(R.id.rv, 1);
    sViewsWithIds.put(R.id.clBottom, 2);
    sViewsWithIds.put(R.id.tvNoAD, 3);
    sViewsWithIds.put(R.id.tvRead, 4);
    sViewsWithIds.put(R.id.tvAdd, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.titleShadow, 8);
    sViewsWithIds.put(R.id.backView, 9);
  }

  // views
  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final View line;

  /**
   * Kept so its tag can be cleared; the mapped array always holds the root view in slot 0.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNoAD;

  @NonNull
  public final TextView tvRead;

  @Nullable
  public final LayoutDetailTitleBinding titleBar;

  @NonNull
  public final View titleShadow;

  // runtime
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  public ActivityBookDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // 10 entries cover the root in slot 0, the six ids in slots 1 to 6, the included title bar in
    // slot 7 and the two ids in slots 8 and 9.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.backView = (View) bindings[9];

    this.clBottom = (ConstraintLayout) bindings[2];
    this.line = (View) bindings[6];
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the plain tag removes the layout marker once the root has been mapped; setRootTag
    // below then attaches this binding to the root.
    this.rootLayout.setTag(null);
    this.rvList = (RecyclerView) bindings[1];
    this.tvAdd = (TextView) bindings[5];
    this.tvNoAD = (TextView) bindings[3];
    this.tvRead = (TextView) bindings[4];
    this.titleBar = (LayoutDetailTitleBinding) bindings[7];
    // Makes the title bar binding a child of this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.titleBar);
    this.titleShadow = (View) bindings[8];
    setRootTag(root);
    // Starting dirty schedules one first pass of executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because this binding tracks no variables. The title bar is invalidated
        // in the same call so both rebind together.
        mDirtyFlags = 0x1L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title bar counts as pending here, so a caller waiting on this
    // binding also waits for the title bar.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and zeroed under the lock, so an invalidateAll that lands after this
        // point sets them again and leads to another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Nothing of its own is bound, so the pass only runs the title bar's pending bindings.
    executeBindingsOn(titleBar);
  }
  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a parent, DataBindingUtil inflates the layout and builds the binding, attaching it to
    // root only when attachToRoot is true.
    return (ActivityBookDetailBinding)DataBindingUtil.<ActivityBookDetailBinding>inflate(inflater, R.layout.activity_book_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the layout is inflated detached and then checked and wrapped by bind.
    return bind(inflater.inflate(R.layout.activity_book_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The expected tag is the layout marker on the inflated root. A view from another layout, or
    // one with no tag, throws here, and the message shows the tag that was found.
    if (!"layout/activity_book_detail_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityBookDetailBinding(bindingComponent, view);
  }
}
