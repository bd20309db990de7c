/*
 * Wraps the views of the popup_setting layout in final, typed fields so callers can wire listeners
 * and values onto them directly. A static table assigns each view id an array slot. mapBindings
 * fills those slots from the inflated tree, and the constructor casts them into fields, tags the
 * root with this binding and asks for a first pass. All factories reach the constructor, either
 * through DataBindingUtil.inflate or through bind's tag check. With no variables and no observed
 * fields, a pass does nothing but reset the dirty flag.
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
import android.widget.SeekBar;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.CircleImageView;
import com.talmerel.happybook.views.NodeSeekBar;

public class PopupSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CircleImageView color1;

    @NonNull
    public final CircleImageView color2;

    @NonNull
    public final CircleImageView color3;

    @NonNull
    public final CircleImageView color4;

    @NonNull
    public final CircleImageView color5;

    @NonNull
    public final LinearLayout rlBgChoose;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final SeekBar seekBarBright;

    @NonNull
    public final NodeSeekBar seekBarFont;
    /**
     * -1 means dirty before any invalidateAll. invalidateAll sets 1 and executeBindings sets 0.
     * hasPendingBindings only tests for nonzero.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 8, with color1 through color5 in slots 4 to
        // 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seekBarBright, 1);
        sViewsWithIds.put(R.id.seekBarFont, 2);
        sViewsWithIds.put(R.id.rlBgChoose, 3);
        sViewsWithIds.put(R.id.color1, 4);
        sViewsWithIds.put(R.id.color2, 5);
        sViewsWithIds.put(R.id.color3, 6);
        sViewsWithIds.put(R.id.color4, 7);
        sViewsWithIds.put(R.id.color5, 8);
    }

    public PopupSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the root slot plus eight ids. A cast below throws if a slot's view is not the
        // declared type.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.color1 = (CircleImageView) bindings[4];
        this.color2 = (CircleImageView) bindings[5];
        this.color3 = (CircleImageView) bindings[6];
        this.color4 = (CircleImageView) bindings[7];
        this.color5 = (CircleImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root, slot 0, no longer keeps its layout tag string once mapBindings has run.
        this.rootLayout.setTag((Object) null);
        this.rlBgChoose = (LinearLayout) bindings[3];
        this.seekBarBright = (SeekBar) bindings[1];
        this.seekBarFont = (NodeSeekBar) bindings[2];
        // Stores this binding on the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Comes last, after all fields are set, so a pass never sees an unassigned field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Only requests a pass; the flag stays 1 until executeBindings runs.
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
        // Keeps nothing, so every variable id counts as accepted.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // No expressions to apply, so only the flag is cleared.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout params for the inflated view.
        return (PopupSettingBinding) DataBindingUtil.inflate(inflater, R.layout.popup_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null, so the view is detached and the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.popup_setting, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PopupSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws a RuntimeException that names its
        // tag.
        if ("layout/popup_setting_0".equals(view.getTag())) {
            return new PopupSettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
