package com.drarano.qiyou.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;

/**
 * Typed view references for item_point_header. The layout declares no variables and no bound
 * expressions.
 */
public class PointHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All nine child views are reached by id alone. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 1);
        sViewsWithIds.put(R.id.clBg, 2);
        sViewsWithIds.put(R.id.tvPoint, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.tvHelp, 5);
        sViewsWithIds.put(R.id.tvGetPoint, 6);
        sViewsWithIds.put(R.id.tv2, 7);
        sViewsWithIds.put(R.id.tvRecord, 8);
        sViewsWithIds.put(R.id.rv, 9);
    }
    @NonNull
    public final ConstraintLayout clBg;
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvFirst;
    @NonNull
    public final com.vlibrary.view.DrawableTextView tvGetPoint;
    @NonNull
    public final android.widget.TextView tvHelp;
    @NonNull
    public final android.widget.TextView tvRecord;
    @NonNull
    public final android.widget.TextView tvSecond;
    @NonNull
    public final com.talmerel.happybook.views.CustomFontTextView tvPoint;
    @NonNull
    public final android.view.View vDivider;

    private long mDirtyFlags = -1L;
    public PointHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots, indices 0 to 9. A view added at a higher slot needs this raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.clBg = (ConstraintLayout) bindings[2];
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        // Field names differ from the layout ids: rv becomes rvList, tv1 and tv2 become tvFirst
        // and tvSecond, and v1 becomes vDivider.
        this.rvList = (RecyclerView) bindings[9];
        this.tvFirst = (android.widget.TextView) bindings[4];
        this.tvSecond = (android.widget.TextView) bindings[7];
        this.tvGetPoint = (com.vlibrary.view.DrawableTextView) bindings[6];
        this.tvHelp = (android.widget.TextView) bindings[5];
        this.tvPoint = (com.talmerel.happybook.views.CustomFontTextView) bindings[3];
        this.tvRecord = (android.widget.TextView) bindings[8];
        this.vDivider = (android.view.View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout has no bound expressions; only the pending flags are cleared
        long dirtyFlags = 0;
        // Clearing still matters, because hasPendingBindings reports false only after this.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates and binds the layout for a {@link PointHeaderBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static PointHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link PointHeaderBinding}.
     *
     * @param inflater The LayoutInflater used to instantiate the layout's views.
     * @param bindingComponent The data binding bindingComponent to use with binding
     *                         expressions in the inflated layout.
     *
     * @return The generated binding for the layout.
     */
    @NonNull
    public static PointHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout_ params are not resolved against one.
        return bind(inflater.inflate(R.layout.item_point_header, null, false), bindingComponent);
    }
    /**
     * Inflates and binds the layout for a {@link PointHeaderBinding}. This variation of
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
    public static PointHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds the layout for a {@link PointHeaderBinding}. This variation of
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
    public static PointHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PointHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_point_header, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the layout for a {@link PointHeaderBinding} from the {@link View} hierarchy
     * starting at the given root view.
     *
     * @param view The root view of the inflated layout.
     *
     * @return The generated binding for the layout.
     */
               @NonNull
           public static PointHeaderBinding bind(@NonNull View view) {
               return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the layout for a {@link PointHeaderBinding} from the {@link View} hierarchy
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
           public static PointHeaderBinding bind(@NonNull View view,
               @Nullable android.databinding.DataBindingComponent bindingComponent) {
       // Only a root inflated from item_point_header carries this tag. Other views fail here.
       if (!"layout/item_point_header_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
      return new PointHeaderBinding(bindingComponent, view);
    }
}
