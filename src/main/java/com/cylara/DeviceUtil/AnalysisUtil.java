/*
 * Collects device and environment facts as strings for reporting: network access type, OS level,
 * locale, screen size, app version, operator and a device identifier. The methods that use a
 * Context read the static one stored by init, so init has to run before them. Most string results
 * fall back to "UNKNOWN" when the platform gives null or blank text, with isStringNullorEmpty as
 * the shared test. The device id and its type are cached as a pair in a private preferences file,
 * filled on first need from TelephonyHelper (telephony id first, then a stored random UUID).
 */
package com.cylara.DeviceUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

public class AnalysisUtil
{
	/**
	 * Set only by init and kept for the process lifetime; most getters that dereference it throw
	 * NullPointerException if init has not run.
	 */
	private static Context appContext = null;
	/**
	 * Reported until setChannelID is called; the setters store whatever they get, null included.
	 */
	private static String channelId = "UNKNOWN"; 
	private static String channelType = "UNKNOWN";

	/**
	 * Returns "WIFI" for an active Wi-Fi network or a radio name such as "HSPA" for an active
	 * mobile one. No active network, a missing service, or any other transport type leaves the
	 * "UNKNOWN" default.
	 */
	public static String getAccess()
	{
		String strAccess = "UNKNOWN";
		ConnectivityManager connectivity = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if( connectivity != null )
		{
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if( info != null )
			{
				if( info.getType() == ConnectivityManager.TYPE_MOBILE )
				{
					TelephonyManager telMgr = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
					// Preset so that a SecurityException from getNetworkType lands in the UNKNOWN
					// case instead of leaving the method.
					int nType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
					try
					{
						nType = telMgr.getNetworkType();
					}
					catch (SecurityException e)
					{
						// not readable without phone-state rights: reported as "UNKNOWN"
					}
					// Any other network type, LTE included, falls to the default and reports "UNKNOWN".
					switch( nType )
					{
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						strAccess = "UNKNOWN";
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						strAccess = "GPRS";
						break;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						strAccess = "EDGE";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						strAccess = "UMTS";
						break;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						strAccess = "CDMA";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						strAccess = "EVDO_0";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						strAccess = "EVDO_A";
						break;
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						strAccess = "1xRTT";
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						strAccess = "HSDPA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						strAccess = "HSUPA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						strAccess = "HSPA";
						break;
					default:
						strAccess = "UNKNOWN";
						break;
					}
				}
				else if( info.getType() == ConnectivityManager.TYPE_WIFI )
				{
					strAccess = "WIFI";
				}
			}
		}
		return strAccess;
	}

	public static String getAndroidVersion()
	{
		// SDK level as decimal text, e.g. level 19 gives "19".
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getChannelID()
	{
		return channelId;
	}
	
	public static String getChannelType()
	{
		return channelType;
	}

	public static String getCountry()
	{
		String result = Locale.getDefault().getCountry();
		if( isStringNullorEmpty(result) )
		{
			return "UNKNOWN";
		}
		return result;
	}

	/**
	 * When no usable id is stored, this resolves one and writes the id and its type together, so
	 * later calls and getDeviceIDType read the same pair. Order tried: the telephony device id
	 * tagged "IMEI", else the UUID kept by TelephonyHelper tagged "UUID", else "UNKNOWN" for both.
	 * commit writes synchronously, so the pair is on disk before the method returns.
	 */
	public static String getDeviceID()
	{
		String dev_id = "UNKNOWN";
		String dev_id_type = "UNKNOWN";
		String filename = "device_id.xml";
		SharedPreferences settings = appContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
		dev_id = settings.getString("device_id", null);
		if( isStringNullorEmpty(dev_id) || dev_id == "UNKNOWN" )//if not found
		{
			dev_id = TelephonyHelper.getDeviceIdFromTelephony(appContext);
			dev_id_type = "IMEI";
			if( isStringNullorEmpty(dev_id) )//can't get IMEI by telephony
			{
				dev_id = TelephonyHelper.getUuid(appContext);
				dev_id_type = "UUID";
			}
			if( isStringNullorEmpty(dev_id) )//final failed anyway
			{
				dev_id = "UNKNOWN";
				dev_id_type = "UNKNOWN";
			}
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("device_id", dev_id);
			editor.putString("device_id_type", dev_id_type);
			editor.commit();
		}
		
		return dev_id;
	}
	
	/**
	 * Runs the same resolution as getDeviceID but checks the stored type. When a non-empty type is
	 * already stored, it is returned without touching telephony.
	 */
	public static String getDeviceIDType()
	{
		String dev_id = "UNKNOWN";
		String dev_id_type = "UNKNOWN";
		String filename = "device_id.xml";
		SharedPreferences settings = appContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
		dev_id_type = settings.getString("device_id_type", null);
		if( isStringNullorEmpty(dev_id_type) || dev_id_type == "UNKNOWN" )//if not found
		{
			dev_id = TelephonyHelper.getDeviceIdFromTelephony(appContext);
			dev_id_type = "IMEI";
			if( isStringNullorEmpty(dev_id) )//can't get IMEI by telephony
			{
				dev_id = TelephonyHelper.getUuid(appContext);
				dev_id_type = "UUID";
			}
			if( isStringNullorEmpty(dev_id) )//final failed anyway
			{
				dev_id = "UNKNOWN";
				dev_id_type = "UNKNOWN";
			}
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("device_id", dev_id);
			editor.putString("device_id_type", dev_id_type);
			editor.commit();
		}
		
		return dev_id_type;
	}

	public static String getIMSI()
	{
		String result = TelephonyHelper.getImsi(appContext);
		if( isStringNullorEmpty(result) )
		{
			result = "UNKNOWN";
		}
		return result;
	}

	public static String getLanguage()
	{
		String lang = Locale.getDefault().getLanguage();
		if( isStringNullorEmpty(lang) )
		{
			lang = "UNKNOWN";
		}
		return lang;
	}

	/**
	 * Returns the ConnectivityManager type constant of an active network that is connected or
	 * connecting (TYPE_MOBILE or TYPE_WIFI, for example), or -1 when there is none.
	 */
	public static int getNetworkState()
	{
		ConnectivityManager manager = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnectedOrConnecting())
		{
			return -1;
		}
		return info.getType();
	}

	/**
	 * Compares the first five digits of the subscriber id, or of the SIM operator code, with fixed
	 * network-code prefixes and returns a fixed carrier name for each group. For example, an id
	 * starting "46001..." takes the second branch. Any other code uses the SIM's own operator
	 * name, and a blank name becomes "UNKNOWN".
	 */
	public static String getOperator()
	{
		//APIs: getSimOperator(), getSimOperatorName, getImsi()
		String operator = TelephonyHelper.getImsi(appContext);
		// getImsi returns the literal "UNKNOWN", which is the same interned instance as this
		// literal. The reference comparison therefore matches when no subscriber id was read, and
		// the SIM operator code is used in its place.
		if (operator == "UNKNOWN")
			operator = ((TelephonyManager) appContext
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getSimOperator();
		String operatorName = "UNKNOWN";
		if (operator.startsWith("46000") || operator.startsWith("46002")
				|| operator.startsWith("46007"))
		{
			operatorName = "中国移动";
		} else if (operator.startsWith("46001") || operator.startsWith("46006"))
		{
			operatorName = "中国联通";
		} else if (operator.startsWith("46003") || operator.startsWith("46005"))
		{
			operatorName = "中国电信";
		} else if (operatorName == "UNKNOWN")
		{
			operatorName = ((TelephonyManager) appContext
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getSimOperatorName();
		}
		if( isStringNullorEmpty(operatorName) )
		{
			operatorName = "UNKNOWN";
		}
		return operatorName;
	}

	public static String getPackageName() {
		String strPackageName = "UNKNOWN";
		try
		{
			strPackageName = appContext.getPackageName();
		}catch(Exception e)
		{

		}
		return strPackageName;
	}

	/**
	 * Removes every character other than ASCII letters and digits, e.g. "AB-12 x" becomes "AB12x".
	 */
	public static String getPhoneModel()
	{
		String model = Build.MODEL;
		model = model.replaceAll("[^a-zA-Z0-9]", "");
		model = model.trim();
		if( isStringNullorEmpty(model) )
		{
			model = "UNKNOWN";
		}
		return model;
	}

	public static String getScreenResolution()
	{
		DisplayMetrics metrics = new DisplayMetrics(); 
		WindowManager mWm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		mWm.getDefaultDisplay().getMetrics(metrics);
		// Width comes first, then height, in pixels of the default display; 720 by 1280 gives
		// "720X1280".
		String strMetrics = String.valueOf(metrics.widthPixels) + "X" + String.valueOf(metrics.heightPixels);
		return strMetrics;
	}

	public static String getTimeZone()
	{
		// Short standard-time name in the default locale; passing false means daylight saving is
		// not reflected.
		String name = TimeZone.getDefault().getDisplayName(false,
				TimeZone.SHORT, Locale.getDefault());
		if( isStringNullorEmpty(name) )
		{
			name = "UNKNOWN";
		}
		return name;
	}

	public static String getVersion()
	{
		// Used if the package lookup throws; a null versionName from the package info is returned
		// as null.
		String versionName = "1.0.0";
		try
		{
			PackageInfo info = appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e)
		{
		}
		return versionName;
	}

	public static void init(Context context)
	{
		appContext = context;
	}
	
	/**
	 * Returns true for null, or for text that is empty after trim. trim strips leading and
	 * trailing characters up to U+0020, control characters included, so "  " and "\t\n" count as
	 * empty while "0" does not.
	 */
	public static boolean isStringNullorEmpty(String x)
	{
		if( x == null )
			return true;

		return x.trim().isEmpty() || x.trim() == "" || x.trim().length() == 0 || x.trim().charAt(0) == 0;
	}
	
	public static void setChannelID(String id)
	{
		// Read back by getChannelID; CandyPrincess2 sets it in onCreate.
		channelId = id;
	}
	
	public static void setChannelType(String type)
	{
		channelType = type;
	}
}
