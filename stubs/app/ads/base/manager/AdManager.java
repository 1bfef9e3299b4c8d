// Stand-in for the ad library (baseadlib): banner ad manager. It reports no fill; pause, resume and destroy do nothing.
package app.ads.base.manager;

import android.app.Activity;

import com.obrobex.baseadlib.ads.ADRequestList;

public class AdManager {
    public AdManager(Activity activity, ADRequestList requestList) {
        NoFill.report(activity, requestList);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy(Activity activity) {
    }
}
