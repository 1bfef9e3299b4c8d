/*
 * Turns on adjustViewBounds for each ImageView added as a direct child of the ViewGroup it listens
 * to, so the image can size its bounds to its picture; removals do nothing.
 */
package app.admob.nativeads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageAdjustHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public ImageAdjustHierarchyListener(NativeCardAd card) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ImageView image = (ImageView) child;
            image.setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
