/*
 * Stand-in for the payment SDK. No payment service is reached: every purchase is answered unpaid
 * through onErrorResponse. The keys handed to initSDK are passed over untouched.
 */
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class SDKCore
{
	static final String TAG = "SDKCore";

	public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener) throws SDKError
	{
		Log.i(TAG, "initSDK app_id " + intent.getStringExtra("app_id"));
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener)
	{
		String productId = intent.getStringExtra("product_id");
		Log.i(TAG, "pay " + productId);
		listener.onErrorResponse(new SDKError("unpaid: no payment service for " + productId));
	}

	public static void exitSDK(Activity activity)
	{
		Log.i(TAG, "exitSDK");
	}
}
