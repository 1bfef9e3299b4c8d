/*
 * Handles native card ad events. On load it puts the ad view into the helper's card container,
 * enlarges the cover image, slides the card's parent in from above, and then tells FunnyAdHelper
 * the ad is shown. Failures and clicks are only logged. All steps of the show path run in one try
 * block, so an exception stops whatever steps remain.
 */
package app.ads.funny;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.funnyad.FunnyAdAnimatorListener;
import app.funnyad.FunnyAdHelper;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class NativeCardAdListener implements AdListener {
    public final FunnyAdsProvider provider;

    public NativeCardAdListener(FunnyAdsProvider funnyAdsProvider) {
        this.provider = funnyAdsProvider;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(context, "广告统计", "HomeFunnyAds-NativeCard-onAdLoad");
        FunnyAdHelper m = this.provider.manager;
        if (m != null) {
            // The card is looked up in the helper's container view; if it is not found, the loaded
            // ad is dropped after logging.
            FrameLayout layout = (CardView) m.container.findViewById(R.id.native_ad_layout);
            if (layout != null) {
                try {
                    Log.d("FunnyAd", "Show card ad.");
                    // Cancels pending message 1, as the interstitial path also does on load.
                    m.handler.removeMessages(1);
                    // Emptying the card first keeps only the newest ad view in it.
                    layout.removeAllViews();
                    layout.addView(view);
                    if (!layout.isShown()) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = (ImageView) m.container.findViewById(R.id.ad_cover_imageview);
                    if (imageView != null) {
                        // Scales the cover from 1.0 to 1.2 about its center (type 1 is
                        // Animation.RELATIVE_TO_SELF and 0.5 is the midpoint) over 50 ms;
                        // fill-after keeps it enlarged.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f);
                        scaleAnimation.setDuration(50);
                        scaleAnimation.setFillAfter(true);
                        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        imageView.startAnimation(scaleAnimation);
                    }
                    // Slide the card's parent in from above the window while fading it in.
                    AnimatorSet animatorSet = new AnimatorSet();
                    View view2 = (View) layout.getParent();
                    int[] iArr = new int[2];
                    layout.getLocationInWindow(iArr);
                    // The start offset is the parent's height plus the card's y position in the
                    // window. A 400 px parent with the card at y 600 starts at -1000, fully above
                    // the window.
                    int measuredHeight = -(view2.getMeasuredHeight() + iArr[1]);
                    animatorSet.play(ObjectAnimator.ofFloat(view2, "alpha", 0.0f, 1.0f)).with(ObjectAnimator.ofFloat(view2, "translationY", (float) measuredHeight, 0.0f));
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                    animatorSet.addListener(new FunnyAdAnimatorListener(m));
                    animatorSet.start();
                    // onAdShown runs right after the 300 ms animation starts, not when it ends.
                    m.onAdShown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        AppUtils.logEvent(context, "广告统计", "HomeFunnyAds-NativeCard-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(context, "广告统计", "HomeFunnyAds-NativeCard-onAdClick");
    }
}
