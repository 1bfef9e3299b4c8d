// Stand-in for the funny-ad overlay library (funnyad): listener of the card's slide-in animation.
package app.funnyad;

import android.animation.AnimatorListenerAdapter;

public class FunnyAdAnimatorListener extends AnimatorListenerAdapter {
    public final FunnyAdHelper helper;

    public FunnyAdAnimatorListener(FunnyAdHelper helper) {
        this.helper = helper;
    }
}
