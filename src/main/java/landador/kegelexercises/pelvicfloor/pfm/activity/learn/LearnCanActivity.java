/*
 * Answers whether the exercises can be done, using the men's text for type 13 and the women's text
 * for type 23; any other type keeps the layout's text. The got-it button gets its own listener.
 * onCreate sets the layout and locale text before super.onCreate, so setupViews can find them.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.learn.listeners.CanGotItClickListener;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class LearnCanActivity extends BaseLearnActivity {

    public static void launch(Context context, String from, int type) {
        AppUtils.logEvent(context, from, "click-" + type);
        Intent intent = new Intent(context, LearnCanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        TAG = "LearnCanActivity";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        TextView contentText = (TextView) findViewById(R.id.tv_content);
        // Depends on learnType, which super.setupViews sets, so the super call must stay first.
        switch (learnType) {
            case 13:
                contentText.setText(getLocalizedString("can_i_do_landador_men"));
                break;
            case 23:
                contentText.setText(getLocalizedString("can_i_do_landador_women"));
                break;
        }

        findViewById(R.id.rl_root1_btn3).setOnClickListener(new CanGotItClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_can);
        loadLocaleText();
        super.onCreate(savedInstanceState);
    }
}
