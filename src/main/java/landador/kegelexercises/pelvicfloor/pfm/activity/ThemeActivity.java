/*
 * Shows a theme picker with four options (blue, purple, green and pink), each an icon plus a
 * label, and highlights the current theme from ThemeManager. onCreate looks up the views, attaches
 * a separate listener object to each icon, and calls refreshThemeViews once all eight view fields
 * are filled. initAd sets up a banner ad through an AdManager. onPause, onResume and onDestroy
 * then drive that manager, and each of them accepts a null manager. Back logs the chosen theme's
 * name and closes the screen.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.base.manager.AdManager;
import app.ui.listeners.ThemeAdListener;
import app.ui.listeners.ThemeBlueClickListener;
import app.ui.listeners.ThemeClickListener;
import app.ui.listeners.ThemeGreenClickListener;
import app.ui.listeners.ThemePinkClickListener;
import app.ui.listeners.ThemePurpleClickListener;
import app.ui.listeners.ThemeRunnable;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;

import com.obrobex.baseadlib.ads.ADRequestList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class ThemeActivity extends BaseActivity {

    /**
     * Stays null until initAd builds it, and stays null for an ad-free user, so every lifecycle
     * method below checks it first.
     */
    public AdManager adHelper = null;
    public LinearLayout adLayout;

    /**
     * The four image and text pairs are fields because refreshThemeViews restyles all of them on
     * each call, not only the one that was tapped.
     */
    public ImageView blueImage;
    public TextView blueText;

    public ImageView purpleImage;
    public TextView purpleText;

    public ImageView greenImage;
    public TextView greenText;

    public ImageView pinkImage;
    public TextView pinkText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // The back arrow is handled by its own listener object built from this activity, not by
        // onBackKey directly.
        findViewById(R.id.iv_back).setOnClickListener(new ThemeClickListener(this));

        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.setting_theme));

        blueImage = (ImageView) findViewById(R.id.iv_blue);
        blueText = (TextView) findViewById(R.id.tv_blue);

        purpleImage = (ImageView) findViewById(R.id.iv_purple);
        purpleText = (TextView) findViewById(R.id.tv_purple);

        greenImage = (ImageView) findViewById(R.id.iv_green);
        greenText = (TextView) findViewById(R.id.tv_green);

        pinkImage = (ImageView) findViewById(R.id.iv_pink);
        pinkText = (TextView) findViewById(R.id.tv_pink);

        blueImage.setOnClickListener(new ThemeBlueClickListener(this));
        purpleImage.setOnClickListener(new ThemePurpleClickListener(this));
        greenImage.setOnClickListener(new ThemeGreenClickListener(this));
        pinkImage.setOnClickListener(new ThemePinkClickListener(this));

        // Must come after all eight lookups above, since refreshThemeViews dereferences every
        // image and text field and would throw on a null one.
        refreshThemeViews();

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);

        // A Handler created on the main thread in onCreate posts to that thread's looper, so the
        // runnable runs about 100 ms later on the UI thread, after onCreate has returned.
        new Handler().postDelayed(new ThemeRunnable(this), 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only tears down a manager that initAd actually created.
        if (adHelper != null) {
            adHelper.destroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }

    /**
     * Uses startActivityForResult, so the caller's onActivityResult receives requestCode when this
     * screen finishes.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ThemeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initContent() {
        TAG = "ThemeActivity";
    }

    public final void initAd() {
        // When initAdFreeState reports true, the method returns before any ad request is built,
        // leaving adHelper null.
        boolean isAdDeleted = AppUtils.initAdFreeState(this);
        if (isAdDeleted) {
            return;
        }
        // Records an analytics event of TAG plus "-initAD" under a fixed category string, only on
        // the ad-enabled path.
        AppUtils.logEvent(this, "广告统计", TAG + "-initAD");

        // The request list gets its listener first and is then filled with banner requests for the
        // native ad keys; AdManager is built from the finished list.
        ADRequestList adRequestList = new ADRequestList(new ThemeAdListener(this));
        adRequestList.addAll(AdConfig.buildBannerAds(this, 0, 0, AdKeyConfig.getNativeAdKeys(this)));
        adHelper = new AdManager(this, adRequestList);
    }

    /**
     * Restyles all four options from the current theme's label resource. The selected one gets the
     * star drawable, the medium font and full opacity; the other three get no image, the regular
     * font and 30% opacity. For example, with R.string.green current, greenImage shows the star at
     * alpha 1.0, while the blue, purple and pink icons are cleared and set to 0.3. A label
     * matching none of the four cases leaves every view as it was, since the switch has no
     * default.
     */
    public final void refreshThemeViews() {
        switch (ThemeManager.getInstance(this).getThemeLabelRes()) {
            case R.string.blue: {
                blueImage.setImageResource(R.drawable.vector_theme_select_star);
                // Resource id 0 clears the ImageView, which removes the star left from a
                // previously selected theme.
                purpleImage.setImageResource(0);
                greenImage.setImageResource(0);
                pinkImage.setImageResource(0);

                blueText.setTypeface(FontCache.getInstance().getMediumFont());
                purpleText.setTypeface(FontCache.getInstance().getRegularFont());
                greenText.setTypeface(FontCache.getInstance().getRegularFont());
                pinkText.setTypeface(FontCache.getInstance().getRegularFont());

                blueImage.setAlpha(1.0F);
                purpleImage.setAlpha(0.3F);
                greenImage.setAlpha(0.3F);
                pinkImage.setAlpha(0.3F);

                blueText.setAlpha(1.0F);
                purpleText.setAlpha(0.3F);
                greenText.setAlpha(0.3F);
                pinkText.setAlpha(0.3F);
                break;
            }
            case R.string.green: {
                blueImage.setImageResource(0);
                purpleImage.setImageResource(0);
                greenImage.setImageResource(R.drawable.vector_theme_select_star);
                pinkImage.setImageResource(0);

                blueText.setTypeface(FontCache.getInstance().getRegularFont());
                purpleText.setTypeface(FontCache.getInstance().getRegularFont());
                greenText.setTypeface(FontCache.getInstance().getMediumFont());
                pinkText.setTypeface(FontCache.getInstance().getRegularFont());

                blueImage.setAlpha(0.3F);
                purpleImage.setAlpha(0.3F);
                greenImage.setAlpha(1.0F);
                pinkImage.setAlpha(0.3F);

                blueText.setAlpha(0.3F);
                purpleText.setAlpha(0.3F);
                greenText.setAlpha(1.0F);
                pinkText.setAlpha(0.3F);
                break;
            }
            case R.string.purple: {
                blueImage.setImageResource(0);
                purpleImage.setImageResource(R.drawable.vector_theme_select_star);
                greenImage.setImageResource(0);
                pinkImage.setImageResource(0);

                blueText.setTypeface(FontCache.getInstance().getRegularFont());
                purpleText.setTypeface(FontCache.getInstance().getMediumFont());
                greenText.setTypeface(FontCache.getInstance().getRegularFont());
                pinkText.setTypeface(FontCache.getInstance().getRegularFont());

                blueImage.setAlpha(0.3F);
                purpleImage.setAlpha(1.0F);
                greenImage.setAlpha(0.3F);
                pinkImage.setAlpha(0.3F);

                blueText.setAlpha(0.3F);
                purpleText.setAlpha(1.0F);
                greenText.setAlpha(0.3F);
                pinkText.setAlpha(0.3F);
                break;
            }
            case R.string.pink: {
                blueImage.setImageResource(0);
                purpleImage.setImageResource(0);
                greenImage.setImageResource(0);
                pinkImage.setImageResource(R.drawable.vector_theme_select_star);

                blueText.setTypeface(FontCache.getInstance().getRegularFont());
                purpleText.setTypeface(FontCache.getInstance().getRegularFont());
                greenText.setTypeface(FontCache.getInstance().getRegularFont());
                pinkText.setTypeface(FontCache.getInstance().getMediumFont());

                blueImage.setAlpha(0.3F);
                purpleImage.setAlpha(0.3F);
                greenImage.setAlpha(0.3F);
                pinkImage.setAlpha(1.0F);

                blueText.setAlpha(0.3F);
                purpleText.setAlpha(0.3F);
                greenText.setAlpha(0.3F);
                pinkText.setAlpha(1.0F);
                break;
            }
        }
    }

    @Override
    public void onBackKey() {
        // The event text is "choose" followed by the theme name, so a theme named X logs "chooseX"
        // under TAG. It is logged before finish, so the final selection is what gets recorded.
        AppUtils.logEvent(this, TAG, new StringBuilder("choose").append(ThemeManager.getInstance(this).getThemeName()).toString());
        finish();
    }
}
