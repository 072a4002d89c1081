/*
 * Runs each purchase entry of the game and plays the paying service by calling onSuccessful on the
 * listener the game handed to the payment SDK, read from IAPHelper4UC's static field. In this
 * build, SDKCore.pay logs "pay <code>" and answers onErrorResponse straight away. buy() therefore
 * first checks that this unpaid answer delivers nothing, then sends a finished response (type 101)
 * carrying trade id T42 and returns the deliveries that ShadowCandyPrincess2 recorded.
 */
package com.cylara.candyprincess2;

import static com.cylara.candyprincess2.CandyPrincess2Test.idle;
import static com.cylara.candyprincess2.CandyPrincess2Test.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The payment stand-in answers unpaid; a paying service is played here by answering the listener
 * that the game handed to the payment SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCandyPrincess2.class)
public class PurchaseTest
{
	private SDKCallbackListener service;

	@Before
	public void launch() throws Exception
	{
		GameStart.launch();
		// Read after launch, because launching is what hands the listener to the SDK; it is
		// fetched by field name through reflection.
		service = ReflectionHelpers.getStaticField(IAPHelper4UC.class, "mIapListener4UC");
		// mBuyRelive is static, so each test starts with it off and only buyRelive sets it.
		CandyPrincess2.mBuyRelive = false;
	}

	/** Buys, checks the pay code asked for and that the unpaid answer delivers nothing, then pays. */
	private String buy(Runnable entry, String payCode)
	{
		ShadowCandyPrincess2.calls.clear();
		// Clearing the logs makes the SDKCore check below match exactly one pay line from this
		// purchase.
		ShadowLog.clear();
		entry.run();
		idle();
		assertEquals("pay " + payCode + "\n", logged("SDKCore"));
		assertTrue(logged("IAPListener").startsWith("unpaid"));
		assertTrue(ShadowCandyPrincess2.calls.isEmpty());
		// The trade id T42 inside the JSON data is what the recorded deliveries carry as their
		// order id.
		service.onSuccessful(0, new Response(101, "", "{\"TRADE_ID\":\"T42\"}"));
		idle();
		assertEquals("Successful payment", ShadowToast.getTextOfLatestToast());
		return ShadowCandyPrincess2.calls.toString();
	}

	@Test
	public void eachEntryPaysItsCodeAndGetsItsDelivery()
	{
		assertEquals("[getCommodity1 T42]", buy(CandyPrincess2::buyCommodity1, IAPHelper4UC.LEASE_PAYCODE_Commodity1));
		// index 2 has no pay code of its own and falls to commodity 1, as written
		assertEquals("[getCommodity1 T42]", buy(CandyPrincess2::buyCommodity2, IAPHelper4UC.LEASE_PAYCODE_Commodity1));
		assertEquals("[getCommodity3 T42]", buy(CandyPrincess2::buyCommodity3, IAPHelper4UC.LEASE_PAYCODE_Commodity3));
		assertEquals("[getCommodity4 T42]", buy(CandyPrincess2::buyCommodity4, IAPHelper4UC.LEASE_PAYCODE_Commodity4));
		assertEquals("[getCommodity5 T42]", buy(CandyPrincess2::buyCommodity5, IAPHelper4UC.LEASE_PAYCODE_Commodity5));
		assertEquals("[getCommodity6 T42]", buy(CandyPrincess2::buyCommodity6, IAPHelper4UC.LEASE_PAYCODE_Commodity6));
		assertEquals("[getCommodity7 T42]", buy(CandyPrincess2::buyCommodity7, IAPHelper4UC.LEASE_PAYCODE_Commodity7));
		assertEquals("[getCommodity8 T42]", buy(CandyPrincess2::buyCommodity8, IAPHelper4UC.LEASE_PAYCODE_Commodity8));
		assertEquals("[getNewGift T42]", buy(CandyPrincess2::buyNewGift, IAPHelper4UC.LEASE_PAYCODE_NewGift));
		assertEquals("[getLevelMax T42]", buy(CandyPrincess2::buyLevelMax, IAPHelper4UC.LEASE_PAYCODE_LevelMax));
		assertEquals("[getRestritionValue T42]",
				buy(CandyPrincess2::buyRestritionValue, IAPHelper4UC.LEASE_PAYCODE_RestritionValue));
		assertEquals("[getDiamondInadequate T42]",
				buy(CandyPrincess2::buyDiamondInadequate, IAPHelper4UC.LEASE_PAYCODE_DiamondInadequate));
	}

	@Test
	public void reliveIsDeliveredOnceAndClearsItsFlag()
	{
		// Relive is paid with the diamond-inadequate code and delivers both that item and the
		// relive.
		assertEquals("[getDiamondInadequate T42, getRelive T42]",
				buy(CandyPrincess2::buyRelive, IAPHelper4UC.LEASE_PAYCODE_DiamondInadequate));
		assertFalse(CandyPrincess2.mBuyRelive);
		ShadowCandyPrincess2.calls.clear();
		// With the flag cleared by the first delivery, a second paid answer (T43) delivers only
		// the diamond item.
		service.onSuccessful(0, new Response(101, "", "{\"TRADE_ID\":\"T43\"}"));
		assertEquals("[getDiamondInadequate T43]", ShadowCandyPrincess2.calls.toString());
	}

	@Test
	public void startedPurchaseDeliversNothing()
	{
		CandyPrincess2.buyCommodity5();
		idle();
		ShadowCandyPrincess2.calls.clear();
		// Type 100 marks a purchase as only started, so nothing is delivered.
		service.onSuccessful(0, new Response(100, "started", null));
		idle();
		assertTrue(ShadowCandyPrincess2.calls.isEmpty());
	}
}
