/*
 * Stand-in for the ad mediation SDK's banner: a dark grey strip, the usual 50dp high, that logs the
 * placement it was asked to load. No ad is fetched.
 */
package com.ucweb.union.mediation;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class MediationAdView extends View
{
	public MediationAdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void loadAd(MediationAdRequest request)
	{
		Log.i(MediationSdk.TAG, "banner loadAd " + request.pubId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				(int) (50 * getResources().getDisplayMetrics().density));
	}
}
