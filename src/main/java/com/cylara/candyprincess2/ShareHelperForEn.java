/*
 * Sets up a Umeng social service for Twitter and Google+ sharing, shows a share sheet pinned to
 * the bottom of the screen, and posts the chosen share. init must run before anything else,
 * because it fills the static activity and controller fields that every later call uses.
 * showShareDialog and sendMessage both hand their work to a Handler instead of running it inline.
 * Tapping a button in the sheet calls sendMessage, and the post listener then shows an alert with
 * the result.
 */
package com.cylara.candyprincess2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cylara.candyprincess2.ninegame.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class ShareHelperForEn{
    /**
     * Shared by every static method and null until init runs, so calling showShareDialog or
     * sendMessage first would fail on the first use.
     */
    static Activity m_activity = null;
    static UMSocialService mController = null;

    public static void init(Activity activity, Bundle savedInstanceState) {
        m_activity = activity;

        mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        //add for twitter
        mController.getConfig().supportAppPlatform(m_activity, SHARE_MEDIA.TWITTER, "com.umeng.share", true);

	    //add for google plus
        mController.getConfig().supportAppPlatform(m_activity, SHARE_MEDIA.GOOGLEPLUS, "com.umeng.share", true);
    }

    public static void onNewIntent(Intent intent) {
    }
    
    /**
     * Created when the class is initialized, so it is bound to the looper of the thread that first
     * loads this class, and all posted work runs on that thread.
     */
    private static final Handler mHandler = new Handler();

    public static void showShareDialog() {
        mHandler.post(new Runnable() {
            public void run() {
                // The share text joins two string resources, then the literal "Download:", then
                // the URL, with no separators added between the parts.
                mController.setShareContent(m_activity.getString(R.string.share_content1) + m_activity.getString(R.string.share_content2)
                                            + "Download:" + m_activity.getString(R.string.share_url));

                mController.setAppWebSite(SHARE_MEDIA.TWITTER, m_activity.getString(R.string.share_url));

				mController.setAppWebSite(SHARE_MEDIA.SMS, m_activity.getString(R.string.share_url));

				mController.setAppWebSite(SHARE_MEDIA.EMAIL, m_activity.getString(R.string.share_url));

                mController.setShareMedia(new UMImage(m_activity, R.drawable.icon));
                mController.setAppWebSite(m_activity.getString(R.string.share_url));

                final Dialog dlg = new Dialog(m_activity, R.style.MMTheme_DataSheet);
                LayoutInflater inflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.share_main_en, null);
                // The minimum width is far wider than any screen, so the layout stretches to the
                // full width the dialog allows.
                layout.setMinimumWidth(10000);

                layout.findViewById(R.id.button_share_twitter).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            sendMessage(SHARE_MEDIA.TWITTER);
                            // The dialog is dismissed right away because sendMessage only queues
                            // the share, which runs on a later turn of the handler.
                            dlg.dismiss();
                        }
                    });

                layout.findViewById(R.id.button_share_google).setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                sendMessage(SHARE_MEDIA.GOOGLEPLUS);
                                dlg.dismiss();
                        }
                    });

                Window w = dlg.getWindow();
                WindowManager.LayoutParams lp = w.getAttributes();

                lp.x = 0;
                // With BOTTOM gravity, y is an offset from the bottom edge, so this large negative
                // value pushes the sheet against the bottom of the screen.
                final int cMakeBottom = -1000;
                lp.y = cMakeBottom;
                lp.gravity = Gravity.BOTTOM;
                // Applies the changed x, y and gravity to the dialog's window.
                dlg.onWindowAttributesChanged(lp);
                dlg.setCanceledOnTouchOutside(true);
                dlg.setContentView(layout);
                dlg.show();
            }
        });
    }

    public static void sendMessage(final SHARE_MEDIA platform) {
        mHandler.post(new Runnable() {
            public void run() {
                mController.postShare(m_activity, platform, new SocializeListeners.SnsPostListener() {
                    public void onStart() {
                    }

                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        // Only code 200 counts as success; any other code is added to the end of
                        // the failure message.
                        if (eCode == 200) {
                            CandyPrincess2Helper.alert(m_activity.getString(R.string.share_success));
                            // The fixed label "Twitter" is passed here whichever platform was
                            // shared to.
                            CandyPrincess2.shareSuccess("Twitter");
                        } else {
                            CandyPrincess2Helper.alert(m_activity.getString(R.string.share_failed) + eCode);
                        }
                    }
                });
            }
        });
    }
}
