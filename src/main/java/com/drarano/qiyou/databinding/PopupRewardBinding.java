/*
 * Gives typed, ready-made references to the views of the popup_reward layout, so callers need no
 * findViewById. The static id table tells mapBindings which array slot each view goes into. The
 * constructor casts those slots into the final fields and then marks the binding dirty. Each
 * inflate and bind factory ends in that constructor, either through DataBindingUtil or through the
 * tag check in bind. The class holds no variables and observes no fields, so a binding pass only
 * clears the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flyco.tablayout.CommonTabLayout;
import com.drarano.qiyou.R;
import com.vlibrary.view.UITextView;
import com.talmerel.happybook.views.NestRecyclerView;

public class PopupRewardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final ConstraintLayout llReward;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final NestRecyclerView rv;

    @NonNull
    public final RecyclerView rvRecord;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final UITextView tvOK;

    @NonNull
    public final TextView tvRemain;

    @NonNull
    public final ViewFlipper vp;
    /**
     * Starts at -1, so hasPendingBindings is true even before invalidateAll runs. invalidateAll
     * sets it to 1 and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so these ids use slots 1 to 9. Adding a view needs an
        // unused slot and a larger count in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.llReward, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.tvRemain, 6);
        sViewsWithIds.put(R.id.tvOK, 7);
        sViewsWithIds.put(R.id.llRecord, 8);
        sViewsWithIds.put(R.id.rvRecord, 9);
    }

    public PopupRewardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 is the root slot plus the nine ids above. Each element is the view found
        // for that slot, so a cast below throws ClassCastException if the layout changes that
        // view's type.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.line = (View) bindings[5];
        this.llRecord = (LinearLayout) bindings[8];
        this.llReward = (ConstraintLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is slot 0. Its plain tag held the layout tag string that bind matched, and
        // mapBindings has already used it, so it is cleared here.
        this.mboundView0.setTag((Object) null);
        this.rv = (NestRecyclerView) bindings[4];
        this.rvRecord = (RecyclerView) bindings[9];
        this.tabLayout = (CommonTabLayout) bindings[1];
        this.tvOK = (UITextView) bindings[7];
        this.tvRemain = (TextView) bindings[6];
        this.vp = (ViewFlipper) bindings[2];
        // Links this binding to its root view, so DataBindingUtil can later find the binding from
        // the view.
        setRootTag(root);
        // Must come after every field is assigned, because it can lead to executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now, so the flag set above stays
        // nonzero until that pass runs.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored here, so every id and value is ignored and the result is always
        // true.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so a pass only resets the flag, which makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and adds it to root only when attachToRoot is true.
        return (PopupRewardBinding) DataBindingUtil.inflate(inflater, R.layout.popup_reward, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params on the XML root are not resolved against a
        // parent. The view then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.popup_reward, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PopupRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupRewardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's tag string is accepted. A null or different
        // tag throws, and the message includes that tag.
        if ("layout/popup_reward_0".equals(view.getTag())) {
            return new PopupRewardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
