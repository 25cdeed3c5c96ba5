/*
 * Downloads one URL into a local file on a worker thread, resuming from the file's current length
 * with an HTTP Range header. StartDownload first blocks while a helper thread fetches the remote
 * length. It then reports an error, reports the file as already complete, or opens the file, sets
 * the range and starts the worker, whose run streams 1 KB chunks to disk. StopDownload stops the
 * worker by clearing mThread. Other threads poll progress through GetState and getReceivedSize.
 */
package com.fenvalio.maps.offline.Downloading;

import com.fenvalio.engine.TiandituSoftParam;
import com.fenvalio.maps.Utils.NetworkUtil;
import com.fenvalio.maps.Utils.UtilsFolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class OfflineMapDownload implements Runnable {

	protected static final int DOWNLOAD_NONE = 0;
	protected static final int DOWNLOAD_SUCCESS = 1;
	protected static final int DOWNLOAD_LOADING = 2;
	protected static final int DOWNLOAD_ERROR = -1;
	protected static final int DOWNLOAD_ERROR_DISCON = -2;
	protected static final int DOWNLOAD_ERROR_TIMEOUT = -3;
	protected static final int DOWNLOAD_ERROR_FULL = -4;
	/**
	 * NEW deletes any existing file before starting; CONTINUE keeps the file and appends from its
	 * end.
	 */
	protected static final int DOWNLOAD_FLAG_NEW = 0;
	protected static final int DOWNLOAD_FLAG_CONTINUE = 1;
	private String mFileName = null;
	protected String mUrl = null;
	
	private static final int TIME_OUT_CONNECTION = 20 * 1000;
	private static final int TIME_OUT_LONG = 20 * 1000;
	/**
	 * Holds one of the DOWNLOAD_ codes. The worker thread writes it and GetState reads it.
	 */
	private int mState = 0;
	/**
	 * mReceivePos is the byte count already on disk at start, and mReceivedSize counts bytes
	 * written in this run; their sum is the progress.
	 */
	private long mReceivePos = 0;
	private long mReceivedSize = 0;
	private RandomAccessFile mAccessFile = null;
	private HttpParams mHttpParams = null;
	private HttpGet mHttpGet =null;
	/**
	 * StopDownload sets this to null, and that is the signal the read loop in run checks.
	 */
	private Thread mThread=null;

	public OfflineMapDownload(String file, String url) {
		mFileName = file;
		mUrl = url;

		mHttpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(mHttpParams, TIME_OUT_CONNECTION);
		// Both connect and read timeouts are 20 s. A stalled read raises SocketTimeoutException,
		// which run maps to DOWNLOAD_ERROR_TIMEOUT.
		HttpConnectionParams.setSoTimeout(mHttpParams, TIME_OUT_LONG);
		mHttpGet = new HttpGet();
		mState = DOWNLOAD_NONE;
	}

	protected boolean StartDownload(int flag) {

		File file = new File(mFileName);
		try {
			if (flag == DOWNLOAD_FLAG_NEW) {
				file.delete();
			}
			
			// Spaces are escaped because URI.create rejects raw spaces.
			String url = mUrl.replaceAll(" ", "%20");
			long fileLength = getURLFileLength(url);
			// After a NEW delete the length is 0, so the range starts at byte 0.
			mReceivePos = file.length();
			mReceivedSize = 0;
			// A failed length query returns 0 or less and counts as an error.
			if (fileLength <= 0) {
				mState = DOWNLOAD_ERROR;
				return false;
			}
			// Already complete; this counts as success with no thread started.
			if (mReceivePos >= fileLength) {
				mState = DOWNLOAD_SUCCESS;
				return true;
			}
			// "rw" creates the file if it is missing. Seeking only for CONTINUE works because a
			// NEW file was just deleted and is empty.
			mAccessFile = new RandomAccessFile(file, "rw");
			if (flag == DOWNLOAD_FLAG_CONTINUE) {
				mAccessFile.seek(mReceivePos);
			}
			mHttpGet.setURI(URI.create(url));
			// Asks for everything from the offset onward; with 5000 bytes on disk the header is
			// "bytes=5000-".
			mHttpGet.addHeader("Range", "bytes="+mReceivePos + "-");

			mState = DOWNLOAD_LOADING;
		} catch (Exception e) {
			mState = DOWNLOAD_ERROR;
			e.printStackTrace();
			return false;
		}
		// The thread starts only after every setup step succeeded; any exception above returns
		// false with DOWNLOAD_ERROR.
		mThread = new Thread(this);
		mThread.start();
		
		return true;
	}
	
	/**
	 * The worker sees the null only after its current read returns, and it then reports
	 * DOWNLOAD_ERROR. Closing the file here can make a write already in progress fail with an
	 * IOException instead.
	 */
	protected void StopDownload(){
		if(mThread!=null) {
			mThread.interrupt();
			mThread=null;
		}
		if(mAccessFile!=null) {
			try {
				mAccessFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * join blocks the caller until NetworkUtil returns. An InterruptedException from the join
	 * propagates, and StartDownload turns it into DOWNLOAD_ERROR.
	 */
	private long getURLFileLength(String url)throws Exception
	{
		// Query the remote file length on a separate thread and wait for it
		class HttpThread extends Thread{
			public String m_url="";
			public long m_length=0;
			
			public void run() {
				m_length = NetworkUtil.getFileLength(m_url);
			}
		}
		HttpThread t= new HttpThread();
		t.m_url=url;
		t.start();
		t.join();
		return t.m_length;
	}

	@Override
	public void run() {
		// Running without StartDownload leaves mThread unset, so the download fails at once.
		if(mThread==null) {
			mState = DOWNLOAD_ERROR;
			return;
		}
		try {
			HttpClient client = new DefaultHttpClient(mHttpParams);	
			HttpResponse response = client.execute(mHttpGet);
			int iCode = response.getStatusLine().getStatusCode();
			// 206 is the normal reply to a Range request; 200 means the server sent the whole
			// body.
			if (iCode == HttpStatus.SC_OK || iCode == HttpStatus.SC_PARTIAL_CONTENT) {
				if (iCode == HttpStatus.SC_OK && mReceivePos > 0) {
					// The server ignored Range and sent the whole file, so write it from byte 0.
					mAccessFile.setLength(0);
					mAccessFile.seek(0);
					mReceivePos = 0;
				}
				InputStream inputStream = response.getEntity().getContent();
				int length = 1024;
				// Adds the content length plus 500 to the traffic counter. An unknown length is
				// -1, which adds 499.
				TiandituSoftParam.Add_NetFlowCounter((int) response.getEntity()
						.getContentLength() + 500);
				byte[] readBuf = new byte[length];
				int iReadSize;
				boolean stopped = false;
				// The stop check runs after each read but before the write, so a stopped download
				// drops the chunk it just read.
				while ((iReadSize = inputStream.read(readBuf)) != -1) 
				{
					if(mThread==null) {
						stopped = true;
						break;
					}
					mAccessFile.write(readBuf, 0, iReadSize);
					mReceivedSize += iReadSize;
				}
				inputStream.close();
				
				// A download stopped by StopDownload reports the same code as a failure.
				mState = stopped ? DOWNLOAD_ERROR : DOWNLOAD_SUCCESS;
			} else {
				mState = DOWNLOAD_ERROR_DISCON;
			}
		} catch (SocketTimeoutException e){
			e.printStackTrace();
			mState = DOWNLOAD_ERROR_TIMEOUT;
		} catch (IOException e) {
			e.printStackTrace();
			// An I/O error with 1 MiB (1048576 bytes) or less free on external storage is reported
			// as a full disk.
			if(UtilsFolder.getExtStorageFreeSize()<=1048576){
				mState = DOWNLOAD_ERROR_FULL;
			}else{
				mState = DOWNLOAD_ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
			mState = DOWNLOAD_ERROR;
		}
		// The file is closed on every path out of run, whether success, failure or stop.
		if (mAccessFile != null) {
			try {
				mAccessFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Gives the byte count the local file should hold. After a 200 reply resets mReceivePos, the
	 * count starts from 0.
	 */
	protected long getReceivedSize(){
		return mReceivedSize + mReceivePos;
	}
	protected int GetState(){
		return mState;
	}
}
