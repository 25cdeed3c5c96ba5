/*
 * Pages a fixed list of prebuilt views. A view is attached when its page is created and detached
 * when the page is destroyed, and tab titles come from the title list at the same index.
 */
package com.common.main.doubleregister.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager over ready-made views; titles pair with the views by index (for TabLayout).
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<? extends View> viewList;
    private List<String> titleList;

    public ViewPagerAdapter(List<? extends View> viewList, List<String> titleList) {
        this.viewList = viewList;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view can have only one parent, so destroyItem must remove it before the page can be
        // built again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList needs at least as many entries as viewList, or this throws
        // IndexOutOfBoundsException.
        return titleList.get(position);
    }
}
