// Stand-in for the AMap search SDK (com.amap.api.services), which the Maven registry does not serve;
// the real SDK queries AMap's remote web service, which cannot be reached.
package com.amap.api.services.geocoder;

/**
 * Result of a forward geocode (address to point). Forward geocoding is never requested by the
 * callers, so this result carries nothing; it exists for the listener's signature.
 */
public class GeocodeResult {

    GeocodeResult() {
    }
}
