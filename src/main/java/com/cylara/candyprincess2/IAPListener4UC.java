/*
 * Receives the callbacks of the payment SDK and grants in-game rewards when a purchase finishes. A
 * type-101 response is treated as completion. Its JSON data provides TRADE_ID, the product code
 * saved in IAPHelper4UC picks the CandyPrincess2 reward method, and a pending relive flag grants a
 * relive on top of it. The user then sees a "Successful payment" toast through
 * CandyPrincess2Helper.alert.
 */
package com.cylara.candyprincess2;

import android.util.Log;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKError;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPListener4UC implements SDKCallbackListener {
	private final String TAG = "IAPListener";
	@Override
	public void onErrorResponse(SDKError error) {
		Log.e(TAG, error.getMessage());
	}

	@Override
	public void onSuccessful(int status, Response msg) {
		// 100: purchase started, 101: purchase finished
		if(msg.getType() == 100){
			Log.d(TAG, msg.getMessage());
		}else if(msg.getType() == 101){
			msg.setMessage("00");
			  
			// If the data cannot be parsed or lacks TRADE_ID, both IDs stay empty strings and the
			// reward is still granted with them.
			String orderID = "";
	   	    String tradeID = "";
		   	    
		   	try {
				JSONObject jobject = new JSONObject(msg.getData().toString());
			   	tradeID = jobject.getString("TRADE_ID");
			   	// The trade ID is used as the order ID too, so both parameters get the same value.
			   	orderID = tradeID;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
	   	    // Only one branch can match, since the product codes are distinct. A SKU that matches
	   	    // none of them grants no item, although the relive check and the toast below still
	   	    // run.
	   	    if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_NewGift))
	   	    {
	   	    	CandyPrincess2.getNewGift(orderID, tradeID, true); 
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_Commodity1))
	   	    {
	   	    	CandyPrincess2.getCommodity1(orderID, tradeID, true); 	    
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_Commodity4))
	   	    {
	   	    	CandyPrincess2.getCommodity4(orderID, tradeID, true);
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_Commodity5))
	   	    {
	   	    	CandyPrincess2.getCommodity5(orderID, tradeID, true);       
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_Commodity6))
	   	    {
	   	    	CandyPrincess2.getCommodity6(orderID, tradeID, true);       
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_Commodity7))
	   	    {
	   	    	CandyPrincess2.getCommodity7(orderID, tradeID, true);       
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_Commodity8))
	   	    {
	   	    	CandyPrincess2.getCommodity8(orderID, tradeID, true);       
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_Commodity3))
	   	    {
	   	    	CandyPrincess2.getCommodity3(orderID, tradeID, true);       
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_LevelMax))
	   	    {
	   	    	CandyPrincess2.getLevelMax(orderID, tradeID, true);       
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_RestritionValue))
	   	    {
	   	    	CandyPrincess2.getRestritionValue(orderID, tradeID, true);     
	   	    }
	   	    else if(IAPHelper4UC.getSku().equals(IAPHelper4UC.LEASE_PAYCODE_DiamondInadequate))
	   	    {
	   	    	 CandyPrincess2.getDiamondInadequate(orderID, tradeID, true);     
	   	    }
	   	 
	   	    // Separate from the SKU match, so a payment of any product also grants a relive while
	   	    // the flag is set. The flag is cleared before getRelive is called, so the relive is
	   	    // granted once.
	   	    if(CandyPrincess2.mBuyRelive)
	   	    {
	   	    	 CandyPrincess2.mBuyRelive = false;
	   	    	 CandyPrincess2.getRelive(orderID, tradeID, true);
	   	    }
			CandyPrincess2Helper.alert("Successful payment");
		}
		
	}


}
