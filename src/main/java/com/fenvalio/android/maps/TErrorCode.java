/*
 * Integer error codes shared by the map classes, plus getErrorCode, which translates low-level
 * negative codes into these public constants. The POISEARCH codes are positive, while every other
 * code is zero or negative.
 */
package com.fenvalio.android.maps;

public class TErrorCode {
	public static final int ERROR = -1; // 错误
	public static final int OK = 0; // 正确
	public static final int JSON_EXCEPTION = -51; // JSON解析异常
	public static final int FILE_NOTEXIST = -29; // 文件不存在
	public static final int NET_CONNECTION_ERROR = -11; // 网络连接错误
	public static final int NET_REQUEST_ERROR = -12; // 网络数据请求错误
	public static final int NET_CONTENT_NULL = -13; // 网络返回结果为空
	public static final int NET_TIMEOUT_ERROR = -14; // 网络请求超时
	public static final int OFFLINEMAP_MAX_THRDS_REACHED = -27; // 超过可同时下载的地图数目
	public static final int NOT_ENOUGH_STORAGESPACE = -28; // 下载至本地的路径所在空间不足
	public static final int BUS_RESULT_NOTFIND_START = -21; // 算路结果-未取得算路起点
	public static final int BUS_RESULT_NOTFIND_END = -22; // 算路结果-未取得算路终点
	public static final int BUS_RESULT_NO_ROUTE = -23; // 算路结果-起终点间无算路结果
	public static final int BUS_RESULT_LESS_200 = -24; // 算路结果-起终点距离过近
	public static final int BUS_RESULT_LESS_500 = -25; // 算路结果- 起终点距离过近
	public static final int BUS_RESULT_PARAM_ERROR = -26; // 算路结果-算路参数错误
	/**
	 * POI 搜索失败，错误码为1
	 */
	public final static int POISEARCH_POI = 1;

	/**
	 * 统计搜索失败，错误码为2
	 */
	public final static int POISEARCH_STATISTICS = 2;

	/**
	 * 区域搜索失败，错误码为3
	 */
	public final static int POISEARCH_AREA = 3;

	public static final int UNSUPPORTED_ENCODING = -30;
	public static final int OUTOFMEMORY = -31;

	/**
	 * -1 and 0 pass through unchanged, and each other listed low-level code is swapped for a
	 * public constant, e.g. -5 becomes JSON_EXCEPTION (-51) and -12 becomes FILE_NOTEXIST (-29).
	 * Both -4 and -11 map to NET_REQUEST_ERROR. Any code not listed, such as -8, matches no case
	 * and returns 0, the same value as OK.
	 */
	static int getErrorCode(int nErr) {
		int nRet = 0;
		switch (nErr) {
		case ERROR:
			nRet = TErrorCode.ERROR;
			break;
		case OK:
			nRet = TErrorCode.OK;
			break;
		case -2:
			nRet = UNSUPPORTED_ENCODING;
			break;
		case -3:
			nRet = NET_CONNECTION_ERROR;
			break;
		case -4:
			nRet = NET_REQUEST_ERROR;
			break;
		case -5:
			nRet = JSON_EXCEPTION;
			break;
		case -6:
			nRet = NET_TIMEOUT_ERROR;
			break;
		case -7:
			nRet = OUTOFMEMORY;
			break;
		case -9:
			nRet = OFFLINEMAP_MAX_THRDS_REACHED;
			break;
		case -10:
			nRet = NOT_ENOUGH_STORAGESPACE;
			break;
		case -11:
			nRet = NET_REQUEST_ERROR;
			break;
		case -12:
			nRet = FILE_NOTEXIST;
			break;
		}
		return nRet;

	}
}
