/*
 * Lets the reader choose page mode, rest time and screen-off options, each from a radio group
 * whose child index is the stored value. Each choice is written to BookConfig as soon as a button
 * is checked, so there is no separate save step. On back, the screen reports RESULT_OK only when
 * the page mode differs from the value it started with.
 */
package com.talmerel.happybook.ui.read;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityMoreSettingBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.views.read.BookConfig;

public class MoreSettingActivity extends BaseActivity<ActivityMoreSettingBinding, IPresenter> implements RadioGroup.OnCheckedChangeListener {

    boolean settingsChanged;
    private int pageMode;
    private int restTime;
    private int screenOff;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initViews() {
        showContent();
        baseBinding.titleBar.tvTitle.setText("更多设置");
        binding.screenGroup.setOnCheckedChangeListener(this);
        binding.animGroup.setOnCheckedChangeListener(this);
        binding.restGroup.setOnCheckedChangeListener(this);
        // The group listeners are already registered, so checking the stored buttons here also
        // fires onCheckedChanged once per group.
        onReadError();
    }

    private void onReadError() {
        // The stored values double as child indexes, e.g. a page mode of 2 checks the third button
        // of animGroup, so each value must be within its group's child count.
        pageMode = BookConfig.getInstance().getPageMode();
        restTime = BookConfig.getInstance().getRestTime();
        screenOff = BookConfig.getInstance().getScreenOff();
        ((RadioButton) binding.animGroup.getChildAt(pageMode)).setChecked(true);
        ((RadioButton) binding.restGroup.getChildAt(restTime)).setChecked(true);
        ((RadioButton) binding.screenGroup.getChildAt(screenOff)).setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // pageMode still holds the value read when the screen opened, so only a page mode change
        // is reported; rest time and screen-off changes are saved without a result.
        if (pageMode != BookConfig.getInstance().getPageMode()) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button ids rb0 to rb3 are shared by all three groups and map to values 0 to 3, while
        // the group decides which setting is written; for example, rb2 in restGroup stores a rest
        // time of 2, and any group other than the animation or rest groups is treated as the
        // screen-off group.
        switch (checkedId) {
            case R.id.rb0:
                if (group == binding.animGroup) {
                   BookConfig.getInstance().setPageMode(0);
                }else if(group == binding.restGroup) {
                    BookConfig.getInstance().setRestTime(0);
                } else {
                    BookConfig.getInstance().setScreenOff(0);
                }
                break;
            case R.id.rb1:
                if (group == binding.animGroup) {
                    BookConfig.getInstance().setPageMode(1);
                }else if(group == binding.restGroup) {
                    BookConfig.getInstance().setRestTime(1);
                } else {
                    BookConfig.getInstance().setScreenOff(1);
                }
                break;
            case R.id.rb2:
                if (group == binding.animGroup) {
                    BookConfig.getInstance().setPageMode(2);
                }else if(group == binding.restGroup) {
                    BookConfig.getInstance().setRestTime(2);
                } else {
                    BookConfig.getInstance().setScreenOff(2);
                }
                break;
            case R.id.rb3:
                if (group == binding.animGroup) {
                    BookConfig.getInstance().setPageMode(3);
                }else if(group == binding.restGroup) {
                    BookConfig.getInstance().setRestTime(3);
                } else {
                    BookConfig.getInstance().setScreenOff(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

}
