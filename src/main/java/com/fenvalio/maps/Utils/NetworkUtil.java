/*
 * Sends HTTP POST and GET requests through HttpURLConnection and hands back the body as bytes or
 * UTF-8 text, signalling success with a boolean and putting error text into a caller-supplied
 * StringBuffer. The overloads that take or return strings only convert to and from UTF-8 and then
 * delegate to the byte-based POST, while the two GET overloads each build their own connection.
 * HttpConfig carries the address, timeouts, chunk size, extra headers and optional Handlers that
 * receive progress messages. The session StringBuffer is sent as the Cookie header and, when
 * isSeCookie is set, replaced by the name=value part of the reply's Set-Cookie. The _Thread
 * variants run one of these calls on a new thread and wait for it, and createFileBytes builds a
 * multipart body whose boundary a caller can take from generateMultipartBoundary.
 */
package com.fenvalio.maps.Utils;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class NetworkUtil
{
    private static final String CHARSET_ENCODING = "UTF-8";
    /**
     * CRLF line ending that multipart/form-data needs between delimiters, part headers and part
     * contents.
     */
    private static final String LINE_FEED = "\r\n";
    /**
     * Status of the most recent POST that reached getResponseCode, held in a static field shared
     * by every call and thread; POST error text puts it before the exception message.
     */
    private static int code;

    /**
     * Per-request settings; the defaults give 10-second connect and read timeouts, 262144-byte
     * chunks, no progress handlers and cookie updating switched on.
     */
    public static class HttpConfig
    {
        public boolean isFullUrl;  //url是否为完整地址
        public String strIp;  //IP
        public int iPort;  //端口号
        public String strUrl;  //URL
        public int iConnTimeOut;  //连接超时设置
        public int iReadTimeOut;  //读取超时
        /**
         * Must be positive: it caps each POST write and sizes the read buffer of the byte-based
         * reads.
         */
        public int count;    //每次交互的长度
        public Map<String, String> header;  //http header
        public Handler handlerRead;   //读取数据个数消息,msg.what = MSG_HTTP_READ; msg.arg1 = 当前读取字节数; msg.arg2 = 总字节数
        public Handler handlerWrite;   //写入数据个数消息,msg.what = MSG_HTTP_WRITE; msg.arg1 = 当前写入字节数; msg.arg2 = 总字节数
        public String multipartBoundary; //multipart边界字符串
        public boolean isSeCookie;  //是否设置cookie
        public HttpConfig()
        {
            isFullUrl = false;
            strIp = "";
            iPort = 0;
            strUrl = "";
            iConnTimeOut = 10000;
            iReadTimeOut = 10000;
            count = 1024 * 256;
            header = new HashMap<String, String>();
            handlerRead = null;
            handlerWrite = null;
            multipartBoundary = "";
            isSeCookie = true;
        }
    };

	/**
	 * Mutable holder that lets a method hand a byte array back through a parameter; buf stays null
	 * until a call fills it.
	 */
	public static class GwBytes{
		public byte[] buf;
		public GwBytes(){
			 buf = null; 
		}
	};

    public static final int MSG_HTTP_WRITE = 0x1;      //msg.what,  写入数据个数消息msg.arg1为当前写入数  msg.arg2总字节数
    public static final int MSG_HTTP_READ = 0x2;      //msg.what,  读取数据个数消息msg.arg1为当前读取数  msg.arg2总字节数

	/**
	 * Encodes strRequest as UTF-8, posts it through the byte overload and decodes the whole reply
	 * as UTF-8; both output buffers are cleared first, so they hold only this call's result.
	 */
	public static boolean SendToServer_Post(HttpConfig config, String strRequest, StringBuffer strResponse, StringBuffer strSessionId, StringBuffer strErr){
		strResponse.setLength(0);
		strErr.setLength(0);
		GwBytes byteResponse = new GwBytes();
		GwBytes byteRequest = new GwBytes();
		try{
			byteRequest.buf = strRequest.getBytes("utf-8");
			if (!SendToServer_Post(config, byteRequest, byteResponse, strSessionId, strErr)){
				return false;
			}
			String strtemp = new String(byteResponse.buf, "utf-8");
			strResponse.append(strtemp);
			return true;
		}catch (Exception e){
			strErr.append(e.getMessage());
			return false;
		}
	}

    /**
     * Same encoding step as above, but leaves the raw reply bytes in byteResponse for callers that
     * need binary data.
     */
    public static boolean SendToServer_Post(HttpConfig config, String strRequest, GwBytes byteResponse, StringBuffer strSessionId, StringBuffer strErr)
    {
        strErr.setLength(0);
        GwBytes byteRequest = new GwBytes();
        try
        {
            byteRequest.buf = strRequest.getBytes("utf-8");
            if (!SendToServer_Post(config, byteRequest, byteResponse, strSessionId, strErr))
            {
                return false;
            }
            return true;
        }
        catch(Exception e)
        {
            strErr.append(e.getMessage());
            return false;
        }
    }

    /**
     * Posts bytes that are already prepared, for example by createFileBytes, and returns the reply
     * as UTF-8 text.
     */
    public static boolean SendToServer_Post(HttpConfig config, GwBytes byteRequest, StringBuffer strResponse, StringBuffer strSessionId, StringBuffer strErr)
    {
        strErr.setLength(0);
        strResponse.setLength(0);
        GwBytes byteResponse = new GwBytes();
        try
        {
            if (!SendToServer_Post(config, byteRequest, byteResponse, strSessionId, strErr))
            {
                return false;
            }
            String strtemp = new String(byteResponse.buf, "utf-8");
            strResponse.append(strtemp);
            return true;
        }
        catch(Exception e)
        {
            strErr.append(e.getMessage());
            return false;
        }
    }

    /**
     * Core POST: writes the body in chunks of at most config.count bytes, then reads the whole
     * reply; byteResponse is assigned only after the body has been fully read, and any exception
     * yields false with strErr filled.
     */
    public static boolean SendToServer_Post(HttpConfig config, GwBytes byteRequest, GwBytes byteResponse, StringBuffer strSessionId, StringBuffer strErr)
    {
        strErr.setLength(0);
        try
        {
            String strUrl;
            if (!config.isFullUrl)
            {
                strUrl = String.format("http://%s:%d", config.strIp, config.iPort) + config.strUrl;
            }
            else
            {
                strUrl = "http://" + config.strUrl;
            }

            URL objUrl = new URL(strUrl);
            HttpURLConnection connection = (HttpURLConnection) objUrl.openConnection();
            connection.setConnectTimeout(config.iConnTimeOut);
            connection.setReadTimeout(config.iReadTimeOut);

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            // The session string is sent exactly as held; an empty buffer sends an empty Cookie
            // header.
            connection.setRequestProperty("Cookie", strSessionId.toString());
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // Applied after the defaults, so a Content-Type in config.header, such as a multipart
            // type naming the boundary, replaces the form-urlencoded one.
            setHeader(connection, config.header);
            // getOutputStream opens the connection, so every request property has to be set before
            // this line.
            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            int offset = 0;
            int writeLen = 0;
            // With the default count of 262144, a 600000-byte body goes out as 262144, 262144 and
            // 75712 bytes, and the write handler gets arg1 values 262144, 524288 and 600000 with
            // arg2 600000; an empty body writes nothing and sends no message.
            while (offset < byteRequest.buf.length)
            {
                writeLen = byteRequest.buf.length - offset;
                if (writeLen > config.count)
                {
                    writeLen = config.count;
                }
                os.write(byteRequest.buf, offset, writeLen);
                offset += writeLen;
                if (config.handlerWrite != null)
                {
                    Message msg = new Message();
                    msg.what = MSG_HTTP_WRITE;
                    msg.arg1 = offset;
                    msg.arg2 = byteRequest.buf.length;
                    config.handlerWrite.sendMessage(msg);
                }
            }
            os.flush();
            os.close();

            // The status is read before the body because getInputStream throws for error statuses;
            // a 404 reply then gives error text starting with "404  " followed by the message.
            byte[] buf = new byte[config.count];
            //请求成功后返回的信息
            code = connection.getResponseCode();
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            int lenTotal = 0;
            // read returns -1 at end of stream; arg2 is the Content-Length header, which
            // HttpURLConnection reports as -1 when the server sends none, as with chunked replies.
            while((len = bis.read(buf)) >= 0)
            {
                baos.write(buf, 0, len);
                lenTotal += len;
                if (config.handlerRead != null)
                {
                    Message msg = new Message();
                    msg.what = MSG_HTTP_READ;
                    msg.arg1 = lenTotal;
                    msg.arg2 = connection.getContentLength();
                    config.handlerRead.sendMessage(msg);
                }
            }
            bis.close();
            byteResponse.buf = baos.toByteArray();
            baos.close();
            // The cookie is taken only after a successful read, so a failed request keeps the
            // previous session string.
            if (config.isSeCookie)
            {
                setCookie(connection, strSessionId);
            }
        }
        catch (Exception e)
        {
            // Any exception without a message is reported with the fixed timeout text, whatever
            // its actual type.
            if (e.getMessage() != null)
            {
                strErr.append(String.valueOf(code) + "  " + e.getMessage());
            }
            else
            {
                strErr.append("连接超时");
            }
            return false;
        }
        return true;
    }

    /**
     * GET returning text: reads the body line by line, so line breaks are dropped and lines are
     * joined directly; unlike the POST path, with isFullUrl strUrl is used unchanged and must
     * include its scheme.
     */
    public static boolean SendToServer_Get(HttpConfig config, StringBuffer strResponse, StringBuffer strSessionId, StringBuffer strErr)
    {
        strResponse.setLength(0);
        strErr.setLength(0);
        try
        {
            String strReceive = "";
            String strUrl = config.strUrl;
            if (!config.isFullUrl)
            {
                strUrl = String.format("http://%s:%d", config.strIp, config.iPort) + config.strUrl;
            }
            URL objUrl = new URL(strUrl);
            HttpURLConnection connection = (HttpURLConnection) objUrl.openConnection();
            connection.setConnectTimeout(config.iConnTimeOut);
            connection.setReadTimeout(config.iReadTimeOut);

            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Cookie", strSessionId.toString());
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

            connection.connect();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            String strTemp = "";
            while ((strTemp = reader.readLine()) != null)
            {
                strResponse.append(strTemp);
                strReceive += strTemp;
            }
            reader.close();
            if (config.isSeCookie)
            {
                setCookie(connection, strSessionId);
            }
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
            {
                strErr.append(e.getMessage());
            }
            else
            {
                strErr.append("连接超时");
            }
            return false;
        }
        return true;
    }

    /**
     * GET returning bytes: same URL rule as the text GET, but it also applies config.header and
     * reads in config.count blocks with read-progress messages, as the POST path does.
     */
    public static boolean SendToServer_Get(HttpConfig config, GwBytes byteResponse, StringBuffer strSessionId, StringBuffer strErr)
    {
        strErr.setLength(0);
        try
        {
            String strUrl = config.strUrl;
            if (!config.isFullUrl)
            {
                strUrl = String.format("http://%s:%d", config.strIp, config.iPort) + config.strUrl;
            }
            URL objUrl = new URL(strUrl);
            HttpURLConnection connection = (HttpURLConnection) objUrl.openConnection();
            connection.setConnectTimeout(config.iConnTimeOut);
            connection.setReadTimeout(config.iReadTimeOut);

            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Cookie", strSessionId.toString());
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            setHeader(connection, config.header);
            connection.connect();

            byte[] buf = new byte[config.count];
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            int lenTotal = 0;
            while((len = bis.read(buf)) >= 0)
            {
                baos.write(buf, 0, len);
                lenTotal += len;
                if (config.handlerRead != null)
                {
                    Message msg = new Message();
                    msg.what = MSG_HTTP_READ;
                    msg.arg1 = lenTotal;
                    msg.arg2 = connection.getContentLength();
                    config.handlerRead.sendMessage(msg);
                }
            }
            bis.close();
            byteResponse.buf = baos.toByteArray();
            baos.close();

            if (config.isSeCookie)
            {
                setCookie(connection, strSessionId);
            }
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
            {
                strErr.append(e.getMessage());
            }
            else
            {
                // Here an exception without a message is reported by its toString, which names the
                // exception class.
                strErr.append(e.toString());
            }
            return false;
        }
        return true;
    }


    /**
     * Copies each map entry into a request property, replacing any earlier value for the same key;
     * a null map adds nothing.
     */
    private static void setHeader(HttpURLConnection connection, Map<String, String> header)
    {
        if (header == null)
        {
            return;
        }
        Set<String> set = header.keySet();
        Iterator<String> iterator = set.iterator();
        while(iterator.hasNext())
        {
            String key = iterator.next();
            String val = header.get(key);
            connection.setRequestProperty(key, val);
        }
    }

    /**
     * Keeps only the text before the first semicolon of a single Set-Cookie value, e.g. "SID=abc;
     * Path=/" becomes "SID=abc"; without that header the session string is left unchanged.
     */
    private static void setCookie(HttpURLConnection connection, StringBuffer strSessionId)
    {
        String cookie = connection.getHeaderField("Set-Cookie");
        if (cookie != null)
        {
            int end = cookie.indexOf(";");
            String jsessionId = end >= 0 ? cookie.substring(0, end) : cookie;
            strSessionId.setLength(0);
            strSessionId.append(jsessionId);
        }
    }

    /**
     * Alphabet for boundary suffixes; the array is public and writable, so changing it changes
     * every later boundary.
     */
    public static char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * Appends 12 to 20 random characters to a fixed prefix, since nextInt(9) yields 0 to 8; a draw
     * of 3 gives a 15-character suffix. A new Random is created on each call.
     */
    public static String generateMultipartBoundary()
    {
        Random rand = new Random();
        char[] chars = new char[rand.nextInt(9) + 12];
        for ( int i = 0; i < chars.length; ++i ) {
            chars[i] = MULTIPART_CHARS[rand.nextInt(MULTIPART_CHARS.length)];
        }
        return "===GwAndroidBoundary" + new String(chars);
    }

    /**
     * Builds a multipart/form-data body in memory: one part per property, then one part per file
     * holding its whole contents, then the closing delimiter. It returns false without touching
     * strErr when fileMap is null or empty. config.multipartBoundary must already be set and must
     * match the boundary declared in the request's Content-Type.
     */
    public static boolean createFileBytes(Map<String, String> propertyMap, HttpConfig config, Map<String, File> fileMap, GwBytes byteFile, StringBuffer strErr)
    {
        if (fileMap == null || fileMap.isEmpty())
        {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            if (propertyMap != null)
            {
                for(Map.Entry<String, String> propertyEntry : propertyMap.entrySet())
                {
                    baos.write(("--" + config.multipartBoundary).getBytes());
                    baos.write(LINE_FEED.getBytes());
                    baos.write(("Content-Disposition: form-data; name=\"" + propertyEntry.getKey() + "\"" + LINE_FEED + LINE_FEED).getBytes());
                    // Field values are URL-encoded with the platform default charset, so "a b" is
                    // sent as "a+b" and the server must decode it.
                    baos.write(URLEncoder.encode(propertyEntry.getValue()).getBytes());
                    baos.write(LINE_FEED.getBytes());
                }
            }

            // Parts follow the map's iteration order, so a HashMap gives no fixed order of parts.
            for(Map.Entry<String, File> fileEntry : fileMap.entrySet())
            {
                String fileName = fileEntry.getValue().getName();
                baos.write(("--" + config.multipartBoundary).getBytes());
                baos.write(LINE_FEED.getBytes());
                baos.write(("Content-Disposition: form-data; name=\"" + fileEntry.getKey() + "\"; filename=\"" + fileName + "\"").getBytes());
                baos.write(LINE_FEED.getBytes());
                baos.write(("Content-Type: application/octet-stream").getBytes());
                baos.write(LINE_FEED.getBytes());
                baos.write(LINE_FEED.getBytes());

                // Every file is copied whole into the in-memory buffer, so the body grows with the
                // sum of all file sizes.
                InputStream iStream = new FileInputStream(fileEntry.getValue());
                byte[] buffer = new byte[1024 * 256];
                int bytesRead = -1;
                while ((bytesRead = iStream.read(buffer)) != -1)
                {
                    baos.write(buffer, 0, bytesRead);
                }
                iStream.close();
                baos.write(LINE_FEED.getBytes());
            }
            // The closing delimiter ends with "--" and has no trailing CRLF.
            baos.write(("--" + config.multipartBoundary + "--").getBytes());
            byteFile.buf = baos.toByteArray();
            baos.close();
            return true;
        }
        catch (Exception e)
        {
            strErr.append(e.getMessage());
            return false;
        }
    }

    /**
     * Runs the string POST on a new thread and joins it, so the caller still blocks until the
     * request ends; bResult starts true and is overwritten by run. If the join is interrupted,
     * false is returned while the worker may still write into the shared buffers.
     */
    public static boolean SendToServer_Post_Thread(final HttpConfig config, final String strRequest, final StringBuffer strResponse, final StringBuffer strSessionId, final StringBuffer strErr)
    {
        strErr.setLength(0);
        strResponse.setLength(0);
        class PostThread extends Thread
        {
            public boolean bResult = true;
            public void run()
            {
                bResult = SendToServer_Post(config, strRequest, strResponse, strSessionId, strErr);
            }
        }
        PostThread t = new PostThread();
        t.start();
        try
        {
            t.join();
        }
        catch (Exception e)
        {
            strErr.append(e.getMessage());
            return false;
        }
        return t.bResult;
    }

    /**
     * Same thread-and-join pattern for posting prepared bytes and reading the reply as text.
     */
    public static boolean SendToServer_Post_Thread(final HttpConfig config, final GwBytes byteRequest, final StringBuffer strResponse, final StringBuffer strSessionId, final StringBuffer strErr)
    {
        strErr.setLength(0);
        class PostThread extends Thread
        {
            public boolean bResult = true;
            public void run()
            {
                bResult = SendToServer_Post(config, byteRequest, strResponse, strSessionId, strErr);
            }
        }
        PostThread t = new PostThread();
        t.start();
        try
        {
            t.join();
        }
        catch (Exception e)
        {
            strErr.append(e.getMessage());
            return false;
        }
        return t.bResult;
    }

    /**
     * Same thread-and-join pattern for the text GET; the class name PostThread is reused although
     * the request is a GET.
     */
    public static boolean SendToServer_Get_Thread(final HttpConfig config, final StringBuffer strResponse, final StringBuffer strSessionId, final StringBuffer strErr)
    {
        strErr.setLength(0);
        strResponse.setLength(0);
        class PostThread extends Thread
        {
            public boolean bResult = true;
            public void run()
            {
                bResult =  SendToServer_Get(config, strResponse, strSessionId, strErr);
            }
        }
        PostThread t = new PostThread();
        t.start();
        try
        {
            t.join();
        }
        catch (Exception e)
        {
            strErr.append(e.getMessage());
            return false;
        }
        return t.bResult;
    }

    /**
     * Same thread-and-join pattern for the byte GET, leaving the reply in byteResponse.
     */
    public static boolean SendToServer_Get_Thread(final HttpConfig config, final GwBytes byteResponse, final StringBuffer strSessionId, final StringBuffer strErr)
    {
        strErr.setLength(0);
        class PostThread extends Thread
        {
            public boolean bResult = true;
            public void run()
            {
                bResult = SendToServer_Get(config, byteResponse, strSessionId, strErr);
            }
        }
        PostThread t = new PostThread();
        t.start();
        try
        {
            t.join();
        }
        catch (Exception e)
        {
            strErr.append(e.getMessage());
            return false;
        }
        return t.bResult;
    }

    /**
     * Asking for the content length makes the connection send a default GET; the result is -1 when
     * the header is missing or any exception occurs, such as a malformed URL.
     */
    public static int getFileLength(String url)
    {
        try
        {
            URL objUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) objUrl.openConnection();
            return connection.getContentLength();
        }
        catch (Exception e)
        {
        }
        return -1;
    }
}
