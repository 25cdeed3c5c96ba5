// Stand-in for the AMap search SDK (com.amap.api.services), which the Maven registry does not serve;
// the real SDK queries AMap's remote web service, which cannot be reached.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A reverse-geocode request: the point, the search radius in metres and the coordinate system of
 * the point (GeocodeSearch.AMAP or GeocodeSearch.GPS).
 */
public class RegeocodeQuery {
    private final LatLonPoint point;
    /**
     * Unread in this stub, unlike AMap, which searches within this radius.
     */
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    LatLonPoint getPoint() {
        return point;
    }
}
