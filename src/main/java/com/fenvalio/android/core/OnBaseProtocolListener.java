/*
 * Declares a pair of callbacks marking the start and end of a protocol exchange.
 */
package com.fenvalio.android.core;

public interface OnBaseProtocolListener
{
	void onProtocolBegin();
	void onProtocolEnd();
}
