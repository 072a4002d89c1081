/*
 * Stand-in for the social SDK's image: a drawable resource of the app, named by its entry name.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage
{
	private final String name;

	public UMImage(Context context, int resId)
	{
		name = context.getResources().getResourceEntryName(resId);
	}

	@Override
	public String toString()
	{
		return "image " + name;
	}
}
