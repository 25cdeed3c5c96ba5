package com.common.common.map;

/**
 * State of one offline map file (see StaticMapManager.chechAllMap): display name, file name,
 * 1 when the complete file is present else 0, and the expected size in bytes.
 */
public class OfflineMapBean {

    private String mapName;
    private String mapPath;
    /**
     * 1 when the complete file is present, else 0.
     */
    private int mapState;
    /**
     * A byte count in an int, so it only holds sizes up to Integer.MAX_VALUE.
     */
    private int mapSize;

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    public void setMapState(int mapState) {
        this.mapState = mapState;
    }

    public void setMapSize(int mapSize) {
        this.mapSize = mapSize;
    }
}
