/*
 * Integer result codes kept in BaseProtocol.mError: zero means success and each failure kind has
 * its own negative value, so callers can compare against these constants or simply test for a
 * nonzero result.
 */
package com.fenvalio.android.core;

public class BaseErrorCode 
{
	public static final int ERROR_OK = 0;
	public static final int ERROR_FAILED = -1;
	public static final int ERROR_UNSUPPORTEDENCODING = -2;
	public static final int ERROR_CONNECTION = -3;
	public static final int ERROR_REQUEST = -4;
	public static final int ERROR_PARSE = -5;
	public static final int ERROR_TIMEOUT = -6;
	public static final int ERROR_OUTOFMEMORY = -7;
	public static final int ERROR_PARAMETER = -8;
	public static final int ERROR_MAX_DOWNLOAD = -9;
	public static final int ERROR_LACK_OF_STORAGE_SPACE = -10;
	public static final int ERROR_NOWIFI = -11;
	public static final int ERROR_FILE_NOTEXIST = -12;
	public static final int ERROR_FILE_WRITEFAILED = -13;
}
