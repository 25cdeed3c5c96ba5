// Stand-in for the youth Banner library (com.youth.banner), which the Maven registry here does
// not serve; written from the project's callers only.
package com.youth.banner.listener;

/**
 * Told when a banner image is tapped.
 */
public interface OnBannerListener {

    /** @param position index of the tapped image in the list given to Banner.setImages */
    void OnBannerClick(int position);
}
