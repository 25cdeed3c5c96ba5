/*
 * Performs a blocking HTTP GET and returns the response body as bytes for 2xx statuses. Every call
 * on an instance reuses one client and one request object, re-pointing the request at the new URL
 * each time.
 */
package com.fenvalio.maps;

import android.content.Context;

import com.fenvalio.engine.TiandituSoftParam;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;

public class httpResaver {
	private static final int TIME_OUT_LONG = 20*1000;
	private static final int TIME_OUT_CONNECTION = 20*1000; //建立通信连接(只是建立连接后无数据返回)允许时间
    HttpParams httpParams;	// 各参数配置器
	HttpClient m_client;		// 请求执行实者
	HttpGet m_request;	// 请求获取对象
	public httpResaver()
	{
		//定义各可选参数配置
		httpParams = new BasicHttpParams();
		// Both the connection and the socket read timeouts use TIME_OUT_LONG, 20 s each.
		HttpConnectionParams.setConnectionTimeout(httpParams, TIME_OUT_LONG);
		HttpConnectionParams.setSoTimeout(httpParams, TIME_OUT_LONG); //一次等待数据最长允许时间
		m_request = new HttpGet();
		m_client = new DefaultHttpClient(httpParams);
	}
	
    /**
     * Returns null for a null or empty URL or a non-2xx status, and throws on network or protocol
     * failure.
     */
    public byte[] RequestData(Context context,String strUrl) throws ClientProtocolException, IOException{
    	if( strUrl == null || strUrl.equals(""))
    		return null; 
    	m_request.setURI(URI.create(strUrl));
		HttpResponse response =  m_client.execute(m_request);
    	InputStream inputStream = response.getEntity().getContent();
    	// The counter grows before the status check, so failed responses count too. A 2000-byte
    	// body adds 2500. An unknown length reports -1 and adds 499.
    	TiandituSoftParam.Add_NetFlowCounter(500+(int) response.getEntity().getContentLength());
    	int icode = response.getStatusLine().getStatusCode();
    	if(icode<300&&icode>=200){
	    	ByteArrayBuffer arrBuf = new ByteArrayBuffer(1024);
	    	byte[] buffer = new byte[1024];    
	    	int bytesRead = 0; 
			
	        // Reads 1024-byte chunks until the stream returns -1.
	        while ((bytesRead = inputStream.read(buffer)) > -1) { 
	                arrBuf.append(buffer, 0, bytesRead); 
	        } 		        
	        return arrBuf.toByteArray(); 
    	}
    	return null;
    }
}
