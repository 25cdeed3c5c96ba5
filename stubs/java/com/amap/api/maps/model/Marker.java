// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which the Maven registry does not serve and
// which renders through a native engine that cannot run on a plain JVM.
package com.amap.api.maps.model;

import java.util.List;

/**
 * A marker held by the map's marker list (created by AMap.addMarker). Nothing is drawn; the state
 * is kept so callers can read it back.
 */
public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private float zIndex;
    private boolean visible = true;
    private boolean infoWindowShown;
    /**
     * Screen pixel the marker is pinned to, or null when it follows its LatLng.
     */
    private int[] pixelPosition;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Pins the marker to a screen pixel, so it stays there while the camera moves.
     */
    public void setPositionByPixels(int x, int y) {
        pixelPosition = new int[]{x, y};
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    /**
     * Takes the marker off the map.
     */
    public void remove() {
        infoWindowShown = false;
        owner.remove(this);
    }
}
