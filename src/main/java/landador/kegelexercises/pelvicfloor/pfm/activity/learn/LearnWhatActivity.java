/*
 * Shows an explanation screen whose text depends on the integer type, with three buttons leading
 * to benefits, how-to and suitability content through their listener classes. The static start
 * method logs the click and launches the screen with the type under the "type" extra; layout and
 * locale text are set before the base onCreate runs.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.util.AppUtils;
import app.learn.listeners.LearnWhatBenefitsClickListener;
import app.learn.listeners.LearnWhatCanClickListener;
import app.learn.listeners.LearnWhatHowClickListener;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class LearnWhatActivity extends BaseLearnActivity {

    @Override
    public void setupViews() {
        super.setupViews();

        TextView tvContent = findViewById(R.id.tv_content);

        // Type 11 joins two strings with a blank line and type 21 shows a single string; any other
        // type leaves tv_content as the layout sets it.
        if(learnType==11){ //men

            tvContent.setText(getLocalizedString("whats_landador_des_men")+
                    "\n\n"+
                    getLocalizedString("landador_exercises_introduction"));

        }
        else if(learnType==21){ //women

            tvContent.setText(getLocalizedString("whats_landador_des_women"));

        }

        // All three buttons get listeners whatever the type, each receiving this activity.
        findViewById(R.id.rl_root1_btn1).
                setOnClickListener(new LearnWhatBenefitsClickListener(this));

        findViewById(R.id.rl_root1_btn2).
                setOnClickListener(new LearnWhatHowClickListener(this));

        findViewById(R.id.rl_root1_btn3).
                setOnClickListener(new LearnWhatCanClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Layout and locale text precede super.onCreate, so the base onCreate works with the
        // inflated views and loaded strings.
        setContentView(R.layout.activity_learn_what);

        loadLocaleText();

        super.onCreate(savedInstanceState);
    }

    public static void start(Context context,String screen,int type) {

        // E.g. type 21 logs "click-21" under the given screen name before the activity is started.
        AppUtils.logEvent(context,screen,"click-"+type);

        Intent intent=new Intent(context, LearnWhatActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {

        TAG="LearnWhatActivity";

    }
}
