/*
 * Binds one comment row in a detail list. The DetailCommentBean passed to setComment or
 * setVariable(2, ...) is read in executeBindings, which writes the avatar, nickname, content, time
 * and the child and like counts into the views the constructor collected. The counts and time are
 * turned into strings by concatenation, and both count views share one visibility taken from
 * isShowComment(). The bean is not registered for observation, so only setComment or invalidateAll
 * marks the row dirty; edits inside a bean already set show up only after one of those calls.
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
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.util.LoadImageUtil;

public class ItemCommentDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // ivTag has no expression, so it is found by id and placed in slot 7, after the tagged views
    // in slots 0 to 6.
    sViewsWithIds.put(R.id.ivTag, 7);
  }
  // views
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivTag;
  @NonNull
  private final ConstraintLayout root;
  @NonNull
  public final TextView tvChildCount;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvLikeCount;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTime;
  // variables
  @Nullable
  private DetailCommentBean comment;

  public ItemCommentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observer slots: the bean is stored but not observed.
    super(bindingComponent, root, 0);
    // Fills an 8-slot array: tagged views take their tag index, and ivTag takes its id slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.ivAvatar = (ImageView) bindings[1];
    // Tagged views have their binding tag cleared after lookup; ivTag keeps its own.
    this.ivAvatar.setTag(null);
    this.ivTag = (ImageView) bindings[7];
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.tvChildCount = (TextView) bindings[5];
    this.tvChildCount.setTag(null);
    this.tvContent = (TextView) bindings[3];
    this.tvContent.setTag(null);
    this.tvLikeCount = (TextView) bindings[4];
    this.tvLikeCount.setTag(null);
    this.tvName = (TextView) bindings[2];
    this.tvName.setTag(null);
    this.tvTime = (TextView) bindings[6];
    this.tvTime.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x2 and queues the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 stands for a full rebind; executeBindings checks the mask 0x3, so it leads to the
        // same work as the 0x1 bit from setComment.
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
      // Only id 2 is accepted; other ids return false. A non-null value of another type fails the
      // cast.
      if (2 == variableId) {
        setComment((DetailCommentBean) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  public void setComment(@Nullable DetailCommentBean comment) {
    // No registration is made for the bean, so edits to it after this call need another setComment
    // or invalidateAll to appear.
    this.comment = comment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that property 2 changed, then schedules a rebind instead of
    // binding at once.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public DetailCommentBean getComment() {
    return comment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever marks the row dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and reset under the lock, so a setComment during binding queues a new
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DetailCommentBean comment = this.comment;
    java.lang.String commentChildNumJavaLangStringCommentChildNum = null;
    java.lang.String commentCreatedAtJavaLangStringCommentCreatedAt = null;
    int commentChildNum = 0;
    boolean commentShowComment = false;
    java.lang.String commentContent = null;
    int commentLikeNum = 0;
    java.lang.String commentNickname = null;
    int commentTvChildCountAndroidIntValue = 0;
    java.lang.String commentCreatedAt = null;
    java.lang.String commentAvatar = null;
    java.lang.String commentLikeNumJavaLangStringCommentLikeNum = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null comment the ints stay 0 and showComment stays false, so the counts read "0"
        // and are hidden, and the time becomes the text "null".
        if (comment != null) {
          // read comment.child_num
          commentChildNum = comment.getChild_num();
          // read comment.content
          commentContent = comment.getContent();
          // read comment.nickname
          commentNickname = comment.getNickname();
          // read comment.isShowComment()
          commentShowComment = comment.isShowComment();
          // read comment.created_at
          commentCreatedAt = comment.getCreated_at();
          // read comment.avatar
          commentAvatar = comment.getAvatar();
          // read comment.like_num
          commentLikeNum = comment.getLike_num();
        }

        if((dirtyFlags & 0x3L) != 0) {
          if(commentShowComment) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }

        // read ("") + (comment.child_num)
        commentChildNumJavaLangStringCommentChildNum = ("") + (commentChildNum);
        // read comment.isShowComment() ? View.VISIBLE : View.GONE
        commentTvChildCountAndroidIntValue = (commentShowComment) ? (View.VISIBLE) : (View.GONE);
        // read ("") + (comment.created_at)
        commentCreatedAtJavaLangStringCommentCreatedAt = ("") + (commentCreatedAt);
        // read ("") + (comment.like_num)
        commentLikeNumJavaLangStringCommentLikeNum = ("") + (commentLikeNum);
    }
    // For example, child_num 12 and like_num 3 give the texts "12" and "3". A null created_at
    // becomes the text "null" rather than null, while content and nickname reach LoadImageUtil as
    // they are.
    if ((dirtyFlags & 0x3L) != 0) {
      LoadImageUtil.loadImageUrlCircle(this.ivAvatar, commentAvatar);
      LoadImageUtil.setTextIfNotNull(this.tvChildCount, commentChildNumJavaLangStringCommentChildNum);
      this.tvChildCount.setVisibility(commentTvChildCountAndroidIntValue);
      LoadImageUtil.setTextIfNotNull(this.tvContent, commentContent);
      LoadImageUtil.setTextIfNotNull(this.tvLikeCount, commentLikeNumJavaLangStringCommentLikeNum);
      // tvLikeCount reuses the visibility computed from isShowComment(), so the like and child
      // counts appear and hide together.
      this.tvLikeCount.setVisibility(commentTvChildCountAndroidIntValue);
      LoadImageUtil.setTextIfNotNull(this.tvName, commentNickname);
      LoadImageUtil.setTextIfNotNull(this.tvTime, commentCreatedAtJavaLangStringCommentCreatedAt);
    }
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A given root supplies layout params, and attachToRoot decides whether the row is added to
    // it.
    return (ItemCommentDetailBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then binds through the tag check below.
    return bind(inflater.inflate(R.layout.item_comment_detail, null, false), bindingComponent);
  }

  @NonNull
  public static ItemCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws RuntimeException unless the view is a root inflated from item_comment_detail,
    // identified by its tag.
    if (!"layout/item_comment_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCommentDetailBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
