/*
 * Reads the device id, the subscriber id and a per-install UUID, with extra routes for dual-SIM
 * devices whose subscriber id is only reachable through hidden platform methods. getImsi picks a
 * route from two system properties. On the "mtk" route it lists inserted SIMs by reflection and
 * queries the slot used for mobile data. On the "zhanxun" route it asks for the default data phone
 * id and builds a per-phone TelephonyManager. Any other device uses the public getSubscriberId.
 * Reflection failures are printed and turned into null or -1, which getImsi finally reports as
 * "UNKNOWN", while instances only carry one SIM's slot and id inside the list from getSimInfoList.
 */
package com.cylara.DeviceUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TelephonyHelper
{
	/**
	 * Filled from a SIM record's mSimId and mSlot by getSimInfoList; -1 means not set.
	 */
	public long simId = -1;
	public int slotId = -1;

	/**
	 * Builds a TelephonyManager through its Context constructor and calls the per-slot
	 * getSubscriberIdGemini. Where that method or constructor is absent the lookup throws, the
	 * trace is printed and null is returned.
	 */
	public static String getSubscriberIdForSlot( Context context, int slotId)
	{
		String subscriberId = null;

		try
		{
	        Class<?> cTelephony = Class.forName("android.telephony.TelephonyManager");

	        Object ins = cTelephony.getConstructor(Context.class).newInstance(context);

            Method mSubscriberId = cTelephony.getDeclaredMethod("getSubscriberIdGemini", int.class);

    		// setAccessible lets a non-public declared method be invoked.
    		if( !mSubscriberId.isAccessible() )
    		{
    			mSubscriberId.setAccessible(true);
    		}
    		subscriberId = (String) mSubscriberId.invoke(ins, slotId);
		}
		catch(Exception ex)
		{
		    ex.printStackTrace();
		}

		return subscriberId;
	}

	/**
	 * Checks Java system properties first, then the platform's SystemProperties.get through
	 * reflection. That method is static, so the object passed to invoke is ignored. Returns
	 * "unknown" when the getter gives null, and null if reflection throws.
	 */
	private static String getSystemProperty( String key)
	{
		// System Property
		String value = System.getProperty(key);
		if( value != null )
		{
			return value;
		}
		try
		{
			Class<?> cSystemProperties = Class.forName("android.os.SystemProperties");
			Method meGet = cSystemProperties.getDeclaredMethod("get", String.class);
			value = (String) meGet.invoke(cSystemProperties, key);
			if( value == null )
			{
				value = "unknown";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Returns one TelephonyHelper per inserted SIM from the SIMInfo list. Returns null when that
	 * list is empty or the class, method or fields are missing, so callers must handle null.
	 */
	public static List getSimInfoList(Context context)
	{
		List result = null;

		try
		{
	        Class<?> cSIMInfo = Class.forName("android.provider.Telephony$SIMInfo");

            Class<?> cContext = Class.forName("android.content.Context");

            Method mGetInsertedSIMList = cSIMInfo.getDeclaredMethod("getInsertedSIMList", cContext);

            Field fSlot = cSIMInfo.getDeclaredField("mSlot");

            Field fICCId = cSIMInfo.getDeclaredField("mICCId");

            Field fSimId = cSIMInfo.getDeclaredField("mSimId");

            ArrayList oResult = (ArrayList) mGetInsertedSIMList.invoke(cSIMInfo, context);
            if( oResult != null && oResult.size() > 0)
            {
            	result = new ArrayList();
            	for( int i = 0; i < oResult.size(); i++ )
            	{
            		TelephonyHelper phone = new TelephonyHelper();
            		// The fields are read boxed, so the casts expect mSlot to be an int and mSimId
            		// a long. Another type throws ClassCastException, which the catch below turns
            		// into a null result.
            		phone.slotId = (Integer) fSlot.get(oResult.get(i));
            		phone.simId = (Long) fSimId.get(oResult.get(i));
            		fICCId.get(oResult.get(i));
            		result.add(phone);
            	}
            }

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Calls a getDefaultDataPhoneId(Context) method on the system TelephonyManager if one exists;
	 * returns -1 when it is missing or fails.
	 */
	public static int getDefaultDataPhoneId(Context context)
	{
		int result = -1;
		try
		{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			Method m = tm.getClass().getMethod("getDefaultDataPhoneId", Context.class);
			result = (Integer) m.invoke(tm, context);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Needs a TelephonyManager(Context, int) constructor; a phoneId of -1 from a failed lookup is
	 * still passed through.
	 */
	public static String getSubscriberIdForPhone(Context context, int phoneId)
	{
		String SubscriberId = null;

		try
		{
	        Class<?> cTelephony = Class.forName("android.telephony.TelephonyManager");

	        Object ins = cTelephony.getConstructor(Context.class, Integer.TYPE).newInstance(context, phoneId);

            Method mSubscriberId = cTelephony.getDeclaredMethod("getSubscriberId");

    		if( !mSubscriberId.isAccessible() )
    		{
    			mSubscriberId.setAccessible(true);
    		}
    		SubscriberId = (String) mSubscriberId.invoke(ins);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return SubscriberId;
	}

	/**
	 * Returns null where the app may not read the device id, so callers fall back to the UUID.
	 */
	public static String getDeviceIdFromTelephony(Context context)
	{
		try
		{
			return  ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (SecurityException e)
		{
			return null;
		}
	}

	/**
	 * Both properties are lowercased, so the substring tests ignore case. "mt" in both selects the
	 * "mtk" route, and "android" in ril-impl plus "sp" in hardware selects "zhanxun"; the first
	 * wins when both match.
	 */
	public static String getImsi(Context context)
	{
		boolean productMTK = false;
		boolean productZX = false;

		final String KEY_RIL_IMPL = "gsm.version.ril-impl";
		final String KEY_HARDWARE = "ro.hardware";
		String ril_impl = getSystemProperty(KEY_RIL_IMPL).toLowerCase();
		String hardware = getSystemProperty(KEY_HARDWARE).toLowerCase();

		if( -1 != ril_impl.indexOf("mt")
			&& -1 != hardware.indexOf("mt"))
		{
			productMTK = true;
		}
		if( -1 != ril_impl.indexOf("android")
				&& -1 != hardware.indexOf("sp") )
		{
			productZX = true;
		}

		String product = "greyproduct";
		if( productMTK)
		{
			product = "mtk";
		}
		else if( productZX )
		{
			product = "zhanxun";
		}

		String result = null;
		if (product.equals("mtk"))
		{
			List simList = getSimInfoList( context );
			int slotId = -1;

			// Holds the SIM id chosen for mobile data, or -1 when unset, and -1 matches none of
			// the listed SIMs.
			long setting = Settings.System.getLong(context.getContentResolver(),
	                "gprs_connection_sim_setting", -1);
			if( simList != null )
			{
				for (int i = 0; i < simList.size(); i++)
				{
					if ((((TelephonyHelper) (simList.get(i))).simId == setting))
					{
						slotId = ((TelephonyHelper) (simList.get(i))).slotId;
					}
				}
				//if not found the SIM card according to setting, then get the first
				if( slotId == -1 )
					slotId = ((TelephonyHelper)(simList.get(0))).slotId;
			}

			// When simList is null, slotId is still -1 and is passed to the hidden call as it is.
			result = getSubscriberIdForSlot(context, slotId);
		}
		else if( product.equals("zhanxun") )
		{
			int index = getDefaultDataPhoneId(context);
			result = getSubscriberIdForPhone(context, index);
		}
		else
		{
			try
			{
				result = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getSubscriberId();
			}
			catch (SecurityException e)
			{
				// not readable without phone-state rights: reported as "UNKNOWN" below
			}
		}
		// A null or blank result from any route becomes the literal "UNKNOWN", which getOperator
		// compares by reference.
		if( AnalysisUtil.isStringNullorEmpty(result))
			result = "UNKNOWN";

		return result;
	}

	/**
	 * Creates a random UUID once and stores it in its own preferences file, so it lasts across
	 * restarts until app data is cleared. Only a missing key triggers generation; a stored empty
	 * string is returned as it is.
	 */
	public static String getUuid(Context context)
	{
		String uuid = "";
		String filename = "uuid.xml";
		SharedPreferences settings = context.getSharedPreferences(
				filename, Context.MODE_PRIVATE);
		uuid = settings.getString("uuid", null);
		if( uuid == null )//if not found
		{
			uuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("uuid", uuid);
			editor.commit();
		}

		return uuid;
	}
}
