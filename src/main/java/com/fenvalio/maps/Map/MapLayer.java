/*
 * Manages layer visibility by layer name across every map type the engine reports. The chosen set
 * of visible names is saved through MapSettingsShareData whenever it is applied, and the
 * constructor re-applies the saved set. Single-layer toggles read the current visible set, change
 * it and apply it again as a whole.
 */
package com.fenvalio.maps.Map;

import com.fenvalio.android.core.MapSettingsShareData;

import java.util.ArrayList;

public class MapLayer extends Layer
{
	
	public MapLayer()
	{
		initLayersShow();
	}
	
	public boolean getNameTypeShow()
	{
		// Looks the layer up among the names visible on any map type.
		return getLayersVisibility("地名");
	}
	
	public void setNameType(boolean bShow)
	{
			setLayersVisibility("地名", bShow);
	}
	
	public String[] getLayers(int type)
	{
        // The first call sizes the array and the second fills it with names.
        int iLayersCnt = GetLayersCnt(type, null);
        String[] arrName = new String[iLayersCnt];
        GetLayersCnt(type, arrName);
        return arrName;
	}
	
	/**
	 * For every map type, each layer whose name is in layers is shown and every other layer is
	 * hidden, so one name affects that layer on all map types. A null array hides everything. The
	 * array is saved even if the engine rejects a change.
	 */
	public void setLayersShow(String[] layers)
	{

        int iMapTypeCnt = GetMapTypeCnt(null);
        int iMapIndex = 0;
        int iLayerIndex = 0;
        
        for(iMapIndex=0; iMapIndex<iMapTypeCnt; iMapIndex++)
        {
            int iType = MapIndex2Type(iMapIndex);
            
            String[] arrName = getLayers(iType);
            iLayerIndex = 0;
            for(String item : arrName)
            {
            	if( isExistInLayers(layers, item) != -1)
            	{
            		SetLayersShow(iType, iLayerIndex, true);
            	}
            	else
            	{
            		SetLayersShow(iType, iLayerIndex, false);
            	}
            	iLayerIndex++;
            }
        }
        
        saveLayersShow(layers);
	}
	
	/**
	 * Collects the union of visible names over all map types, keeping first-seen order without
	 * duplicates.
	 */
	public String[] getLayersShow()
	{
        int iMapTypeCnt = GetMapTypeCnt(null);
        int iMapIndex = 0;
        int iLayerIndex = 0;
        ArrayList<String> arrList = new ArrayList<String>();

        for(iMapIndex=0; iMapIndex<iMapTypeCnt; iMapIndex++)
        {
            int iType = MapIndex2Type(iMapIndex);
            String[] arrName = getLayers(iType);
            iLayerIndex = 0;
            for(String item : arrName)
            {
            	if( GetLayersShow(iType, iLayerIndex) )
            	{
            		if( arrList.contains(item) == false)
            		{
            			arrList.add(item);
            		}
            	}
            	
            	iLayerIndex++;
            }
        }

        String[] layers = new String[arrList.size()];
        iLayerIndex = 0;
        for(String item : arrList)
        {
        	layers[iLayerIndex] = item;
        	iLayerIndex++;
        }
        
        return layers;
	}
	
	public String[] getMaps()
	{
        int iMapTypeCnt = GetMapTypeCnt(null);
        String[] arrName = new String[iMapTypeCnt];
        GetMapTypeCnt(arrName);
        return arrName;
	}
	
	public int getMapType(String name)
	{
		String[] arrName = getMaps();
		int iMapIndex = 0;
		for(String item : arrName)
		{
			if(item.equals(name))
			{
				return MapIndex2Type(iMapIndex);
			}
			iMapIndex++;
		}
		
		// -1 means no map has that name.
		return -1;
	}
	
	public String getMapName(int type)
	{
		// An unknown type maps to index 0, so the first map's name comes back. Null is returned
		// only when no maps exist.
		int iMapIndex = MapType2Index(type);
		String[] arrName =  getMaps();
		
		if(iMapIndex>=0 && iMapIndex<arrName.length)
			return arrName[iMapIndex];
		else
			return null;
	}
	
	private boolean getLayersVisibility(String strLayer)
	{
		String[] layers = getLayersShow();

		if(isExistInLayers(layers, strLayer) != -1)
			return true;
		else
			return false;
	}
	
	private void setLayersVisibility(String strLayer, boolean bVisibility)
	{
		String[] layers = getLayersShow();
		int iPos = isExistInLayers(layers, strLayer);

		if(iPos == -1 )
		{
			if( !bVisibility)
			{
				return ;
			}
			
			// Turning on a hidden layer appends its name to a copy one entry longer.
			String[] newLayers = new String[layers.length+1];
			for(iPos=0; iPos<layers.length; iPos++)
			{
				newLayers[iPos] = layers[iPos];
			}
			newLayers[layers.length] = strLayer;
			setLayersShow(newLayers);
		}
		else
		{
			if(bVisibility)
			{
				return ;
			}
			
			// Turning off a layer nulls its entry instead of shrinking the array. isExistInLayers
			// skips nulls, and the array is saved with the null in it.
			layers[iPos] = null;
			setLayersShow(layers);
		}
	}
	
	/**
	 * Returns the index of the first non-null match, or -1 when none is found or the array is
	 * null.
	 */
	private int isExistInLayers(String[] arrLayers, String strLayer)
	{
		if(arrLayers == null)
			return -1;
		
		int iPos = 0;
		for(String item : arrLayers)
		{
			if( item!=null && item.equals(strLayer) )
			{
				return iPos;
			}
			iPos++;
		}
		
		return -1;
	}

    private void initLayersShow()
    {
    	// Applying the saved selection also saves it again through setLayersShow.
    	String[] layers = MapSettingsShareData.GetLayersSelected();
    	setLayersShow(layers);
    }

    private void saveLayersShow(String[] layers)
    {
    	MapSettingsShareData.SetLayersSelected(layers);
    }

}
