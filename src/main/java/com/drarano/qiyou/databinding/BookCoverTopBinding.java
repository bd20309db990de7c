package com.drarano.qiyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;

/**
 * Base binding of item_bookcover_top, a cover with its name below; ItemBookcoverTopBinding binds it.
 */
public abstract class BookCoverTopBinding extends ViewDataBinding {
    @NonNull
    public final View extraView;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivFree;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvFree;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvName;

    /**
     * localFieldCount is the number of observable fields the subclass watches, and it goes
     * straight to ViewDataBinding. The views are stored as given, so which view fills which field
     * is up to the subclass.
     */
    protected BookCoverTopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View extraView, ImageView ivCover, ImageView ivFree, TextView tvAuthor, TextView tvFree,
            TextView tvHot, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.extraView = extraView;
        this.ivCover = ivCover;
        this.ivFree = ivFree;
        this.tvAuthor = tvAuthor;
        this.tvFree = tvFree;
        this.tvHot = tvHot;
        this.tvName = tvName;
    }

    @NonNull
    public static BookCoverTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookCoverTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the concrete binding for this layout id and returns it typed as
        // this abstract base.
        return DataBindingUtil.<BookCoverTopBinding>inflate(inflater, R.layout.item_bookcover_top, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookCoverTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookCoverTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the XML root's layout params are not applied against any container.
        return bind(inflater.inflate(R.layout.item_bookcover_top, null, false), bindingComponent);
    }

    @NonNull
    public static BookCoverTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookCoverTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Nothing is checked here before the view is handed to ItemBookcoverTopBinding.bind.
        return ItemBookcoverTopBinding.bind(view, bindingComponent);
    }
}
