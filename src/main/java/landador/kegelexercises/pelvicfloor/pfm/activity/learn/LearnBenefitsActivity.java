/*
 * Explains the benefits of the exercises, with learnType choosing between a men's and a women's
 * version and between two bottom actions. setupViews, called from the base onCreate, runs two
 * switches over the same type. The first picks the descriptive texts; the second picks the title
 * and whether a got-it button or a share row is shown. Localized strings come from
 * getLocalizedString after loadLocaleText has already run in onCreate.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.learn.listeners.BenefitsGotItClickListener;
import app.learn.listeners.BenefitsShareClickListener;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class LearnBenefitsActivity extends BaseLearnActivity {

    public static void launch(Context context, String from, int type) {
        AppUtils.logEvent(context, from, "click-" + type);
        Intent intent = new Intent(context, LearnBenefitsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        TAG = "LearnBenefitsActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and loadLocaleText come first so both are ready when the base onCreate calls
        // the setupViews override below.
        setContentView(R.layout.activity_learn_benefits);
        loadLocaleText();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        TextView sex1Text = (TextView) findViewById(R.id.tv_root2_sex);
        View pregnancyView = findViewById(R.id.ll_root2_pregnancy);
        TextView self1Text = (TextView) findViewById(R.id.tv_root2_self);
        // Types 12 and 42 get the men's texts with the pregnancy block hidden; 22 and 32 get the
        // women's texts with it shown. Any other value, such as the default 0, keeps the layout's
        // own text and visibility.
        switch (learnType) {
            case 12:
            case 42: {
                sex1Text.setText(getLocalizedString("sex_life_men_des"));
                pregnancyView.setVisibility(View.GONE);
                self1Text.setText(getLocalizedString("benefits_self_care_men_des"));
                break;
            }
            case 22:
            case 32: {
                sex1Text.setText(getLocalizedString("sex_life_women_des"));
                pregnancyView.setVisibility(View.VISIBLE);
                self1Text.setText(getLocalizedString("benefits_self_care_des"));
                break;
            }
        }

        View buttonView = findViewById(R.id.rl_root2_btn);
        View shareView = findViewById(R.id.rl_share);
        TextView shareText = (TextView) findViewById(R.id.tv_share);
        View spaceView = findViewById(R.id.rl_space);
        // Types 12 and 22 show the generic title and the got-it button; 32 and 42 show a gendered
        // title and the share row with matching share text. For example, type 42 ends with the
        // men's description, no pregnancy block, the benefits_for_men title and the share_to_him
        // text.
        switch (learnType) {
            case 12:
            case 22: {
                titleText.setText(getString(R.string.what_are_the_benefits));
                buttonView.setVisibility(View.VISIBLE);
                shareView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                break;
            }
            case 32: {
                titleText.setText(getString(R.string.benefits_for_women));
                shareText.setText(getString(R.string.share_to_her));
                buttonView.setVisibility(View.GONE);
                shareView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the spacer's room in the layout while the share
                // row is showing.
                spaceView.setVisibility(View.INVISIBLE);
                break;
            }
            case 42: {
                titleText.setText(getString(R.string.benefits_for_men));
                shareText.setText(getString(R.string.share_to_him));
                buttonView.setVisibility(View.GONE);
                shareView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.INVISIBLE);
                break;
            }

        }

        // Both listeners are attached for every type; a view set to GONE is not drawn and receives
        // no clicks.
        buttonView.setOnClickListener(new BenefitsGotItClickListener(this));
        shareView.setOnClickListener(new BenefitsShareClickListener(this));

        ((TextView) findViewById(R.id.tv_benefits_privacy_des)).setText(getLocalizedString("benefits_privacy_des"));
        ((TextView) findViewById(R.id.tv_benefits_pregnancy_des)).setText(getLocalizedString("benefits_pregnancy_des"));
    }
}
