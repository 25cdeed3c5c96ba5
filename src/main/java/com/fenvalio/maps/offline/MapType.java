/*
 * Converts between map type codes 1 and 2 and their display strings; unknown strings give -1 and
 * unknown codes give an empty string.
 */
package com.fenvalio.maps.offline;

public class MapType {
	public static 	String MAP_TYPE_STRING_IMG="影像";
	public static 	String  MAP_TYPE_STRING_VEC="矢量";
	public static int getMapType(String mapType){
		if(mapType.equals(MAP_TYPE_STRING_IMG))
			return 1;
		else if(mapType.equals(MAP_TYPE_STRING_VEC))
			return 2;
		else
			return -1;
	}
	public static String getMapType(int mapType){
		if(1==mapType)
			return MAP_TYPE_STRING_IMG;
		else if(2==mapType)
			return MAP_TYPE_STRING_VEC;
		else
			return "";
	}

}
