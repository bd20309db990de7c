/*
 * Shows a small drop-down menu over the reading screen with four actions. It closes itself on a
 * tap, then forwards that tap to a ReadMenuListener. Its width and height are fixed to the
 * content's measured size. The system bars are hidden again both after it shows and after it
 * closes.
 */
package com.talmerel.happybook.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.PopupReadBinding;
import com.talmerel.happybook.util.BarUtilsNew;

public class ReadMenuPopup extends PopupWindow implements View.OnClickListener {

    private final PopupReadBinding binding;
    private ReadMenuListener listener;

    public void setListener(ReadMenuListener listener) {
        this.listener = listener;
    }

    public interface ReadMenuListener {
        void onIntroClicked();

        void onShareClicked();

        void onShelfClicked();

        void onErrorClicked();
    }

    public ReadMenuPopup(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_read, null, false);
        View rootView = binding.getRoot();
        // Measuring with 0 (unspecified) specs yields the layout's natural size, which then
        // becomes the popup's fixed width and height.
        rootView.measure(0, 0);
        setContentView(rootView);
        setWidth(rootView.getMeasuredWidth());
        setHeight(rootView.getMeasuredHeight());
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);
        binding.tvIntro.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvError.setOnClickListener(this);
        binding.tvShelf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The menu closes on every tap, even when no listener is set.
        dismiss();
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.tvIntro:
                listener.onIntroClicked();
                break;
            case R.id.tvShare:
                listener.onShareClicked();
                break;
            case R.id.tvShelf:
                listener.onShelfClicked();
                break;
            case R.id.tvError:
                listener.onErrorClicked();
                break;
        }
    }

    int xOffset, yOffset;
    int reservedOne, reservedTwo, reservedThree;

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
        // Hides the bars right after showing, using the anchor's context cast to Activity, so the
        // anchor must live in an Activity.
        BarUtilsNew.hideBar(((Activity) anchor.getContext()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the bars again after closing, casting the content view's context to Activity.
        BarUtilsNew.hideBar(((Activity) getContentView().getContext()));
    }
}
