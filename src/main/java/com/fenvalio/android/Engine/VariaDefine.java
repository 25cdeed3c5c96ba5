/*
 * Message identifier bases, with ranges starting at offsets 20, 50 and 100 from MASSAGE_BASE.
 */
package com.fenvalio.android.Engine;

public class VariaDefine {
	public static final int MASSAGE_BASE = 0;
	public static final int MASSAGE_TILEVIEW = MASSAGE_BASE + 20;
	public static final int MASSAGE_TILE_BASE = MASSAGE_BASE + 50;
	public static final int MASSAGE_NET_BASE = MASSAGE_BASE + 100;
}
