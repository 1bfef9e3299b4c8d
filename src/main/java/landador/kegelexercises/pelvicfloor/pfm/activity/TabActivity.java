/*
 * Hosts the main screen: four fragment tabs under a bottom bar, back-key exit handling, result
 * routing that relaunches the splash or kills the process, and an optional full-screen particle ad
 * overlay. onCreate fills the parallel tab arrays, attaches a TabClickListener per tab, selects
 * tab 0 and posts message 0 to TabHandler after 500 ms. selectTab changes the shown fragment with
 * one transaction that shows or hides fragments, so each tab's fragment keeps its state. The ad
 * overlay state is shared through funnyAdHelper and its manager. onDestroy and the back key both
 * detach the manager and drop it.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ads.ConsentChecker;
import app.ads.fullscreen.LearnFullScreenAd;
import app.ads.fullscreen.StartFullScreenAd;
import app.ads.funny.ActivityAdsHolder;
import app.ads.funny.AdProviderBase;
import app.ads.funny.AnimatorAdProvider;
import app.ads.funny.FunnyAdsProvider;
import app.config.WorkoutCache;
import app.exercise.ui.LandadorFragment;
import app.exercise.ui.LearnFragment;
import app.exercise.ui.MineFragment;
import app.exercise.ui.SettingsFragment;
import app.funnyad.FunnyAdHelper;
import app.particles.ParticleAnimator;
import app.particles.ParticleBitmaps;
import app.particles.factory.DustFactory;
import app.particles.factory.FlakeFactory;
import app.tts.TtsManager;
import app.ui.listeners.TabClickListener;
import app.ui.listeners.TabHandler;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.ui2.ToastHelper;
import app.util.AppUtils;

import com.obrobex.funnyad.effects.ParticlesView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.iap.v11.custom.BasePremiumActivity;

/**
 * Main screen with four bottom tabs. Every tab array is parallel and sized 4: 0 Landador, 1 Learn, 2
 * Mine, 3 Settings.
 */
public class TabActivity extends BasePremiumActivity {
    public View[] tabViews;
    public ImageView[] tabImages;
    public ImageView[] tabTipImages;
    public TextView[] tabTexts;
    public Fragment[] tabFragments;
    /**
     * Drawable ids from ThemeManager; selectTab swaps between normalIcons and selectedIcons per
     * tab.
     */
    public int[] normalIcons;
    public int[] selectedIcons;
    /**
     * Starts at -1 so the first selectTab(0) always differs and builds the initial transaction.
     */
    public int currentTab = -1;
    /**
     * Set by the first back press on tab 0; a second back press while it is true finishes the
     * activity.
     */
    public boolean exitPending = false;
    /**
     * onCreate sends it message 0 and the back key sends message 2.
     */
    public Handler mHandler = new TabHandler(this);

    /**
     * Non-null from showFunnyAd until destroy or a back press; while set, back only dismisses this
     * state.
     */
    public FunnyAdsProvider funnyAdHelper;
    public FrameLayout funnyAdContainer;

    /**
     * Returns the value it stores, so callers can assign and test in one expression.
     */
    public static boolean setExitPending(TabActivity activity, boolean exitPending) {
        activity.exitPending = exitPending;
        return exitPending;
    }

    public static void requestConsent(TabActivity activity) {
        activity.checkConsent();
    }

    public static int getCurrentTab(TabActivity activity) {
        return activity.currentTab;
    }

    /**
     * Each of these tag getters returns the same TAG field, which initContent sets to
     * "TabActivity".
     */
    public static String getTag(TabActivity activity) {
        return activity.TAG;
    }

    public static String getLogTag(TabActivity activity) {
        return activity.TAG;
    }

    public static String getTagName(TabActivity activity) {
        return activity.TAG;
    }

    public static String getTagText(TabActivity activity) {
        return activity.TAG;
    }

    public static String getTagValue(TabActivity activity) {
        return activity.TAG;
    }

    /**
     * The listener gets the tab index, so every tab view maps to its own slot in the arrays.
     */
    public final void setTabClickListener(int index) {
        tabViews[index].setOnClickListener(new TabClickListener(this, index));
    }

    public void selectTab(int index) {
        // Any tab selection, even the current one, cancels a pending double-back exit.
        exitPending = false;

        // currentTab is updated before the transaction, so it keeps the new index even if the
        // transaction throws and the catch swallows the error.
        if (currentTab != index) {
            currentTab = index;
            try {
                // One transaction per switch, so show and hide take effect together.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < 4; i++) {
                    tabTipImages[i].setVisibility(View.GONE);
                    int textColor = ThemeManager.getInstance(this).getThemeColor(i == currentTab ? "theme_color" : "tab_font_off");
                    if (i == currentTab) {
                        // Fragments are added lazily on first selection and only shown or hidden
                        // afterwards. Example: tapping Learn first adds LearnFragment and hides
                        // LandadorFragment; going back to tab 0 shows Landador and hides Learn.
                        if (tabFragments[i].isAdded()) {
                            transaction.show(tabFragments[i]);
                        } else {
                            transaction.add(R.id.container, tabFragments[i], null);
                        }

                        tabImages[i].setImageResource(selectedIcons[i]);
                    } else {
                        if (tabFragments[i].isAdded()) {
                            transaction.hide(tabFragments[i]);
                        }
                        tabImages[i].setImageResource(normalIcons[i]);
                    }
                    tabTexts[i].setTextColor(textColor);
                    if (i == currentTab) {
                        tabTexts[i].setTypeface(FontCache.getInstance().getMediumFont());
                    } else {
                        tabTexts[i].setTypeface(FontCache.getInstance().getRegularFont());
                    }
                }

                // commit is asynchronous; the fragment changes apply on a later main-thread pass.
                transaction.commit();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initContent() {
        TAG = "TabActivity";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TabActivity.class);
        context.startActivity(intent);
    }

    public void relaunchSplash() {
        WorkoutCache.getInstance().reloadWorkouts(this);
        Intent intent = new Intent(TabActivity.this, SplashActivity.class);
        startActivity(intent);
        onBackKey();
    }

    /**
     * System.exit runs only if killProcess has not already ended the process.
     */
    public void restartApp() {
        relaunchSplash();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    // ad consent setup
    public final void checkConsent() {
        // Builds the consent settings with debug off and passes them to ConsentChecker together
        // with this activity.
        ConsentChecker.Config config = new ConsentChecker.Config();
        config.publisherId = "pub-XXXXXXXXXXXXXXXX";
        config.privacyPolicyUrl = "https://ads.example/privacy";
        config.debug = false;
        ConsentChecker.check(this, config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 121, 0 and 3 are handled here only on RESULT_OK; other results for these codes
        // reach neither TtsManager nor super. Any other code goes to TtsManager first and then to
        // super.
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                AppUtils.setRemoveAds(this, true);

                relaunchSplash();
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                relaunchSplash();
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                restartApp();
            }
        } else {
            // Pass on the activity result to the helper for handling
            TtsManager.getInstance(this).onTtsActivityResult(this, requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Order matters: the window setup and ad come before setContentView, the views are bound after
     * it, and selectTab(0) runs only once all four array slots are filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup status bar
        setStatusBar(getResources().getColor(R.color.bg_item), false);

        // show ads
        StartFullScreenAd.getInstance().showAd(this, "SplashFullScreen", null);

        // The splash ad shown just before this uses the same "SplashFullScreen" key that
        // SplashActivity loaded, so it is only preloaded when that launch was not a first launch.
        setContentView(R.layout.activity_tab);

        TtsManager.getInstance(this).setContext(this);
        TtsManager.getInstance(this).checkTtsData(this);

        funnyAdContainer = findViewById(R.id.fl_funny_ad);

        tabViews = new View[4];
        tabImages = new ImageView[4];
        tabTipImages = new ImageView[4];
        tabTexts = new TextView[4];
        tabFragments = new Fragment[4];
        normalIcons = new int[4];
        selectedIcons = new int[4];

        // Each index fills the same slot of all seven arrays, which keeps them parallel.
        for (int index = 0; index < 4; ++index) {
            if (index == 0) {
                tabViews[index] = findViewById(R.id.tab_landador);
                tabImages[index] = findViewById(R.id.tab_landador_image);
                tabTipImages[index] = findViewById(R.id.iv_tab_landador_image_tip);
                tabTexts[index] = findViewById(R.id.tab_landador_text);
                tabFragments[index] = new LandadorFragment();
                // A gender value of 2 picks the "_f" icon pair; any other value picks "_m".
                if (WorkoutCache.getInstance().getGender(this) == 2) {
                    normalIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_landador_f");
                    selectedIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_landador_f_on");
                } else {
                    normalIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_landador_m");
                    selectedIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_landador_m_on");
                }
                setTabClickListener(index);
            } else if (index == 1) {
                tabViews[index] = findViewById(R.id.tab_learn);
                tabImages[index] = findViewById(R.id.tab_learn_image);
                tabTipImages[index] = findViewById(R.id.iv_tab_learn_image_tip);
                tabTexts[index] = findViewById(R.id.tab_learn_text);
                tabFragments[index] = new LearnFragment();
                normalIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_learn");
                selectedIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_learn_on");
                setTabClickListener(index);
            } else if (index == 2) {
                tabViews[index] = findViewById(R.id.tab_mine);
                tabImages[index] = findViewById(R.id.tab_mine_image);
                tabTipImages[index] = findViewById(R.id.iv_tab_mine_image_tip);
                tabTexts[index] = findViewById(R.id.tab_mine_text);
                tabFragments[index] = new MineFragment();
                normalIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_mine");
                selectedIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_mine_on");
                setTabClickListener(index);
            } else if (index == 3) {
                tabViews[index] = findViewById(R.id.tab_setting);
                tabImages[index] = findViewById(R.id.tab_setting_image);
                tabTipImages[index] = findViewById(R.id.iv_tab_setting_image_tip);
                tabTexts[index] = findViewById(R.id.tab_setting_text);
                tabFragments[index] = new SettingsFragment();
                normalIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_setting");
                selectedIcons[index] = ThemeManager.getInstance(this).getThemeDrawableId("vector_nav_setting_on");
                setTabClickListener(index);
            }
        }

        selectTab(0);

        // ready belongs to the base class and is set only after tab 0 is shown.
        ready = true;

        scheduleReady();

        // Message 0 reaches TabHandler half a second after creation.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the manager's listener before dropping it so the helper no longer calls this
        // finishing activity.
        AdProviderBase provider = funnyAdHelper;
        if (provider != null) {
            FunnyAdHelper manager = provider.manager;
            if (manager != null) {
                manager.clearListener(this);
                provider.manager = null;
            }
            this.funnyAdHelper = null;
        }

        StartFullScreenAd.getInstance().release(this);
    }

    /**
     * Back first dismisses an active ad. Otherwise, on tab 0 it needs two presses, and on any
     * other tab it returns to tab 0.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clears the ad state the same way onDestroy does and consumes the press without
            // further navigation.
            AdProviderBase provider = funnyAdHelper;
            if (provider != null) {
                FunnyAdHelper manager = provider.manager;
                if (manager != null) {
                    manager.clearListener(this);
                    provider.manager = null;
                }
                this.funnyAdHelper = null;
                return true;
            }

            if (exitPending) {
                onBackKey();
            } else {
                // Example: first press on tab 0 shows the toast, sets exitPending and posts
                // message 2 after 2000 ms; a second press before that is handled runs onBackKey.
                if (currentTab == 0) {
                    exitPending = true;
                    ToastHelper.showToast(new WeakReference<Context>(this), getString(R.string.tap_again_to_exit));
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                } else {
                    selectTab(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The shared cache flag is cleared each time this screen returns to the foreground.
        WorkoutCache.getInstance().ready = false;
    }

    /**
     * Releases the learn full-screen ad before finish; relaunchSplash also exits this activity
     * through here.
     */
    @Override
    public void onBackKey() {
        WorkoutCache.getInstance();
        LearnFullScreenAd.getInstance().release(TabActivity.this);

        finish();
    }

    /**
     * The provider is reused across calls, but each call builds a new FunnyAdHelper bound to this
     * activity.
     */
    public void showFunnyAd() {
        // The provider object is created once and kept until onDestroy or back clears it.
        if (this.funnyAdHelper == null) {
            this.funnyAdHelper = new FunnyAdsProvider();
        }

        AppUtils.logEvent(this, "广告统计", "HomeFunnyAds-show");

        // The provider gets this activity as context and a fresh FunnyAdHelper whose listener is
        // an ActivityAdsHolder tied to both.
        AdProviderBase provider = this.funnyAdHelper;
        FrameLayout container = funnyAdContainer;
        provider.context = this;
        provider.manager = new FunnyAdHelper(this, new AnimatorAdProvider(provider));
        provider.manager.listener = new ActivityAdsHolder(provider, this);
        FunnyAdHelper funnyView = provider.manager;
        View currentAdView = funnyView.adView;
        // only inflate the ad view when it is not already attached
        if (currentAdView == null || currentAdView.getParent() == null) {
            // Inflation and particle setup run only when there is no ad view or it has no parent.
            funnyView.closed = false;
            funnyView.adView = LayoutInflater.from(funnyView.activity).inflate(R.layout.funny_ad, null, false);
            View adView = funnyView.adView;
            Activity activity = funnyView.activity;
            // A negative width means MATCH_PARENT: -1 casts to -1 for both dimensions. Example: a
            // width of 300 would instead become dpToPx(300) pixels.
            float width = -1;
            container.addView(adView, new FrameLayout.LayoutParams(
                    (int) (!(width < 0.0F) ? AppUtils.dpToPx(activity, width) : width), (int) -1.0F));
            funnyView.particlesView = (ParticlesView) funnyView.adView.findViewById(R.id.effects_view);
            // A null result from createAnimators selects the built-in flake and dust effects;
            // otherwise createAnimators is called again and that list is installed.
            if (((AnimatorAdProvider) funnyView.provider).createAnimators() == null) {
                // default particle effects: flakes and dust over the whole screen
                ParticlesView particlesView = funnyView.particlesView;
                // Both animators share one Paint and one ParticleBitmaps and span the whole
                // display in pixels.
                List<ValueAnimator> animators = new ArrayList<>();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Rect bounds = new Rect(0, 0, funnyView.activity.getResources().getDisplayMetrics().widthPixels,
                        funnyView.activity.getResources().getDisplayMetrics().heightPixels);
                ParticleBitmaps bitmaps = new ParticleBitmaps(funnyView.activity);
                funnyView.flakeFactory = new FlakeFactory(funnyView.activity, bitmaps);
                ValueAnimator flakeAnimator = new ParticleAnimator(funnyView.flakeFactory, bounds, paint);
                // INFINITE with RESTART keeps the particles looping until the view stops them.
                flakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
                flakeAnimator.setRepeatMode(ValueAnimator.RESTART);
                animators.add(flakeAnimator);
                DustFactory dustFactory = new DustFactory(funnyView.activity, bitmaps);
                ValueAnimator dustAnimator = new ParticleAnimator(dustFactory, bounds, paint);
                dustAnimator.setRepeatCount(ValueAnimator.INFINITE);
                dustAnimator.setRepeatMode(ValueAnimator.RESTART);
                animators.add(dustAnimator);
                particlesView.setAnimators(animators);
            } else {
                funnyView.particlesView.setAnimators(((AnimatorAdProvider) funnyView.provider).createAnimators());
            }
            funnyView.particlesView.start();
            Handler handler = funnyView.handler;
            ((AnimatorAdProvider) funnyView.provider).getTimeout();
            // Message 1 is posted to the helper's handler after a fixed 30000 ms; the getTimeout
            // result above is not passed to it.
            handler.sendEmptyMessageDelayed(1, 30000);
            funnyView.onShow(funnyView.activity);
        }
    }
}
