package com.cylara.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cylara.candyprincess2.GameStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest
{
	private Activity activity;
	private ShadowTelephonyManager telephony;

	@Before
	public void launch() throws Exception
	{
		activity = GameStart.launch();
		telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		telephony.setSimOperator("");
	}

	@Test
	public void analyticsFactsAnswerFromTheDeviceOrUnknown()
	{
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		try
		{
			assertEquals("GMT+08:00", AnalysisUtil.getTimeZone());
		} finally
		{
			TimeZone.setDefault(zone);
		}
		assertEquals(Locale.getDefault().getCountry(), AnalysisUtil.getCountry());
		assertEquals("com.cylara.candyprincess2.ninegame", AnalysisUtil.getPackageName());
		assertEquals("320X470", AnalysisUtil.getScreenResolution());
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), AnalysisUtil.getAndroidVersion());
		assertEquals("UC", AnalysisUtil.getChannelType());
		assertEquals("UNKNOWN", AnalysisUtil.getIMSI());
		assertEquals("UNKNOWN", AnalysisUtil.getOperator());
		assertEquals("UUID", AnalysisUtil.getDeviceIDType());
		telephony.setSubscriberId("460001234567890");
		assertEquals("460001234567890", AnalysisUtil.getIMSI());
	}

	@Test
	public void accessNamesWifiAndMobileTypes()
	{
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals("WIFI", AnalysisUtil.getAccess());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_HSDPA);
		assertEquals("HSDPA", AnalysisUtil.getAccess());
		// codes above 10 are not named
		telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		assertEquals("UNKNOWN", AnalysisUtil.getAccess());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("UNKNOWN", AnalysisUtil.getAccess());
	}

	@Test
	public void operatorMapsImsiThenSimCodeThenSimName()
	{
		telephony.setSubscriberId("460071234567890");
		assertEquals("中国移动", AnalysisUtil.getOperator());
		telephony.setSubscriberId("460061234567890");
		assertEquals("中国联通", AnalysisUtil.getOperator());
		telephony.setSubscriberId(null);
		telephony.setSimOperator("46005");
		assertEquals("中国电信", AnalysisUtil.getOperator());
		telephony.setSimOperator("23415");
		telephony.setSimOperatorName("Vodafone");
		assertEquals("Vodafone", AnalysisUtil.getOperator());
	}

	@Test
	public void nullOrEmptyCoversBlankAndControlCharacters()
	{
		assertTrue(AnalysisUtil.isStringNullorEmpty(null));
		assertTrue(AnalysisUtil.isStringNullorEmpty(" \t\n"));
		assertTrue(AnalysisUtil.isStringNullorEmpty("\u0000"));
		assertFalse(AnalysisUtil.isStringNullorEmpty(" a "));
	}

	@Test
	public void phoneModelKeepsLettersAndDigits()
	{
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "SM-G900F (LTE)");
		assertEquals("SMG900FLTE", AnalysisUtil.getPhoneModel());
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "-+");
		assertEquals("UNKNOWN", AnalysisUtil.getPhoneModel());
	}

	@Test
	public void deviceIdIsTheImeiWhereTheDeviceGivesOne()
	{
		telephony.setDeviceId("356938035643809");
		assertEquals("356938035643809", AnalysisUtil.getDeviceID());
		assertEquals("IMEI", AnalysisUtil.getDeviceIDType());
	}

	@Test
	public void withoutPhoneStateRightsIdsFallBackToUuidAndUnknown()
	{
		telephony.setDeviceId("356938035643809");
		telephony.setSubscriberId("460011234567890");
		telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_HSDPA);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		telephony.setReadPhoneStatePermission(false);
		assertEquals(TelephonyHelper.getUuid(activity), AnalysisUtil.getDeviceID());
		assertEquals("UNKNOWN", AnalysisUtil.getIMSI());
		assertEquals("UNKNOWN", AnalysisUtil.getAccess());
	}

	@Test
	public void telephonyReadsTheSubscriberAndAnswersNullWhereTheDeviceLacksVendorApis()
	{
		telephony.setSubscriberId("460011234567890");
		assertEquals("460011234567890", TelephonyHelper.getImsi(activity));
		assertNull(TelephonyHelper.getSubscriberIdForSlot(activity, 0));
		assertNull(TelephonyHelper.getSimInfoList(activity));
		assertEquals(-1, TelephonyHelper.getDefaultDataPhoneId(activity));
		String uuid = TelephonyHelper.getUuid(activity);
		UUID.fromString(uuid);
		assertEquals(uuid, TelephonyHelper.getUuid(activity));
	}

	@Test
	public void mtkHintsTakeTheSlotPath()
	{
		telephony.setSubscriberId("460011234567890");
		System.setProperty("gsm.version.ril-impl", "mtk-ril android");
		System.setProperty("ro.hardware", "mt6589 sp");
		try
		{
			assertEquals("UNKNOWN", TelephonyHelper.getImsi(activity));
		} finally
		{
			System.clearProperty("gsm.version.ril-impl");
			System.clearProperty("ro.hardware");
		}
	}
}
