/*
 * Builds a developer settings screen. onCreate inflates the layout, paints each switch image from
 * a flag read from WorkoutCache or AdKeyConfig, and gives each row a listener object built with
 * this activity. The dialog helpers pass the user's choice on to DaysDialogListener and
 * YearsDialogListener, which also receive this activity, and YearsDialogListener also gets the
 * chosen day count. clearData reports RESULT_OK to the caller, shows a progress dialog that can't
 * be cancelled, and starts FakeRecordThread. progressDialog, the switch images and mHandler are
 * public fields. start opens the screen with startActivityForResult.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ads.config2.AdKeyConfig;
import app.ui.ThemedAlertDialog;
import app.config.WorkoutCache;
import app.ui2.ThemeManager;
import app.iap.PurchaseManager;
import app.ui.listeners.CompactViewSwitchListener;
import app.ui.listeners.DaysDialogListener;
import app.ui.listeners.DebugFlagSwitchListener;
import app.ui.listeners.DeveloperOptionsActionListener;
import app.ui.listeners.DeveloperOptionsBackListener;
import app.ui.listeners.DeveloperOptionsCloseListener;
import app.ui.listeners.DeveloperOptionsHandler;
import app.ui.listeners.DeveloperOptionsMenuListener;
import app.ui.listeners.DeveloperToggleAListener;
import app.ui.listeners.DeveloperToggleBListener;
import app.ui.listeners.DeveloperToggleCListener;
import app.ui.listeners.DeveloperToggleDListener;
import app.ui.listeners.DeveloperToggleEListener;
import app.ui.listeners.DirtySwitchListener;
import app.ui.listeners.FakeRecordThread;
import app.ui.listeners.RefreshingSwitchListener;
import app.ui.listeners.RtlHintSwitchListener;
import app.ui.listeners.YearsDialogListener;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.iap.v11.custom.BasePremiumActivity;

public class DeveloperOptionsActivity extends BasePremiumActivity {
    /**
     * Created and shown by clearData. It can't be cancelled, so it stays on screen until some
     * other code dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Switch image for the rl_rate row. Its on/off state shows WorkoutCache.rtlHint, not a rating
     * setting.
     */
    public ImageView rateSwitch;
    /**
     * Shows WorkoutCache.compactView.
     */
    public ImageView bannerRemoveSwitch;
    /**
     * Built when the object is constructed, with a reference to this activity, so it exists before
     * onCreate runs.
     */
    public Handler mHandler = new DeveloperOptionsHandler(this);

    /**
     * Kept as a field because its visibility depends on purchase state, which onCreate checks
     * once.
     */
    public View clearView;
    /**
     * alwaysShowFullSwitch shows WorkoutCache.refreshing, and showFullDelaySwitch shows
     * WorkoutCache.dirty.
     */
    public ImageView alwaysShowFullSwitch;
    public ImageView showFullDelaySwitch;
    /**
     * ad1Switch to ad6Switch show, in order, AdKeyConfig.homeAdEnabled, mainAdEnabled,
     * recordAdEnabled, fullHomeAdEnabled, vkAdEnabled and sAdEnabled, as read when onCreate ran.
     */
    public ImageView ad1Switch;
    public ImageView ad2Switch;
    public ImageView ad3Switch;
    public ImageView ad4Switch;
    public ImageView ad5Switch;
    public ImageView ad6Switch;

    @Override
    public void initContent() {
        this.TAG = "DeveloperOptionsActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // applyTheme runs before super.onCreate and setContentView so the theme is in place before
        // any view is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        findViewById(R.id.iv_back).setOnClickListener(new DeveloperOptionsBackListener(this));
        findViewById(R.id.rl_info).setOnClickListener(new DeveloperOptionsActionListener(this));
        findViewById(R.id.rl_create).setOnClickListener(new DeveloperOptionsMenuListener(this));
        clearView = findViewById(R.id.rl_clear);
        // The clear row is shown only when PurchaseManager reports an iapType other than -1. A new
        // PurchaseManager is built just for this check.
        clearView.setVisibility(new PurchaseManager(this).iapType != -1 ? View.VISIBLE : View.GONE);
        clearView.setOnClickListener(new DeveloperOptionsCloseListener(this));

        rateSwitch = (ImageView) findViewById(R.id.iv_sc_rate);
        // Each switch image is set once here. On uses the theme's ic_switch_on drawable, looked up
        // by name, and off uses the fixed ic_switch_off. Nothing in this class repaints these
        // images after a tap.
        rateSwitch.setImageResource(WorkoutCache.getInstance().rtlHint ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_rate).setOnClickListener(new RtlHintSwitchListener(this));

        bannerRemoveSwitch = (ImageView) findViewById(R.id.iv_sc_banner_remove);
        bannerRemoveSwitch.setImageResource(WorkoutCache.getInstance().compactView ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_banner_remove).setOnClickListener(new CompactViewSwitchListener(this));

        alwaysShowFullSwitch = (ImageView) findViewById(R.id.iv_always_show_full);
        alwaysShowFullSwitch.setImageResource(WorkoutCache.getInstance().refreshing ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_always_show_full).setOnClickListener(new RefreshingSwitchListener(this));

        showFullDelaySwitch = (ImageView) findViewById(R.id.iv_show_full_delay_dialog);
        showFullDelaySwitch.setImageResource(WorkoutCache.getInstance().dirty ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_show_full_delay_dialog).setOnClickListener(new DirtySwitchListener(this));

        ad1Switch = (ImageView) findViewById(R.id.iv_ad_1);
        ad1Switch.setImageResource(AdKeyConfig.homeAdEnabled ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_ad_1).setOnClickListener(new DeveloperToggleAListener(this));

        ad2Switch = (ImageView) findViewById(R.id.iv_ad_2);
        ad2Switch.setImageResource(AdKeyConfig.mainAdEnabled ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_ad_2).setOnClickListener(new DeveloperToggleBListener(this));

        ad3Switch = (ImageView) findViewById(R.id.iv_ad_3);
        ad3Switch.setImageResource(AdKeyConfig.recordAdEnabled ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_ad_3).setOnClickListener(new DeveloperToggleCListener(this));

        ad4Switch = (ImageView) findViewById(R.id.iv_ad_4);
        ad4Switch.setImageResource(AdKeyConfig.fullHomeAdEnabled ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_ad_4).setOnClickListener(new DeveloperToggleDListener(this));

        ad5Switch = (ImageView) findViewById(R.id.iv_ad_5);
        ad5Switch.setImageResource(AdKeyConfig.vkAdEnabled ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_ad_5).setOnClickListener(new DeveloperToggleEListener(this));

        ad6Switch = (ImageView) findViewById(R.id.iv_ad_6);
        ad6Switch.setImageResource(AdKeyConfig.sAdEnabled ? ThemeManager.getInstance(this).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        findViewById(R.id.rl_ad_6).setOnClickListener(new DebugFlagSwitchListener(this));
    }

    @Override
    public void onBackKey() {
        // Back only finishes the screen. No result is set here, unlike clearData, which sets -1.
        finish();
    }

    /**
     * Offers six spans, from one week to three years, as a single-choice list with nothing
     * preselected (-1). The tapped item goes to DaysDialogListener.
     */
    public final void showDaysDialog() {
        String[] items = new String[6];
        items[0] = "1 week";
        items[1] = "1 month";
        items[2] = "1 season";
        items[3] = "1 year";
        items[4] = "2 years";
        items[5] = "3 years";
        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, -1, new DaysDialogListener(this));
        builder.show();
    }

    /**
     * Static, so it takes the activity as a parameter instead of using this. A result of -1 is
     * Activity.RESULT_OK. progressDialog is assigned and shown before FakeRecordThread starts, so
     * the field is already set when the thread begins.
     */
    public static void clearData(DeveloperOptionsActivity context, int days) {
        context.setResult(-1);
        context.progressDialog = new ProgressDialog(context);
        context.progressDialog.setMessage("clearing old data...");
        context.progressDialog.setCancelable(false);
        context.progressDialog.show();
        new FakeRecordThread(context, days).start();
    }

    /**
     * Builds a plain-text report with blank lines between entries. It holds the fixed "1.006"
     * label joined by an underscore to the version code, the device model, the screen size in
     * pixels and its density, the width and height in dp next to the integer_1 resource, the OS
     * release, the storage permission state and the Don't keep activities setting.
     */
    public final void showInfoDialog() {
        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this);
        StringBuffer buffer = new StringBuffer();
        buffer.append("1.006");
        buffer.append("_");
        buffer.append(app.ui2.AppUtils.getVersionCode(this));
        buffer.append("\n\n");
        buffer.append("Model: ").append(Build.MODEL).append("\n\n");
        buffer.append("Screen px: ").append(getResources().getDisplayMetrics().widthPixels).append("x").append(getResources().getDisplayMetrics().heightPixels).append(", ").append(getResources().getDisplayMetrics().densityDpi).append("Dpi").append("\n\n");
        buffer.append("Screen dp: ").append(AppUtils.pxToDp((Context) this, (float) getResources().getDisplayMetrics().widthPixels)).append("x").append(AppUtils.pxToDp((Context) this, (float) getResources().getDisplayMetrics().heightPixels)).append(", ").append(getResources().getInteger(R.integer.integer_1)).append("\n\n");
        buffer.append("OS: ").append(Build.VERSION.RELEASE).append("\n\n");
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so this
        // line prints true or false.
        buffer.append("Get storage permission: ").append(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0).append("\n\n");
        // Reads always_finish_activities and uses 0 when the setting is absent. A value of 0
        // prints off, and any other value prints on.
        buffer.append("Don't keep activites: ").append(Settings.System.getInt(getContentResolver(), "always_finish_activities", 0) == 0 ? "off" : "on");
        builder.setMessage(buffer.toString());
        // With a null listener, OK only closes the dialog.
        builder.setPositiveButton((CharSequence) "OK", null);
        builder.show();
    }

    /**
     * Asks before a long run. Only Continue passes days on to YearsDialogListener, and Cancel just
     * closes the dialog.
     */
    public final void showCreateConfirm(int days) {
        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this);
        builder.setMessage((CharSequence) "Creating several years data will cost a few minutes,\n\nand it can't be interrupted,\n\nContinue?");
        builder.setPositiveButton((CharSequence) "Continue", new YearsDialogListener(this, days));
        builder.setNegativeButton((CharSequence) getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * resultCode is used as the request code for startActivityForResult. The caller's
     * onActivityResult gets it back together with the result that clearData sets.
     */
    public static void start(Activity activity, int resultCode) {
        activity.startActivityForResult(new Intent(activity, DeveloperOptionsActivity.class), resultCode);
    }
}
