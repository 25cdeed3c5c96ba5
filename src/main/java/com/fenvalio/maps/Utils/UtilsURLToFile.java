/*
 * Downloads a URL into a local file on top of BaseProtocol. StartDownLoadThread stores the URL,
 * target path and callback, registers this object as its own listener and calls startSearch.
 * onProtocolBegin fetches the stream and writes it out through UtilsFile.writeToFile.
 * onProtocolEnd hands mError and the path to the callback. isNeedsUpdateFile is a separate static
 * age check for a local file.
 */
package com.fenvalio.maps.Utils;

import android.net.Uri;

import com.fenvalio.android.core.BaseProtocol;
import com.fenvalio.android.core.OnBaseProtocolListener;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class UtilsURLToFile extends BaseProtocol implements
		OnBaseProtocolListener {
	private static final String TAG = "UtilsURLToFile";
	
	private String mUrl;
	private String mFileName;
	private DownLoadToFileinterface mListener;

	public interface DownLoadToFileinterface {
		void DownLoadOver(int error, String strFileName);
	}

	public boolean StartDownLoadThread(String url, String fileName,
			DownLoadToFileinterface listener) {
		// Both timeouts are set to 20000 before each start.
		TIME_OUT_CONNECTION = 20000;
		TIME_OUT_LONG = 20000;

		super.setListener(this);

		mUrl = url;
		mFileName = fileName;
		mListener = listener;

		return super.startSearch();
	}

	@Override
	public void cancelSearch() {
		super.cancelSearch();
		mError = 0;
	}

	@Override
	public void onProtocolBegin() {
		// Characters other than '/', '=', '&', ':' and '?' are percent-encoded, so the URL's
		// structure survives encoding.
		String url = Uri.encode(mUrl, "/=&:?");
		InputStream in = null;
		in = super.getRequest(url);

		// A null stream returns without changing mError.
		if (in == null) {
			return;
		}

		// A failed write sets mError to -13. The stream is closed either way.
		if (UtilsFile.writeToFile(mFileName, in) == false) {
			// 写文件失败
			mError = -13;
		}
		try {
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProtocolEnd() {
		// With no listener the result is dropped. Otherwise the callback always gets mError and
		// the target path.
		if (mListener == null) {
			return;
		}

		if (mError == 0) {
			mListener.DownLoadOver(mError, mFileName);
		} else {
			mListener.DownLoadOver(mError, mFileName);
		}
	}

	/**
	 * 
	 * @param strFile
	 * @param iDays
	 *            0为总是更新
	 */
	public static boolean isNeedsUpdateFile(String strFile, int iDays) {
		File jsonFile = new File(strFile);

		// A missing file, or iDays of 0 or less, always means an update is needed.
		if (!jsonFile.exists()) {
			return true;
		}

		if (iDays <= 0) {
			return true;
		}

		Calendar c = Calendar.getInstance();
		Date lastDate = c.getTime();
		long now = lastDate.getTime(); // 毫秒

		// The file's age in ms, divided by iDays, must exceed 86400000. For example, with iDays 3,
		// an age of 3.5 days gives about 1.17 days, so true. An age of exactly 3 days gives false.
		long time = jsonFile.lastModified();
		
		// 平均每天超过一天的毫秒数
		return (now - time) / iDays > 86400000L;
	}
}
