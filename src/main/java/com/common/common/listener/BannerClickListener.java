/*
 * One callback that hands its implementer a URL string.
 */
package com.common.common.listener;

public interface BannerClickListener {
    void onClickMore(String url);
}
