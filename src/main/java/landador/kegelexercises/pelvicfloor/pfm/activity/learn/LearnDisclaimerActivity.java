/*
 * Shows a disclaimer page. setupViews, run from the base onCreate, wires the got-it button and
 * fills the disclaimer text from getLocalizedString. The type extra, the back arrow and back
 * handling all come from BaseLearnActivity.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.learn.listeners.DisclaimerGotItClickListener;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class LearnDisclaimerActivity extends BaseLearnActivity {

    public static void launch(Context context, String from, int type) {
        AppUtils.logEvent(context, from, "click-" + type);
        Intent intent = new Intent(context, LearnDisclaimerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        TAG = "LearnDisclaimerActivity";
    }

    @Override
    public void setupViews() {
        // Called first so learnType, the back arrow and adLayout are set before this page adds its
        // own views.
        super.setupViews();
        findViewById(R.id.rl_root1_btn3).setOnClickListener(new DisclaimerGotItClickListener(this));
        ((TextView) findViewById(R.id.tv_disclaimer)).setText(getLocalizedString("disclaimer_des"));
    }

    /**
     * The layout and loadLocaleText come before super.onCreate, because the base onCreate calls
     * setupViews, which needs the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_disclaimer);
        loadLocaleText();
        super.onCreate(savedInstanceState);
    }
}
