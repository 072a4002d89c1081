/*
 * Drives the game's launcher activity under Robolectric and checks its behaviour through the log
 * lines the SDK classes write, the analytics calls recorded by ShadowMobclickAgent and the native
 * callbacks recorded by ShadowCandyPrincess2. Both recorders are static lists, so launch() empties
 * them before every fresh launch. The helpers logged() and idle() are shared with PurchaseTest:
 * logged() gathers one log tag's messages, and idle() runs the work posted to the main looper so
 * that posted UI changes land before the asserts.
 */
package com.cylara.candyprincess2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cylara.candyprincess2.ninegame.R;
import com.ucweb.union.mediation.MediationAdRequest;
import com.ucweb.union.mediation.MediationAdRequestException;
import com.ucweb.union.mediation.MediationAdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Robolectric only applies shadows to classes it instruments, so com.umeng.analytics is listed
 * here for ShadowMobclickAgent to take effect on a class outside Android.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCandyPrincess2.class, CandyPrincess2Test.ShadowMobclickAgent.class},
		instrumentedPackages = "com.umeng.analytics")
public class CandyPrincess2Test
{
	/** Records the analytics calls, as "onResume ActivityName". */
	@Implements(MobclickAgent.class)
	public static class ShadowMobclickAgent
	{
		/**
		 * Keeps the entries in call order, so a test can compare the whole sequence as one list
		 * string.
		 */
		static final List<String> calls = new ArrayList<String>();

		/**
		 * The simple class name gives entries such as "onResume CandyPrincess2", which the tests
		 * compare literally.
		 */
		@Implementation protected static void onResume(Context c) { calls.add("onResume " + c.getClass().getSimpleName()); }
		@Implementation protected static void onPause(Context c) { calls.add("onPause " + c.getClass().getSimpleName()); }
	}

	private CandyPrincess2 activity;

	@Before
	public void launch() throws Exception
	{
		// The lists are cleared before launching, not after, because the launch itself records the
		// first onResume that the launch test expects to be the only entry.
		ShadowMobclickAgent.calls.clear();
		ShadowCandyPrincess2.calls.clear();
		activity = GameStart.launch();
	}

	static String logged(String tag)
	{
		// Each message ends with '\n' and nothing separates tags, so a tag that never logged gives
		// the empty string.
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	static void idle()
	{
		// Without this, clicks, dismissals and visibility changes that the game posts to the main
		// thread would still be queued when the next assert runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsGlViewWithBannerAtBottomAndStartsTheSdks()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof CandyPrincess2Application);
		assertTrue(activity.isResumed());
		ViewGroup content = activity.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView gl = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		// Reads GLSurfaceView's private config chooser to confirm that the activity asked for an
		// 8-bit stencil buffer.
		Object chooser = ReflectionHelpers.getField(gl, "mEGLConfigChooser");
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
		// The content view's second child is a container whose first child is the banner; the
		// banner's bottom equal to the content height means it sits at the bottom edge.
		View banner = ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		assertTrue(banner instanceof MediationAdView);
		assertTrue(banner.getHeight() > 0);
		assertEquals(content.getHeight(), banner.getBottom());
		assertEquals("UC", CandyPrincess2.getChannel());
		assertTrue(logged("MediationSdk").startsWith("start com.cylara.candyprincess2.ninegame"));
		assertTrue(logged("SDKCore").contains("initSDK"));
		assertTrue(logged("UMSocialService").contains("support GOOGLEPLUS true"));
		assertEquals("[onResume CandyPrincess2]", ShadowMobclickAgent.calls.toString());
	}

	@Test
	public void lifecycleTracksAnalyticsAndExitsPaymentOnDestroy()
	{
		activity.onPause();
		activity.onResume();
		// A pause then resume after launch gives three entries in order: the launch resume, the
		// pause and the new resume.
		assertEquals("[onResume CandyPrincess2, onPause CandyPrincess2, onResume CandyPrincess2]",
				ShadowMobclickAgent.calls.toString());
		activity.onDestroy();
		assertTrue(logged("SDKCore").contains("exitSDK"));
	}

	@Test
	public void gameQueriesAnswerFromTheDevice() throws Exception
	{
		assertEquals("1.0", CandyPrincess2.getVersion());
		assertEquals(Locale.getDefault().getLanguage(), CandyPrincess2.getLanguage());
		assertEquals(999999, CandyPrincess2.getDayCount());
		assertTrue(CandyPrincess2.isMusicEnabled());
		assertEquals(activity.getApplicationContext(), CandyPrincess2.getContext());
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		// getNetworkState answers the active network's type, and -1 once no network is active.
		assertEquals(connectivity.getActiveNetworkInfo().getType(), CandyPrincess2.getNetworkState());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(-1, CandyPrincess2.getNetworkState());

		// The id must parse as a UUID and stay the same across calls and across a second launch.
		String id = CandyPrincess2.getDeviceID();
		UUID.fromString(id);
		assertEquals(id, CandyPrincess2.getDeviceID());
		GameStart.launch();
		assertEquals(id, CandyPrincess2.getDeviceID());
	}

	@Test
	public void openUrlStartsAViewIntent()
	{
		CandyPrincess2.openUrl("https://example.com/more");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/more", started.getDataString());
	}

	@Test
	public void aboutDialogShowsContactAndClosesOnOk()
	{
		CandyPrincess2.showKefuDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Contact us"));
		// The dialog may be dismissed through posted work, so idle() runs before isShowing is
		// checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void interstitialsAlternateAndBannerHidesAndShows()
	{
		CandyPrincess2.showFullAd();
		CandyPrincess2.showFullAd();
		CandyPrincess2.showFullAd();
		CandyPrincess2.hideBannerAd();
		idle();
		String loads = logged("MediationSdk");
		// Each load makes the interstitial call onAdLoaded at once, so a show line follows every
		// load line. Three requests alternate between the two placements, giving 1, 2, 1. endsWith
		// skips the earlier start and banner log lines.
		assertTrue(loads, loads.endsWith("interstitial loadAd YOUR_INTERSTITIAL1_PUB_ID\ninterstitial show YOUR_INTERSTITIAL1_PUB_ID\n"
				+ "interstitial loadAd YOUR_INTERSTITIAL2_PUB_ID\ninterstitial show YOUR_INTERSTITIAL2_PUB_ID\n"
				+ "interstitial loadAd YOUR_INTERSTITIAL1_PUB_ID\ninterstitial show YOUR_INTERSTITIAL1_PUB_ID\n"));
		View banner = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(0);
		// The banner is made INVISIBLE rather than GONE, and showBannerAd restores it after the
		// posted change runs.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		CandyPrincess2.showBannerAd();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	/** The ad SDK refuses every pub id. */
	@Implements(MediationAdRequest.class)
	public static class ShadowRefusingAdRequest
	{
		@Implementation
		protected static MediationAdRequest build(String pubId) throws MediationAdRequestException
		{
			// Every build call fails, so the banner request is refused on each hide and show.
			throw new MediationAdRequestException("refused " + pubId);
		}
	}

	@Test
	@Config(shadows = ShadowRefusingAdRequest.class, instrumentedPackages = "com.ucweb.union.mediation")
	public void bannerShowsAndHidesWhenItsRequestIsRefused()
	{
		CandyPrincess2.hideBannerAd();
		CandyPrincess2.showBannerAd();
		idle();
		// Still being resumed after idle() shows that the refused request did not bring the
		// activity down.
		assertTrue(activity.isResumed());
	}

	@Test
	public void shareSheetPostsTextAndIconAndReportsSuccess()
	{
		CandyPrincess2.share();
		idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		// The share sheet is a dialog anchored to the bottom of its window.
		assertEquals(Gravity.BOTTOM, sheet.getWindow().getAttributes().gravity);
		sheet.findViewById(R.id.button_share_twitter).performClick();
		idle();
		assertFalse(sheet.isShowing());
		String url = activity.getString(R.string.share_url);
		// The regex greedily drops everything up to the last newline that is followed by "post",
		// so only the final post line is compared. That line carries the two content strings,
		// "Download:" and the URL, then the icon image and the same URL as web site.
		assertEquals("post to TWITTER: " + activity.getString(R.string.share_content1) + activity.getString(R.string.share_content2)
				+ "Download:" + url + " | image icon | " + url + "\n", logged("UMSocialService").replaceAll("(?s).*\n(?=post)", ""));
		assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		assertEquals("[shareSuccess Twitter]", ShadowCandyPrincess2.calls.toString());
	}

	@Test
	public void shareFailureShowsTheCode()
	{
		// Replaces the shared share service with one that answers code 500 at once, without
		// calling onStart or logging a post.
		ShareHelperForEn.mController = new UMSocialService()
		{
			@Override
			public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener)
			{
				listener.onComplete(platform, 500, null);
			}
		};
		CandyPrincess2.share();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_share_google).performClick();
		idle();
		// On failure the toast is the share_failed text followed by the numeric code, here 500.
		assertEquals(activity.getString(R.string.share_failed) + 500, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowCandyPrincess2.calls.isEmpty());
	}

	@Test
	public void channelFileIsRead()
	{
		// The channel read from the file matches the "UC" that getChannel reports after launch.
		assertEquals("UC", CandyPrincess2Helper.LoadChannelID(activity));
	}
}
