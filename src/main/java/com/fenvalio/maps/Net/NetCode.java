/*
 * Integer result codes for network operations: a positive success value and distinct negative
 * values for error, no data and not found.
 */
package com.fenvalio.maps.Net;

public class NetCode
{
	public static final int	NET_CODE_ERROR					= -2;
	public static final int	NET_CODE_NODATA					= -3;
	public static final int	NET_CODE_NOTFOUND				= -10;

	public static final int	NET_CODE_OK					    = 1;
}
