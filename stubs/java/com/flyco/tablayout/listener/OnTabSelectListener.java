// Stand-in for the FlycoTabLayout library (com.flyco.tablayout), which the Maven registry here
// does not serve; written from the project's callers only.
package com.flyco.tablayout.listener;

/**
 * Told when a tab of SlidingTabLayout / SegmentTabLayout is tapped.
 */
public interface OnTabSelectListener {

    /** A tab other than the current one was tapped; it is now the current tab. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
