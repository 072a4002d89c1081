/*
 * Hosts the native game engine and exposes static entry points for device info, sharing, purchases
 * and ads. onCreate must run first: it stores the activity and application context, then gives
 * AnalysisUtil its context and channel and initialises the helper classes. It also sets up a
 * bottom-aligned banner and two interstitials. The ad methods post their view work to a Handler
 * rather than running it on the caller's thread, and the native get* and shareSuccess methods
 * declared here are implemented in the library loaded when the class initialises.
 */
package com.cylara.candyprincess2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cylara.DeviceUtil.AnalysisUtil;
import com.ucweb.union.mediation.MediationAdRequest;
import com.ucweb.union.mediation.MediationAdRequestException;
import com.ucweb.union.mediation.MediationAdView;
import com.ucweb.union.mediation.MediationInterstitial;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CandyPrincess2 extends Cocos2dxActivity
{
	/**
	 * Holds the application context rather than the activity, so getContext keeps nothing tied to
	 * one activity instance.
	 */
	public static Context STATIC_REF = null;
	/**
	 * Set in onCreate; showKefuDialog dereferences it, so it needs onCreate to have run.
	 */
	static CandyPrincess2 m_activity;
	private static MediationAdView mAdView;
	private static final String BANNER_PUB = "YOUR_BANNER_PUB_ID";
	private static final String INTERSTITIAL1_PUB = "YOUR_INTERSTITIAL1_PUB_ID";
	private static final String INTERSTITIAL2_PUB = "YOUR_INTERSTITIAL2_PUB_ID";
	private static MediationAdRequest mAdRequest1; 
	private static MediationAdRequest mAdRequest2; 
	private static MediationInterstitial mInterstitial1;
	private static MediationInterstitial mInterstitial2;
	/**
	 * False means the next showFullAd loads interstitial 1.
	 */
	private static boolean mIsShowInterstitial1 = false;
	/**
	 * Created when the class loads, so it posts to the looper of the thread that loaded the class.
	 */
	private static Handler mHandler = new Handler();
	/**
	 * Set to true by buyRelive right after the purchase request is made.
	 */
	public static Boolean mBuyRelive = false;
	
	public static void pushScore(int score)
	{
	}

	public static void showLeaderBoards()
	{
	}
	
	public static void unlockLevelAchievements(int levelIndex)
	{
	}
	
	public static void incrementKilledAchievements(int killedNum)
	{
	}
	
	public static void incrementRoleLevelAchievements(int addLevel)
	{
	}
	
	public static void unlockElfAchievements(int elfIndex)
	{
	}

	static
	{
		// Runs at class initialisation, before any native method below can be called.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		STATIC_REF = getApplicationContext();
		
		m_activity = this;

		// Runs before the helper setup so that later calls to AnalysisUtil's context-based getters
		// have a context.
		AnalysisUtil.init(CandyPrincess2.m_activity);	
		AnalysisUtil.setChannelID("UC");
		AnalysisUtil.setChannelType("UC");
		
		CandyPrincess2Helper.init(CandyPrincess2.m_activity);
		ShareHelperForEn.init(CandyPrincess2.m_activity, icicle);
		
		IAPHelper4UC.init(CandyPrincess2.m_activity);
		
		//UC Ad mediation
		LinearLayout mADlayout;
		mADlayout = new LinearLayout(this);
		mADlayout.setOrientation(LinearLayout.VERTICAL);
		mADlayout.setGravity(Gravity.BOTTOM);
		// A full-screen vertical layout with bottom gravity places the banner at the bottom, over
		// the game view.
		addContentView(mADlayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		// Created outside the try, so showBannerAd and hideBannerAd have a view even if the request
		// throws.
		mAdView = new MediationAdView(CandyPrincess2.m_activity);
		try
		{
			/*
			 * Banner create and load setting
			 */
			MediationAdRequest mAdRequest = MediationAdRequest.build(BANNER_PUB);
			mAdView.loadAd(mAdRequest);
			mADlayout.addView(mAdView);	
		} catch (MediationAdRequestException e)
		{
			e.printStackTrace();
		} 
		
		mInterstitial1 = new MediationInterstitial(CandyPrincess2.m_activity); 
		mInterstitial2 = new MediationInterstitial(CandyPrincess2.m_activity); 
		// An interstitial is shown once showFullAd's load of it completes.
		MediationInterstitial.AdListener showWhenLoaded = new MediationInterstitial.AdListener()
		{
			public void onAdLoaded(MediationInterstitial ad)
			{
				ad.show();
			}
		};
		mInterstitial1.setAdListener(showWhenLoaded);
		mInterstitial2.setAdListener(showWhenLoaded);
		try
		{
			// If the first build throws, neither request is assigned. The matching loadAd in
			// showFullAd then receives null.
			mAdRequest1 = MediationAdRequest.build(INTERSTITIAL1_PUB);
			mAdRequest2 = MediationAdRequest.build(INTERSTITIAL2_PUB);
		} catch (MediationAdRequestException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("CandyPrincess", "onActivityResult(" + requestCode + ","
				+ resultCode + "," + data);
		// When activityResult returns false, the base class handles the result.
		if (!CandyPrincess2Helper
				.activityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		ShareHelperForEn.onNewIntent(intent);
	}

	@Override
	public void onPause()
	{
		// The helper is paused before the engine here and resumed before it in onResume.
		CandyPrincess2Helper.pause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		CandyPrincess2Helper.resume();

		super.onResume();
	}

	@Override
	public void onDestroy()
	{
			
		CandyPrincess2Helper.destroy();
		
		super.onDestroy();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// CandyPrincess2 should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	public static Context getContext()
	{
		return STATIC_REF;
	}
	
	/**
	 * Implemented in the cocos2dcpp library; each one takes an order id, a message and whether the
	 * purchase completed.
	 */
	public static native void getCommodity1(String orderId, String msg, boolean complete);
	
	public static native void getCommodity2(String orderId, String msg, boolean complete);
	
	public static native void getCommodity3(String orderId, String msg, boolean complete);
	
	public static native void getCommodity4(String orderId, String msg, boolean complete);
	
	public static native void getCommodity5(String orderId, String msg, boolean complete);
	
	public static native void getCommodity6(String orderId, String msg, boolean complete);
	
	public static native void getCommodity7(String orderId, String msg, boolean complete);
	
	public static native void getCommodity8(String orderId, String msg, boolean complete);
	
	public static native void getNewGift(String orderId, String msg, boolean complete);
	
	public static native void getLevelMax(String orderId, String msg, boolean complete);
		
	public static native void getRestritionValue(String orderId, String msg, boolean complete);
	
	public static native void getDiamondInadequate(String OrderId, String msg, boolean complete);
	
	public static native void getRelive(String OrderId, String msg, boolean complete);
	
	public static native void shareSuccess(String orderId);

	public static String getChannel()
	{
		return AnalysisUtil.getChannelID();
	}
	
	public static String getVersion()
	{
		return AnalysisUtil.getVersion();
	}
	
	/**
	 * Fixed value; no setting is read.
	 */
	public static int getDayCount()
	{
		return 999999;
	}
	
	public static String getLanguage()
	{
		return AnalysisUtil.getLanguage();
	}
	
	/**
	 * Always true; no preference is consulted.
	 */
	public static boolean isMusicEnabled()
	{
		return true;
	}
	
	public static String getDeviceID()
	{
		return AnalysisUtil.getDeviceID();
	}

	public static int getNetworkState()
	{
		return AnalysisUtil.getNetworkState();
	}

	public static void moregame()
	{
	}

	public static void openUrl(String url)
	{
		CandyPrincess2Helper.openUrl(url);
	}

	public static void exitGame()
	{
	}
	
	public static void share()
	{
		ShareHelperForEn.showShareDialog();
	}
	
	public static void showKefuDialog()
	{
		// The dialog is built inside runOnUiThread on the stored activity, so callers on other
		// threads can use this method.
		m_activity.runOnUiThread(new Runnable()
		{
			
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
				builder.setMessage("Contact us through the following ways\n\nTel：+1-555-0100\n\nEmail：contact@mail.example");
				builder.setTitle("About");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}

				});
				builder.create().show();
			}

		});
	}
	
	/**
	 * Alternates the two interstitials: the first call loads 1, the second 2, the third 1 again.
	 * Each is shown when its load completes. The flag is only touched on the handler's thread.
	 */
	public static void showFullAd()
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				// alternate between the two interstitials
				if (mIsShowInterstitial1)
				{
					mIsShowInterstitial1 = false;
					mInterstitial2.loadAd(mAdRequest2);
				} else
				{
					mIsShowInterstitial1 = true;
					mInterstitial1.loadAd(mAdRequest1);
				}
			}
		});
	}
	
	public static void showBannerAd()
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				// Only visibility changes; an INVISIBLE banner still keeps its space in the
				// layout.
				mAdView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void hideBannerAd()
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				mAdView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * Each buy method passes a fixed product index to IAPHelper4UC: 1 to 8 here, 0 for the new
	 * gift, 9 for level max, 10 for restriction value and 11 for relive and diamond.
	 */
	public static void buyCommodity1()
	{
		IAPHelper4UC.buyCommodity(1);
	}
	
	public static void buyCommodity2()
	{
		IAPHelper4UC.buyCommodity(2);
	}
	
	public static void buyCommodity3()
	{
		IAPHelper4UC.buyCommodity(3);
	}
	
	public static void buyCommodity4()
	{
		IAPHelper4UC.buyCommodity(4);
	}
	
	public static void buyCommodity5()
	{
		IAPHelper4UC.buyCommodity(5);
	}
	
	public static void buyCommodity6()
	{
		IAPHelper4UC.buyCommodity(6);
	}
	
	public static void buyCommodity7()
	{
		IAPHelper4UC.buyCommodity(7);
	}
	
	public static void buyCommodity8()
	{
		IAPHelper4UC.buyCommodity(8);
	}
	
	public static void buyNewGift()
	{
		IAPHelper4UC.buyCommodity(0);
	}
	
	public static void buyRelive()
	{
		IAPHelper4UC.buyCommodity(11);
		// The flag is set after buyCommodity returns, whatever the purchase outcome.
		mBuyRelive = true;
	}
	
	public static void buyLevelMax()
	{
		IAPHelper4UC.buyCommodity(9);
	}
	
	public static void buyRestritionValue()
	{
		IAPHelper4UC.buyCommodity(10);
	}
	
	public static void buyDiamondInadequate()
	{
		IAPHelper4UC.buyCommodity(11);
	}

}
