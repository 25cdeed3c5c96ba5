/*
 * Reads the fixed 744-byte header of a tile map file into its fields. The layout is a 4-byte tag,
 * then 4-byte size and checksum, a 256-byte UTF-16LE name, two shorts for the scale range, two
 * 32-byte text numbers for the centre and an 8-byte version. The tag must be "TDTM", and the name
 * must end in "_w.map" and contain "vec" (type 2) or "img" (type 1). A failed check returns false
 * and leaves the fields partly filled.
 */
package com.fenvalio.maps.offline.DownLoaded;

import android.graphics.PointF;

import java.io.File;
import java.io.RandomAccessFile;

public class TileMapInfo {
	protected byte[] mHead;
	protected int mCheckSum;
	
	public long mFileSize;
	public String mMapName;
	public int mMapType;
	public short mMinScale;
	public short mMaxScale;
	public String mMapVersion;
	public PointF mMapCenter;
	
	private static final int MAPVERSION_LENGTH = 8;
	private static final int MAPNAME_LENGTH = 256;
	private static final int TILE_MAP_HEADER_LEN = 744;
	
	public TileMapInfo(){
		mHead = new byte[4];
		mMapCenter = new PointF();
	}
	protected boolean parseFile(String strFile) {
		File file = new File(strFile);
		if(!file.exists())
			return false;
		// Shorter files are rejected before opening, so the fixed-size header buffer can be
		// filled.
		if(file.length() < TILE_MAP_HEADER_LEN)
			return false;
		try{
			byte[] mapHead = new byte[TILE_MAP_HEADER_LEN];
			RandomAccessFile accessFile = new RandomAccessFile(strFile, "r");
			accessFile.read(mapHead);
			ByteArrayParse buf= new ByteArrayParse(mapHead);
			buf.GetByte(mHead, mHead.length);
			if(mHead[0]!='T' || mHead[1]!='D' || mHead[2]!='T' || mHead[3]!='M'){
				accessFile.close();
				return false;
			}
			mFileSize = buf.Getint();
			mCheckSum = buf.Getint();
			mMapName = buf.GetUnicodeString(MAPNAME_LENGTH).trim();
			// "vec" is tested before "img", so a name containing both gets type 2.
			if(!mMapName.endsWith("_w.map")){
				accessFile.close();
				return false;
			}
			if(mMapName.indexOf("vec")>=0){
				mMapType = 2;
			}else{
				if(mMapName.indexOf("img")>=0){
					mMapType = 1;
				}else{
					accessFile.close();
					return false;
				}
			}
			mMinScale = buf.GetShort();
			mMaxScale = buf.GetShort();
			// The centre is stored as text. Bad text makes parseFloat throw NumberFormatException,
			// which the catch below turns into false.
			mMapCenter.x = Float.parseFloat(buf.GetString(32));
			mMapCenter.y = Float.parseFloat(buf.GetString(32));
			mMapVersion = buf.GetString(MAPVERSION_LENGTH);
			accessFile.close();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Returns the text before the first underscore, so "abc_img_w.map" gives "abc". Returns null
	 * for an empty name or one without an underscore.
	 */
	protected String getCityName() {
		if (mMapName == null || mMapName.length() == 0) {
			return null;
		}

		int i = mMapName.indexOf("_");
		if (i < 0) {
			return null;
		}
		return mMapName.substring(0, i);
	}
}
