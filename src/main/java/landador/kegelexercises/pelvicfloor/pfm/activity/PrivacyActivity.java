/*
 * Shows the privacy screen, with rows for personal data and personalized ads plus a back button,
 * and right-aligns two text views for right-to-left locales. When the activity is recreated, it
 * reopens a private preferences file and restores it, but only if the file holds entries.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import util.DpUtil;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import landador.kegelexercises.pelvicfloor.pfm.R;

import sg.i_2;
import sg.q_2;

public final class PrivacyActivity extends base.BaseActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        if (locale.LocaleUtils.isRtl(this)) {
            //从右到左的语言
            //文字右对齐
            TextView ads_tv = (TextView) findViewById(R.id.ads_tv);
            ads_tv.setGravity(Gravity.RIGHT);

            TextView ads_info_tv = (TextView) findViewById(R.id.ads_info_tv);
            ads_info_tv.setGravity(Gravity.RIGHT);
        }

        // Each click handler receives this activity and its own integer argument.
        findViewById(R.id.rl_personal_data).setOnClickListener(new cb.c_2(this, 2));
        findViewById(R.id.rl_personalized_ads).setOnClickListener(new k.a_2(this, 3));
        findViewById(R.id.iv_back).setOnClickListener(new k8.d_2(this, 5));
        // Restoring is done only when the activity is rebuilt from saved state.
        if (savedInstanceState != null) {
            Handler handler = preference.PreferenceRestorer.handler;
            q_2<ProgressDialog> dialogRef = new q_2<>();
            preference.RestoreCallback callback = new preference.RestoreCallback(dialogRef, this);
            // File name is the package name, then "_preferences_", then the restorer's suffix;
            // mode 0 keeps it private.
            SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences_" + preference.PreferenceRestorer.fileSuffix, 0);
            i_2.d(sp, "activity.getSharedPrefer\u2026xt.MODE_PRIVATE\n        )");
            //偏好文件不为空时才调用
            if (!sp.getAll().isEmpty()) {
                preference.PreferenceRestorer.restore(this, callback);
            }
        }
    }

    @Override
    public final void initData() {
        content = DpUtil.getString("", "");
    }

    @Override
    public final void onBack() {
        // Back simply closes this screen.
        finish();
    }


}
