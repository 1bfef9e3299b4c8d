/*
 * Decides when to offer the app-rating prompt and builds that prompt from the rate library's
 * layouts. shouldShowRate checks two config switches, then advances a stored use counter and
 * returns true on only two of its values. showRateDialog wires a RateDialog's views, star buttons
 * and listeners to a StoreOpener callback and shows the result. Indonesian locales never get the
 * prompt, and right-to-left languages get a mirrored layout or arrow.
 */
package app.dialogs;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ads.config.AdConfig;
import app.config.WorkoutCache;
import app.rate.CancelClickListener;
import app.rate.LaterDismissListener;
import app.rate.RateClickListener;
import app.rate.RateDialog;
import app.ui2.AppUtils;
import app.ui2.ThemeManager;
import app.ui2.ToastHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class RateDialogHelper {

    /**
     * Each call that passes both config checks with a count under 10 advances and saves the count,
     * so it should be made once per chance to show the prompt.
     */
    public static boolean shouldShowRate(Activity activity) {
        if (!AdConfig.getBooleanAbConfig(activity, "show_rate_in_result_page", true,
                                         WorkoutCache.getInstance().rtlHint)) {
            return false;
        }
        if (!AdConfig.isShowRateGuide(activity)) {
            return false;
        }

        int use_count = AppUtils.getRateCount(activity);
        // A count of 10 or more, which StoreOpener writes after a store visit, stops the prompt
        // from then on, because this method never lowers it.
        if (use_count >= 10) {
            if (AppUtils.isDebugMode(activity)) {
                ToastHelper.showToast(new WeakReference<>(activity),
                                      "use_count: " + use_count);
            }
            return false;
        }
        // counting starts at 5; the dialog is offered on the 5th and 9th count
        if (use_count <= 4) {
            use_count = 4;
        }
        // For example, a stored 0 becomes 5 and returns true. Later calls store 6, 7 and 8, which
        // return false, then 9, which returns true. The next call stores 10, and from then on the
        // check above returns false.
        use_count = use_count + 1;
        AppUtils.setRateCount(activity, use_count);
        if (AppUtils.isDebugMode(activity)) {
            ToastHelper.showToast(new WeakReference<>(activity),
                                  "use_count: " + use_count);
        }
        if (use_count != 5 && use_count != 9) {
            return false;
        }
        return true;
    }

    public static void showRateDialog(Activity activity) {
        // This RateDialog holds the shared state that the star, cancel, rate and dismiss listeners
        // receive; the dialog itself is assembled below, not by RateDialog.
        RateDialog rateDialog = new RateDialog(activity, false);
        rateDialog.enableColorRes =
                ThemeManager.getInstance(activity).getThemeColorId("theme_color");
        rateDialog.disableColorRes = R.color.lib_rate_btn_disable_color;
        StoreOpener callback = new StoreOpener(activity);
        AlertDialog.Builder builder;
        try {
            boolean isIndonesia;
            // Both the default locale and the resources' configuration locale are checked. If
            // either is Indonesian, the method returns without showing anything; a null
            // configuration counts as not Indonesian.
            if (rateDialog.isIndonesianLocale(Locale.getDefault())) {
                isIndonesia = true;
            } else {
                Configuration configuration = activity.getResources()
                                                      .getConfiguration();
                isIndonesia =
                        configuration != null && rateDialog.isIndonesianLocale(configuration.locale);
            }
            if (isIndonesia) {
                return;
            }
            builder = new AlertDialog.Builder(activity);
            // right-to-left languages
            boolean isRtl = true;
            // The initial true is always replaced: the language code sets it here, and any
            // failure, such as a null locale, sets it to false.
            try {
                String lang = activity.getResources()
                                      .getConfiguration().locale.getLanguage()
                                                                .toLowerCase();
                // Codes are compared in lower case; iw is the older Java code for Hebrew.
                if (lang.equals("ar") || lang.equals("iw") || lang.equals("fa") ||
                    lang.equals("ur")) {
                    isRtl = true;
                } else {
                    isRtl = false;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                isRtl = false;
            }
            // The mirrored layout is used only when the app does not declare right-to-left
            // support, otherwise the standard layout gets a mirrored arrow.
            rateDialog.isRtl = isRtl;
            View contentView;
            if (rateDialog.isRtl && !rateDialog.supportsRtl) {
                contentView = LayoutInflater.from(activity)
                                            .inflate(lib.rate.res.R.layout.lib_rate_dialog_rtl, null);
            } else {
                contentView = LayoutInflater.from(activity)
                                            .inflate(lib.rate.res.R.layout.lib_rate_dialog, null);
                if (rateDialog.isRtl) {
                    ((ImageView) contentView.findViewById(lib.rate.res.R.id.rate_hand))
                            .setImageResource(lib.rate.res.R.drawable.lib_rate_five_star_arrow_rtl);
                }
            }
            rateDialog.promptText = (TextView) contentView.findViewById(lib.rate.res.R.id.rate_tip);
            rateDialog.promptText.setText(rateDialog.tipText);
            rateDialog.ratingLabel = (TextView) contentView.findViewById(lib.rate.res.R.id.rate_result_tip);
            Button btnCancel = (Button) contentView.findViewById(lib.rate.res.R.id.btn_cancel);
            btnCancel.setTextColor(ContextCompat.getColor(activity, rateDialog.enableColorRes));
            btnCancel.setText(activity.getString(rateDialog.closeButtonTextRes)
                                      .toUpperCase());
            rateDialog.rateButton = (Button) contentView.findViewById(lib.rate.res.R.id.btn_rate);
            // The rate button starts disabled and drawn in the disabled colour, while the cancel
            // button uses the theme colour.
            rateDialog.rateButton.setEnabled(false);
            rateDialog.rateButton.setTextColor(ContextCompat.getColor(activity, rateDialog.disableColorRes));
            rateDialog.rateButton.setText(
                    activity.getString(rateDialog.rateButtonTextRes)
                            .toUpperCase());
            rateDialog.star1 = (ImageButton) contentView.findViewById(lib.rate.res.R.id.rate_star_1);
            rateDialog.star2 = (ImageButton) contentView.findViewById(lib.rate.res.R.id.rate_star_2);
            rateDialog.star3 = (ImageButton) contentView.findViewById(lib.rate.res.R.id.rate_star_3);
            rateDialog.star4 = (ImageButton) contentView.findViewById(lib.rate.res.R.id.rate_star_4);
            rateDialog.star5 = (ImageButton) contentView.findViewById(lib.rate.res.R.id.rate_star_5);
            // One StarClickListener instance, bound to this RateDialog and the StoreOpener,
            // handles all five stars.
            RateDialog.StarClickListener starClickListener = rateDialog.new StarClickListener(callback);
            rateDialog.star1.setOnClickListener(starClickListener);
            rateDialog.star2.setOnClickListener(starClickListener);
            rateDialog.star3.setOnClickListener(starClickListener);
            rateDialog.star4.setOnClickListener(starClickListener);
            rateDialog.star5.setOnClickListener(starClickListener);
            builder.setView(contentView);
            // The dialog is stored on rateDialog before the cancel, rate and dismiss listeners,
            // which receive rateDialog, are attached.
            rateDialog.dialog = builder.create();
            btnCancel.setOnClickListener(new CancelClickListener(rateDialog, callback));
            rateDialog.rateButton.setOnClickListener(
                    new RateClickListener(rateDialog, activity, callback));
            rateDialog.dialog.setOnDismissListener(new LaterDismissListener(rateDialog, callback));
            rateDialog.dialog.show();
        } catch (Exception ex) {
            // Any failure while building or showing is printed, and no prompt appears.
            ex.printStackTrace();
        }
    }
}
