/*
 * Describes one map download: city, size, type, version, URL, bytes done and status. The local
 * file names come from the last URL segment, with the extension replaced by .tmp or .dinf.
 * saveFile writes the progress as a header line followed by key=value lines. parserFile reads
 * those lines back in any order and marks the item as paused. The type is written as text through
 * MapType and converted back to a code on reading.
 */
package com.fenvalio.maps.offline.Downloading;

import com.fenvalio.maps.offline.AllCitys.MapItem;
import com.fenvalio.maps.offline.MapType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class MapDownloadItem {
	/**
	 * The first line of an info file; the parser rejects any file whose trimmed first line
	 * differs.
	 */
	private static final String INFO_FILE_HEAD = "TIANDITU_MAPDOWNLOAD_INFO";
	protected static final String DINF_FILE_SUFFIX  = ".dinf";
	private static final String TEMP_FILE_SUFFIX   = ".tmp";
	public enum DownLoadStatus {
		STATUS_NONE, STATUS_LOADING, STATUS_PAUSE, STATUS_WAIT, STATUS_DONE
	}
	public String mCityName = null;
	public long mFileSize = 0;
	public int mMapType = 0;
	public String mMapVersion = null;
	public String mMapUrl = null;
	public long mDownedSize = 0;

	private DownLoadStatus mStatus;

	/**
	 * An empty item for parserFile to fill from a saved info file.
	 */
	public MapDownloadItem() {
		mStatus = DownLoadStatus.STATUS_NONE;
	}

	public MapDownloadItem(String city, MapItem map) {
		mCityName = city;
		mFileSize = map.mFileSize;
		mMapType = map.mMapType;
		mMapVersion = map.mMapVersion;
		mMapUrl = map.mMapUrl;
		mDownedSize = 0;
		mStatus = DownLoadStatus.STATUS_NONE;
	}

	public String getMapType() {
		return MapType.getMapType(mMapType);
	}

	public void setStatus(DownLoadStatus status) {
		mStatus = status;
	}

	public DownLoadStatus getStatus() {
		return mStatus;
	}

	/**
	 * Returns the text after the last slash, so ".../x/y.map" gives "y.map". Returns null when the
	 * URL has no slash.
	 */
	public String getFileName() {
		int i = mMapUrl.lastIndexOf("/");
		if (i == -1) {
			return null;
		}
		String name = mMapUrl.substring(i + 1);
		return name;
	}

	/**
	 * Swaps the extension after the last dot, so "y.map" gives "y.tmp". Returns null when the name
	 * has no dot.
	 */
	public String getTempFile() {
		String name = getFileName();
		if (name == null) {
			return null;
		}

		int i = name.lastIndexOf(".");
		if (i == -1) {
			return null;
		}
		String tempName = name.substring(0, i) + TEMP_FILE_SUFFIX;
		return tempName;
	}

	public String getDinfFile() {
		String name = getFileName();
		if (name == null) {
			return null;
		}

		int i = name.lastIndexOf(".");
		if (i == -1) {
			return null;
		}
		String tempName = name.substring(0, i) + DINF_FILE_SUFFIX;
		return tempName;
	}

	/**
	 * FileWriter truncates the file, so each save replaces the previous content. Returns false
	 * when any step throws.
	 */
	protected boolean saveFile(String strFile) {
		try {
			File file = new File(strFile);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter fw = new FileWriter(strFile);
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(INFO_FILE_HEAD);
			bw.newLine();
			// The parser skips this line; it is written only for reference.
			bw.write("name=" + getFileName());
			bw.newLine();			
			bw.write("totalsize=" + mFileSize);
			bw.newLine();
			bw.write("progress=" + mDownedSize);
			bw.newLine();
			bw.write("type=" + getMapType());
			bw.newLine();
			bw.write("url=" + mMapUrl);
			bw.newLine();
			bw.write("cityname=" + mCityName);
			bw.newLine();
			bw.write("dataversion=" + mMapVersion);
			bw.newLine();
			bw.close();
			fw.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true only when the header matches and a url line was present. Status becomes paused
	 * whenever the header matches, even if the url line is missing and the method returns false.
	 */
	protected boolean parserFile(String strFile) {
		boolean b = false;
		try {
		    BufferedReader reader = new BufferedReader(new FileReader(strFile));
		    b = parserFile(reader);
			reader.close();
			if(b){
				mStatus = DownLoadStatus.STATUS_PAUSE;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (b && mMapUrl != null);
	}
	
	/**
	 * Unknown keys are ignored, and a repeated key overwrites the earlier value. A size outside
	 * int range throws NumberFormatException, which passes out of the caller because it catches
	 * only I/O errors.
	 */
	private boolean parserFile(BufferedReader reader) throws IOException
	{
		String line;
		line = reader.readLine();
		if (line==null) return false;
		
		line = line.trim();
		if(!line.equals(INFO_FILE_HEAD)) return false;

		line = reader.readLine();
		while(line!=null) {
			line = line.trim();
			
			if(line.startsWith("totalsize=")) {
				mFileSize=Integer.parseInt(line.substring("totalsize=".length()));
			}
			else if(line.startsWith("progress=")) {
				mDownedSize=Integer.parseInt(line.substring("progress=".length()));
			}
			else if(line.startsWith("type=")) {
				mMapType=MapType.getMapType(line.substring("type=".length()));
			}
			else if(line.startsWith("url=")) {
				mMapUrl=line.substring("url=".length());
			}
			else if(line.startsWith("cityname=")) {
				mCityName=line.substring("cityname=".length());				
			}
			else if (line.startsWith("dataversion=")) {
				// Only the version value is trimmed again; the other values rely on the trim of
				// the whole line.
				mMapVersion = line.substring("dataversion=".length()).trim();
			}
			line = reader.readLine();
		}
		return true;
	}
}
