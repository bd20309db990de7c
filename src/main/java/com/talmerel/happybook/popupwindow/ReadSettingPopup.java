/*
 * Shows a full-width reading-settings panel for font size, line spacing, brightness and page
 * background, and reports each change to a ReadSettingListener. On construction it reads the
 * current values from the BookConfig singleton to set up the controls. Line-spacing and background
 * choices are written to BookConfig before the listener is told. Font size is kept only in the
 * size label and passed to the listener. Brightness comes from the seek bar, or as -1 from the
 * system button.
 */
package com.talmerel.happybook.popupwindow;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ReadSettingPopupBinding;
import com.talmerel.happybook.util.SimpleSeekBarListener;
import com.talmerel.happybook.views.CheckView;
import com.talmerel.happybook.views.CircleImageView;
import com.talmerel.happybook.views.read.BookConfig;

public class ReadSettingPopup extends PopupWindow implements View.OnClickListener {

    private final ReadSettingPopupBinding binding;
    /**
     * May be null: onClick ignores every tap while it is null, and the seek bar just skips its
     * callback.
     */
    ReadSettingListener listener;

    public ReadSettingListener getListener() {
        return listener;
    }

    public void setListener(ReadSettingListener listener) {
        this.listener = listener;
    }

    public interface ReadSettingListener {
        void onFontSizeChanged(int fontSize);

        void onLineSpaceChanged(int lineMode);

        void onBrightnessChanged(int brightness);

        void onBackgroundChanged(int color);

        void onMoreClicked();
    }

    public ReadSettingPopup(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_read_setting, null, false);
        View rootView = binding.getRoot();
        rootView.measure(0, 0);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);
        binding.tvSizeMin.setOnClickListener(ReadSettingPopup.this);
        binding.tvSizeMax.setOnClickListener(ReadSettingPopup.this);
        binding.ivLine1.setOnClickListener(ReadSettingPopup.this);
        binding.ivLine2.setOnClickListener(ReadSettingPopup.this);
        binding.ivLine3.setOnClickListener(ReadSettingPopup.this);
        binding.ivLine4.setOnClickListener(ReadSettingPopup.this);
        binding.color1.setOnClickListener(ReadSettingPopup.this);
        binding.color2.setOnClickListener(ReadSettingPopup.this);
        binding.color3.setOnClickListener(ReadSettingPopup.this);
        binding.color4.setOnClickListener(ReadSettingPopup.this);
        binding.color5.setOnClickListener(ReadSettingPopup.this);
        binding.llMore.setOnClickListener(this);
        binding.tvSystem.setOnClickListener(this);
        // fromUser is not checked, so progress set from code is reported too. The setProgress in
        // initSettings runs while listener is still null, so it reports nothing.
        binding.seekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onBrightnessChanged(progress);
                }
            }
        });
        initSettings();
    }

    private void initSettings() {
        int light = BookConfig.getInstance().getLight();
        // A negative stored value leaves the seek bar where the layout puts it.
        if (light >= 0) {
            binding.seekBar.setProgress(light);
        }
        int fontSize = BookConfig.getInstance().getFontSize();
        binding.tvSize.setText("" + fontSize);

        int index = BookConfig.getInstance().getLineSpace();
        CheckView[] views = {binding.ivLine1, binding.ivLine2, binding.ivLine3, binding.ivLine4};
        // The stored line-space value is used directly as an index from 0 to 3, matching the
        // values onClick writes. Any other value throws.
        views[index].check(true);
        CircleImageView[] colors = {binding.color1, binding.color2, binding.color3, binding.color4, binding.color5};
        int type = BookConfig.getInstance().getBookBgType();
        // The background type indexes the five swatches, 0 to 4, the same indexes setBookBg
        // receives in onClick.
        colors[type].setBgSelect(true);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) return;
        // The current size is read back from the label that initSettings filled, so the label is
        // the only place this class keeps the size. It must stay an integer string, or parseInt
        // throws.
        int fontSize = Integer.parseInt(binding.tvSize.getText().toString());
        switch (view.getId()) {
            case R.id.tvSizeMin:
                fontSize--;
                // Clamps the size to the range 12 to 25. Example: at 12, the minus button gives
                // 11, which is raised back to 12 and still reported.
                if (fontSize <= 12) fontSize = 12;
                listener.onFontSizeChanged(fontSize);
                binding.tvSize.setText(fontSize + "");
                break;
            case R.id.tvSizeMax:
                fontSize++;
                if (fontSize >= 25) fontSize = 25;
                listener.onFontSizeChanged(fontSize);
                binding.tvSize.setText(fontSize + "");
                break;
            case R.id.ivLine1:
                // Each line option stores its index, checks only its own view, and reports the
                // same index. The four cases differ only in that index.
                BookConfig.getInstance().setLineSpace(0);
                binding.ivLine1.check(true);
                binding.ivLine2.check(false);
                binding.ivLine3.check(false);
                binding.ivLine4.check(false);
                listener.onLineSpaceChanged(0);
                break;
            case R.id.ivLine2:
                BookConfig.getInstance().setLineSpace(1);
                binding.ivLine1.check(false);
                binding.ivLine2.check(true);
                binding.ivLine3.check(false);
                binding.ivLine4.check(false);
                listener.onLineSpaceChanged(1);
                break;
            case R.id.ivLine3:
                BookConfig.getInstance().setLineSpace(2);
                binding.ivLine1.check(false);
                binding.ivLine2.check(false);
                binding.ivLine3.check(true);
                binding.ivLine4.check(false);
                listener.onLineSpaceChanged(2);
                break;
            case R.id.ivLine4:
                BookConfig.getInstance().setLineSpace(3);
                binding.ivLine1.check(false);
                binding.ivLine2.check(false);
                binding.ivLine3.check(false);
                binding.ivLine4.check(true);
                listener.onLineSpaceChanged(3);
                break;
            case R.id.color1:
                // Each swatch stores its index, 0 to 4, but reports the resolved color rather than
                // the index to the listener.
                BookConfig.getInstance().setBookBg(0);
                binding.color1.setBgSelect(true);
                binding.color2.setBgSelect(false);
                binding.color3.setBgSelect(false);
                binding.color4.setBgSelect(false);
                binding.color5.setBgSelect(false);
                listener.onBackgroundChanged(getContentView().getContext().getResources().getColor(R.color.read_bg_1));
                break;
            case R.id.color2:
                BookConfig.getInstance().setBookBg(1);
                binding.color1.setBgSelect(false);
                binding.color2.setBgSelect(true);
                binding.color3.setBgSelect(false);
                binding.color4.setBgSelect(false);
                binding.color5.setBgSelect(false);
                listener.onBackgroundChanged(getContentView().getContext().getResources().getColor(R.color.read_bg_2));
                break;
            case R.id.color3:
                BookConfig.getInstance().setBookBg(2);
                binding.color1.setBgSelect(false);
                binding.color2.setBgSelect(false);
                binding.color3.setBgSelect(true);
                binding.color4.setBgSelect(false);
                binding.color5.setBgSelect(false);
                listener.onBackgroundChanged(getContentView().getContext().getResources().getColor(R.color.read_bg_3));
                break;
            case R.id.color4:
                BookConfig.getInstance().setBookBg(3);
                binding.color1.setBgSelect(false);
                binding.color2.setBgSelect(false);
                binding.color3.setBgSelect(false);
                binding.color4.setBgSelect(true);
                binding.color5.setBgSelect(false);
                listener.onBackgroundChanged(getContentView().getContext().getResources().getColor(R.color.read_bg_4));
                break;
            case R.id.color5:
                BookConfig.getInstance().setBookBg(4);
                binding.color1.setBgSelect(false);
                binding.color2.setBgSelect(false);
                binding.color3.setBgSelect(false);
                binding.color4.setBgSelect(false);
                binding.color5.setBgSelect(true);
                listener.onBackgroundChanged(getContentView().getContext().getResources().getColor(R.color.read_bg_5));
                break;
            case R.id.llMore:
                // The "more" button changes nothing locally and only notifies the listener.
                listener.onMoreClicked();
                break;
            case R.id.tvSystem:
                // -1 is the brightness value sent for the system button, and the seek bar itself
                // is not moved.
                listener.onBrightnessChanged(-1);
        }

    }
}
