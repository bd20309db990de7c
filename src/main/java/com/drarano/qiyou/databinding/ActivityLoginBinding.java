/*
 * Gives typed access to the seventeen mapped views of activity_login, among them two
 * TextInputLayout wrappers with their EditTexts, a CheckBox, a UITextView and three
 * TextViewDrawable views. bind or an inflate overload checks the root tag, then the constructor
 * fills an 18-slot array via mapBindings, casts each slot into its field and calls invalidateAll
 * to schedule a rebind. Since nothing is bound or observed, executeBindings only clears the
 * pending flags, and setVariable and onFieldChange change no state.
 */
package com.drarano.qiyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.drarano.qiyou.R;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot order follows this table, not the field order below: etPhone is 2, while cbPrivacy,
     * declared first, is 15.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.inputPhone, 1);
        VIEW_IDS.put(R.id.etPhone, 2);
        VIEW_IDS.put(R.id.view, 3);
        VIEW_IDS.put(R.id.ivClear, 4);
        VIEW_IDS.put(R.id.inputCode, 5);
        VIEW_IDS.put(R.id.etCode, 6);
        VIEW_IDS.put(R.id.tvCode, 7);
        VIEW_IDS.put(R.id.tvLogin, 8);
        VIEW_IDS.put(R.id.view2, 9);
        VIEW_IDS.put(R.id.line, 10);
        VIEW_IDS.put(R.id.textView4, 11);
        VIEW_IDS.put(R.id.tvHuawei, 12);
        VIEW_IDS.put(R.id.tvWeixin, 13);
        VIEW_IDS.put(R.id.tvQQ, 14);
        VIEW_IDS.put(R.id.cbPrivacy, 15);
        VIEW_IDS.put(R.id.tvPrivacy, 16);
        VIEW_IDS.put(R.id.tvLastLoginMethod, 17);
    }
    // pending rebind flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.CheckBox cbPrivacy;
    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.support.design.widget.TextInputLayout inputCode;
    @NonNull
    public final android.support.design.widget.TextInputLayout inputPhone;
    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.view.View line;
    /**
     * The root ConstraintLayout from slot 0; it is private and used here only to clear its tag.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView tvCode;
    @NonNull
    public final com.talmerel.happybook.views.TextViewDrawable tvHuawei;
    @NonNull
    public final android.widget.TextView tvLastLoginMethod;
    @NonNull
    public final com.vlibrary.view.UITextView tvLogin;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final com.talmerel.happybook.views.TextViewDrawable tvQQ;
    @NonNull
    public final com.talmerel.happybook.views.TextViewDrawable tvWeixin;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View view2;

    public ActivityLoginBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the 17 ids plus the root; the highest id, tvLastLoginMethod at 17, is the last
        // valid index.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS);
        // Each cast assumes the view at that slot has this type; slot 8, for example, must be a
        // UITextView for tvLogin, or a ClassCastException is thrown during construction.
        this.cbPrivacy = (android.widget.CheckBox) bindings[15];
        this.etCode = (android.widget.EditText) bindings[6];
        this.etPhone = (android.widget.EditText) bindings[2];
        this.inputCode = (android.support.design.widget.TextInputLayout) bindings[5];
        this.inputPhone = (android.support.design.widget.TextInputLayout) bindings[1];
        this.ivClear = (android.widget.ImageView) bindings[4];
        this.line = (android.view.View) bindings[10];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Drops the "layout/activity_login_0" tag now that bind has checked it.
        this.rootLayout.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[11];
        this.tvCode = (android.widget.TextView) bindings[7];
        this.tvHuawei = (com.talmerel.happybook.views.TextViewDrawable) bindings[12];
        this.tvLastLoginMethod = (android.widget.TextView) bindings[17];
        this.tvLogin = (com.vlibrary.view.UITextView) bindings[8];
        this.tvPrivacy = (android.widget.TextView) bindings[16];
        this.tvQQ = (com.talmerel.happybook.views.TextViewDrawable) bindings[14];
        this.tvWeixin = (com.talmerel.happybook.views.TextViewDrawable) bindings[13];
        this.view = (android.view.View) bindings[3];
        this.view2 = (android.view.View) bindings[9];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0x1 under the lock, replacing whatever value was there.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings; with no expressions, the pass only
        // resets the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock shared with invalidateAll and executeBindings, so the 64-bit value
        // is seen whole and current.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever the id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notice returns false and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one step that the other locked methods cannot interleave
        // with; nothing else follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so no parent-supplied layout params are applied;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into root, attaching when attachToRoot is true, and returns the binding that
        // DataBindingUtil creates for the layout.
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without the "layout/activity_login_0" tag, such as a view from another
        // layout, with a RuntimeException that includes the tag found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
