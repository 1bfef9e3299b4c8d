/*
 * Runs a two-page first-launch setup: a gender page (selectionRoot) and a theme page (detailRoot).
 * onCreate sizes the two gender cards, resets every option to its plain look, keeps the next and
 * apply buttons invisible and attaches a listener to each option. switchLayers slides from the
 * first page to the second, and onBackKey slides back or closes. saveSelection logs and stores
 * gender and selectedStyle, sets the theme, opens TabActivity and finishes this screen.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listeners.ApplyClickListener;
import app.ui.listeners.NewUserBackClickListener;
import app.ui.listeners.NewUserFemaleClickListener;
import app.ui.listeners.NewUserGreenThemeListener;
import app.ui.listeners.NewUserMaleClickListener;
import app.ui.listeners.NewUserNextClickListener;
import app.ui.listeners.NewUserPinkThemeListener;
import app.ui.listeners.NewUserPurpleThemeListener;
import app.ui.listeners.ThemeBlueClickListener2;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.util.StringUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class NewUserActivity extends BaseActivity {

    public RelativeLayout femaleLayout;
    public RelativeLayout maleLayout;
    public TextView femaleText;
    public TextView maleText;
    public ImageView femaleIcon;
    public ImageView maleIcon;
    public TextView nextText;
    public View selectionRoot;
    public View detailRoot;
    /**
     * saveSelection reads 1 as male and any other value as female in its event name, and passes
     * the raw value to setUserGender.
     */
    public int gender;
    public View purpleBackground;
    public View greenBackground;
    public View pinkBackground;
    public View blueBackground;
    public ImageView purpleIcon;
    public ImageView greenIcon;
    public ImageView pinkIcon;
    public ImageView blueIcon;
    public TextView purpleText;
    public TextView greenText;
    public TextView pinkText;
    public TextView blueText;
    /**
     * Theme name handed to ThemeManager.setThemeName and appended to the event name by
     * saveSelection.
     */
    public String selectedStyle = "";
    public TextView doneText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewUserActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
        AppUtils.setUnitDefaultsByLocale(this);
        selectionRoot = findViewById(R.id.rl_root1);
        // Only the gender page shows at start; the theme page is set to GONE further down.
        selectionRoot.setVisibility(View.VISIBLE);
        femaleLayout = findViewById(R.id.rl_female);
        femaleText = findViewById(R.id.tv_female);
        femaleIcon = findViewById(R.id.iv_female);
        femaleText.setTypeface(Typeface.DEFAULT);
        femaleIcon.setVisibility(View.GONE);
        femaleLayout.setAlpha(1.0f);
        femaleLayout.setOnClickListener(new NewUserFemaleClickListener(this));
        // Card width is the screen width minus 70 dp, and height is 0.46 × (width − 16 dp) + 16
        // dp. At 3 px per dp on a 1080 px screen, the width is 870 and the height is (int)(822 ×
        // 0.46) + 48 = 378 + 48 = 426.
        int availableWidth = getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(this, 70);
        int cornerSize = AppUtils.dpToPx(this, 16);
        ViewGroup.LayoutParams layoutParams = femaleLayout.getLayoutParams();
        layoutParams.width = availableWidth;
        layoutParams.height = ((int) (((double) (availableWidth - cornerSize)) * 0.46d)) + cornerSize;
        femaleLayout.setLayoutParams(layoutParams);
        maleLayout = findViewById(R.id.rl_male);
        maleText = findViewById(R.id.tv_male);
        maleIcon = findViewById(R.id.iv_male);
        maleText.setTypeface(Typeface.DEFAULT);
        maleIcon.setVisibility(View.GONE);
        maleLayout.setAlpha(1.0f);
        maleLayout.setOnClickListener(new NewUserMaleClickListener(this));
        ViewGroup.LayoutParams layoutParams2 = maleLayout.getLayoutParams();
        layoutParams2.width = availableWidth;
        // Uses the same formula as the female card, so both cards are the same size.
        layoutParams2.height = cornerSize + ((int) (((double) (availableWidth - cornerSize)) * 0.46d));
        maleLayout.setLayoutParams(layoutParams2);
        nextText = findViewById(R.id.tv_next);
        nextText.setText(getString(R.string.td_next).toUpperCase());
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        nextText.setVisibility(View.INVISIBLE);
        nextText.setOnClickListener(new NewUserNextClickListener(this));
        detailRoot = findViewById(R.id.rl_root2);
        detailRoot.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new NewUserBackClickListener(this));
        purpleBackground = findViewById(R.id.rl_bg_pruple);
        purpleBackground.setAlpha(1.0f);
        purpleBackground.setOnClickListener(new NewUserPurpleThemeListener(this));
        purpleIcon = findViewById(R.id.iv_purple);
        purpleText = findViewById(R.id.tv_purple);
        purpleText.setTypeface(Typeface.DEFAULT);
        purpleText.setAlpha(1.0f);
        // Resource id 0 clears the image, so each theme icon starts empty.
        purpleIcon.setImageResource(0);
        greenBackground = findViewById(R.id.rl_bg_green);
        greenBackground.setAlpha(1.0f);
        greenBackground.setOnClickListener(new NewUserGreenThemeListener(this));
        greenIcon = findViewById(R.id.iv_green);
        greenText = findViewById(R.id.tv_green);
        greenText.setTypeface(Typeface.DEFAULT);
        greenText.setAlpha(1.0f);
        greenIcon.setImageResource(0);
        pinkBackground = findViewById(R.id.rl_bg_pink);
        pinkBackground.setAlpha(1.0f);
        pinkBackground.setOnClickListener(new NewUserPinkThemeListener(this));
        pinkIcon = findViewById(R.id.iv_pink);
        pinkIcon.setImageResource(0);
        pinkText = findViewById(R.id.tv_pink);
        pinkText.setTypeface(Typeface.DEFAULT);
        pinkText.setAlpha(1.0f);
        blueBackground = findViewById(R.id.rl_bg_blue);
        blueBackground.setAlpha(1.0f);
        blueBackground.setOnClickListener(new ThemeBlueClickListener2(this));
        blueIcon = findViewById(R.id.iv_blue);
        blueIcon.setImageResource(0);
        blueText = findViewById(R.id.tv_blue);
        blueText.setTypeface(Typeface.DEFAULT);
        blueText.setAlpha(1.0f);
        doneText = findViewById(R.id.tv_done);
        // The apply button also starts invisible but keeps its space.
        doneText.setVisibility(View.INVISIBLE);
        doneText.setText(getString(R.string.apply).toUpperCase());
        doneText.setOnClickListener(new ApplyClickListener(this));
    }

    @Override
    public void initContent() {
        TAG = "NewUserActivity";
    }

    // Moves from the gender page to the theme page.
    public static void switchLayers(NewUserActivity activity) {
        app.ui2.AppUtils.slideOutLeft(activity, activity.selectionRoot);
        app.ui2.AppUtils.slideInRight(activity, activity.detailRoot);
    }

    /**
     * The visible page decides the step. On the gender page it logs a cancel event and closes the
     * screen. On the theme page it logs a back event, slides the gender page in from the left and
     * slides the theme page out to the right.
     */
    @Override
    public void onBackKey() {
        if (selectionRoot.getVisibility() == View.VISIBLE) {
            AppUtils.logEvent(this, TAG, "click-cancle");
            finish();
            return;
        }
        AppUtils.logEvent(this, TAG, "click-pre");
        app.ui2.AppUtils.slideInLeft(this, selectionRoot);
        app.ui2.AppUtils.slideOutRight(this, detailRoot);
    }

    // Stores the chosen gender and theme, then opens the main screen.
    public static void saveSelection(NewUserActivity activity) {
        // The event name is "choose_", then "male_" for gender 1 or "female_" for anything else,
        // then the theme name.
        AppUtils.logEvent(activity, activity.TAG, StringUtils.newBuilder("choose_").append(activity.gender == 1 ? "male_" : "female_").append(activity.selectedStyle).toString());
        // Writes "uid" 0 with apply, which commits the change asynchronously.
        AppUtils.getPrefs(activity).edit().putInt("uid", 0).apply();
        AppUtils.setUserGender(activity, activity.gender);
        ThemeManager.getInstance(activity).setThemeName(activity, activity.selectedStyle);

        // TabActivity is started before finish, so this screen leaves the back stack once the main
        // screen opens.
        TabActivity.start(activity);
        activity.finish();
    }
}
