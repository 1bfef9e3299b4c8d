/*
 * Runs on the UI thread with the init outcome held by its NativeCardInitListener owner, using the
 * card, activity and callback reached through that owner.
 */
package app.admob.nativeads;

import app.base.utils.strings.StringUtils;

// Loads the card once init succeeded, otherwise reports the init failure.
public class NativeCardResultTask implements Runnable {
    public final NativeCardInitListener owner;
    public final boolean result;

    public NativeCardResultTask(NativeCardInitListener owner, boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (result) {
            // Uses the card's loadListener field, so the load result goes wherever that field
            // points.
            owner.card.load(owner.activity, owner.card.loadListener);
        } else {
            // Without a callback, the init failure is not reported anywhere.
            if (owner.callback != null) {
                StringUtils.reportError("AdmobNativeCard:Admob has not been inited or is initing", owner.callback, owner.activity);
            }
        }
    }
}
