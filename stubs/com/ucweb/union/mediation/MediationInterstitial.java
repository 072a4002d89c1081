/*
 * Stand-in for the ad mediation SDK's interstitial: logs the placement it was asked to load, tells
 * its listener at once that the ad has loaded, and logs the placement when asked to show it. No ad
 * is fetched or shown.
 */
package com.ucweb.union.mediation;

import android.content.Context;
import android.util.Log;

public class MediationInterstitial
{
	public interface AdListener
	{
		void onAdLoaded(MediationInterstitial ad);
	}

	private AdListener listener;
	private String pubId;

	public MediationInterstitial(Context context)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(MediationAdRequest request)
	{
		pubId = request.pubId;
		Log.i(MediationSdk.TAG, "interstitial loadAd " + pubId);
		if (listener != null)
		{
			listener.onAdLoaded(this);
		}
	}

	public void show()
	{
		Log.i(MediationSdk.TAG, "interstitial show " + pubId);
	}
}
