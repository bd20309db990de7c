/*
 * Sets up a guide screen whose pager is tied to a page indicator. The adapter reports zero pages,
 * so the pager has nothing to show.
 */
package com.talmerel.happybook.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.GuideActivityBinding;

public class GuideActivity extends AppCompatActivity
{

    private GuideActivityBinding binding;

    class GuidePagerAdapter extends PagerAdapter
    {

        private final LayoutInflater inflater;

        public GuidePagerAdapter(Context context)
        {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            // With a count of 0, ViewPager asks for no pages, so instantiateItem below is never
            // reached.
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Each page is keyed by its own view, so instantiateItem has to return the same view
            // it adds to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            switch (position)
            {
                default:
                    // Every position falls to this default branch, because the switch has no
                    // cases.
                    return super.instantiateItem(container, position);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Assumes object is the view that instantiateItem added to this container.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = (GuideActivityBinding) DataBindingUtil.setContentView(this, R.layout.activity_guide);
        binding.viewPager.setAdapter(new GuidePagerAdapter(this));

        // The indicator is bound after the adapter is set so that it reads the pager's page count.
        binding.indicator.setViewPager(binding.viewPager);
    }
}
