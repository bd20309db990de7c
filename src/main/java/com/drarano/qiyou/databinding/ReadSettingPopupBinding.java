/*
 * Exposes the views of the popup_read_setting layout as final, typed fields for the code that
 * shows and wires this popup. The class name differs from the layout name, and the layout name is
 * what inflate uses and what bind's tag check expects. A static table maps twenty-one view ids to
 * array slots 1 to 21. The constructor has mapBindings fill an array of 22 from the inflated tree,
 * casts each slot into its field, links the binding to the root and schedules a first pass. No
 * variables or observed fields exist, so a pass only resets the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.views.CheckView;
import com.talmerel.happybook.views.CircleImageView;

public class ReadSettingPopupBinding extends ViewDataBinding {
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
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final CheckView ivLine1;

    @NonNull
    public final CheckView ivLine2;

    @NonNull
    public final CheckView ivLine3;

    @NonNull
    public final CheckView ivLine4;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSizeMax;

    @NonNull
    public final TextView tvSizeMin;

    @NonNull
    public final TextView tvSystem;
    /**
     * -1 makes hasPendingBindings true from construction. invalidateAll stores 1 and
     * executeBindings stores 0.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout. A new id needs slot 22 or above and a
        // matching rise in the array count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.iv1, 2);
        sViewsWithIds.put(R.id.seekBar, 3);
        sViewsWithIds.put(R.id.iv2, 4);
        sViewsWithIds.put(R.id.tvSystem, 5);
        sViewsWithIds.put(R.id.tv3, 6);
        sViewsWithIds.put(R.id.tvSizeMin, 7);
        sViewsWithIds.put(R.id.tvSizeMax, 8);
        sViewsWithIds.put(R.id.tvSize, 9);
        sViewsWithIds.put(R.id.tv4, 10);
        sViewsWithIds.put(R.id.ivLine1, 11);
        sViewsWithIds.put(R.id.ivLine2, 12);
        sViewsWithIds.put(R.id.ivLine3, 13);
        sViewsWithIds.put(R.id.ivLine4, 14);
        sViewsWithIds.put(R.id.tv5, 15);
        // color1 through color5 use consecutive slots 16 to 20.
        sViewsWithIds.put(R.id.color1, 16);
        sViewsWithIds.put(R.id.color2, 17);
        sViewsWithIds.put(R.id.color3, 18);
        sViewsWithIds.put(R.id.color4, 19);
        sViewsWithIds.put(R.id.color5, 20);
        sViewsWithIds.put(R.id.llMore, 21);
    }

    public ReadSettingPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 is the root slot plus twenty-one ids, and the highest slot, 21 for llMore, is the
        // last index. Each cast below must match the view type in the layout or it throws.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Fields are assigned by slot, not in table order. For example, color1 reads slot 16 and
        // tv1 reads slot 1.
        this.color1 = (CircleImageView) bindings[16];
        this.color2 = (CircleImageView) bindings[17];
        this.color3 = (CircleImageView) bindings[18];
        this.color4 = (CircleImageView) bindings[19];
        this.color5 = (CircleImageView) bindings[20];
        this.iv1 = (ImageView) bindings[2];
        this.iv2 = (ImageView) bindings[4];
        this.ivLine1 = (CheckView) bindings[11];
        this.ivLine2 = (CheckView) bindings[12];
        this.ivLine3 = (CheckView) bindings[13];
        this.ivLine4 = (CheckView) bindings[14];
        this.llMore = (LinearLayout) bindings[21];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root is slot 0, and its plain tag, the layout tag string, is cleared after
        // mapBindings has used it.
        this.mboundView0.setTag((Object) null);
        this.seekBar = (SeekBar) bindings[3];
        this.tv1 = (TextView) bindings[1];
        this.tv3 = (TextView) bindings[6];
        this.tv4 = (TextView) bindings[10];
        this.tv5 = (TextView) bindings[15];
        this.tvSize = (TextView) bindings[9];
        this.tvSizeMax = (TextView) bindings[8];
        this.tvSizeMin = (TextView) bindings[7];
        this.tvSystem = (TextView) bindings[5];
        // Stores this binding on the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Runs after every field is set, because it schedules a pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules the pass, and the flag stays 1 until executeBindings runs.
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
        // No variable is stored, so every id and value is ignored and true is returned.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never leads to a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, the pass only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ReadSettingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadSettingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.popup_read_setting and attaches it to root only when attachToRoot is
        // true.
        return (ReadSettingPopupBinding) DataBindingUtil.inflate(inflater, R.layout.popup_read_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReadSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadSettingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not resolved, then passes
        // the view through bind.
        return bind(inflater.inflate(R.layout.popup_read_setting, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ReadSettingPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadSettingPopupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag comes from popup_read_setting, not the class name. A view with a null
        // or different tag throws, and the message shows that tag.
        if ("layout/popup_read_setting_0".equals(view.getTag())) {
            return new ReadSettingPopupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
