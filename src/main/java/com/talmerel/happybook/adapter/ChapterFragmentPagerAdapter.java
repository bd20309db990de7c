/*
 * Serves a fixed list of chapter Fragments to a ViewPager by position. The count comes from the
 * live list, while the size taken at construction acts as a floor for handing out items.
 */
package com.talmerel.happybook.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ChapterFragmentPagerAdapter extends FragmentPagerAdapter {

    private int initialCount = -1;
    private List<Fragment> fragments;

    public ChapterFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The size is taken once here, and the list is stored by reference, so removals the caller
        // makes later show up in both getItem and getCount.
        initialCount = fragments.size();
        this.fragments = fragments;
    }

    // Returns null once the list has shrunk below its size at construction
    @Override
    public Fragment getItem(int position) {
        return fragments == null || fragments.size() < initialCount ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
