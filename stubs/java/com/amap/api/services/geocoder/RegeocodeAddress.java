// Stand-in for the AMap search SDK (com.amap.api.services), which the Maven registry does not serve;
// the real SDK queries AMap's remote web service, which cannot be reached.
package com.amap.api.services.geocoder;

/**
 * The address found for a point: the full formatted address and the neighbourhood (named place)
 * name. Both are empty strings in the empty result given with an error code.
 */
public class RegeocodeAddress {
    /**
     * Only two of the AMap address fields exist here; AMap also gives province, city and district.
     */
    private final String formatAddress;
    private final String neighborhood;

    RegeocodeAddress(String formatAddress, String neighborhood) {
        this.formatAddress = formatAddress;
        this.neighborhood = neighborhood;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getNeighborhood() {
        return neighborhood;
    }
}
