/*
 * Serves a caller-supplied list of fragments to a pager by position. The page count is the list
 * size, and page n shows the list's nth fragment.
 */
package com.common.work.jcdj.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/*
*适配器vpAdatper
*/

public class VPAdapter extends FragmentPagerAdapter {
    /**
     * Only the reference is kept, so later changes to the caller's list change what the pager
     * reports.
     */
    private List<Fragment> lv;
    public VPAdapter(FragmentManager fm, List<Fragment> lv, Context ctx) {
        super(fm);
        this.lv = lv;
    }
    @Override
    public Fragment getItem(int position) {
        return lv.get(position);
    }
    @Override
    public int getCount() {
        return lv.size();
    }
}
