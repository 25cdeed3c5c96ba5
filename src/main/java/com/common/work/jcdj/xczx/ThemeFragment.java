/*
 * Hosts two tabs in a SegmentTabLayout above a ViewPager, with the tab labels taken from the title
 * array. Selecting a tab moves the pager to the same index. The generated binding class injects
 * the tab layout field, and the pager is looked up in the content view after setMyContentView.
 */
package com.common.work.jcdj.xczx;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.work.jcdj.xczx.adapter.MyViewPagerAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;

/**
 * 工作动态
 *
 */
public class ThemeFragment extends MyFrament {


    @BindView(R.id.tl_1)
    SegmentTabLayout layout;
    private ViewPager viewPager;

    /**
     * The order here is the index onTabSelect passes to the pager, so tab 0 shows page 0.
     */
    private final String[] title = {"市级活动动态" , "基层活动动态"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_theme);
        updateSuccessView();
        initView(mainContent);
        return messageLayout;
    }

    private void initView(View view) {
        // The indicator and the unselected text both use the inherited themeColor.
        layout.setIndicatorColor(themeColor);
        layout.setTextUnselectColor(themeColor);
        layout.setTabData(title);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The child fragment manager ties the pager's pages to this fragment's lifecycle.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换不同的Fragment
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
