/*
 * InputStream over a native stream handle. Every read goes through readInputStreamNative with the
 * pointer given at construction.
 */
package com.garsadex.sdk.https;

import java.io.InputStream;

final public class HttpInputStream extends InputStream {
	private static final String TAG = "HttpInputStream";
	
	@Override
	public boolean markSupported() {      
        return false;   
    }   
    
	//readInputStreamNative 返回-1表示结束.
	@Override
	public int read() {
		byte[] buffer = new byte[1];
		int len = this.read(buffer, 0, 1);
		if (-1 != len)
			return buffer[0] & 0xff;

		return -1;
	}

	@Override
	public int read(byte buffer[], int offset, int length) {
		int len = readInputStreamNative(mNativeInputStreamPtr, buffer, offset, length);
		return len;
    }
    
	/**
	 * Package-private, so only code in this package can wrap a native handle.
	 */
	HttpInputStream(long nativeInputStreamPtr) {
		mNativeInputStreamPtr = nativeInputStreamPtr;
	}
    
	private final long mNativeInputStreamPtr;
	
	private static native int readInputStreamNative(long nativeInputStreamPtr, byte[] buffer, int offset,
			int length);
}
