/*
 * Connects the activity_my layout to one nullable user variable. setUser, or setVariable with id
 * 2, stores the user, raises a dirty bit and requests a rebind; executeBindings then writes the
 * nickname text and hands the avatar address to LoadImageUtil. The constructor resolves ten views
 * once, and nine of them are public so callers can wire clicks and lists. The dirty bits are state
 * guarded by the binding's own lock: 0x1 marks a user change and 0x2 a full rebind, and either one
 * triggers the same writes.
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
 * Binds activity_my to a UserInfoBean: avatar and nickname, or the login prompt when there is no user.
 */
public class ActivityMyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is not in this table; it belongs to the nickname TextView, which mapBindings
        // resolves from its binding tag. The mapped ids fill slots 2 to 10, for example
        // R.id.optionList becomes bindings[10].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.profileEntry, 3);
        sViewsWithIds.put(R.id.yearVipBadge, 4);
        sViewsWithIds.put(R.id.monthVipBadge, 5);
        sViewsWithIds.put(R.id.messageEntry, 6);
        sViewsWithIds.put(R.id.redDot, 7);
        sViewsWithIds.put(R.id.settingEntry, 8);
        sViewsWithIds.put(R.id.dayNightToggle, 9);
        sViewsWithIds.put(R.id.optionList, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView dayNightToggle;
    /**
     * The nickname TextView stays private because only executeBindings writes it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.FrameLayout messageEntry;
    @NonNull
    public final android.widget.ImageView monthVipBadge;
    @NonNull
    public final android.support.v7.widget.RecyclerView optionList;
    @NonNull
    public final android.widget.TextView profileEntry;
    @NonNull
    public final android.view.View redDot;
    @NonNull
    public final android.widget.TextView settingEntry;
    @NonNull
    public final android.widget.ImageView yearVipBadge;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.UserInfoBean user;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0, the nickname view at 1 and the nine mapped views at 2 to
        // 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[2];
        this.dayNightToggle = (android.widget.TextView) bindings[9];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find the nickname view.
        this.mboundView1.setTag(null);
        this.messageEntry = (android.widget.FrameLayout) bindings[6];
        this.monthVipBadge = (android.widget.ImageView) bindings[5];
        this.optionList = (android.support.v7.widget.RecyclerView) bindings[10];
        this.profileEntry = (android.widget.TextView) bindings[3];
        this.redDot = (android.view.View) bindings[7];
        this.settingEntry = (android.widget.TextView) bindings[8];
        this.yearVipBadge = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the bit above the user bit, so a full rebind is recorded separately from a plain user
     * change; executeBindings treats the two the same.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setUser or invalidateAll call until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2 is accepted and passed on to setUser, where a value of another type fails the
     * cast; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setUser((com.talmerel.happybook.bean.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the user before taking the lock, then raises bit 0x1, the bit executeBindings checks
     * together with 0x2. Passing null is allowed and makes the next rebind show the prompt text.
     */
    public void setUser(@Nullable com.talmerel.happybook.bean.UserInfoBean user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under id 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Returns the last value given to setUser, or null if it was never called.
     */
    @Nullable
    public com.talmerel.happybook.bean.UserInfoBean getUser() {
        return user;
    }

    /**
     * The user is not observed, so changes inside the bean are not seen until setUser is called
     * again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a setUser call made during the writes
     * sets a new bit and leads to another rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers the user bit and the full-rebind bit. Example: after setUser(null) the
        // flags are 0x1, so the text becomes the fixed prompt string and the loader receives a
        // null address.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, user == null ? "点击登录" : user.getNickname());
            // The avatar request is made even without a user; the null address is passed to
            // LoadImageUtil rather than skipped.
            com.talmerel.happybook.util.LoadImageUtil.loadImageUrlCircle(avatar, user == null ? null : user.getAvatar());
        }
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_my into the optional parent and creates the binding.
     */
    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyBinding>inflate(inflater, R.layout.activity_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attaching, then checks the tag in bind().
     */
    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the activity_my variant 0 tag, or one that has already been bound, makes
        // bind() throw a RuntimeException.
        if (!"layout/activity_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyBinding(bindingComponent, view);
    }
}
