/*
 * Full-screen splash that hosts an app-open ad. onCreate only sets the window flags and layout.
 * Each onResume fills in an optional icon and name from the launching intent. It then puts a new
 * AppOpenAdView into adFrame, with an AppOpenCallback for presentation events. Any exception
 * during that setup finishes the activity.
 */
package com.obrobex.admob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.admob.nativeads.AppOpenManager;
import app.admob.nativeads.LayoutIds;
import app.admob.nativeads.ResourceIds;
import app.admob.nativeads.callback.AppOpenCallback;

import com.google.android.gms.ads.appopen.AppOpenAdView;

public class AdmobSplashAdActivity extends AppCompatActivity {
    /**
     * Reassigned on each onResume. Its children are cleared before the new ad view is added.
     */
    public FrameLayout adFrame;
    /**
     * Replaced by a new instance each time the activity resumes.
     */
    public AppOpenAdView appOpenAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this call stays ahead of
        // the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.ad_admob_splash);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            Intent intent = getIntent();

            if (intent != null) {
                // Both extras use -1 to mean "not supplied". A missing extra leaves the layout's
                // own image or text as it is.
                int icon = intent.getIntExtra("app_icon", -1);
                if (icon != -1) {
                    ImageView imageView = findViewById(ResourceIds.ad_admob_splash_icon);
                    if (imageView != null) {
                        imageView.setImageResource(icon);
                    }
                }


                // Unlike the icon, this view is not null-checked. If it is absent and a name was
                // supplied, setText throws and the catch below finishes the activity.
                TextView textView = findViewById(ResourceIds.ad_admob_splash_name);
                int name = intent.getIntExtra("app_name", -1);
                if (name != -1) {
                    textView.setText(name);
                }
            }

            adFrame = findViewById(ResourceIds.ad_admob_splash_frame);


            // Built anew on every resume. The removeAllViews below stops earlier views from piling
            // up in adFrame.
            appOpenAdView = new AppOpenAdView(this);
            AppOpenManager.getInstance().prepare();
            appOpenAdView.setAppOpenAd(null);
            appOpenAdView.setAppOpenAdPresentationCallback(new AppOpenCallback(this));
            adFrame.removeAllViews();
            adFrame.addView(appOpenAdView);
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }
}
