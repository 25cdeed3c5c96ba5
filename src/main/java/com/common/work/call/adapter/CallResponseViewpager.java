/*
 * Creates one CallResponseItemFragment page per MenuList entry. Each tab is named by the entry's
 * menu name, and the entry's values reach the fragment as arguments.
 */
package com.common.work.call.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.main.domian.MenuList;
import com.common.work.call.fragment.CallResponseItemFragment;

import java.util.List;

public class CallResponseViewpager extends FragmentPagerAdapter {
    private List<MenuList> list;
    public CallResponseViewpager(FragmentManager fm, List<MenuList> list) {
        super(fm);
        this.list = list;
    }
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment with fresh arguments. The menu id goes under "menuid", the icon
        // value under "type" and the menu URL under "type_name"; the fragment must read these
        // exact keys.
        Fragment fragment = new CallResponseItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("menuid", list.get(position).getMenuid());
        bundle.putString("type", list.get(position).getIcon());
        bundle.putString("type_name", list.get(position).getMenuurl());
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getCount() {
        // The page count follows the list passed in, so every position must stay below its size.
        return list.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getMenuname();
    }
}
