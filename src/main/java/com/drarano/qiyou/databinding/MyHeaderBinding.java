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
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.views.CustomFontTextView;

/**
 * Binds the item_my_header layout to a nullable UserInfoBean. A null user shows the two labels and
 * hides the ID and nickname.
 */
public class MyHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings returns. Slots 8 to 19 are views
        // reached by id only. Slots 0 to 7 are the bound views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 8);
        sViewsWithIds.put(R.id.v2, 9);
        sViewsWithIds.put(R.id.v3, 10);
        sViewsWithIds.put(R.id.tvIsVIP, 11);
        sViewsWithIds.put(R.id.tvSign, 12);
        sViewsWithIds.put(R.id.tv1, 13);
        sViewsWithIds.put(R.id.clVIP, 14);
        sViewsWithIds.put(R.id.ivVIP, 15);
        sViewsWithIds.put(R.id.tv2, 16);
        sViewsWithIds.put(R.id.tv3, 17);
        sViewsWithIds.put(R.id.tv4, 18);
        sViewsWithIds.put(R.id.ivArrow, 19);
    }
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ConstraintLayout clVip;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivVip;
    @NonNull
    public final android.widget.TextView tvFirst;
    @NonNull
    public final CustomFontTextView tvIntegral;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvReadLabel;
    @NonNull
    public final CustomFontTextView tvReadTimes;
    @NonNull
    public final android.widget.TextView tvSecond;
    @NonNull
    public final android.widget.TextView tvSignLabel;
    @NonNull
    public final android.widget.TextView tvThird;
    @NonNull
    public final android.widget.TextView tvFourth;
    @NonNull
    public final android.widget.TextView tvId;
    @NonNull
    public final android.widget.TextView tvIsVip;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.view.View dividerFirst;
    @NonNull
    public final android.view.View dividerSecond;
    @NonNull
    public final android.view.View dividerThird;
    @Nullable
    private UserInfoBean userInfo;

    // bit 0x1: userInfo changed, bit 0x2: everything invalidated
    private long mDirtyFlags = -1L;
    public MyHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 20 is the array size, one more than the highest slot used (19). A view added at a higher
        // slot needs this raised, or the cast below indexes past the end.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        // Field names do not always match layout ids: clVIP becomes clVip, tv1 becomes tvFirst,
        // and v1 becomes dividerFirst.
        this.clVip = (ConstraintLayout) bindings[14];
        this.ivArrow = (android.widget.ImageView) bindings[19];
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivVip = (android.widget.ImageView) bindings[15];
        this.tvFirst = (android.widget.TextView) bindings[13];
        this.tvIntegral = (com.talmerel.happybook.views.CustomFontTextView) bindings[5];
        this.tvIntegral.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvNickname.setTag(null);
        this.tvReadLabel = (android.widget.TextView) bindings[6];
        this.tvReadLabel.setTag(null);
        this.tvReadTimes = (com.talmerel.happybook.views.CustomFontTextView) bindings[4];
        this.tvReadTimes.setTag(null);
        this.tvSecond = (android.widget.TextView) bindings[16];
        this.tvSignLabel = (android.widget.TextView) bindings[7];
        this.tvSignLabel.setTag(null);
        this.tvThird = (android.widget.TextView) bindings[17];
        this.tvFourth = (android.widget.TextView) bindings[18];
        this.tvId = (android.widget.TextView) bindings[3];
        this.tvId.setTag(null);
        this.tvIsVip = (android.widget.TextView) bindings[11];
        this.tvSign = (android.widget.TextView) bindings[12];
        this.dividerFirst = (android.view.View) bindings[8];
        this.dividerSecond = (android.view.View) bindings[9];
        this.dividerThird = (android.view.View) bindings[10];
        setRootTag(root);
        // Forces the first pass to write every bound view, even before any user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because the 0x2 bit alone already refreshes every
                // view.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction, since the flags start at -1, until executeBindings
            // clears them.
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
        // 2 is the id of the userInfo binding variable
        if (2 == variableId) {
            setUserInfo((UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and switches the header to its empty state. Field changes inside the bean
     * are not observed, so they show only after this is called again.
     */
    public void setUserInfo(@Nullable UserInfoBean UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // Uses the same lock under which executeBindings reads and resets the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one step. A setUserInfo arriving mid-pass then sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String userInfoAvatar = null;
        java.lang.String userInfoId = null;
        int userInfoIntegral = 0;
        boolean userInfoIsNull = false;
        java.lang.String userInfoNickname = null;
        com.talmerel.happybook.bean.UserInfoBean userInfo = this.userInfo;
        int userInfoReadTimes = 0;

        // expression declarations
        java.lang.StringBuilder userInfoIntegralStringBuilder = null;
        int userInfoIsNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.StringBuilder userInfoReadTimesStringBuilder = null;
        java.lang.String userInfoIdStringBuilderConcatString = null;
        int userInfoIsNullViewVISIBLEViewGONE = 0;
        java.lang.String userInfoIntegralStringBuilderToString = null;
        java.lang.String userInfoReadTimesStringBuilderToString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user the values keep their defaults: null strings and 0 counts.
                if (userInfo != null) {
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.integral
                    userInfoIntegral = userInfo.getIntegral();
                    // read userInfo.id
                    userInfoId = userInfo.getId();
                    // read userInfo.avatar
                    userInfoAvatar = userInfo.getAvatar();
                    // read userInfo.read_times
                    userInfoReadTimes = userInfo.getRead_times();
                }


                // read userInfo == null
                userInfoIsNull = (userInfo) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoIsNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read userInfo.integral.toString()
                userInfoIntegralStringBuilder = new java.lang.StringBuilder().append(userInfoIntegral);
                // read ("ID:") + (userInfo.id)
                userInfoIdStringBuilderConcatString = ("ID:") + (userInfoId);
                // read userInfo.read_times.toString()
                userInfoReadTimesStringBuilder = new java.lang.StringBuilder().append(userInfoReadTimes);
                // read userInfo == null ? View.INVISIBLE : View.VISIBLE
                userInfoIsNullViewINVISIBLEViewVISIBLE = ((userInfoIsNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read userInfo == null ? View.VISIBLE : View.GONE
                userInfoIsNullViewVISIBLEViewGONE = ((userInfoIsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // A null user still yields "0" here, because append(0) gives "0". Example:
                // integral 120 becomes "120".
                userInfoIntegralStringBuilderToString = userInfoIntegralStringBuilder.toString();
                userInfoReadTimesStringBuilderToString = userInfoReadTimesStringBuilder.toString();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs on every pass, also with a null avatar when no user is set.
            com.talmerel.happybook.util.LoadImageUtil.loadImageUrlCircle(this.ivAvatar, userInfoAvatar);
            // Example: id "42" gives "ID:42". A null user gives "ID:null", which the next line
            // hides.
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvId, userInfoIdStringBuilderConcatString);
            // INVISIBLE rather than GONE, so the ID and nickname keep their space when no user is
            // set.
            this.tvId.setVisibility(userInfoIsNullViewINVISIBLEViewVISIBLE);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvNickname, userInfoNickname);
             this.tvNickname.setVisibility(userInfoIsNullViewINVISIBLEViewVISIBLE);
            // The labels follow the opposite rule: visible only without a user, and GONE otherwise
            // so they take no space.
            this.tvReadLabel.setVisibility(userInfoIsNullViewVISIBLEViewGONE);
            this.tvSignLabel.setVisibility(userInfoIsNullViewVISIBLEViewGONE);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvIntegral, userInfoIntegralStringBuilderToString);
            com.talmerel.happybook.util.LoadImageUtil.setTextIfNotNull(this.tvReadTimes, userInfoReadTimesStringBuilderToString);
        }
    }

    /**
     * Inflates and binds the layout for a {@link MyHeaderBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link MyHeaderBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param bindingComponent The data binding bindingComponent to use with binding
     *                         expressions in the inflated layout.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout_ params are not resolved against one.
        return bind(inflater.inflate(R.layout.item_my_header, null, false), bindingComponent);
    }
    /**
     * Inflates and binds the layout for a {@link MyHeaderBinding}. This variation of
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
    public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link MyHeaderBinding}. This variation of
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
    public static MyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MyHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_my_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the layout for a {@link MyHeaderBinding} from the {@link View} hierarchy
     * starting at the given root view.
     *
     * @param view The root view of the inflated layout.
     *
     * @return The generated binding for the layout.
     */
               @NonNull
           public static MyHeaderBinding bind(@NonNull View view) {
               return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the layout for a {@link MyHeaderBinding} from the {@link View} hierarchy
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
           public static MyHeaderBinding bind(@NonNull View view,
               @Nullable android.databinding.DataBindingComponent bindingComponent) {
       // Only a root inflated from item_my_header carries this tag. Any other view, or one without
       // a tag, fails here.
       if (!"layout/item_my_header_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
      return new MyHeaderBinding(bindingComponent, view);
    }
}
