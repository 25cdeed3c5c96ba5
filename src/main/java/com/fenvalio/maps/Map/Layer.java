/*
 * Converts between public map type ids and the engine's map indices, and wraps the engine's
 * map-type and per-map layer queries. Each method that takes a map type first turns it into an
 * index with MapType2Index.
 */
package com.fenvalio.maps.Map;

import com.fenvalio.maps.AndroidJni;

public class Layer 
{
    /**
     * Callers pass null to get only the count, then pass an array of that size to be filled with
     * names.
     */
    public int GetMapTypeCnt(String[] arrName)
    {
    	return AndroidJni.GetMapTypeCnt(arrName);
    }

    public int MapIndex2Type(int iMapType)
    {
    	return AndroidJni.MapIndex2Type(iMapType);
    }

    /**
     * Does a linear search over all indices. An unknown type gives 0, the first map's index, not
     * an error.
     */
    public int MapType2Index(int iType)
    {
        int iMapType = 0;
        int iSize = GetMapTypeCnt(null);
        for(iMapType=0; iMapType<iSize; iMapType++)
        {
            if(AndroidJni.MapIndex2Type(iMapType) == iType)
            {
                return iMapType;
            }
        }
        return 0;
    }

    public boolean setMapType(int iMapType,boolean bRefresh)
    {
        int iMapIndex = MapType2Index(iMapType);
        // The engine reports success as 1, and any other value counts as failure.
        return 1 == AndroidJni.SetMapType(iMapIndex,bRefresh);
    }

    public int getMapType()
    {
        int iMapIndex = AndroidJni.GetMapType();
        return MapIndex2Type(iMapIndex);
    }

    public int GetLayersCnt(int iMapType, String[] arrName)
    {
        int iMapIndex = MapType2Index(iMapType);
        return AndroidJni.GetLayersCnt(iMapIndex, arrName);
    }

    public boolean SetLayersShow(int iMapType, int iLayerIndex,boolean bShow)
    {
        int iMapIndex = MapType2Index(iMapType);

        int iShow = 0;
        if(bShow)
        {
            iShow = 1;
        }

        return 1 == AndroidJni.SetLayersShow(iMapIndex, iLayerIndex,iShow);
    }

    public boolean GetLayersShow(int iMapType, int iLayerIndex)
    {
        int iMapIndex = MapType2Index(iMapType);

        return 1 == AndroidJni.GetLayersShow(iMapIndex, iLayerIndex);
    }
}
