/*
 * Overrides measuring for a native ad media view so that a nonzero ratio fixes the height to an
 * exact value derived from the width.
 */
package app.admob.nativeads;

import android.content.Context;

import com.google.android.gms.ads.formats.MediaView;

// MediaView whose height follows its width divided by the aspect ratio.
public class RatioMediaView extends MediaView {
    public final float aspectRatio;

    public RatioMediaView(NativeCardAd card, Context context, float aspectRatio) {
        super(context);
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        // A zero ratio keeps the parent's specs, which also avoids dividing by zero.
        if (aspectRatio != 0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            // The width comes from the spec size whatever its mode; 1080 / 1.5 gives exactly 720,
            // while 1000 / 1.5 is cut from 666.67 to 666.
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio),
                    MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
