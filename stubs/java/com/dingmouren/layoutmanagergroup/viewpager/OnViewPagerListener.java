// Stand-in for LayoutManagerGroup's ViewPagerLayoutManager (com.dingmouren.layoutmanagergroup), which
// the Maven registry does not serve.
package com.dingmouren.layoutmanagergroup.viewpager;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {
    /**
     * The first page has been laid out.
     */
    void onInitComplete();

    /**
     * A page has left the screen; isNext is true when the list moved forward past it.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * Scrolling settled on a page; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}
