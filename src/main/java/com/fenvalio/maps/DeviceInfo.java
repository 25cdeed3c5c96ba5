/*
 * Reads the display density from a Context and maps it to one of four drawable asset folders; the
 * two density getters have identical bodies.
 */
package com.fenvalio.maps;

import android.content.Context;

public class DeviceInfo
{
	static public final boolean DEVICE_PAD = false;
	
	static public float getDensity(Context ctx)
	{
		float fDensity = ctx.getResources().getDisplayMetrics().density;
		return fDensity;
	}
	
	static public float getResDensity(Context ctx)
	{
		float fDensity = ctx.getResources().getDisplayMetrics().density;
		return fDensity;
	}
	
	static public String getAssetPath(float fDensity)
	{
		// Tiers are checked from the highest down, so a density of 2.75 fails the 3.0 test and
		// returns the xhdpi folder.
		if (fDensity >= 3.0)
		{
			return "res/drawable-xxhdpi/";
		}
		else if (fDensity >= 2.0)
		{
			return "res/drawable-xhdpi/";
		}
		else if (fDensity >= 1.5)
		{
			return "res/drawable-hdpi/";
		}
		else
		{
			return "res/drawable-mdpi/";
		}
	}
}
