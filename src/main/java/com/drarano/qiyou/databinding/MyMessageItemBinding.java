package com.drarano.qiyou.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;
import com.talmerel.happybook.bean.MyMessageBean;

/**
 * Binds one message row. The read state drives both the title color and the unread dot.
 */
public class MyMessageItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivIcon is the only view reached by id alone. Slots 1 to 4 hold the bound views.
        sViewsWithIds.put(R.id.ivIcon, 5);
    }
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvAbstract;
    @NonNull
    public final android.widget.TextView tvCreatedAt;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vUnread;
    @Nullable
    private MyMessageBean message;

    // bit 0x1: message changed, bit 0x2: everything invalidated
    private long mDirtyFlags = -1L;
    public MyMessageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots, indices 0 to 5. A view added at a higher slot needs this raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[5];
        this.tvAbstract = (android.widget.TextView) bindings[2];
        this.tvAbstract.setTag(null);
        this.tvCreatedAt = (android.widget.TextView) bindings[3];
        this.tvCreatedAt.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.vUnread = (android.view.View) bindings[4];
        this.vUnread.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x2 alone refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller can tell the variable was not applied here.
        boolean variableSet = true;
        // 2 is the id of the message binding variable
        if (2 == variableId) {
            setMessage((MyMessageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. is_read then stays 0, so the row is styled as unread. Field changes inside
     * the bean are not observed.
     */
    public void setMessage(@Nullable MyMessageBean Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public MyMessageBean getMessage() {
        return this.message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one step, so a setMessage during the pass sets fresh
            // bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String messageCreated_at = null;
        // Defaults to 0, so a missing message counts as unread.
        int messageIs_read = 0;
        int messageIs_readViewINVISIBLEViewVISIBLE = 0;
        java.lang.String messageTitle = null;
        com.talmerel.happybook.bean.MyMessageBean message = this.message;
        java.lang.String messageNoticeabstract = null;

        // expression declarations
        int tvTitleTextColor = 0;
        boolean messageIs_readBoolean1BooleanFalse = false;

        // Only is_read == 1 counts as read. Values such as 0, 2 or -1 all show the dot and a black
        // title.
        if ((dirtyFlags & 0x3L) != 0) {



                if (message != null) {
                    // read message.is_read
                    messageIs_read = message.getIs_read();
                    // read message.title
                    messageTitle = message.getTitle();
                    // read message.created_at
                    messageCreated_at = message.getCreated_at();
                    // read message.noticeabstract
                    messageNoticeabstract = message.getNoticeabstract();
                }


                // read message.is_read == 1
                messageIs_readBoolean1BooleanFalse = (messageIs_read) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(messageIs_readBoolean1BooleanFalse) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read message.is_read == 1 ? @color/text_grey : @color/text_black
                tvTitleTextColor = ((messageIs_readBoolean1BooleanFalse) ? (getColorFromResource(tvTitle, R.color.text_grey)) : (getColorFromResource(tvTitle, R.color.text_black)));
                // read message.is_read == 1 ? View.INVISIBLE : View.VISIBLE
                messageIs_readViewINVISIBLEViewVISIBLE = ((messageIs_readBoolean1BooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE keeps the dot's space, so the row does not shift when a message turns
            // read.
            this.vUnread.setVisibility(messageIs_readViewINVISIBLEViewVISIBLE);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvAbstract, messageNoticeabstract);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvCreatedAt, messageCreated_at);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvTitle, messageTitle);
            // The color is written on every pass, even when the message is null.
            this.tvTitle.setTextColor(tvTitleTextColor);
        }
    }

    /**
     * Inflates and binds the layout for a {@link MyMessageItemBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static MyMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link MyMessageItemBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param bindingComponent The data binding bindingComponent to use with binding
     *                         expressions in the inflated layout.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static MyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout_ params are not resolved against one.
        return bind(inflater.inflate(R.layout.item_my_message, null, false), bindingComponent);
    }
    /**
     * Inflates and binds the layout for a {@link MyMessageItemBinding}. This variation of
     * {@code inflate} is used when attaching to an existing {@link ViewGroup}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param root The root {@link ViewGroup} the layout will be bound to.
     * @param attachToRoot {@code true} to attach and inflate the layout as a child
     *                     of 'root'; {@code false} otherwise.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static MyMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link MyMessageItemBinding}. This variation of
     * {@code inflate} is used when attaching to an existing {@link ViewGroup}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param root The root {@link ViewGroup} the layout will be bound to.
     * @param attachToRoot {@code true} to attach and inflate the layout as a child
     *                     of 'root'; {@code false} otherwise.
     * @param bindingComponent The data binding bindingComponent to use with binding
     *                         expressions in the inflated layout.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static MyMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MyMessageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_my_message, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the layout for a {@link MyMessageItemBinding} from the {@link View} hierarchy
     * starting at the given root view.
     *
     * @param view The root view of the inflated layout.
     *
     * @return The generated binding for the layout.
     */
               @NonNull
           public static MyMessageItemBinding bind(@NonNull View view) {
               return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the layout for a {@link MyMessageItemBinding} from the {@link View} hierarchy
     * starting at the given root view.
     *
     * @param view The root view to be bound.
     * @param bindingComponent The data binding bindingComponent to use with binding expressions
     *                         in the bound layout.
     *
     * @return The generated binding for the layout.
     * @throws RuntimeException if the view's tag does not belong to this layout.
     */
               @NonNull
           public static MyMessageItemBinding bind(@NonNull View view,
               @Nullable android.databinding.DataBindingComponent bindingComponent) {
       // Only a root inflated from item_my_message carries this tag. Other views fail here.
       if (!"layout/item_my_message_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
      return new MyMessageItemBinding(bindingComponent, view);
    }
}
