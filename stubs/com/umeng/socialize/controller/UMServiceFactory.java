/*
 * Stand-in for the social SDK's factory of share services.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory
{
	public static UMSocialService getUMSocialService(String descriptor)
	{
		return new UMSocialService();
	}
}
