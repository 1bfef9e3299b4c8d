/*
 * Builds one progress segment per workout round and adds it to the given layout, then shows the
 * layout. Screen width is split into equal tiles, one per unit of total duration. Each segment is
 * sized by its round's tile count, and leftover pixels are shared out. Rounds before currentRest -
 * 1 are drawn as done, and the round at currentRest - 1 gets the visible bar, which is stored on
 * the fragment.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ui2.ThemeManager;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.Round;

public class RoundProgressLoader implements Runnable {
    public final BasePrivateFragment fragment;
    public final LinearLayout layout;

    public RoundProgressLoader(BasePrivateFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void run() {
        int i = 0;
        try {
            int totalRounds = fragment.activity.workout.getRounds().size();
            int totalTiles = Long.valueOf(fragment.activity.workout.getTotalDuration()).intValue();
            float screenWidth = (float) fragment.getResources().getDisplayMetrics().widthPixels;
            // Width 1080 with 100 tiles gives tileWidth 10, since 10.8 is truncated.
            int tileWidth = (int) (screenWidth / ((float) totalTiles));
            // leftover pixels are spread over the rounds; the first round takes what is left after that
            int remainingWidth = fragment.getResources().getDisplayMetrics().widthPixels - (totalTiles * tileWidth);
            // Continuing: the remainder is 80; with 3 rounds remainingEach is 26 and the first
            // round gets 80 - 2 * 26 = 28. With zero rounds this division throws
            // ArithmeticException, which the catch below takes, and the layout is never shown.
            int remainingEach = remainingWidth / totalRounds;
            int firstRemainingWidth = remainingWidth - ((totalRounds - 1) * remainingEach);

            while (i < totalRounds) {
                Round round = fragment.activity.workout.getRounds().get(i);
                int roundTiles = round.computeTotal();
                // Inflating with a null parent drops the item's root layout params, which is why
                // each branch below sets them explicitly.
                View progressBg = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_progress_bg, null);
                View bgView = progressBg.findViewById(R.id.v_bg);
                ProgressBar progressBar = (ProgressBar) progressBg.findViewById(R.id.pb_landador);
                // getRestTime() == 1 selects the quick variants of both the bar drawable and the
                // background colors.
                progressBar.setProgressDrawable(round.getRestTime() == 1 ?
                        ThemeManager.getInstance(fragment.getActivity()).getThemeDrawable("layerlist_progressbar_landador_quick") :
                        ThemeManager.getInstance(fragment.getActivity()).getThemeDrawable("layerlist_progressbar_landador"));
                progressBar.setMax(roundTiles);
                // currentRest counts from 1: rounds before index currentRest - 1 are drawn as
                // done, with the "on" background and no bar.
                if (i < fragment.activity.currentRest - 1) {
                    bgView.setBackgroundResource(round.getRestTime() == 1 ?
                            ThemeManager.getInstance(fragment.getActivity()).getThemeColorId("landador_progress_quick_bg_on") :
                            ThemeManager.getInstance(fragment.getActivity()).getThemeColorId("landador_progress_bg_on"));
                    progressBar.setVisibility(View.GONE);
                } else {
                    bgView.setBackgroundResource(round.getRestTime() == 1 ?
                            ThemeManager.getInstance(fragment.getActivity()).getThemeColorId("landador_progress_quick_bg") :
                            ThemeManager.getInstance(fragment.getActivity()).getThemeColorId("landador_progress_bg"));
                    if (i == fragment.activity.currentRest - 1) {
                        fragment.progressBar = progressBar;
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                // A single round takes this branch, not the last-round one, so it gets a fixed
                // width. The first segment also hides its divider line. The -1 height is
                // MATCH_PARENT.
                if (i == 0) {
                    progressBg.setLayoutParams(new ViewGroup.LayoutParams(firstRemainingWidth + (roundTiles * tileWidth), -1));
                    progressBg.findViewById(R.id.td_divide_line).setVisibility(View.GONE);
                } else if (i == totalRounds - 1) {
                    // The last segment takes MATCH_PARENT width and fills whatever the earlier
                    // segments leave.
                    progressBg.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                } else {
                    progressBg.setLayoutParams(new ViewGroup.LayoutParams((roundTiles * tileWidth) + remainingEach, -1));
                }
                layout.addView(progressBg);
                i++;
            }
            layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
