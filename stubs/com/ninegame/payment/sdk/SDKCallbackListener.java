/*
 * Stand-in for the payment SDK's callback: how the SDK answers the game.
 */
package com.ninegame.payment.sdk;

public interface SDKCallbackListener
{
	void onErrorResponse(SDKError error);

	void onSuccessful(int status, Response msg);
}
