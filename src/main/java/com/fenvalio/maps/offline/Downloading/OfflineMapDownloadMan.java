/*
 * Runs offline map downloads, with at most MAX_DOWNLOAD_SIZE items loading at once. Each download
 * has a MapDownloadItem record, saved as a .dinf file under mDinfPath, and, while running, an
 * OfflineMapDownload worker; the two are matched by map URL. A ticker thread posts a message about
 * once a second. handleMessage then reads each worker's state, updates progress, finishes or
 * pauses items, and may start one waiting item. The start, stop, pause and delete calls change
 * item status and the worker list, and report results through MapDownloadListener. Both paths are
 * joined to file names by plain string concatenation, so each must end with a separator.
 */
package com.fenvalio.maps.offline.Downloading;

import android.os.Handler;
import android.os.Message;

import com.fenvalio.android.Device.NetworkManager;
import com.fenvalio.maps.Utils.UtilsFolder;
import com.fenvalio.maps.offline.AllCitys.MapItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineMapDownloadMan implements Handler.Callback {
	/**
	 * Limit on items in STATUS_LOADING; at or above it, a new start is queued as STATUS_WAIT and
	 * returns -9.
	 */
	public static int					MAX_DOWNLOAD_SIZE		= 3;
	/**
	 * Free space (64 KiB = 65536 bytes) that must remain beyond the bytes still to download; if
	 * there is not enough, a start returns -10.
	 */
	public static int					MIN_FEE_STORAGESIZE		= 1024 * 64;
	/**
	 * Carried in Message.arg1, not in Message.what.
	 */
	private static final int			MSG_UPDATE_PROGRESS		= 1;

	private String						mMapPath;
	private String						mDinfPath;
	private Handler						mHandler;
	/**
	 * Running workers; entries are removed when an item succeeds, stops, pauses or is deleted.
	 */
	private List<OfflineMapDownload>	mThreadList				= null;
	/**
	 * Known downloads; searchMapFiles rebuilds this list, startDownLoad appends to it, and
	 * finished or deleted items are removed.
	 */
	private ArrayList<MapDownloadItem>	mMapList				= null;
	/**
	 * Set to null by StopAllDownThread; either startDownLoad overload starts a new ticker when it
	 * finds null.
	 */
	private Thread						mThreadProgress			= null;
	private MapDownloadListener			mListener				= null;
	/**
	 * When true, each tick may start the first STATUS_WAIT item.
	 */
	private boolean						mEnableWaitStatus		= false;

	/**
	 * Handler(this) binds to the Looper of the constructing thread, so handleMessage runs on that
	 * thread. The ticker sleeps one second before its first use of mHandler.
	 */
	public OfflineMapDownloadMan() {
		mThreadList = new ArrayList<OfflineMapDownload>();
		mMapList = new ArrayList<MapDownloadItem>();
		mThreadProgress = new Thread(new ProgressUpdateThread());
		mThreadProgress.start();

		mHandler = new Handler(this);
	}

	public void setEnableWaitStatus(boolean Status) {
		mEnableWaitStatus = Status;
	}

	public void setMapPath(String path) {
		mMapPath = path;
	}

	public void setDinfPath(String path) {
		mDinfPath = path;
	}

	public void setListener(MapDownloadListener listener) {
		mListener = listener;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mThreadProgress == null) {
			return true;
		}

		if (mMapList == null || mThreadList == null)
			return true;

		int whatMsg = msg.arg1;
		switch (whatMsg) {
		case MSG_UPDATE_PROGRESS:
			MapDownloadItem item;
			OfflineMapDownload download;

			int size = mThreadList.size();
			// Walks backwards so that mThreadList.remove(i) in the success case does not skip the
			// next worker.
			for (int i = size - 1; i >= 0; i--) {
				// stopAll() may have removed several threads during this pass
				if (i >= mThreadList.size()) {
					continue;
				}
				download = mThreadList.get(i);
				// A worker whose URL matches no item in mMapList is left as it is.
				item = getMapItem(download.mUrl);
				if (item == null) {
					continue;
				}

				// download thread state
				int state = download.GetState();
				switch (state) {
				case OfflineMapDownload.DOWNLOAD_NONE:
					// The worker is idle, so the item is paused; stopDownLoad also removes the
					// worker and saves the .dinf file.
					stopDownLoad(item);
					break;
				case OfflineMapDownload.DOWNLOAD_LOADING:
					// If the byte count has not changed, the listener is skipped; the listener's
					// progress argument is always passed as 0.
					if (item.mDownedSize == download.getReceivedSize())
						continue;
					item.mDownedSize = download.getReceivedSize();
					if (mListener != null) {
						mListener.onDownLoadData(item.mCityName, item.mMapType, 0);
					}
					break;
				case OfflineMapDownload.DOWNLOAD_SUCCESS:
					item.mDownedSize = download.getReceivedSize();
					download.StopDownload();
					// The worker is removed by index before onDownLoadOver removes the item from
					// mMapList.
					mThreadList.remove(i);
					onDownLoadOver(item);
					break;
				case OfflineMapDownload.DOWNLOAD_ERROR_DISCON:
					if (mListener != null) {
						// Error codes: -3 for a disconnect and -4 for another error, both of which
						// stop the item; a timeout reports -6 and pauses; a full disk reports -10
						// and stops every item.
						mListener.onDownLoadData(item.mCityName, item.mMapType, -3);
					}
					stopDownLoad(item);
					break;
				case OfflineMapDownload.DOWNLOAD_ERROR:
					if (mListener != null) {
						mListener.onDownLoadData(item.mCityName, item.mMapType, -4);
					}
					stopDownLoad(item);
					break;
				case OfflineMapDownload.DOWNLOAD_ERROR_TIMEOUT:
					if (mListener != null) {
						mListener.onDownLoadData(item.mCityName, item.mMapType, -6);
					}
					pauseDownLoad(item);
					break;
				case OfflineMapDownload.DOWNLOAD_ERROR_FULL:
					if (mListener != null) {
						mListener.onDownLoadData(item.mCityName, item.mMapType, -10);
					}
					// stopAll may remove several workers at once, which is why the bounds check at
					// the top of the loop exists.
					stopAll();
					break;
				default:
					break;
				}
			}
			// At most one waiting item starts per tick.
			downLoadWaitItem();
			break;
		default:
			break;
		}
		return true;

	}

	/**
	 * Needs the wait feature to be on, Wi-Fi to be available and a free slot. startDownLoad can
	 * still refuse the item, for example for lack of storage, and the item then becomes
	 * STATUS_PAUSE.
	 */
	private boolean downLoadWaitItem() {
		if (mEnableWaitStatus == false) {
			return false;
		}

		if (NetworkManager.isWIFIOpen() == false) {
			return false;
		}

		if (getDownloadingCount() >= MAX_DOWNLOAD_SIZE) {
			return false;
		}

		for (MapDownloadItem item : mMapList) {
			if (item.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_WAIT) {
				startDownLoad(item);
				return true;
			}
		}
		return false;
	}

	/**
	 * Used while rescanning, so that an item that is still downloading keeps its LOADING status
	 * and live byte count.
	 */
	private OfflineMapDownload isDownLoadingInThread(MapDownloadItem item) {
		if (mThreadList == null)
			return null;

		for (OfflineMapDownload download : mThreadList) {
			if (download.mUrl.equals(item.mMapUrl)) {
				return download;
			}
		}
		return null;
	}

	/**
	 * Rebuilds mMapList from the .dinf files in mDinfPath, in case-insensitive name order, and
	 * returns the item count. If mDinfPath is null it returns 0 and leaves the list unchanged. Any
	 * exception ends the scan, and the count so far is returned.
	 */
	public int searchMapFiles() {
		if (mDinfPath == null) {
			return 0;
		}

		mMapList.clear();
		try {
			List<String> arrList = UtilsFolder.getListFile(mDinfPath, String.CASE_INSENSITIVE_ORDER);
			if (arrList != null) {
				for (String filename : arrList) {
					// The suffix test is case-sensitive.
					if (filename.endsWith(".dinf") == false) {
						continue;
					}

					MapDownloadItem item = new MapDownloadItem();
					// Files that fail to parse are skipped.
					if (item.parserFile(mDinfPath + filename) == true) {
						String strTemp = item.getTempFile();
						File file = new File(mMapPath + strTemp);
						// If the temp file is missing, progress is reset so the recorded size does
						// not overstate the data on disk.
						if (file.exists() == false) {
							item.mDownedSize = 0;
						}

						OfflineMapDownload download = isDownLoadingInThread(item);
						if (download != null) {
							item.setStatus(MapDownloadItem.DownLoadStatus.STATUS_LOADING);
							item.mDownedSize = download.getReceivedSize();
						}
						mMapList.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mMapList.size();
	}

	public ArrayList<MapDownloadItem> getMapList() {
		return mMapList;
	}

	/**
	 * Matches by substring of the city name and returns a new list, which is empty when nothing
	 * matches.
	 */
	public ArrayList<MapDownloadItem> searchMap(String strName) {
		if (mMapList == null) {
			return null;
		}

		ArrayList<MapDownloadItem> searchList = new ArrayList<MapDownloadItem>();
		for (MapDownloadItem item : mMapList) {
			if (item.mCityName.contains(strName)) {
				searchList.add(item);
			}
		}
		return searchList;
	}

	/**
	 * Returns the first item whose name contains strCityName and whose map type equals type.
	 */
	public MapDownloadItem searchMap(String strCityName, int type) {
		if (mMapList == null) {
			return null;
		}

		for (MapDownloadItem item : mMapList) {
			if (item.mCityName.contains(strCityName) && item.mMapType == type) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns the first worker with this URL.
	 */
	private OfflineMapDownload getThread(String strUrl) {
		if (strUrl == null) {
			return null;
		}

		for (OfflineMapDownload item : mThreadList) {
			if (item.mUrl != null && item.mUrl.equals(strUrl)) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Returns the first item with this URL.
	 */
	private MapDownloadItem getMapItem(String strMapUrl) {
		if (strMapUrl == null) {
			return null;
		}

		for (MapDownloadItem item : mMapList) {
			if (item.mMapUrl.equals(strMapUrl)) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Counts items whose status is LOADING; the size of mThreadList is not used.
	 */
	public int getDownloadingCount() {
		if (mMapList == null) {
			return 0;
		}

		int count = 0;
		for (MapDownloadItem item : mMapList) {
			if (item.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_LOADING) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns 0 when started, -1 for a null item, a failed .dinf save or a worker that failed to
	 * start, -9 when queued, -10 when storage is short and -11 without Wi-Fi. A URL that is
	 * already known goes to the MapDownloadItem overload.
	 */
	public int startDownLoad(String strCityName, MapItem item) {
		if (item == null) {
			return -1;
		}

		if (mThreadProgress == null) {
			mThreadProgress = new Thread(new ProgressUpdateThread());
			mThreadProgress.start();
		}

		// Example: a 10,000,000-byte file needs more than 10,065,536 bytes free; an exact match is
		// refused.
		if (UtilsFolder.getExtStorageFreeSize() <= (item.mFileSize + MIN_FEE_STORAGESIZE)) {
			return -10;
		}

		String strMapUrl = item.mMapUrl;
		MapDownloadItem dlItem = getMapItem(strMapUrl);
		if (dlItem != null) {
			return startDownLoad(dlItem);
		}

		MapDownloadItem.DownLoadStatus status;
		int result = -1;
		dlItem = new MapDownloadItem(strCityName, item);
		// The item joins mMapList only if its .dinf file is saved; otherwise the result stays -1,
		// but the listener is still called.
		if (dlItem.saveFile(mDinfPath + dlItem.getDinfFile()) == true) {
			status = MapDownloadItem.DownLoadStatus.STATUS_PAUSE;
			mMapList.add(dlItem);

			// The new item is added as PAUSE, so it is not part of this count.
			if (getDownloadingCount() >= MAX_DOWNLOAD_SIZE) {
				status = MapDownloadItem.DownLoadStatus.STATUS_WAIT;
				result = -9;
			}
			else if (UtilsFolder.getExtStorageFreeSize() <= (item.mFileSize + MIN_FEE_STORAGESIZE)) {
				result = -10;
			}
			else if (NetworkManager.isWIFIOpen() == true) {
				String strFullFileName = mMapPath + dlItem.getTempFile();
				OfflineMapDownload download = new OfflineMapDownload(strFullFileName, item.mMapUrl);
				// mode 0: start a new download
				if (download.StartDownload(OfflineMapDownload.DOWNLOAD_FLAG_NEW) == true) {
					mThreadList.add(download);
					status = MapDownloadItem.DownLoadStatus.STATUS_LOADING;
					result = 0;
				}
			}
			else {
				result = -11;
			}

			// If StartDownload returns false, the status stays PAUSE and the result stays -1.
			dlItem.setStatus(status);
		}

		if (mListener != null) {
			mListener.onDownLoadStart(strCityName, item.mMapType, result);
		}

		return result;
	}

	/**
	 * Resumes from the temp file. An item already LOADING returns 0 without a new worker. The
	 * storage check covers only the remaining bytes: with 10,000,000 total and 4,000,000 done,
	 * more than 6,065,536 bytes must be free.
	 */
	public int startDownLoad(MapDownloadItem dlItem) {
		if (dlItem == null) {
			return -1;
		}

		if (mThreadProgress == null) {
			mThreadProgress = new Thread(new ProgressUpdateThread());
			mThreadProgress.start();
		}

		MapDownloadItem.DownLoadStatus status = MapDownloadItem.DownLoadStatus.STATUS_PAUSE;
		int result = -1;
		if (dlItem.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_LOADING) {
			result = 0;
		}
		else if (getDownloadingCount() >= MAX_DOWNLOAD_SIZE) {
			status = MapDownloadItem.DownLoadStatus.STATUS_WAIT;
			result = -9;
		}
		else if (UtilsFolder.getExtStorageFreeSize() <= (dlItem.mFileSize - dlItem.mDownedSize + MIN_FEE_STORAGESIZE)) {
			result = -10;
		}
		else if (NetworkManager.isWIFIOpen() == true) {
			String strFullFileName = mMapPath + dlItem.getTempFile();
			OfflineMapDownload download = new OfflineMapDownload(strFullFileName, dlItem.mMapUrl);
			// mode 1: resume the existing temp file
			if (download.StartDownload(OfflineMapDownload.DOWNLOAD_FLAG_CONTINUE) == true) {
				status = MapDownloadItem.DownLoadStatus.STATUS_LOADING;
				mThreadList.add(download);
				result = 0;
			}
		}
		else {
			result = -11;
		}

		dlItem.setStatus(status);
		if (mListener != null) {
			mListener.onDownLoadStart(dlItem.mCityName, dlItem.mMapType, result);
		}
		return result;
	}

	/**
	 * Returns 0 if the item was already paused or a worker was stopped, and -1 when there is no
	 * worker (for example a WAIT item), though the item still ends as PAUSE. Saving the .dinf file
	 * keeps the progress for a later resume. The listener is always called.
	 */
	public int stopDownLoad(MapDownloadItem dlItem) {
		int result = -1;
		if (dlItem.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_PAUSE) {
			result = 0;
		}
		else {
			dlItem.setStatus(MapDownloadItem.DownLoadStatus.STATUS_PAUSE);
			OfflineMapDownload download = getThread(dlItem.mMapUrl);
			if (download != null) {
				download.StopDownload();
				mThreadList.remove(download);
				dlItem.saveFile(mDinfPath + dlItem.getDinfFile());
				result = 0;
			}
		}

		if (mListener != null) {
			mListener.onDownLoadStop(dlItem.mCityName, dlItem.mMapType, result);
		}

		return result;
	}

	/**
	 * Works like stopDownLoad, and is used for timeouts.
	 */
	public int pauseDownLoad(MapDownloadItem dlItem) {
		int result = -1;
		if (dlItem.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_PAUSE) {
			result = 0;
		}
		else {
			dlItem.setStatus(MapDownloadItem.DownLoadStatus.STATUS_PAUSE);
			OfflineMapDownload download = getThread(dlItem.mMapUrl);
			if (download != null) {
				download.StopDownload();
				mThreadList.remove(download);
				dlItem.saveFile(mDinfPath + dlItem.getDinfFile());
				result = 0;
			}
		}

		dlItem.setStatus(MapDownloadItem.DownLoadStatus.STATUS_PAUSE);

		if (mListener != null) {
			mListener.onDownLoadStop(dlItem.mCityName, dlItem.mMapType, result);
		}
		return result;
	}

	/**
	 * Counts the items for which stopDownLoad returned 0, which includes items already paused.
	 * Only mThreadList changes inside the loop, so iterating over mMapList stays valid.
	 */
	public int stopAll() {
		if (mMapList == null || mMapList.size() == 0)
			return 0;

		int count = 0;
		for (MapDownloadItem item : mMapList) {
			int ret = stopDownLoad(item);
			if (ret == 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Stops any worker, deletes the temp and .dinf files, and removes the item. It returns true
	 * whatever the file deletes return, and it does not call the listener.
	 */
	public boolean deleteMap(MapDownloadItem dlItem) {
		OfflineMapDownload download = getThread(dlItem.mMapUrl);
		if (download != null) {
			download.StopDownload();
			mThreadList.remove(download);
		}

		String strThreadName = mMapPath + dlItem.getTempFile();
		File file = new File(strThreadName);
		file.delete();

		strThreadName = mDinfPath + dlItem.getDinfFile();
		file = new File(strThreadName);
		file.delete();

		mMapList.remove(dlItem);
		return true;
	}

	/**
	 * Deletes the .dinf file so a rescan will not list the item, then renames the temp file to the
	 * final name without checking the result, marks the item DONE and drops it.
	 */
	private boolean onDownLoadOver(MapDownloadItem item) {
		String strFileName = mDinfPath + item.getDinfFile();
		File file = new File(strFileName);
		file.delete();

		strFileName = mMapPath + item.getTempFile();
		file = new File(strFileName);
		file.renameTo(new File(mMapPath + item.getFileName()));

		item.setStatus(MapDownloadItem.DownLoadStatus.STATUS_DONE);

		mMapList.remove(item);

		if (mListener != null) {
			mListener.onDownLoadOver(item.mCityName, item.mMapType, 0);
		}
		return true;
	}

	/**
	 * Stops every item, then interrupts the ticker; clearing the field makes handleMessage ignore
	 * ticks still queued.
	 */
	public int StopAllDownThread() {
		int result = stopAll();

		if (mThreadProgress != null) {
			mThreadProgress.interrupt();
			mThreadProgress = null;
		}

		return result;
	}

	/**
	 * Posts a progress tick about once a second and exits when interrupted during its sleep.
	 */
	public class ProgressUpdateThread extends Thread {
		public void run() {
			while (true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				Message message = mHandler.obtainMessage();
				message.arg1 = MSG_UPDATE_PROGRESS;
				mHandler.sendMessage(message);
			}
		}
	}

	/**
	 * In this class, onDownLoadData gets 0 for progress or a negative error code, and the start
	 * and stop results use the codes returned by those methods.
	 */
	public interface MapDownloadListener {
		public void onDownLoadData(String strCityName, int type, int percent);

		public void onDownLoadOver(String strCityName, int type, int result);

		public void onDownLoadStart(String strCityName, int type, int result);

		public void onDownLoadStop(String strCityName, int type, int result);
	}
}
