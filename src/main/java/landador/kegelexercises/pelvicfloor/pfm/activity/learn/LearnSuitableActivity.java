/*
 * Shows who should not do the exercises: three fixed localized texts and a got-it button handled
 * by SuitableGotItClickListener. The static start method still logs and passes a type, but
 * setupViews uses the same three strings for every type.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.util.AppUtils;
import app.learn.listeners.SuitableGotItClickListener;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class LearnSuitableActivity extends BaseLearnActivity {

    @Override
    public void setupViews() {
        super.setupViews();

        // The listener is set before the texts, so it is attached even if a later text view is
        // missing.
        findViewById(R.id.rl_root1_btn3).
                setOnClickListener(new SuitableGotItClickListener(this));

        // These keys are the same for every type; nothing here branches on learnType.
        TextView tvNotSuitable1 = findViewById(R.id.tv_not_suitable1);
        tvNotSuitable1.setText(getLocalizedString("who_is_not_suitable_women_1"));

        TextView tvNotSuitable2 = findViewById(R.id.tv_not_suitable2);
        tvNotSuitable2.setText(getLocalizedString("who_is_not_suitable_women_2"));

        TextView tvNotSuitable3 = findViewById(R.id.tv_not_suitable3);
        tvNotSuitable3.setText(getLocalizedString("who_is_not_suitable_women_3"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Layout and locale text precede super.onCreate, so the base onCreate works with the
        // inflated views and loaded strings.
        setContentView(R.layout.activity_learn_suitable);

        loadLocaleText();

        super.onCreate(savedInstanceState);
    }

    public static void start(Context context,String screen,int type) {

        // E.g. type 16 logs "click-16", and the same type is put under the "type" extra.
        AppUtils.logEvent(context,screen,"click-"+type);

        Intent intent=new Intent(context, LearnSuitableActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {

        TAG="LearnSuitableActivity";

    }
}
