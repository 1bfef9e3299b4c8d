/*
 * Builds a five-star rating dialog, a go-to-market confirmation dialog and a feedback dialog, and
 * can open the store page for the running app. The star listener changes the shared rating field
 * and the star images, then calls updateRatingView, which swaps the prompt for a rating label,
 * turns the rate button on or off, and on a five-star rating may open the market and close the
 * dialog field. The star, label, prompt, button and dialog fields are read but never set here, so
 * they must be assigned before any star click. The callback is cast to StoreOpener when the market
 * is opened, so callers must pass an object that implements it.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import app.dialogs.StoreOpener;

import app.rate.callback.RateCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import lib.rate.res.R;

import java.util.Locale;

public class RateDialog {

    /**
     * Only updateRatingView reads this, to close it after a five-star market jump. The dialogs
     * built in showRateDialog and showFeedbackDialog are local and never stored here.
     */
    public Dialog dialog;
    /**
     * Number of lit stars from 0 to 5, where 0 means nothing is chosen yet. StarClickListener
     * writes it and updateRatingView reads it to pick the label, the colour and the button state.
     */
    public int rating = 0;

    /**
     * Loaded once from resources in the constructor; nothing else in this class reads it.
     */
    public String tipText = "";

    /**
     * The prompt and the rating label swap visibility: the prompt shows while rating is 0 and the
     * label shows otherwise.
     */
    public TextView promptText;
    public TextView ratingLabel;
    public ImageButton star1;
    public ImageButton star2;
    public ImageButton star3;
    public ImageButton star4;
    public ImageButton star5;
    /**
     * Enabled only while rating is non-zero, and coloured from enableColorRes or disableColorRes
     * to match.
     */
    public Button rateButton;

    /**
     * Stays false unless a caller sets it, and then StarClickListener keeps the normal star order.
     */
    public boolean isRtl = false;

    public boolean supportsRtl = false;
    /**
     * When true, reaching five stars opens the market right away, without waiting for the rate
     * button.
     */
    public boolean openMarketOnFinish = false;

    /**
     * These resource ids are public, so a caller can swap texts or colours after construction but
     * before the dialogs are built.
     */
    public int rateButtonTextRes = R.string.lib_rate_btn_rate;
    public int closeButtonTextRes = R.string.lib_rate_btn_close;
    public int confirmTipTextRes = R.string.lib_rate_five_stars_confirm_tip;
    public int goMarketTextRes = R.string.lib_rate_btn_go_market;
    public int enableColorRes = R.color.lib_rate_btn_enable_color;
    public int disableColorRes = R.color.lib_rate_btn_disable_color;

    /**
     * A Play Store web link built from this app's package name, used by both launch attempts in
     * openMarket.
     */
    public String marketUrl = "";
    public String marketPackage = "";

    /**@param openMarketOnFinish 最后一个评价按钮点击后直接跳转到google market
     *
     */
    public RateDialog(Context context, boolean openMarketOnFinish) {
        // supportsRtl is true only when the manifest declares right-to-left support. It decides
        // which star layout StarClickListener uses.
        supportsRtl = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        this.openMarketOnFinish = openMarketOnFinish;

        // 拼装网站的url地址
        marketUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        // openMarket first targets this package and skips setPackage if it is empty.
        marketPackage = "com.android.vending";

        tipText = context.getResources().getString(R.string.lib_rate_dialog_tip);
    }

    /**
     * Returns true if the country is "ID" in any case, or if the language, lower-cased, starts
     * with "in". Example: a locale with language "in" and no country gives true, and a null locale
     * gives false.
     */
    public final boolean isIndonesianLocale(Locale locale) {
        if (locale != null) {
            try {
                String country = locale.getCountry();
                String language = locale.getLanguage();
                // The isEmpty check keeps a null or empty country from reaching equalsIgnoreCase.
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")) {
                    return true;
                }

                if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("in")) {
                    return true;
                }
            } catch (Exception e) {
                // Any exception while reading the locale is printed and the method falls through
                // to false.
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Shows the go-to-market confirmation. Cancel, confirm and dismiss each get their own
     * listener, all sharing this instance and the callback. Any exception while building or
     * showing is printed and no dialog appears.
     */
    public final void showRateDialog(final Context context, RateCallback rateCallback) {
        try {
            if (rateCallback != null) {
                StoreOpener storeOpener = (StoreOpener) rateCallback;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Inflated with a null parent; the AlertDialog supplies the window the view is placed
            // in.
            View view = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_to_market, null);
            builder.setView(view);
            // Kept in a local variable, not the dialog field, so the five-star auto-dismiss in
            // updateRatingView never closes this dialog.
            final Dialog dialog = builder.create();

            //确认为评价提示信息
            TextView confirmTip = (TextView) view.findViewById(R.id.lib_rate_confirm_tip);
            confirmTip.setText(confirmTipTextRes);

            Button cancel = (Button) view.findViewById(R.id.btn_cancel);
            cancel.setTextColor(ContextCompat.getColor(context, enableColorRes));
            // toUpperCase with no argument uses the device's default locale.
            cancel.setText(context.getString(R.string.lib_rate_btn_cancel).toUpperCase());
            cancel.setOnClickListener(new NoReviewClickListener(this, rateCallback, dialog));

            Button confirm = (Button) view.findViewById(R.id.btn_rate);
            confirm.setTextColor(ContextCompat.getColor(context, enableColorRes));
            confirm.setText(context.getString(goMarketTextRes).toUpperCase());
            // The listener gets the context so that the store can be opened from the confirm
            // click.
            confirm.setOnClickListener(new ReviewClickListener(this, dialog, context, rateCallback));

            // Runs whenever this dialog is dismissed, whether from a button or by backing out.
            dialog.setOnDismissListener(new NoReviewDismissListener(this, rateCallback));

            dialog.show();
        } catch (Exception e) {
            if (rateCallback != null) {
                StoreOpener storeOpener = (StoreOpener) rateCallback;
            }
            // Failures here are only printed; the callback is not told.
            e.printStackTrace();
        }
    }

    /**
     * Static, but it works only on the given instance's fields. It is called by StarClickListener
     * after every change to rating. A non-zero rating sets the label text and colour, then either
     * animates the change or shows it at once. A zero rating restores the prompt and turns the
     * button off.
     */
    public static void updateRatingView(RateDialog rateDialog,
                                        Context context,
                                        boolean playAnimation,
                                        RateCallback rateCallback) {
        // Zero means no stars, so the rating label and the enabled button are only shown for
        // ratings 1 to 5.
        if (rateDialog.rating != 0) {
            String label = "";
            switch (rateDialog.rating) {
                case 5:
                    label = context.getString(R.string.lib_rate_love_it);
                    // Ratings 3, 4 and 5 share one label colour, and ratings 1 and 2 share
                    // another.
                    rateDialog.ratingLabel.setTextColor(0xFF009688);
                    break;

                case 4:
                    label = context.getString(R.string.lib_rate_like_it);
                    rateDialog.ratingLabel.setTextColor(0xFF009688);
                    break;

                case 3:
                    label = context.getString(R.string.lib_rate_it_is_ok);
                    rateDialog.ratingLabel.setTextColor(0xFF009688);
                    break;

                case 2:
                    label = context.getString(R.string.lib_rate_dislike);
                    rateDialog.ratingLabel.setTextColor(0xFFFD6376);
                    break;

                case 1:
                    label = context.getString(R.string.lib_rate_hate_it);
                    rateDialog.ratingLabel.setTextColor(0xFFFD6376);
                    break;

                // Ratings written by StarClickListener stay within 1 to 5 here, so this only
                // blanks the label if rating was set to some other value from outside.
                default:
                    label = "";
                    break;
            }

            rateDialog.ratingLabel.setText(label);

            if (playAnimation) {
                // The prompt slides left by its own width over 600 ms. If it has not been laid out
                // yet its width is 0 and it does not move.
                final float dx = -rateDialog.promptText.getWidth();
                TranslateAnimation disappearingAnim = new TranslateAnimation(0, dx, 0, 0);
                disappearingAnim.setDuration(600);
                rateDialog.promptText.startAnimation(disappearingAnim);

                // The label enters from the right by its own width. Only this animation gets the
                // listener, so any work after the slide hangs on its end.
                final float dx2 = rateDialog.ratingLabel.getWidth();
                TranslateAnimation appearingAnim = new TranslateAnimation(dx2, 0, 0, 0);
                appearingAnim.setDuration(600);
                // The end-of-animation handling gets the same dialog, context and callback that
                // the direct path below uses.
                appearingAnim.setAnimationListener(new RateAnimationListener(rateDialog, context, rateCallback));
                rateDialog.ratingLabel.startAnimation(appearingAnim);
            } else {
                // This path runs for every click that does not move the rating away from 0, so
                // changing between stars never replays the slide.
                rateDialog.promptText.setVisibility(View.INVISIBLE);
                rateDialog.ratingLabel.setVisibility(View.VISIBLE);
                rateDialog.rateButton.setEnabled(true);
                rateDialog.rateButton.setTextColor(ContextCompat.getColor(context, rateDialog.enableColorRes));

                // Five stars with openMarketOnFinish opens the market straight away, only on the
                // path with no animation. Example: 0 to 5 animates and skips this block, while 4
                // to 5 takes it.
                if (rateDialog.openMarketOnFinish && rateDialog.rating == 5) {
                    rateDialog.openMarket(context);
                    // The callback is cast to StoreOpener, so a non-null callback of any other
                    // type throws ClassCastException here.
                    if (rateCallback != null) {
                        ((StoreOpener) rateCallback).openStore();
                    }
                    // The isShowing check keeps dismiss from being called on a dialog that is
                    // already closed.
                    if (rateDialog.dialog != null) {
                        if (rateDialog.dialog.isShowing()) {
                            rateDialog.dialog.dismiss();
                        }
                    }
                }
            }
        } else {
            // Reached when a click takes the rating back to 0, as when star1 is pressed at rating
            // 1.
            rateDialog.promptText.setVisibility(View.VISIBLE);
            rateDialog.ratingLabel.setVisibility(View.INVISIBLE);
            rateDialog.rateButton.setEnabled(false);
            rateDialog.rateButton.setTextColor(ContextCompat.getColor(context, rateDialog.disableColorRes));
        }
    }

    /**
     * A non-static inner class, so it reads and writes the enclosing dialog's rating and star
     * fields directly. One instance can serve all five stars because the branch is chosen by view
     * id.
     */
    public class StarClickListener implements View.OnClickListener {
        public RateCallback rateCallback;

        public StarClickListener(RateCallback rateCallback) {
            this.rateCallback = rateCallback;
        }

        @Override
        public void onClick(View view) {
            // Branching goes by resource id, so the listener must be attached to views that carry
            // the rate_star ids.
            int clickedViewId = view.getId();

            // Set to true only on a move away from rating 0, so the slide plays just for the first
            // choice.
            boolean playAnimation = false;

            // The reversed order is used only for a right-to-left locale when the app does not
            // declare right-to-left support. In every other case star1 means one star and star5
            // means five.
            if (isRtl && !supportsRtl) {
                // 星星顺序反转：第一颗对应五星
                if (clickedViewId == R.id.rate_star_1) {
                    // Pressing the star that matches the current rating steps the rating down one
                    // and turns off only that star. Otherwise all five images are repainted.
                    // Example: with rating 5, star1 gives 4 and star1 goes dark, while stars 2 to
                    // 5 stay lit.
                    if (rating == 5) {
                        rating = 4;
                        star1.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 5;
                        star1.setImageResource(R.drawable.lib_rate_star_on);
                        star2.setImageResource(R.drawable.lib_rate_star_on);
                        star3.setImageResource(R.drawable.lib_rate_star_on);
                        star4.setImageResource(R.drawable.lib_rate_star_on);
                        star5.setImageResource(R.drawable.lib_rate_star_on);
                    }

                    // Every branch ends in this call, so the label, button and market logic always
                    // see the new rating.
                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_2) {
                    if (rating == 4) {
                        rating = 3;
                        star2.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 4;
                        star1.setImageResource(R.drawable.lib_rate_star);
                        star2.setImageResource(R.drawable.lib_rate_star_on);
                        star3.setImageResource(R.drawable.lib_rate_star_on);
                        star4.setImageResource(R.drawable.lib_rate_star_on);
                        star5.setImageResource(R.drawable.lib_rate_star_on);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_3) {
                    if (rating == 3) {
                        rating = 2;
                        star3.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 3;
                        star1.setImageResource(R.drawable.lib_rate_star);
                        star2.setImageResource(R.drawable.lib_rate_star);
                        star3.setImageResource(R.drawable.lib_rate_star_on);
                        star4.setImageResource(R.drawable.lib_rate_star_on);
                        star5.setImageResource(R.drawable.lib_rate_star_on);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_4) {
                    if (rating == 2) {
                        rating = 1;
                        star4.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 2;
                        star1.setImageResource(R.drawable.lib_rate_star);
                        star2.setImageResource(R.drawable.lib_rate_star);
                        star3.setImageResource(R.drawable.lib_rate_star);
                        star4.setImageResource(R.drawable.lib_rate_star_on);
                        star5.setImageResource(R.drawable.lib_rate_star_on);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_5) {
                    // At rating 1 this clears the last lit star and takes the rating to 0, which
                    // brings the prompt back.
                    if (rating == 1) {
                        rating = 0;
                        star5.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 1;
                        star1.setImageResource(R.drawable.lib_rate_star);
                        star2.setImageResource(R.drawable.lib_rate_star);
                        star3.setImageResource(R.drawable.lib_rate_star);
                        star4.setImageResource(R.drawable.lib_rate_star);
                        star5.setImageResource(R.drawable.lib_rate_star_on);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                }
            } else {
                // Normal order: star n means n stars. Pressing the top lit star steps down one.
                // Example: at rating 2, star2 gives 1; at rating 2, star4 gives 4 with stars 1 to
                // 4 lit and no animation.
                if (clickedViewId == R.id.rate_star_1) {
                    if (rating == 1) {
                        rating = 0;
                        star1.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 1;
                        star1.setImageResource(R.drawable.lib_rate_star_on);
                        star2.setImageResource(R.drawable.lib_rate_star);
                        star3.setImageResource(R.drawable.lib_rate_star);
                        star4.setImageResource(R.drawable.lib_rate_star);
                        star5.setImageResource(R.drawable.lib_rate_star);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_2) {
                    if (rating == 2) {
                        rating = 1;
                        star2.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 2;
                        star1.setImageResource(R.drawable.lib_rate_star_on);
                        star2.setImageResource(R.drawable.lib_rate_star_on);
                        star3.setImageResource(R.drawable.lib_rate_star);
                        star4.setImageResource(R.drawable.lib_rate_star);
                        star5.setImageResource(R.drawable.lib_rate_star);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_3) {
                    if (rating == 3) {
                        rating = 2;
                        star3.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 3;
                        star1.setImageResource(R.drawable.lib_rate_star_on);
                        star2.setImageResource(R.drawable.lib_rate_star_on);
                        star3.setImageResource(R.drawable.lib_rate_star_on);
                        star4.setImageResource(R.drawable.lib_rate_star);
                        star5.setImageResource(R.drawable.lib_rate_star);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_4) {
                    if (rating == 4) {
                        rating = 3;
                        star4.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 4;
                        star1.setImageResource(R.drawable.lib_rate_star_on);
                        star2.setImageResource(R.drawable.lib_rate_star_on);
                        star3.setImageResource(R.drawable.lib_rate_star_on);
                        star4.setImageResource(R.drawable.lib_rate_star_on);
                        star5.setImageResource(R.drawable.lib_rate_star);
                    }

                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                } else if (clickedViewId == R.id.rate_star_5) {
                    // At rating 5 this drops to 4 and darkens only star5, since stars 1 to 4 are
                    // already lit.
                    if (rating == 5) {
                        rating = 4;
                        star5.setImageResource(R.drawable.lib_rate_star);
                    } else {
                        if (rating == 0) {
                            playAnimation = true;
                        }
                        rating = 5;
                        star1.setImageResource(R.drawable.lib_rate_star_on);
                        star2.setImageResource(R.drawable.lib_rate_star_on);
                        star3.setImageResource(R.drawable.lib_rate_star_on);
                        star4.setImageResource(R.drawable.lib_rate_star_on);
                        star5.setImageResource(R.drawable.lib_rate_star_on);
                    }

                    // A move to 5 from a non-zero rating reaches the direct path in
                    // updateRatingView, which may open the market.
                    updateRatingView(RateDialog.this, view.getContext(), playAnimation, rateCallback);
                }
            }
        }
    }

    /**
     * Shows the feedback form with five checkboxes, a cancel button and a submit button. The
     * checkbox views go to the submit listener, which reads them when clicked. Exceptions are
     * printed and no dialog appears.
     */
    public final void showFeedbackDialog(final Context context, RateCallback rateCallback) {
        try {
            if (rateCallback != null) {
                StoreOpener storeOpener = (StoreOpener) rateCallback;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_feedback, null);
            builder.setView(view);
            final Dialog dialog = builder.create();

            // The layout must contain all five option ids, or the listener receives null views.
            final CheckBox feedbackOption1 = (CheckBox) view.findViewById(R.id.feedback_option_1);
            final CheckBox feedbackOption2 = (CheckBox) view.findViewById(R.id.feedback_option_2);
            final CheckBox feedbackOption3 = (CheckBox) view.findViewById(R.id.feedback_option_3);
            final CheckBox feedbackOption4 = (CheckBox) view.findViewById(R.id.feedback_option_4);
            final CheckBox feedbackOption5 = (CheckBox) view.findViewById(R.id.feedback_option_5);

            Button cancel = (Button) view.findViewById(R.id.btn_cancel);
            cancel.setTextColor(ContextCompat.getColor(context, enableColorRes));
            cancel.setText(context.getString(R.string.lib_rate_btn_cancel).toUpperCase());
            // Cancel and dismiss use different listener classes from the rate dialog, so the
            // callback can tell the two flows apart.
            cancel.setOnClickListener(new NoFeedbackClickListener(this, rateCallback, dialog));

            Button submit = (Button) view.findViewById(R.id.btn_submit);
            submit.setTextColor(ContextCompat.getColor(context, enableColorRes));
            submit.setText(context.getString(R.string.lib_rate_btn_submit).toUpperCase());
            //点击事件实现
            submit.setOnClickListener(
                new FeedbackClickListener(
                    this,
                    dialog,
                    rateCallback,
                    feedbackOption1,
                    feedbackOption2,
                    feedbackOption3,
                    feedbackOption4,
                    feedbackOption5
                )
            );

            // Runs on every dismissal of the feedback dialog, including after submit or cancel if
            // those listeners close it.
            dialog.setOnDismissListener(new RateLaterDismissListener(this, rateCallback));

            dialog.show();
        } catch (final Exception e) {
            if (rateCallback != null) {
                StoreOpener storeOpener = (StoreOpener) rateCallback;
            }
            e.printStackTrace();
        }
    }

    /**
     * Opens marketUrl in two tries. The first is limited to marketPackage, and if starting it
     * throws, the second goes with no package so any app that handles the link can open it. If
     * both fail, the errors are printed and nothing opens.
     */
    public final void openMarket(final Context context) {
        try {
            Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an Activity,
            // such as the application context.
            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(marketPackage)) {
                goMarket.setPackage(marketPackage);
            }
            // startActivity throws ActivityNotFoundException when no app matches, for example when
            // the target package is not installed, and that sends control to the fallback.
            context.startActivity(goMarket);
        } catch (Exception e) {
            e.printStackTrace();
            //因此可能拉不到指定市场，直接旧法拉
            try {
                // This rebuilds the intent without setPackage, so the system picks any handler for
                // the https link, such as a browser.
                Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goMarket);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
