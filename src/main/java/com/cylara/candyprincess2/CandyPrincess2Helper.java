/*
 * Holds app-wide helpers around a single Activity that init stores: analytics pause/resume, toast
 * alerts, opening links, and reading the channel ID. LoadChannelID reads a classpath resource
 * through getResFileContent, pull-parses it as XML and caches the text of a "channel" element in
 * the static ChannelID. init must run before pause, resume, alert or openUrl, because each of them
 * uses the stored activity.
 */
package com.cylara.candyprincess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CandyPrincess2Helper {
	static final String TAG = "CandyPrincess2Helper";
	private static Activity m_activity = null;
	/**
	 * Created when the class loads, so it posts to the looper of the thread that first touches
	 * this class.
	 */
	static Handler mHandler = new Handler();
	static String ChannelID = "";
    static final String CHANNEL_FILE = "mmiap.xml";
	
	public static void init(Activity activity)
	{
		m_activity = activity;	
	}

	public static boolean activityResult(int requestCode, int resultCode, Intent data)
	{
		return true;
	}
	
	public static void pause()
	{
		MobclickAgent.onPause(m_activity);  
	}

	
	public static void resume()
	{

		MobclickAgent.onResume(m_activity);   
	}
	
	public static void destroy()
	{
		IAPHelper4UC.destroy();
	}

	/**
	 * Posts the toast through mHandler so that callers off the handler's thread can still show it.
	 */
	static void alert(final String message) {
		mHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(m_activity, message, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Any failure to launch the view intent is swallowed, for example when no app handles the URI
	 * or init was never called.
	 */
	public static void openUrl(String baseURL) {
		try {
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(baseURL));
			m_activity.startActivity(it);

		} catch (Exception e) {
		}

	}


	public static void showFullAd() {
	}
	
	/**
	 * Loads the resource through the class loader of the context's class and returns null when it
	 * is absent or a read fails. Lines are joined with no separator, so "<a>\n<b>" comes back as
	 * "<a><b>".
	 */
	public static String getResFileContent(String strFileName, Context context) {
		String strContent = null;
		InputStream is = context.getClass().getClassLoader().getResourceAsStream(strFileName);   		
    	
		if (is != null) {
			StringBuilder strBuilder = new StringBuilder();

			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			try {
				String strLine;
				while ((strLine = br.readLine()) != null) {
					strBuilder.append(strLine);
				}
				br.close();
				strContent = strBuilder.toString();
			}
			catch (IOException e) {
				return strContent;
			}			
		}

		return strContent;		
	}
	
    public static String LoadChannelID(Context context)
    {
        // This is a reference comparison against the literal the field starts with, so the initial
        // value always falls through to reading the file.
        if(ChannelID != "") return ChannelID;

        String MMChannelData = getResFileContent(CHANNEL_FILE, context);
        // A missing or empty file returns "MM_No_Net" but leaves ChannelID unchanged, so the next
        // call reads the file again.
        if(MMChannelData == null || MMChannelData.length() == 0)
        {
        	MMChannelData = "MM_No_Net";
            return MMChannelData;
        }
        try
        {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            byte[] bytes = MMChannelData.getBytes();
            InputStream stream = new ByteArrayInputStream(bytes);
            parser.setInput(stream, "utf-8");
            int event = parser.getEventType();
            // Every "channel" start tag overwrites ChannelID, so with several such tags the last
            // one wins.
            while (event != XmlPullParser.END_DOCUMENT){
                switch (event)
                {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if("channel".equals(name))
                        {
                            ChannelID = parser.nextText();
                        }
                        
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }
        }
        catch (XmlPullParserException e)
        {
            ChannelID = "";
            MMChannelData = "MM_No_Net";
            return MMChannelData;
        }
        catch (IOException e)
        {
        	ChannelID = "";
            MMChannelData = "MM_No_Net";
            return MMChannelData;
        }
        catch (Exception e)
        {
            ChannelID = "";
            return "MM_No_Net";
        }
        // If the document has no "channel" element, this returns ChannelID as it stood before
        // parsing.
        return ChannelID;

        
    }
}
