// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which the Maven registry does not serve and
// which renders through a native engine that cannot run on a plain JVM.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon: either a bitmap or a drawable resource id (0 when given as a bitmap).
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
