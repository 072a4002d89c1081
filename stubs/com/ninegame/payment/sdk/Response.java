/*
 * Stand-in for the payment SDK's answer: its type (100 purchase started, 101 purchase finished), a
 * message and the data of the trade.
 */
package com.ninegame.payment.sdk;

public class Response
{
	private final int type;
	private String message;
	private final Object data;

	public Response(int type, String message, Object data)
	{
		this.type = type;
		this.message = message;
		this.data = data;
	}

	public int getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public Object getData()
	{
		return data;
	}
}
