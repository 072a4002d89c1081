/*
 * Stand-in for the ad mediation SDK's error for a request that cannot be built.
 */
package com.ucweb.union.mediation;

public class MediationAdRequestException extends Exception
{
	public MediationAdRequestException(String message)
	{
		super(message);
	}
}
