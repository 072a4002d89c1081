package com.cylara.candyprincess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does, with Robolectric as the phone: the manifest's application, then
 * its launcher activity brought up to resumed. Prints the view tree and what the stand-ins were
 * asked. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
	@Test
	public void start() throws Exception
	{
		Activity activity = launch();
		System.out.println("application " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("activity " + activity.getClass().getName() + " resumed");
		print(activity.getWindow().getDecorView(), "");
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			if (item.tag.matches("MediationSdk|SDKCore|UMSocialService|MobclickAgent"))
			{
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}

	/** The launcher activity of the manifest, built from its launch intent and brought up to resumed. */
	public static <T extends Activity> T launch() throws ClassNotFoundException
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view, String indent)
	{
		System.out.println(indent + view.getClass().getName() + " " + view.getLeft() + "," + view.getTop() + " "
				+ view.getWidth() + "x" + view.getHeight() + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
