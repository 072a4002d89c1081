/*
 * Records the game's static native delivery and share callbacks, so that tests can check which
 * item was delivered and with which order id. Only the first argument is kept; the other two are
 * ignored. The class extends ShadowActivity so that the rest of the activity keeps Robolectric's
 * usual activity behaviour. Nothing here ever clears the list; each test clears it before
 * checking.
 */
package com.cylara.candyprincess2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Records the activity's native callbacks into the game, each as "name orderId". */
@Implements(CandyPrincess2.class)
public class ShadowCandyPrincess2 extends ShadowActivity
{
	/**
	 * Static, and used by both CandyPrincess2Test and PurchaseTest, which each clear it before
	 * reading.
	 */
	static final List<String> calls = new ArrayList<String>();

	/**
	 * An entry reads "getCommodity1 T42" when the order id is T42; m and c are never recorded.
	 */
	@Implementation protected static void getCommodity1(String o, String m, boolean c) { calls.add("getCommodity1 " + o); }
	@Implementation protected static void getCommodity3(String o, String m, boolean c) { calls.add("getCommodity3 " + o); }
	@Implementation protected static void getCommodity4(String o, String m, boolean c) { calls.add("getCommodity4 " + o); }
	@Implementation protected static void getCommodity5(String o, String m, boolean c) { calls.add("getCommodity5 " + o); }
	@Implementation protected static void getCommodity6(String o, String m, boolean c) { calls.add("getCommodity6 " + o); }
	@Implementation protected static void getCommodity7(String o, String m, boolean c) { calls.add("getCommodity7 " + o); }
	@Implementation protected static void getCommodity8(String o, String m, boolean c) { calls.add("getCommodity8 " + o); }
	@Implementation protected static void getNewGift(String o, String m, boolean c) { calls.add("getNewGift " + o); }
	@Implementation protected static void getLevelMax(String o, String m, boolean c) { calls.add("getLevelMax " + o); }
	@Implementation protected static void getRestritionValue(String o, String m, boolean c) { calls.add("getRestritionValue " + o); }
	@Implementation protected static void getDiamondInadequate(String o, String m, boolean c) { calls.add("getDiamondInadequate " + o); }
	@Implementation protected static void getRelive(String o, String m, boolean c) { calls.add("getRelive " + o); }
	/**
	 * Its single argument is the platform name, which the share test expects to be "Twitter".
	 */
	@Implementation protected static void shareSuccess(String o) { calls.add("shareSuccess " + o); }
}
