/*
 * The tab-screen form of the category page: a search bar that opens the search list, over the same
 * two-tab strip and pager of sex 0 and sex 1 CategoryBookFragment pages. initViews sets up the
 * tabs and then the pager. The pager's listener keeps the tab in step, and the pager opens on the
 * stored sex. initViews then pads the top bar below the status bar and binds the search click.
 */
package com.talmerel.happybook.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityCategoryBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.BarUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.ChapterFragmentPagerAdapter;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.ui.BaseMvpFragment;
import com.talmerel.happybook.ui.home.SearchListActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseMvpFragment<IPresenter, ActivityCategoryBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initViews() {
        // The tabs get their data and listener before initPager selects the starting tab.
        initTabs();
				initPager();
				initPadding();

        bindSearchClick();

    }

    private void bindSearchClick() {
        binding.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(activity, SearchListActivity.class);
                startActivity(intent1);
                activity.overridePendingTransition(R.anim.keep,
                        R.anim.keep);
            }
        });
    }

	private void initTabs() {
		showContent();
		ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
		// Tab order must match the page order in initPager: index 0 is sex 0, index 1 is sex 1.
		mTabEntities.add(new TabBean("男生", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
		mTabEntities.add(new TabBean("女生", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
		binding.tabLayout.setTabData(mTabEntities);
		binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// A tab tap switches the page; onPageSelected carries swipes back to the tab.
				binding.viewPager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int oriPos) {

			}
		});
	}

	// push the top bar below the status bar
	private void initPadding() {
		int paddingLeft = binding.topBar.getPaddingLeft();
		int paddingRight = binding.topBar.getPaddingRight();
		// Adds the status bar height to whatever top padding the layout set; 8 px plus a 24 px bar
		// gives 32 px. A second call would add it again, so this belongs in one-time setup.
		int paddingTop = binding.topBar.getPaddingTop() + BarUtils.getStatusBarHeight(activity);
		int paddingBottom = binding.topBar.getPaddingBottom();
		binding.topBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	private void initPager() {
		List<Fragment> fra = new ArrayList<>();
		Bundle args1 = new Bundle();
		args1.putInt("sex", 0);
		Bundle args2 = new Bundle();
		args2.putInt("sex", 1);
        fra.add(findOrCreateFragmentWithArgs("male", CategoryBookFragment.class, args1));
        fra.add(findOrCreateFragmentWithArgs("female", CategoryBookFragment.class, args2));
        // The pages live inside this fragment, so they are managed by its child fragment manager
        // rather than the activity's.
        binding.viewPager.setAdapter(new ChapterFragmentPagerAdapter(getChildFragmentManager(), fra));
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
		// Runs after the adapter and listeners are in place, so tab and pager both open on the
		// stored sex. The default is 0; a stored sex that matches no page (-1, skipped) opens the
		// first page.
		int currSex = SPUtils.getInstance(App.getContext()).getInt("youhus_prefer_sex_", 0) == 1 ? 1 : 0;
		binding.tabLayout.setCurrentTab(currSex);
		binding.viewPager.setCurrentItem(currSex);
	}

    @Override
    protected IPresenter createPresenter3() {
        return null;
    }
}
