/*
 * Receives each non-null fix that the location manager reports.
 */
package com.common.common.app;

import com.amap.api.location.AMapLocation;

public interface LocationCallBack {
    void onLocationCallBack(AMapLocation loc);
}
