/*
 * Wraps an inflated item_month_head view and fills its avatar image and nickname text from a
 * UserInfoBean. The badge and entry views stay public for callers to wire up. setUser stores the
 * bean, marks bit 0x1 dirty and asks for a rebind; executeBindings later reads and clears the
 * flags and writes the two views. invalidateAll uses bit 0x2, so the 0x3 mask in executeBindings
 * catches both a new user and a full refresh. The static inflate and bind overloads build the
 * binding after checking the root's layout tag.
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

import com.drarano.qiyou.R;

/**
 * Binds item_month_head to a UserInfoBean: avatar and nickname beside the VIP badge and the five entries.
 */
public class ItemMonthHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These six views have ids and take slots 3 to 8; slots 1 and 2 are the avatar and
        // nickname views, which mapBindings finds through their binding tags.
        sViewsWithIds.put(R.id.vipBadge, 3);
        sViewsWithIds.put(R.id.upgradeEntry, 4);
        sViewsWithIds.put(R.id.firstEntry, 5);
        sViewsWithIds.put(R.id.secondEntry, 6);
        sViewsWithIds.put(R.id.thirdEntry, 7);
        sViewsWithIds.put(R.id.fifthEntry, 8);
    }
    // views
    @NonNull
    public final android.widget.TextView fifthEntry;
    @NonNull
    public final android.widget.TextView firstEntry;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView secondEntry;
    @NonNull
    public final android.widget.TextView thirdEntry;
    @NonNull
    public final android.widget.TextView upgradeEntry;
    @NonNull
    public final android.widget.ImageView vipBadge;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.UserInfoBean user;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemMonthHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 9 slots: the root, the two bound views and the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fifthEntry = (android.widget.TextView) bindings[8];
        this.firstEntry = (android.widget.TextView) bindings[5];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Removes the tag that mapBindings used to find this bound view; the same is done for the
        // nickname view and the root.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.secondEntry = (android.widget.TextView) bindings[6];
        this.thirdEntry = (android.widget.TextView) bindings[7];
        this.upgradeEntry = (android.widget.TextView) bindings[4];
        this.vipBadge = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and is separate from bit 0x1, which setUser sets;
            // either bit passes the 0x3 mask in executeBindings.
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
        // Only variable id 2 is accepted, as user; any other id returns false so the caller knows
        // the value was not taken.
        if (2 == variableId) {
            setUser((com.talmerel.happybook.bean.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable com.talmerel.happybook.bean.UserInfoBean user) {
        // No listener is registered on the bean, so a later change inside it reaches the views
        // only when setUser is called again or the binding is invalidated.
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its user property changed.
        notifyPropertyChanged(2);
        // Only schedules a rebind; the views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }
    @Nullable
    public com.talmerel.happybook.bean.UserInfoBean getUser() {
        return user;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setUser that arrives during
            // binding sets bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        // A null user writes nothing, so the avatar and nickname keep what they last showed; for
        // example, setUser(null) after a user was shown leaves the old nickname on screen.
        if ((dirtyFlags & 0x3L) != 0 && user != null) {
            com.talmerel.happybook.util.LoadImageUtil.loadImageUrlCircle(mboundView1, user.getAvatar());
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, user.getNickname());
        }
    }

    @NonNull
    public static ItemMonthHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMonthHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the item_month_head resource with the given parent and component; the attachToRoot
        // flag decides whether the view is added to root.
        return DataBindingUtil.<ItemMonthHeadBinding>inflate(inflater, R.layout.item_month_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMonthHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMonthHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.item_month_head, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMonthHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMonthHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_month_head layout tag, including a view with
        // a null tag.
        if (!"layout/item_month_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMonthHeadBinding(bindingComponent, view);
    }
}
