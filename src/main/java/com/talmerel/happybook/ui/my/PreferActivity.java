/*
 * Reading-preference screen. The user picks a boy or girl card, then ticks genre tags in a
 * three-column grid, and saving stores the ticked titles as one comma-joined string in
 * SharedPreferences. The two cards slide in through a spring chain when the screen opens. Choosing
 * a card or skipping reveals the tag panel with a fade-and-slide animation, and panelState records
 * this so Back can hide the panel first. With a "source" extra above 0, the toolbar is hidden, a
 * start button saves, and saving opens MainActivity instead of posting the tags.
 */
package com.talmerel.happybook.ui.my;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityPreferBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.ImageUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.PreferTagAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.PreferTagBean;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PreferActivity extends BaseActivity<ActivityPreferBinding, IPresenter>
        implements MessageDialog.MessageListener {
    private PreferTagAdapter tagAdapter;
    //弹簧动画
    private SpringChain springChain;
    //面板动画
    int panelState;
    //大于0时，点击完成跳转首页
    int source;
    //是否直接显示标签面板
    boolean fromSetup;
    //列表
    List<MultiItemEntity> tagItems;

    /**
     * panelState is 0 while the tag panel is hidden and 1 after animatePanel(true); onBackPressed
     * reads it.
     */
    @Override
    protected void initViews() {
        setupToolbar();
        // Defaults to 0, the normal settings mode, when the extra is absent.
        source = getIntent().getIntExtra("source", 0);
        //source大于0时显示开始按钮并隐藏标题栏
        if (source > 0) {
            binding.btnStart.setVisibility(View.VISIBLE);
            binding.btnStart.setOnClickListener(this);
            // In this mode the whole toolbar is hidden, so saving is reachable only through
            // btnStart.
            baseBinding.includeToolbar.getRoot().setVisibility(View.GONE);
        }
        baseBinding.includeToolbar.tvTitle.setText("阅读偏好");
        baseBinding.includeToolbar.tvRight.setText("保存");
        baseBinding.includeToolbar.tvRight.setVisibility(View.VISIBLE);
        baseBinding.includeToolbar.tvRight.setOnClickListener(this);
        binding.clBoy.setOnClickListener(this);
        binding.clGirl.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
        binding.tvAll.setOnClickListener(this);
        // Both cards start in their unselected tint, and sex stays -1 until one is tapped.
        ImageUtils.setBackgroundTint(binding.clBoy, colorBoyNormal);
        ImageUtils.setBackgroundTint(binding.clGirl, colorGirlNormal);

        //添加弹簧
        springChain = SpringChain.create();
        // The first spring drives the boy card and the second the girl card. The null check skips
        // updates that arrive after the binding is gone.
        springChain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (binding == null) return;
                binding.clBoy.setTranslationX((float) spring.getCurrentValue());
            }
        });
        springChain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (binding == null) return;
                binding.clGirl.setTranslationX((float) spring.getCurrentValue());
            }
        });
        ((Spring) springChain.getAllSprings().get(0)).setCurrentValue(1500.0);
        ((Spring) springChain.getAllSprings().get(1)).setCurrentValue(1500.0);
        // Both springs start 1500 px to the right. Making the girl card's spring the control with
        // end value 0 pulls it back into place, and the chain makes the boy card follow, so the
        // cards slide in one after the other.
        springChain.setControlSpringIndex(1).getControlSpring().setEndValue(0);

        initExtras();

        //初始化列表
        initTags();
    }

    final int colorBoySelected = 0xFF3E92FF;
    final int colorBoyNormal = 0xFFF3F9FF;
    final int colorGirlSelected = 0xFFFC3260;
    final int colorGirlNormal = 0xFFFCF5F7;

    /**
     * 列表初始化
     */
    private void initTags() {
        // The list mixes header rows (DetailEmptyBean) with tag rows. Clicks, restore, select-all
        // and save all check instanceof PreferTagBean, so headers are never toggled or saved.
        tagItems = new ArrayList<>();
        tagItems.add(new DetailEmptyBean(703, "- 推荐女生选择 -"));
        String[] tagFemale = getResources().getStringArray(R.array.tag_female);
        for (int i = 0; i < tagFemale.length; i++) {
            String tag = tagFemale[i];
            // Index 0 of each string array is skipped, so only the entries after the first become
            // tags.
            if (i > 0) {
                // Female-list tags carry 1 and male-list tags 0, the same numbers sex takes for
                // the girl and boy cards.
                tagItems.add(new PreferTagBean(tag, 1));
            }
        }
        tagItems.add(new DetailEmptyBean(703, "- 推荐男生选择 -"));
        String[] tagMale = getResources().getStringArray(R.array.tag_male);
        for (int i = 0; i < tagMale.length; i++) {
            String tag = tagMale[i];
            if (i > 0) {
                tagItems.add(new PreferTagBean(tag, 0));
            }
        }

        tagAdapter = new PreferTagAdapter(tagItems);
        tagAdapter.setHasStableIds(true);
        binding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.rvList.setHasFixedSize(true);
        binding.rvList.setNestedScrollingEnabled(false);
        // The item animator is removed so notifyItemChanged on a toggle redraws the cell without
        // the default change fade.
        binding.rvList.setItemAnimator(null);
        tagAdapter.bindToRecyclerView(binding.rvList);

        //间距设置
        int space = ConvertUtils.dp2px(this, 15);
        binding.rvList.addItemDecoration(new SelectionDecoration(space, 0));
        //点击事件
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes tagItems directly, which holds because the adapter was
                // built from this same list.
                MultiItemEntity item = tagItems.get(position);
                if (item instanceof PreferTagBean) {
                    PreferTagBean tag = (PreferTagBean) item;
                    tag.setChecked(!tag.isChecked());
                    tagAdapter.notifyItemChanged(position);
                }
            }
        });

        //恢复已保存的选择标签
        String lastSavedTags = SPUtils.getInstance(this).getString("youshu_prefer_tag_");
        // The stored string is a comma list of titles. Each saved title checks every tag row with
        // an equal title, so a title present in both arrays is checked in both places. Any
        // exception while restoring is swallowed, leaving only the tags checked so far.
        try {
            String[] tags = lastSavedTags.split(",");
            for (int i = 0; i < tags.length; i++) {
                String tag = tags[i];
                for (int j = 0; j < tagItems.size(); j++) {
                    MultiItemEntity item = tagItems.get(j);
                    if (item instanceof PreferTagBean) {
                        if (tag.equals(((PreferTagBean) item).getTitle())) {
                            ((PreferTagBean) item).setChecked(true);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // With the "from" extra true, the tag panel is visible from the start and Back leaves the
        // screen instead of hiding it.
        fromSetup = getIntent().getBooleanExtra("from", false);
        if (fromSetup) {
            binding.clChoose.setVisibility(View.VISIBLE);
        }
    }

    private void initExtras() {

    }

    /**
     * Chosen card: -1 for none yet, 0 for boy, 1 for girl. It is sent as a string with the tags,
     * so an untouched choice posts "-1".
     */
    int sex = -1;

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // The first-run start button and the toolbar save action share one path.
            case R.id.btnStart:
            case R.id.tvRight:
                saveTags();
                break;
            case R.id.clBoy:
                // Tapping the already selected card returns early, so the panel is not animated
                // again.
                if (sex == 0) return;
                sex = 0;
                ImageUtils.setBackgroundTint(binding.clBoy, colorBoySelected);
                ImageUtils.setBackgroundTint(binding.clGirl, colorGirlNormal);
                ((TextView) binding.clBoy.findViewById(R.id.tvTitle)).setTextColor(0xFFFFFFFF);
                ((TextView) binding.clGirl.findViewById(R.id.tvTitle)).setTextColor(0xFF333333);
                binding.clBoy.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);
                binding.clGirl.findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
                SPUtils.getInstance(this).putInt("youhus_prefer_sex_", 0);
                animatePanel(true);
                break;
            case R.id.clGirl:
                if (sex == 1) return;
                sex = 1;
                ImageUtils.setBackgroundTint(binding.clBoy, colorBoyNormal);
                ImageUtils.setBackgroundTint(binding.clGirl, colorGirlSelected);
                ((TextView) binding.clGirl.findViewById(R.id.tvTitle)).setTextColor(0xFFFFFFFF);
                ((TextView) binding.clBoy.findViewById(R.id.tvTitle)).setTextColor(0xFF333333);
                binding.clBoy.findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
                binding.clGirl.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);
                SPUtils.getInstance(this).putInt("youhus_prefer_sex_", 1);
                animatePanel(true);
                break;
            case R.id.tvSkip:
                // Skip reveals the tag panel without choosing a card, leaving sex at its current
                // value.
                animatePanel(true);
                break;
            case R.id.tvAll:
                //选择全部
                for (int i = 0; i < tagItems.size(); i++) {
                    MultiItemEntity item = tagItems.get(i);
                    if (item instanceof PreferTagBean) {
                        ((PreferTagBean) item).setChecked(true);
                    }
                }
                tagAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 保存标签
     */
    private void saveTags() {
        // Builds "a,b," from the checked titles in list order, then trims the final comma. For
        // example, ticking two tags titled A and B gives "A,B".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tagItems.size(); i++) {
            MultiItemEntity multiItemEntity = tagItems.get(i);
            if (multiItemEntity instanceof PreferTagBean) {
                PreferTagBean t = ((PreferTagBean) multiItemEntity);
                if (t.isChecked()) {
                    stringBuilder.append(t.getTitle() + ",");
                }
            }
        }
        // With nothing checked, the method returns without saving, posting or telling the user, so
        // the screen stays open.
        if (StringUtils.isEmpty(stringBuilder)) return;
        String sb = stringBuilder.substring(0, stringBuilder.length() - 1);
        SPUtils.getInstance(this).putString("youshu_prefer_tag_", sb);
        // In first-run mode the tags are kept only locally and the home screen opens without the
        // server call.
        if (source > 0) {
            openMain();
            return;
        }
        RetrofitService.getInstance().postPreferTag(sb, "" + sex)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The screen closes only on a successful post; the tags were already saved
                        // locally either way.
                        showToast2("恭喜您，设置成功~");
                        finish();
                    }
                });
    }

    //打开首页
    public void openMain() {
        // Marks first-run setup finished before MainActivity starts, then finishes this screen so
        // Back from home doesn't return here.
        SPUtils.getInstance(this).putBoolean("youshuyun_first_install_complete_", true);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.screen_zoom_in_long,
                R.anim.screen_zoom_out_long);
        ActivityCompat.startActivity(this, new Intent(this, MainActivity.class), optionsCompat.toBundle());
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prefer;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // An open tag panel is hidden first, unless the screen was opened with the panel shown
        // from the start.
        if (panelState == 1 && !fromSetup) {
            animatePanel(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 面板动画
     *
     * @param show 显示 or 隐藏
     */
    private void animatePanel(boolean show) {
        SpringChain.create();
        // Writes the current sex on every show or hide, so a -1 can replace a stored choice when
        // the panel is toggled before a card is picked.
        SPUtils.getInstance(App.getContext()).putInt("youhus_prefer_sex_", sex);
        int alphaStart = 1, alphaEnd = 0;
        int translateStart = 1000, translateEnd = 0;
        // Show: the panel is made visible, alpha goes 0 to 1 and translationX 1000 to 0. Hide:
        // alpha goes 1 to 0 and translationX 0 to 1000, and the view stays VISIBLE but transparent
        // and pushed aside.
        if (show) {
            panelState = 1;
            binding.clChoose.setVisibility(View.VISIBLE);
            alphaStart = 0;
            alphaEnd = 1;
        } else {
            panelState = 0;
            translateStart = 0;
            translateEnd = 1000;
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", alphaStart, alphaEnd);
        PropertyValuesHolder translate = PropertyValuesHolder.ofFloat("translationX", translateStart, translateEnd);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.clChoose, alpha, translate);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void onLeftClick(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(MessageDialog dialog) {
        dialog.dismiss();
        // Confirming the message dialog goes straight to the home screen, the same as finishing
        // first-run setup.
        openMain();
    }
}
