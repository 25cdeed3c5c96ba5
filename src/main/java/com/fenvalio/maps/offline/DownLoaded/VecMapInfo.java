/*
 * Reads the fixed 96-byte header of a vector map file into its fields. The 8-byte tag must read
 * "TDTVMap". It is followed by file version, map version and city name as zero-padded GB2312 text,
 * then six little-endian floats for centre and bounds. Any failure prints the exception and
 * returns false.
 */
package com.fenvalio.maps.offline.DownLoaded;

import android.graphics.PointF;
import android.graphics.RectF;

import java.io.File;
import java.io.RandomAccessFile;

public class VecMapInfo {
	public String mFileFlag;
	public String mFileVersion;
	public long mFileSize;
	public String mCityName;
	public String mMapVersion;
	public PointF mMapCenter = new PointF();
	public RectF mMapBound = new RectF();

	private static final int VEC_MAP_HEADER_LEN = 96;
	private static final int FILEFLAG_LENGTH = 8;
	private static final int FILEVERSION_LENGTH = 16;
	private static final int CITYNAME_LENGTH = 32;
	private static final int MAPVERSION_LENGTH = 16;
	protected boolean parseFile(String strFile) {
		File file = new File(strFile);
		if(!file.exists())
			return false;
		// Unlike TileMapInfo, the size comes from the file on disk rather than from the header.
		mFileSize = file.length();
		if(mFileSize < VEC_MAP_HEADER_LEN)
			return false;
		try{
			byte[] mapHead = new byte[VEC_MAP_HEADER_LEN];
			RandomAccessFile accessFile = new RandomAccessFile(strFile, "r");
			accessFile.read(mapHead);
			ByteArrayParse buf= new ByteArrayParse(mapHead);
			// The tag is cut at its first zero byte, so an 8-byte field holding the seven tag
			// characters and a zero matches.
			mFileFlag = buf.GetString(FILEFLAG_LENGTH);
			if(!mFileFlag.equals("TDTVMap")){
				accessFile.close();
				return false;
			}
			mFileVersion = buf.GetString(FILEVERSION_LENGTH);
			mMapVersion = buf.GetString(MAPVERSION_LENGTH);
			mCityName = buf.GetString(CITYNAME_LENGTH);
			// The text fields take 8+16+16+32 = 72 bytes, so the floats start at offset 72 and the
			// six of them end exactly at byte 96.
			mMapCenter.x = buf.GetFloat();
			mMapCenter.y = buf.GetFloat();
			mMapBound.left = buf.GetFloat();
			// Bounds are read as left, bottom, right, top, which is the order the header stores
			// them.
			mMapBound.bottom = buf.GetFloat();
			mMapBound.right = buf.GetFloat();
			mMapBound.top = buf.GetFloat();
			accessFile.close();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
