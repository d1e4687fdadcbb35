package com.pelnemex.beecut.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over a view list that the caller owns and changes in place (the import page's video and
 * picture grids), then notifies.
 */
public class ImportViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public ImportViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default reports every page as unchanged, so after the list changes
        // notifyDataSetChanged would not rebuild pages that already exist.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pages.get(position);
        // The returned view is the page key itself; isViewFromObject compares by identity and
        // destroyItem removes that same view.
        container.addView(view);
        return view;
    }
}
