/*
 * Shows a tip panel that slides in from the bottom and takes 75% of the screen height, under a
 * status bar colored black_34. The area above the panel, the close icon and the "got it" button
 * each get their own click listener. The two tip texts are set from localized strings after
 * loadLocaleText, and launch opens the screen from any Context.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.listeners.LandadorTipCloseClickListener;
import app.ui.listeners.LandadorTipGotItClickListener;
import app.ui.listeners.LandadorTipSpaceClickListener;
import app.ui2.AppUtils;
import app.util.StringUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class LandadorWorkoutTipActivity extends BaseActivity {

    @Override
    public void initContent() {
        TAG = "LandadorWorkoutTipActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(getResources().getColor(R.color.black_34), false);
        setContentView(R.layout.activity_landador_tip);
        loadLocaleText();

        findViewById(R.id.v_space).setOnClickListener(new LandadorTipSpaceClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new LandadorTipCloseClickListener(this));
        findViewById(R.id.rl_got).setOnClickListener(new LandadorTipGotItClickListener(this));

        View viewContent = findViewById(R.id.rl_content);
        ViewGroup.LayoutParams layoutParams = viewContent.getLayoutParams();
        // For example, a 2000 px tall screen gives a 1500 px panel.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
        viewContent.setLayoutParams(layoutParams);
        AppUtils.slideInFromBottom(this, viewContent);

        TextView tvStopUrinate = findViewById(R.id.tv_stop_urination_not_recommended);
        TextView tvRelax = (TextView) StringUtils.bindText(this, "stop_urination_not_recommended", tvStopUrinate, R.id.tv_relax_body_and_mind);
        tvRelax.setText(getLocalizedString("relax_body_and_mind"));
    }

    @Override
    public void onBackKey() {
        finish();
    }

    /**
     * Starts the screen with no extras, so it depends on nothing passed in.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, LandadorWorkoutTipActivity.class);
        context.startActivity(intent);
    }
}
