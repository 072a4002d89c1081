/*
 * Stand-in for the social SDK's platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA
{
	TWITTER, GOOGLEPLUS, SMS, EMAIL
}
