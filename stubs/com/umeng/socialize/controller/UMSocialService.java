/*
 * Stand-in for the social SDK's share service. It holds what the game sets; postShare logs the post
 * (text, image, web site) instead of sending it, and answers 200 through the listener.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService
{
	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, String> webSites = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);
	private String content;
	private String webSite;
	private UMImage media;

	public SocializeConfig getConfig()
	{
		return config;
	}

	public void setShareContent(String content)
	{
		this.content = content;
	}

	public void setAppWebSite(SHARE_MEDIA platform, String url)
	{
		webSites.put(platform, url);
	}

	public void setAppWebSite(String url)
	{
		webSite = url;
	}

	public void setShareMedia(UMImage media)
	{
		this.media = media;
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener)
	{
		listener.onStart();
		String site = webSites.containsKey(platform) ? webSites.get(platform) : webSite;
		Log.i("UMSocialService", "post to " + platform + ": " + content + " | " + media + " | " + site);
		listener.onComplete(platform, 200, new SocializeEntity());
	}
}
