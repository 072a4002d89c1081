/*
 * Stand-in for the ad mediation SDK's entry point. Starting it only logs; no ad network is reached.
 */
package com.ucweb.union.mediation;

import android.content.Context;
import android.util.Log;

public class MediationSdk
{
	static final String TAG = "MediationSdk";

	public static void start(Context context)
	{
		Log.i(TAG, "start " + context.getPackageName());
	}
}
