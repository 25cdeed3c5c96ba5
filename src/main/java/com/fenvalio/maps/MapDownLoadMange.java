/*
 * Downloads map data in the background. Callers put MapDownLoad records into a fixed array of 30
 * slots, and a single worker thread, started by the constructor, polls that array, fetches each
 * queued URL with an HTTP GET and makes up to five attempts per record. A fetched record goes to
 * the caller's Handler as message MAP_PIC_DOWN_OVER. Every access to the slot array is
 * synchronized on the array itself, and onDestroy stops the worker by clearing its Handler.
 */
package com.fenvalio.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenvalio.maps.Utils.NetworkUtil;

public class MapDownLoadMange
{
	protected class MapDownThread extends Thread
	{
		protected MapDownLoad m_bmpdwst;
		protected Handler   m_hMessage;
		public MapDownThread(Handler msg)
		{
			m_hMessage = msg;
		}
		
		public void SetStop()
		{
			m_hMessage = null;
		}
			
		public void run()
		{
			new httpResaver();
			while (true)
			{
				// A null Handler is the stop signal set by SetStop, and it is checked once per
				// pass of the loop.
				if (m_hMessage == null)
				{
					return;
				}
				m_bmpdwst = GetADownLoad();			
				if (m_bmpdwst == null) {
					try {
						// With nothing queued, the worker polls every 100 ms, so a stop request is
						// seen within about that time.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				// status: 0 = queued, 1 = downloading, 2 = done
				m_bmpdwst.m_istatus = 1;
				// m_iDownLoadTimes counts failed attempts, where a null buffer or an exception
				// counts as one failure. Starting from 0, attempts run with counts 0 to 4, and the
				// fifth failure raises the count to 5 and ends the loop.
				while (m_bmpdwst.m_iDownLoadTimes < 5) 
				{
					try 
					{
						String url = m_bmpdwst.m_strUrl;
						byte[] iData = null;
						NetworkUtil.HttpConfig config = new NetworkUtil.HttpConfig();
						StringBuffer strErr = new StringBuffer();
						StringBuffer strSessionId = new StringBuffer();
						NetworkUtil.GwBytes byteResponse = new NetworkUtil.GwBytes();
						config.isFullUrl = true;
						config.strUrl = m_bmpdwst.m_strUrl;
						NetworkUtil.SendToServer_Get_Thread(config, byteResponse, strSessionId, strErr);
						iData = byteResponse.buf;
						if (iData != null)
						{
							// A stop during the request exits here without posting, and the record
							// keeps status 1 in its slot.
							if (m_hMessage == null)
							{
								return;
							}
							Message msg = m_hMessage.obtainMessage();
							msg.what = MAP_PIC_DOWN_OVER;
							msg.obj = m_bmpdwst;
							m_bmpdwst.m_istatus = 2;
							m_bmpdwst.m_iDownLoadTimes = 0;
							m_bmpdwst.m_arrreult = iData;
							// Clearing this reference keeps the check below from removing the
							// record. A fetched record therefore keeps its slot with status 2,
							// which GetADownLoad never returns, and only RemoveDownLoaded frees
							// that slot.
							m_bmpdwst = null;
							// Read again because SetStop may clear the Handler from another thread
							// after the earlier check.
							if (m_hMessage != null)
							{
								m_hMessage.sendMessage(msg);
							}
							break;
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					m_bmpdwst.m_iDownLoadTimes++;
				}
				// Reached with a record only after five failed attempts: its slot is freed and no
				// message is sent.
				if (m_bmpdwst != null)
				{
					RemoveDownLoaded(m_bmpdwst);
					m_bmpdwst = null;
				}
			}		
		}
	}
	
	public void onDestroy()
	{
		// Threads are neither interrupted nor joined, so a request already in progress runs to its
		// end before the worker sees the stop.
		for(int i=0;i<m_arrThread.length;i++)
		{
			m_arrThread[i].SetStop();
		}
	}
	
	public static class MapDownLoad {
		public String m_strUrl;
		
		public int  m_iDownLoadTimes;
		public int  m_iMaptype;
		public int  m_iScale;
		public int  m_iNumberx;
		public int  m_iNumbery;
		public byte[] m_arrreult;
		public int  m_istatus;
		public int downloadtype;
	};
	public static final int MAP_PIC_DOWN_OVER = 4;

	Context m_Context;
	MapDownThread[] m_arrThread;
	static final int MAP_PIC_MAXDOWND_COUNTER = 30;
	
	protected MapDownLoad[] m_arrDownquen = new MapDownLoad[MAP_PIC_MAXDOWND_COUNTER];
	/**
	 * Matches by URL text; a null m_strUrl on the argument, or on any occupied slot that is
	 * compared, makes compareTo throw NullPointerException.
	 */
	MapDownLoad	Finde(MapDownLoad pdownload)
	{
		
		synchronized (m_arrDownquen)
		{
			for(int i = 0;i < MAP_PIC_MAXDOWND_COUNTER;i++)
			{
				if (m_arrDownquen[i] != null && pdownload.m_strUrl.compareTo(m_arrDownquen[i].m_strUrl) == 0)
					{
					return m_arrDownquen[i];
					}
			}
			return null;
	    }
     }
	
	/**
	 * Returns the first record with status 0 but does not change its status; the worker sets
	 * status 1 outside the lock, and the constructor starts only one worker.
	 */
	public MapDownLoad GetADownLoad()
	{
		synchronized (m_arrDownquen)
		{       
		for (int i=0;i<MAP_PIC_MAXDOWND_COUNTER;i++)
		{
			if (m_arrDownquen[i] != null && m_arrDownquen[i].m_istatus == 0)
			{
			  return m_arrDownquen[i];
			}
		}
		
		return null;
		}
	}
	
	public void RemoveDownLoaded(MapDownLoad	pdownload)
	{
		synchronized (m_arrDownquen)
		{
			for(int i = 0;i < MAP_PIC_MAXDOWND_COUNTER;i++)
			{
				if (m_arrDownquen[i] == pdownload)
					{				    
					 m_arrDownquen[i] = null;
					 return;
					 }		
			}
		}
	}
	
	/**
	 * Uses the first empty slot and returns false when all 30 slots are full; duplicate URLs are
	 * not checked here.
	 */
	public boolean AddDownload(MapDownLoad	pdownload)
	{
		synchronized (m_arrDownquen)
		{
			
			for(int i = 0;i < MAP_PIC_MAXDOWND_COUNTER;i++)
			{
				if (m_arrDownquen[i] == null)
					{				   
					 m_arrDownquen[i] = pdownload;
					 
					 return true;
					}
			}
			return false;
		 }
	}
		
	 public MapDownLoadMange(Context cont,Handler handle)
	{
		m_Context = cont;
		// The thread array has room for one worker, which starts at once.
		m_arrThread = new MapDownThread[1];		
		m_arrThread[0] = new MapDownThread(handle);
		m_arrThread[0].start();
	}
}
