/*
 * Parses a raw HTTP response header line by line, recording the status code, Location and
 * Content-Length. Each Set-Cookie name/value pair is pushed into the HttpConnect cookie store
 * under the host saved as global_host. Both parse methods share this header logic, and
 * parseHttpHeader also reads everything after the first blank line as the body. statusCode,
 * httpBody and httpLocation only report what the last parse call stored, so they are meaningful
 * after a parse.
 */
package com.garsadex.sdk.https;

import com.garsadex.sdk.storage.DataStorageManager;
import com.garsadex.sdk.utils.SFLogN;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Locale;

/**
 * HTTP协议里的头部解析<br>
 * 
 */
public class HttpHeadReader {
	private final static String TAG = "HttpHeadReader";
	private final HttpConnect mConnection;
	private int mStatusCode = 0;
	private int mLen = 0;
	private String mBody;
	private String mLocation;

	public HttpHeadReader() {
		mConnection = new HttpConnect();
	}

	public HttpHeadReader(HttpConnect con) {
		mConnection = con;
	}

	/**
	 * 解析HTTP协议头 <br/>
	 * 
	 * @param strHead
	 *            HTTP头部字符串
	 */
	public void parseHttpHeaderN(String strHead) throws IOException {
		Reader reader = new StringReader(strHead);
		BufferedReader r = new BufferedReader(reader);
		String line = null;

		String cookie = null;
		while ((line = r.readLine()) != null) {
			line = line.trim();

			if (line.startsWith("HTTP/1.")) {

				// The code is the second whitespace-separated token, so "HTTP/1.1 302 Found" gives
				// 302; a non-numeric token throws NumberFormatException out of the method.
				mStatusCode = Integer.parseInt(line.split("\\s+")[1]);

			} else if (line.startsWith("Set-Cookie: ")) {
				cookie = line.split(": ")[1];
			} else if (line.startsWith("Location: ")) {
				mLocation = line.split(": ")[1];
			} else if (line.startsWith("Content-Length: ")) {
				mLen = Integer.parseInt(line.split(": ")[1]);
			} else if (line.equals("")) {
				// A blank line ends the header; here anything after it is never read.
				break;
			}

			if (cookie != null) {
				// For "a=1; Path=/; TWFID=x" the pieces are a=1, Path=/ and TWFID=x; Path is
				// dropped as an attribute and the other two are stored.
				String strValues[] = cookie.split(";\\s*");
				String host = DataStorageManager.getInstance().getGlobalValue(
						"global_host");

				boolean mobile = false;
				String sck = null;
				for (String idx : strValues) {
					// Each pair is split at its first "=", so the value keeps any "=" it
					// contains.
					String kv[] = idx.split("=", 2);
					if (kv.length == 2 && !isCookieAttribute(kv[0])) {
						mConnection.setCookie(host, kv[0], kv[1]);

						// Only a pair named exactly MOBILETWFID (case-sensitive) triggers the
						// TWFID sync below.
						if ("MOBILETWFID".equals(kv[0])) {
							mobile = true;
							sck = kv[1];
						}
					}
				}

				//存在MOBILETWFID时同步设置TWFID，否则用TWFID作为MOBILETWFID
				if(mobile){

					mConnection.setCookie(host, "MOBILETWFID", sck);
					mConnection.setCookie(host, "TWFID", sck);
				}
				else{
					String ck = mConnection.getCookie(host, "TWFID");
					mConnection.setCookie(host, "MOBILETWFID", ck);
				}

				DataStorageManager.getInstance();
			}
		}

	}

	/**
	 * 解析HTTP协议头，并返回其后的正文 <br/>
	 * 
	 * @param strHead
	 *            HTTP响应字符串
	 */
	public String parseHttpHeader(String strHead) throws IOException {
		// Same header handling as parseHttpHeaderN, but cookie attributes are skipped and the
		// reader continues past the blank line to collect the body.
		Reader reader = new StringReader(strHead);
		BufferedReader r = new BufferedReader(reader);
		String line = null;

		String cookie = null;
		while ((line = r.readLine()) != null) {
			line = line.trim();

			if (line.startsWith("HTTP/1.")) {

				mStatusCode = Integer.parseInt(line.split("\\s+")[1]);

			} else if (line.startsWith("Set-Cookie: ")) {
				cookie = line.split(": ")[1];
			} else if (line.startsWith("Location: ")) {
				mLocation = line.split(": ")[1];
			} else if (line.startsWith("Content-Length: ")) {
				mLen = Integer.parseInt(line.split(": ")[1]);
			} else if (line.equals("")) {
				break;
			}

			if (cookie != null) {
				String strValues[] = cookie.split(";\\s*");
				String host = DataStorageManager.getInstance().getGlobalValue(
						"global_host");

				boolean mobile = false;
				String sck = null;
				for (String idx : strValues) {
					String kv[] = idx.split("=", 2);
					if (kv.length == 2 && !isCookieAttribute(kv[0])) {
						mConnection.setCookie(host, kv[0], kv[1]);

						if ("MOBILETWFID".equals(kv[0])) {
							mobile = true;
							sck = kv[1];
						}
					}
				}

				SFLogN.debug(TAG, "cookie updated from header");
				//存在MOBILETWFID时同步设置TWFID，否则用TWFID作为MOBILETWFID
				if(mobile){

					mConnection.setCookie(host, "MOBILETWFID", sck);
					mConnection.setCookie(host, "TWFID", sck);
				}
				else{
					String ck = mConnection.getCookie(host, "TWFID");
					mConnection.setCookie(host, "MOBILETWFID", ck);
				}

				DataStorageManager.getInstance();
			}
		}

		// 把HTTP正文读出来
		char[] chars = new char[4096];
		// The reader is already positioned just past the blank line, so this 4096-char loop
		// collects only the body, until end of input.
		StringBuilder sb = new StringBuilder();
		int len = 0;
		while ((len = r.read(chars, 0, 4096)) != -1) {
			sb.append(chars, 0, len);
		}
		mBody = sb.toString();

		return mBody;
	}

	/**
	 * 获取返回的HTTP状态码 <br/>
	 * 
	 * @return HTTP状态码
	 */
	public int statusCode() {
		return mStatusCode;
	}

	/**
	 * 获取返回的body的内容 <br/>
	 * 
	 * @return body的内容
	 */
	public String httpBody() {
		return mBody;
	}

	/**
	 * 获取跳转的URL <br/>
	 * 
	 * @return URL的内容
	 */
	public String httpLocation() {
		// Location is returned only for 301 or 302; other codes such as 303 or 307 give null even
		// if a Location line was parsed.
		if (mStatusCode == 301 || mStatusCode == 302)
			return mLocation;
		return null;
	}

	/**
	 * Compares lowercase with Locale.US, so "Max-Age" matches; flags like "Secure" or "HttpOnly"
	 * have no "=" and are already skipped by the length check.
	 */
	private static boolean isCookieAttribute(String name) {
		String n = name.trim().toLowerCase(Locale.US);
		return n.equals("path") || n.equals("domain") || n.equals("expires")
				|| n.equals("max-age") || n.equals("samesite");
	}
}
