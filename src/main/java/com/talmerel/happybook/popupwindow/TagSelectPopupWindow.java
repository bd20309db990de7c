/*
 * A popup of tag radio groups. populateTags builds one radio button per tag string for the given
 * gender and adds the buttons to groupTags. checkSavedTags checks three buttons by id and then
 * attaches listeners to the three groups that pass each checked id to TagSelectListener. dismiss
 * removes those listeners and unbinds the binding, so selections report only between a call to
 * checkSavedTags and the next dismiss.
 */
package com.talmerel.happybook.popupwindow;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemCategoryHeadBinding;
import com.vlibrary.util.ConvertUtils;

public class TagSelectPopupWindow extends PopupWindow implements View.OnClickListener {
    TagSelectListener listener;
    private final ItemCategoryHeadBinding binding;

    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }

    public TagSelectPopupWindow(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_category_head, null, false);
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // setOutsideTouchable(true) lets a touch outside the popup close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);

        initContext(context);
    }

    private void initContext(Context context) {


    }

    /**
     * A gender of 0 loads tag_male, and any other value loads tag_female. group must have at least
     * as many children as there are tags, because each new button reuses the id of group's child
     * at the same index.
     */
    public void populateTags(Context context, int gender, RadioGroup group) {
        String tags[];
        if (gender == 0) {
            tags = context.getResources().getStringArray(R.array.tag_male);
        } else {
            tags = context.getResources().getStringArray(R.array.tag_female);
        }

        // Padding is 15dp horizontally and 3dp vertically, converted to pixels for the device
        // density.
        int padH = ConvertUtils.dp2px(context, 15);
        int padV = ConvertUtils.dp2px(context, 3);

        for (int i = 0; i < tags.length; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setTextSize(13);
            rb.setText(tags[i]);
            rb.setId(group.getChildAt(i).getId());
            rb.setTag(tags[i]);
            rb.setButtonDrawable(new BitmapDrawable());
            rb.setPadding(padH, padV, padH, padV);
            rb.setTextColor(context.getResources().getColorStateList(R.color.primary2white));
            rb.setBackground((StateListDrawable) context.getResources().getDrawable(R.drawable.selector_tag));
            binding.groupTags.addView(rb);

            // The first button starts checked and its tag is set to an empty string, so it is the
            // one button whose tag differs from its label.
            if (i == 0) {
                rb.setChecked(true);
                rb.setTag("");
            }
        }
        binding.groupTags.setHorizontalSpacing(10);
        binding.groupTags.setVerticalSpacing(15);

        binding.groupSecond.setHorizontalSpacing(10);
        binding.groupSecond.setVerticalSpacing(15);
    }

    public void checkSavedTags(int topTag, int secondTag, int thirdTag) {
        // Each id must name a RadioButton in the content view; otherwise findViewById returns null
        // and setChecked throws NullPointerException. These checks happen before this method
        // attaches its listeners, so they report nothing unless listeners remain from an earlier
        // call.
        RadioButton topRb = getContentView().findViewById(thirdTag);
        topRb.setChecked(true);
        RadioButton rb = getContentView().findViewById(secondTag);
        rb.setChecked(true);
        RadioButton rb3 = getContentView().findViewById(topTag);
        rb3.setChecked(true);

        // All three groups report through the same callback with only the checked id, so the
        // listener has to tell the groups apart by id.
        binding.groupFirst.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null)
                    listener.onTagSelected(checkedId);
            }
        });

        binding.groupSecond.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null)
                    listener.onTagSelected(checkedId);
            }
        });
        binding.groupTags.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null)
                    listener.onTagSelected(checkedId);
            }
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listeners set by checkSavedTags are cleared here, so checkSavedTags must run again
        // before selections report after the popup is shown again.
        binding.groupFirst.setOnCheckedChangeListener(null);
        binding.groupSecond.setOnCheckedChangeListener(null);
        binding.groupTags.setOnCheckedChangeListener(null);
        if (binding != null)
            binding.unbind();

    }

    /**
     * Both matching ids only dismiss; neither branch calls the listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.vlibrary.R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvPost) {
            dismiss();

        }
    }

    public interface TagSelectListener {
        void onTagSelected(int id);
    }
}
