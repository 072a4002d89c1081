/*
 * Stand-in for the ad mediation SDK's interstitial: logs the placement it was asked to load. No ad
 * is fetched or shown.
 */
package com.ucweb.union.mediation;

import android.content.Context;
import android.util.Log;

public class MediationInterstitial
{
	public MediationInterstitial(Context context)
	{
	}

	public void loadAd(MediationAdRequest request)
	{
		Log.i(MediationSdk.TAG, "interstitial loadAd " + request.pubId);
	}
}
