/*
 * Runs a network job as a pair of listener callbacks, begin then end, and offers blocking HTTP
 * helpers that report problems through the shared fields mError and mHttpStatus instead of
 * throwing. startSearch checks connectivity, resets both fields and starts a worker thread. That
 * thread calls onProtocolBegin off the handler's thread and then posts onProtocolEnd back through
 * mHandler. Subclasses register a listener with setListener, and the request helpers block until a
 * response or error arrives. cancelSearch clears the running flag so that a pending end callback
 * is dropped.
 */
package com.fenvalio.android.core;

import android.os.Handler;

import com.fenvalio.android.Device.NetworkManager;
import com.fenvalio.engine.TiandituSoftParam;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

public abstract class BaseProtocol
{
	protected int TIME_OUT_CONNECTION = 10 *1000;	// 连接超时
	protected int TIME_OUT_LONG = 10 * 1000; // 读取数据超时
	/**
	 * Last error from BaseErrorCode. startSearch and cancelSearch reset it to ERROR_OK; the
	 * request helpers set it on failure but never clear it on success.
	 */
	protected int mError = BaseErrorCode.ERROR_OK;
	/**
	 * HTTP status of the most recent response, or 0 if no response has arrived since the last
	 * reset.
	 */
	protected int mHttpStatus = 0;
	
	/**
	 * Bound to the constructing thread's Looper, so posted callbacks run on that thread; this
	 * object must therefore be constructed on a thread that has a Looper.
	 */
	private Handler mHandler = new Handler();
	private BaseProtocolThread mThread = null;
	private OnBaseProtocolListener mProtocolListener = null;	
	
	protected void setListener(OnBaseProtocolListener protocolListener)
	{
		mProtocolListener = protocolListener;
	}
	
	public boolean startSearch()
	{
		// With no network no thread is started, but onProtocolEnd is still posted, so listeners
		// always get an end callback and can read ERROR_CONNECTION from mError.
		if (!NetworkManager.isNetConnect())
		{
			// 无网络
			mError = BaseErrorCode.ERROR_CONNECTION;
			mHandler.post(new Runnable() 
			{
				public void run() 
				{
					if (mProtocolListener != null)
					{
						mProtocolListener.onProtocolEnd();
					}
				}
			});
			return false;
		}

		mError = BaseErrorCode.ERROR_OK;
		mHttpStatus = 0;
		// A new thread is created each time because a Java Thread can be started only once.
		mThread = new BaseProtocolThread();
		mThread.startThread();
		return true;
	}
	
	public void cancelSearch()
	{
		// Clearing mRunning makes the worker skip onProtocolBegin if it has not begun yet, and
		// makes the posted end callback skip onProtocolEnd; setting mThread to null makes
		// isRunning return false at once.
		mError = BaseErrorCode.ERROR_OK;
		mHttpStatus = 0;
		if (mThread != null)
		{
			mThread.stopThread();
		}
		mThread = null;
	}
	
	public boolean isRunning()
	{
		if (mThread != null)
		{
			return mThread.mRunning;
		}
		
		return false;
	}
	
	public int getHttpStatus()
	{
		return mHttpStatus;
	}
	
	/**
	 * Sends a UTF-8 form-encoded POST with 10-second connect and read timeouts and returns the
	 * response body stream, or null on failure. An empty URL returns null without touching mError.
	 * A non-200 status sets ERROR_CONNECTION and returns null even though a response came back.
	 * The caller owns the returned stream and must close it, as getByteArrayBuffer does.
	 */
	protected InputStream postRequest(String url, List<NameValuePair> params)
	{
		if (url == null || url.length() == 0)
		{
			return null;
		}
		HttpParams httpParams = new BasicHttpParams();   
		HttpConnectionParams.setConnectionTimeout(httpParams, TIME_OUT_CONNECTION);   
		HttpConnectionParams.setSoTimeout(httpParams, TIME_OUT_LONG);
		HttpPost httpPost = new HttpPost(url);
		HttpClient client = new DefaultHttpClient(httpParams);
		if (params != null)
		{
			UrlEncodedFormEntity entity = null;
			try
			{
				entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				mError = BaseErrorCode.ERROR_UNSUPPORTEDENCODING;
				return null;
			}
			
			httpPost.setEntity(entity);
		}
		
		HttpResponse httpRes = null;
		InputStream inputStream = null;
		try 
		{
			httpRes = client.execute(httpPost);
			inputStream = httpRes.getEntity().getContent();
			
			// Adds the declared body length plus 500 to the traffic counter; getContentLength
			// gives -1 when the length is unknown, so such a response counts 499.
			TiandituSoftParam.Add_NetFlowCounter((int)httpRes.getEntity().getContentLength()+500);
			mHttpStatus = httpRes.getStatusLine().getStatusCode();
			if (mHttpStatus != HttpStatus.SC_OK)
			{
				mError = BaseErrorCode.ERROR_CONNECTION;
				inputStream = null;
			}
		} 
		catch (SocketTimeoutException e) 
		{
			e.printStackTrace();
			mError = BaseErrorCode.ERROR_TIMEOUT;
		}
		catch (OutOfMemoryError e)
		{
			mError = BaseErrorCode.ERROR_OUTOFMEMORY;
			e.printStackTrace();
		}
		catch (Exception e) 
		{
			mError = BaseErrorCode.ERROR_REQUEST;
			e.printStackTrace();
		}
		
		return inputStream;
	}
	
	protected InputStream postRequest(String url)
	{
		return postRequest(url, null);
	}
	
	/**
	 * Follows the same flow as postRequest but uses GET, with the same timeouts, status check,
	 * error codes and traffic counting. URI.create runs before the try block, so an exception it
	 * throws for a malformed URL reaches the caller.
	 */
	public InputStream getRequest(String url)
	{
		if (url == null || url.length() == 0)
		{
			return null;
		}
		
		BasicHttpParams m_httpParams = new BasicHttpParams();   
		HttpConnectionParams.setConnectionTimeout(m_httpParams, TIME_OUT_CONNECTION);   
		HttpConnectionParams.setSoTimeout(m_httpParams, TIME_OUT_LONG); 
		HttpGet httpGet = new HttpGet();
		HttpClient client = new DefaultHttpClient(m_httpParams);
		httpGet.setURI(URI.create(url));   
		
		HttpResponse httpRes = null;
		InputStream inputStream = null;
		try 
		{
			httpRes = client.execute(httpGet);
			inputStream = httpRes.getEntity().getContent();
			
			TiandituSoftParam.Add_NetFlowCounter((int)httpRes.getEntity().getContentLength()+500);
			
			mHttpStatus = httpRes.getStatusLine().getStatusCode();
			if (mHttpStatus != HttpStatus.SC_OK)
			{
				mError = BaseErrorCode.ERROR_CONNECTION;
				inputStream = null;
			}
		} 
		catch (SocketTimeoutException e) 
		{
			e.printStackTrace();
			mError = BaseErrorCode.ERROR_TIMEOUT;
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			mError = BaseErrorCode.ERROR_OUTOFMEMORY;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			mError = BaseErrorCode.ERROR_REQUEST;
		}
		
		return inputStream;
	}
	
	/**
	 * Downloads the whole body into memory with 30-second timeouts. The status is checked before
	 * the body is read, so a non-200 response sets ERROR_CONNECTION without reading the body.
	 * Traffic is counted from the actual byte count plus 500; for example, a 2,000-byte body adds
	 * 2,500.
	 */
	public byte[] getRequestByte(String strURL)
	{
		if (strURL == null || strURL.length() == 0)
		{
			return null;
		}
		
		BasicHttpParams m_httpParams = new BasicHttpParams();   
		HttpConnectionParams.setConnectionTimeout(m_httpParams, 30000);   
		HttpConnectionParams.setSoTimeout(m_httpParams, 30000); 
		HttpGet httpGet = new HttpGet();
		HttpClient client = new DefaultHttpClient(m_httpParams);
		httpGet.setURI(URI.create(strURL));   
		
		HttpResponse httpRes = null;
		try 
		{
			httpRes = client.execute(httpGet);
			mHttpStatus = httpRes.getStatusLine().getStatusCode();
			if (mHttpStatus != HttpStatus.SC_OK)
			{
				mError = BaseErrorCode.ERROR_CONNECTION;
				return null;
			}
			
			byte[] bufTemp = EntityUtils.toByteArray(httpRes.getEntity());
			TiandituSoftParam.Add_NetFlowCounter(bufTemp.length + 500);
			return bufTemp;
		} 
		catch (SocketTimeoutException e) 
		{
			e.printStackTrace();
			mError = BaseErrorCode.ERROR_TIMEOUT;
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			mError = BaseErrorCode.ERROR_OUTOFMEMORY;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			mError = BaseErrorCode.ERROR_REQUEST;
		}

		
		return null;
	}
	
	/**
	 * Drains the stream in 1 KB chunks into a growing buffer and always closes the stream. A read
	 * error ends the loop but still returns whatever was read, so a non-null result does not prove
	 * the stream was read to its end; null is returned only for a null stream.
	 */
	protected ByteArrayBuffer getByteArrayBuffer(InputStream is)
	{
		if (is == null)
		{
			return null;
		}
		
		int iReadSize = 0;
		byte[] readBuf = null;
		ByteArrayBuffer arrBuf = null;
		try 
		{
			readBuf = new byte[1024];
			arrBuf = new ByteArrayBuffer(1024);
			while((iReadSize = is.read(readBuf)) != -1)
			{
				arrBuf.append(readBuf, 0, iReadSize);
			}
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		} 
		
		try 
		{
			is.close();
		} 
		catch (Exception e2) 
		{
			e2.printStackTrace();
		} 
		
		return arrBuf;
	}

	/**
	 * Runs once per search with no loop: it calls the begin callback on this worker thread and
	 * posts the end callback to mHandler's thread.
	 */
	class BaseProtocolThread extends BaseThread
	{
		public void run()
		{
			if (mProtocolListener != null && mRunning)
			{
				mProtocolListener.onProtocolBegin();
			}
			
			mHandler.post(new Runnable() 
			{
				public void run() 
				{
					// 搜索结果动作
					if (mProtocolListener != null && mRunning)
					{
						mProtocolListener.onProtocolEnd(); 
					}
					
					// Cleared here, on mHandler's thread and after the end callback, so isRunning
					// stays true until the listener has been told the job ended.
					mRunning = false;
				}
			});
		}
	}
	
}
