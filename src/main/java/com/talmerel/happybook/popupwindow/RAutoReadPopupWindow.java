/*
 * A popup that controls automatic reading: a radio group picks cover or scroll mode, a seek bar
 * sets the speed and a stop button ends it, each reported through AutoReadListener. Dismissing the
 * popup also notifies the listener. resetToScrollMode moves the selection back to scroll without
 * reporting the change.
 */
package com.talmerel.happybook.popupwindow;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.PopupReadAutoBinding;

public class RAutoReadPopupWindow extends PopupWindow implements View.OnClickListener {
    AutoReadListener listener;
    private final PopupReadAutoBinding binding;

    public void setListener(AutoReadListener listener) {
        this.listener = listener;
    }

    public RAutoReadPopupWindow(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_read_auto, null, false);
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);

        binding.tvStop.setOnClickListener(this);

        // Only rgCover maps to Cover; any other checked id, including the scroll button, maps to
        // Scroll.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (listener == null)
                    return;
                if (checkedId == R.id.rgCover) {
                    listener.onAutoTypeChanged(AutoType.Cover);
                } else {
                    listener.onAutoTypeChanged(AutoType.Scroll);
                }
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Speed is sent once, when the thumb is released, not on every progress step, so a
            // drag across the bar gives a single onSpeedChanged with the final progress.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSpeedChanged(seekBar.getProgress());
                }
            }
        });

        // Fires each time the popup closes, whatever triggered the close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onAutoReadDismissed();
                }
            }
        });
    }

    public void resetToScrollMode() {
        // The listener is removed first so the check below does not call onAutoTypeChanged; an
        // identical listener is then attached again so that later user choices still report.
        binding.radioGroup.setOnCheckedChangeListener(null);
        binding.radioGroup.check(R.id.rgScroll);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (listener == null)
                    return;
                if (checkedId == R.id.rgCover) {
                    listener.onAutoTypeChanged(AutoType.Cover);
                } else {
                    listener.onAutoTypeChanged(AutoType.Scroll);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Stop only notifies the listener; the popup stays open until something else dismisses it.
        if (v.getId() == R.id.tvStop) {
            if (listener != null) {
                listener.onAutoReadStop();
            }
        }
    }

    public interface AutoReadListener {
        void onAutoReadStop();

        void onAutoTypeChanged(AutoType autoType);

        void onSpeedChanged(int speed);

        void onAutoReadDismissed();
    }

    /**
     * Cover and Scroll are the two modes the radio group can report.
     */
    public enum AutoType {
        Cover, Scroll
    }
}
