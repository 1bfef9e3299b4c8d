/*
 * Shows a learning screen whose illustration depends on the integer type it is started with, plus
 * one button handled by HowFindClickListener and a localized how-to text. The static start method
 * logs the click and launches the screen with that type; the layout and locale text are set before
 * the base onCreate runs.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import app.learn.listeners.HowFindClickListener;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class LearnHowActivity extends BaseLearnActivity {

    @Override
    public void setupViews() {
        super.setupViews();

        ImageView ivImg = findViewById(R.id.iv_root3_img);
        // Only types 15 and 25 pick an image; any other type leaves whatever image the layout
        // defines.
        if(learnType==15){ //men
            ivImg.setImageResource(R.drawable.ic_tip_61);
        }
        else if(learnType==25){ //women
            ivImg.setImageResource(R.drawable.ic_tip_62);
        }

        findViewById(R.id.rl_root1_btn3).setOnClickListener(new HowFindClickListener(this));

        ((TextView)findViewById(R.id.tv_how_to)).
                setText(getLocalizedString("how_to_do_landador_des"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Layout and locale text come before super.onCreate, so anything the base onCreate does
        // already finds both in place.
        setContentView(R.layout.activity_learn_how);

        loadLocaleText();

        super.onCreate(savedInstanceState);
    }

    public static void start(Context context,String screen,int type) {

        // The event label is "click-" plus the type, e.g. type 15 logs "click-15" under the given
        // screen name.
        AppUtils.logEvent(context,screen,"click-"+type);

        Intent intent=new Intent(context, LearnHowActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {

        TAG="LearnHowActivity";

    }
}
