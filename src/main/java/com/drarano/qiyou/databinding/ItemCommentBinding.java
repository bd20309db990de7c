/*
 * Binds one comment row. A CommentBean set through setComment or setVariable(2, ...) is read in
 * executeBindings, which writes the commenter's avatar, nickname and time, the comment text, and
 * the visibility of the gift block into the views the constructor collected. The bean is also
 * observed under local field 0, so a property change it reports marks the same dirty bit as
 * setting a new bean. All rebinding runs on mDirtyFlags: setters and invalidateAll set bits under
 * the instance lock, and executeBindings takes and clears them before reading the bean.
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
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.bean.CommentBean;
import com.talmerel.happybook.util.LoadImageUtil;

public class ItemCommentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // ivReward has no bound expression, so it is looked up by its id and stored at slot 6, after
    // the six tagged views in slots 0 to 5.
    sViewsWithIds.put(R.id.ivReward, 6);
  }
  // views
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivReward;
  @NonNull
  public final LinearLayout layoutGift;
  @NonNull
  private final LinearLayout root;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTime;
  // variables
  @Nullable
  private CommentBean comment;

  public ItemCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one local observer slot, which setComment fills with updateRegistration(0,
    // ...) for the bean.
    super(bindingComponent, root, 1);
    // Walks the inflated tree into a 7-slot array: views carrying binding tags land at their tag
    // index, and ivReward lands at the slot given by sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.ivAvatar = (ImageView) bindings[1];
    // Views found through binding tags have the tag cleared after lookup; ivReward, found by id,
    // keeps its own tag.
    this.ivAvatar.setTag(null);
    this.ivReward = (ImageView) bindings[6];
    this.layoutGift = (LinearLayout) bindings[3];
    this.layoutGift.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.tvContent = (TextView) bindings[5];
    this.tvContent.setTag(null);
    this.tvName = (TextView) bindings[2];
    this.tvName.setTag(null);
    this.tvTime = (TextView) bindings[4];
    this.tvTime.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Queues the first bind; this also replaces the field initializer's all-ones value with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full rebind; executeBindings tests the mask 0x3, so it does the same
        // work as the 0x1 bit from setComment.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including the 0x2 left by the constructor until the first
    // bind runs.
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
      // Only variable id 2 is accepted; any other id returns false and changes nothing. A non-null
      // value that is not a CommentBean fails the cast with ClassCastException.
      if (2 == variableId) {
        setComment((CommentBean) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  public void setComment(@Nullable CommentBean comment) {
    // Swaps the object observed in local slot 0 before storing it, so change reports come only
    // from the new bean.
    updateRegistration(0, comment);
    this.comment = comment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding about property 2, then schedules a rebind instead of
    // binding at once.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public CommentBean getComment() {
    return comment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the bean registered in setComment and is the only slot here.
        return onCommentChange((CommentBean) object, fieldId);
    }
    return false;
  }
  private boolean onCommentChange(CommentBean Comment, int fieldId) {
    switch (fieldId) {
      // Only a change reported with field id 0 marks the row dirty; any other field id returns
      // false and causes no rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter that runs during binding sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommentBean comment = this.comment;
    java.lang.String commentUserNickname = null;
    java.lang.String commentCreatedAt = null;
    java.lang.String commentUserAvatar = null;
    int layoutGiftVisibility = 0;
    CommentBean.UserEntity commentUser = null;
    java.lang.String commentContent = null;
    java.lang.String commentGiftUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null comment every value stays null, and the gift block ends up GONE.
        if (comment != null) {
          // read comment.user
          commentUser = comment.getUser();
          // read comment.content
          commentContent = comment.getContent();
          // read comment.gift_url
          commentGiftUrl = comment.getGift_url();
          // read comment.created_at
          commentCreatedAt = comment.getCreated_at();
        }

        // The user is read separately, so a comment without a user still binds its content and
        // time while nickname and avatar stay null.
        if (commentUser != null) {
          // read comment.user.nickname
          commentUserNickname = commentUser.getNickname();
          // read comment.user.avatar
          commentUserAvatar = commentUser.getAvatar();
        }
      // read !StringUtils.isEmpty(comment.gift_url)
      boolean commentGiftUrlJavaLangObjectNullStringUtilsIsEmptyCommentGiftUrl = !StringUtils.isEmpty(commentGiftUrl);
        if((dirtyFlags & 0x3L) != 0) {
          if(commentGiftUrlJavaLangObjectNullStringUtilsIsEmptyCommentGiftUrl) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }

        // read !StringUtils.isEmpty(comment.gift_url) ? View.VISIBLE : View.GONE
        layoutGiftVisibility = (commentGiftUrlJavaLangObjectNullStringUtilsIsEmptyCommentGiftUrl) ? (View.VISIBLE) : (View.GONE);
    }
    // All five views are written on every pass in which either bit is set, so a single bean change
    // reloads the avatar as well. Null strings are passed to LoadImageUtil as they are.
    if ((dirtyFlags & 0x3L) != 0) {
      LoadImageUtil.loadImageUrlCircle(this.ivAvatar, commentUserAvatar);
      this.layoutGift.setVisibility(layoutGiftVisibility);
      LoadImageUtil.setTextIfNotNull(this.tvContent, commentContent);
      LoadImageUtil.setTextIfNotNull(this.tvName, commentUserNickname);
      LoadImageUtil.setTextIfNotNull(this.tvTime, commentCreatedAt);
    }
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // A given root supplies layout params, and attachToRoot decides whether the row is added to
    // it.
    return (ItemCommentBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // then binds through the tag check below.
    return bind(inflater.inflate(R.layout.item_comment, null, false), bindingComponent);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view with a missing or different tag was not inflated from item_comment and is rejected
    // with RuntimeException.
    if (!"layout/item_comment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCommentBinding(bindingComponent, view);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
