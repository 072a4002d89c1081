/*
 * Stand-in for the social SDK's settings: the platforms the game enables, logged.
 */
package com.umeng.socialize.bean;

import android.app.Activity;
import android.util.Log;

public class SocializeConfig
{
	public void supportAppPlatform(Activity activity, SHARE_MEDIA platform, String descriptor, boolean enabled)
	{
		Log.i("UMSocialService", "support " + platform + " " + enabled);
	}
}
