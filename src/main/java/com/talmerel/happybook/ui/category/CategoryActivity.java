/*
 * Shows two category pages, one per sex, under a two-tab strip kept in step with a swipeable
 * pager. Both pages are CategoryBookFragment instances told which list to load by a "sex" argument
 * of 0 or 1, and tab entries and pages share the same index order. A stored preference picks the
 * tab and page that open first. Each side's listener then moves the other, so either one can drive
 * the selection.
 */
package com.talmerel.happybook.ui.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityCategoryBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.ChapterFragmentPagerAdapter;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity<ActivityCategoryBinding, IPresenter> {
  @Override
  protected int getLayoutResId() {
    // The same layout resource as CategoryFragment, which uses the same tab strip and pager.
    return R.layout.fragment_category;
  }

  @Override
  public IPresenter createPresenter2() {
    return null;
  }

  @Override
  protected void initViews() {
    showContent();
    baseBinding.toolbar.tvTitle.setText("分类");

    // Entry order must match the fragment order below: index 0 is the sex 0 page, index 1 the sex
    // 1 page.
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    mTabEntities.add(new TabBean("男生", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
    mTabEntities.add(new TabBean("女生", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
    binding.tabLayout.setTabData(mTabEntities);
    binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // A tab tap switches the page; onPageSelected below carries swipes back to the tab.
        binding.viewPager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int oriPos) {

      }
    });

    // The stored preference picks the opening tab and page. It defaults to 0, the first ("男生")
    // tab; a stored sex that matches no page (-1, skipped) opens the first tab too.
    int currSex = SPUtils.getInstance(App.getContext()).getInt("youhus_prefer_sex_", 0) == 1 ? 1 : 0;
    binding.tabLayout.setCurrentTab(currSex);

    List<Fragment> fra = new ArrayList<>();
    Bundle args1 = new Bundle();
    args1.putInt("sex", 0);
    Bundle args2 = new Bundle();
    args2.putInt("sex", 1);
    fra.add(getOrCreateFragmentWithArgs("male", CategoryBookFragment.class, args1));
    fra.add(getOrCreateFragmentWithArgs("female", CategoryBookFragment.class, args2));
    binding.viewPager.setAdapter(new ChapterFragmentPagerAdapter(getSupportFragmentManager(), fra));
    // Must come after setAdapter, because ViewPager ignores the call while it has no adapter or no
    // pages.
    binding.viewPager.setCurrentItem(currSex);

    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        binding.tabLayout.setCurrentTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }
}
