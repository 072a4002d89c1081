/*
 * Stand-in for the social SDK's share record, handed to the post listener.
 */
package com.umeng.socialize.bean;

public class SocializeEntity
{
}
