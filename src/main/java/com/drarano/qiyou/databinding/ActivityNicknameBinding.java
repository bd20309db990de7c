/*
 * Holds the views of the nickname layout and keeps the EditText's hint in step with one nullable
 * bean. A caller gets an instance through inflate or bind, which checks the root's layout tag
 * before running the constructor; the constructor maps the views and marks everything dirty.
 * setUserInfoBean sets a dirty bit and asks for a rebind. executeBindings later reads and clears
 * the bits under the same lock and reapplies the hint. mDirtyFlags is the only state shared
 * between the setter and the binding pass.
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
 * Binds activity_nickname to a UserInfoBean: the saved nickname is the input's hint.
 */
public class ActivityNicknameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings returns. Slot 0 is the root, so
        // etNickname lands at 1 and tvNext at 2, which matches the count of 3 passed in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etNickname, 1);
        sViewsWithIds.put(R.id.tvNext, 2);
    }
    // views
    @NonNull
    public final android.widget.EditText etNickname;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.talmerel.happybook.bean.UserInfoBean userInfoBean;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityNicknameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.etNickname = (android.widget.EditText) bindings[1];
        this.tvNext = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, the one bind() reads.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the hint even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x2 is set here, but executeBindings tests against the mask 0x3, so 0x2 & 0x3 =
            // 2 still triggers the hint.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock that the setter writes under, so a bit set on another
        // thread is seen.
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
        // Id 2 is the only id this binding takes; any other id returns false, so the caller knows
        // nothing was stored. A value of the wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setUserInfoBean((com.talmerel.happybook.bean.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfoBean(@Nullable com.talmerel.happybook.bean.UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        synchronized(this) {
            // Marks only the bean bit, then announces the change under the same id 2 and schedules
            // a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.talmerel.happybook.bean.UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // then sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean sets the hint to null, which removes any earlier hint.
            etNickname.setHint(userInfoBean == null ? null : userInfoBean.getNickname());
        }
    }

    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag through, unlike the overloads below, which inflate
        // with no parent.
        return DataBindingUtil.<ActivityNicknameBinding>inflate(inflater, R.layout.activity_nickname, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind() so the layout tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_nickname, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNicknameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view from another layout, or one whose
        // tag was cleared, throws, and the message shows the tag found, for example null.
        if (!"layout/activity_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNicknameBinding(bindingComponent, view);
    }
}
