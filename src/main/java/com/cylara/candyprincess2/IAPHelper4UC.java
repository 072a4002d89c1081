/*
 * Starts purchases through the payment SDK and records which product is being bought. init passes
 * the app id and key pair to SDKCore.initSDK along with one shared IAPListener4UC, and that
 * listener receives the results of every later pay call. buyCommodity turns a numeric item type
 * into a product code, then on the handler thread stores it in mCurrentSku and calls SDKCore.pay.
 * When a payment finishes, the listener reads getSku to decide which reward to grant, so only the
 * most recently started purchase is tracked.
 */
package com.cylara.candyprincess2;

import android.content.Intent;
import android.os.Handler;

import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;

public class IAPHelper4UC {	
	
	/**
	 * Product codes sent to the SDK as "product_id". They are also compared against getSku to pick
	 * the reward after a payment.
	 */
	public static final String LEASE_PAYCODE_Commodity1 = "17665c2da4c14cd087d0e8cfe7608ebd";
	public static final String LEASE_PAYCODE_Commodity3 = "e88e6b9a2b4843aab66ae647dc33edeb";    
	public static final String LEASE_PAYCODE_Commodity4 = "1d31b92f04ea41d98af928504675bbfb";
	public static final String LEASE_PAYCODE_Commodity5 = "c4d05fc7a8a24c7cb1328dbcb71c714e";
	public static final String LEASE_PAYCODE_Commodity6 = "c1596b0fd96d496ca06cde48385e015c";
	public static final String LEASE_PAYCODE_Commodity7 = "36ae7b702be84d28aa4d8b7008dd01bb";
	public static final String LEASE_PAYCODE_Commodity8 = "6862d1e7adb041c380d78995b3371db6";
	public static final String LEASE_PAYCODE_NewGift = "a14530126bba4ec09f2093825039030d";
	public static final String LEASE_PAYCODE_LevelMax = "3662c38ec91b46948cf4391907c5a94f";
	public static final String LEASE_PAYCODE_RestritionValue = "6bd75cb10efd4b5281ce5ad57876ed61";
	public static final String LEASE_PAYCODE_DiamondInadequate = "6d5d1fd3b9b54ef38ad9e1c8665b40e3";
	//正式
	private static final String APPID = "YOUR_APP_ID";	
	private static final String PRIKEY = "bTkwBcO8w5sIE8KIC8OpwpTCghFdfmUQTwPDmcOywpNnw6sNFcKEacKzw6zCssKjKcKvf0TCssKTwokAw6cdw5jDnUXDrsOAw6HDu8KDZC4+w488wr7DpXrCowvDujYRO8KCw7R5w7bCn2FnwonChTvCsMO4wrx+YF7ClTvChSJEecK8AsKYwqYpwrYFwqrCpsKDPjfCusKcDcK3w51ydMKsNizDjcKtN8OCf2LCpTjDscOLPcKtUsOpP8KWwpTCtQcgImHCjsONcT9rw78rwrR4Tj0CwrJSOsKUwpjChsK2QMOxI8OlOEHDtMO6aMOywqPDmsO/wrICwoUzW1jDgXdLcmjCtwvDhMOYw4nDq8ORDsKiVMKGwqp6wo8BRcKUwogIwrjDixhgw5HDmcKmw67ClMK5w5bCrsKsO8OANTMmZMOnwqdtw7MuT8KiwqEbQRctwrllVx3CvDxteGh7w63DvMOVw5NFLMOqKHJbCsOqwqDCpMKfB8K8wp9GwoPCqMK8NibClnjCpEPCh8ODw6PDpQvDpMOydMOhRUPDnMO+fEwhHGc1w4h4wqzCksKTO3PCs8Ozw5rCr8OjwqdyRhTDuVIrMEt8wqLCq8KTw47DjkRBZcKPwozCg8KTacKrOsKLw7BfaDHCtAzDm8KgP8KudsKFL23DpMKDLcKxUVrDu8Kowq/DkW1pZ8OAdcOiLzRXw5ERTMO+OicSwqxyNMK8KXg5FsO4LwrDgsOWw7vChlLDv8KTHxRqGsKIeyZjw5TCt8OHZ2DCqSXDs8O2B8KFwrVDwpVRwpXCgMOFOcOxAsOIw44SwpdWwqEBw4TDlcKYw6fCusOaFsKvwqXCtMKFUMOZwp7Ch8Ouwr4uwrYjwpIyEy9sDhHCoGPCn8OKIDpFYVp1EknCrC1aZMO3VcOIw5Ycw73Cn8OHw54JeGlhwrvCmsKzHWHDhsOewoZ6w73DrcOiDcKWTcO7C8KYQ2gZXUxjXMO9MCvDiMKTwrZWw4grXcOww48LRMOww7wFe3TDscKCwrdEwqJ4wrDDiMKXUB5obyTDusKUwqzDvcK+w7QNwqDDkgXCkcKdLsOFw4LCkzrDhsKqGcOdMsO7w7d6ckjCr0vCmcOVw75RAW8xw7zDjWXDksKmw4ZLw5ZqLjBfwrJ2MmHCpyojZ8ORPgvDlUPCj8O1ccONwqYywrYEw4zCg0oxDTQDwooOwprCuCTDoMK+woo8wr9uwpR+w4/DtAfDq8OgEsKdwoAOw7bDtxpgw6TDv8K3w4XDqn7CnEvDr8Okw6Qnwp7DozbDucKSOsORMsOaYcOBT1hlCsKCwrY7R3ExUmcEdMKvw63Clz0kd8OHYCV+w7bDskrCq8KUT8OBw6UEw6TCisKMPlETZsKGNMKGw4TDuQXDjAjDu1bDlixtAWjCmSgZw7VjIDQZKy/CuRJgwoDDtMOxwrTDvMONOzAcw5M/fMOgw5hvwq/DpMOtw4/CvlAvTcOxwoXCi1x7w4sEVsOSLsK9w7TCgcKeNMKNGMOewrBQWx3DucKGCkfCuRnDq3zDpsOjdjRXw5Eiwo13w53ChsK1QSbDng9EDcK5SRbDmU0DCzTDucOXQEcAwo7CuATDjcKiL8OJwozDlcK4QhQLb28gecKwOF3DjxcuwoxSZsKjIMOOw5HClxbDsAXChMKcEsO1N8KFHDPDpcKbw73DvcKNClHCn8KowpvCusKi";
	private static final String PUBKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCP5YM4hiSJ0WXVmcF48Hm+5F+DQ/ZC+H2HNCbH2nJ605B1n9t3p4tDPcLImN9AbBSP6tdkM6ArmnxlVyf9BsKy+zkpNpCoDb3S+XyNj+JQExqXfhjWQ2GkMxWl2ioyz85u6gY712ch7xZq0RTZszyJjpAZA+3xyynZovKUVDn03wIDAQAB";
	
	/**
	 * Set by init and used by both pay and exitSDK, so init has to run before buyCommodity or
	 * destroy.
	 */
	private static CandyPrincess2 m_activity = null;
	private static IAPListener4UC mIapListener4UC;
	static Handler mHandler = new Handler();
	/**
	 * Written only inside the posted pay runnable. Starting a second purchase before the first
	 * finishes overwrites it, and the first completion is then credited to the second product.
	 */
	public static String mCurrentSku = "";
	
	public static void init(CandyPrincess2 activity)
	{
		m_activity = activity;
											   
	    mIapListener4UC = new IAPListener4UC();
	
		Intent intent = new Intent();
			intent.putExtra("app_id", APPID);
			intent.putExtra("private_key", PRIKEY);
			intent.putExtra("public_key", PUBKEY);
		try {
			// A failed init only prints the stack trace, and later pay calls still go to the SDK.
			SDKCore.initSDK(m_activity, intent, mIapListener4UC);
		} catch (SDKError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the item type to a product code. Type 2 has no case, so it falls to default and buys
	 * Commodity1, just as 1 or any unknown value such as 12 does.
	 */
	public static void buyCommodity(int type) {
		String paycode;
		switch (type) 
		{
			case 0:
				paycode = LEASE_PAYCODE_NewGift;
				break;
			case 1:
				paycode = LEASE_PAYCODE_Commodity1;
				break;
			case 3:
				paycode = LEASE_PAYCODE_Commodity3;
				break;
			case 4:
				paycode = LEASE_PAYCODE_Commodity4;
				break;
			case 5:
				paycode = LEASE_PAYCODE_Commodity5;
				break;
			case 6:
				paycode = LEASE_PAYCODE_Commodity6;
				break;
			case 7:
				paycode = LEASE_PAYCODE_Commodity7;
				break;
			case 8:
				paycode = LEASE_PAYCODE_Commodity8;
				break;
			case 9:
				paycode = LEASE_PAYCODE_LevelMax;
				break;
			case 10:
				paycode = LEASE_PAYCODE_RestritionValue;
				break;
			case 11:
				paycode = LEASE_PAYCODE_DiamondInadequate;
				break;
			default:
				paycode = LEASE_PAYCODE_Commodity1;
		}
		// The local is copied into a final variable so the anonymous Runnable can capture it.
		final String s = paycode;
		mHandler.post(new Runnable() {

			public void run() {
				Intent intent = new Intent();
					
				//业务参数
				intent.putExtra("app_name", "Candy Princess 2");
				intent.putExtra("product_id", s);
				// The SKU is recorded before pay is called, so it is already set by the time the
				// listener is invoked.
				mCurrentSku = s;
				try {
					SDKCore.pay(m_activity, intent, mIapListener4UC); 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	/**
	 * Read by IAPListener4UC to work out which reward belongs to a completed payment.
	 */
	public static String getSku()
	{		
		return mCurrentSku;
	}
	public static void destroy() {
        SDKCore.exitSDK(m_activity);
	}

	

}
