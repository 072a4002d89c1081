/*
 * Stand-in for the ad mediation SDK's ad request: the placement (pub id) to load.
 */
package com.ucweb.union.mediation;

public class MediationAdRequest
{
	final String pubId;

	private MediationAdRequest(String pubId)
	{
		this.pubId = pubId;
	}

	public static MediationAdRequest build(String pubId) throws MediationAdRequestException
	{
		if (pubId == null || pubId.isEmpty())
		{
			throw new MediationAdRequestException("missing pub id");
		}
		return new MediationAdRequest(pubId);
	}
}
