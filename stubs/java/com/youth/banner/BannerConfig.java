// Stand-in for the youth Banner library (com.youth.banner), which the Maven registry here does
// not serve; written from the project's callers only.
package com.youth.banner;

/**
 * Constants for Banner.setBannerStyle and Banner.setIndicatorGravity.
 */
public class BannerConfig {

    /** Banner style: no indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Banner style: a row of dots, the current page's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;
}
