package com.talmerel.happybook.util;

import android.widget.SeekBar;

/**
 * A SeekBar listener whose callbacks do nothing, so a caller overrides only the ones it needs.
 */
public class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
