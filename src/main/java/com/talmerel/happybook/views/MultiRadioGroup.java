/*
 * Keeps a single RadioButton checked among buttons at any depth of nested layouts. Buttons found
 * when a child is added get one shared listener; when a button becomes checked, setCheckedId walks
 * the whole tree, checks the button with that id, unchecks the rest and then tells the group's
 * listener. The updating flag keeps the changes made during that walk from starting another walk.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit inside nested layouts, for example in several rows.
 * Checking one button unchecks the others; buttons need ids.
 */
public class MultiRadioGroup extends LinearLayout {

    /**
     * True only while setChecked walks the tree.
     */
    private boolean updating;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking events are ignored, so only the newly checked button drives the group.
            if (updating || !isChecked) return;
            setCheckedId(button.getId());
        }
    };

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs only for direct children; a nested layout is scanned once, when it is added, so
        // buttons it gains later get no listener.
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            // A button checked in the layout becomes the group's choice; if several are, the last
            // one attached wins.
            if (button.isChecked() && button.getId() != View.NO_ID) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        updating = true;
        setChecked(this, id);
        updating = false;
        // The listener is called after the flag is cleared, with the id of the checked button.
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private static void setChecked(View view, int id) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == id);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChecked(group.getChildAt(i), id);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiRadioGroup group, int checkedId);
    }
}
