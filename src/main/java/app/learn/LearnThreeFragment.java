/*
 * Builds the third learn tab: one card whose icon and heading switch on the stored gender, and a
 * click listener that opens the matching benefits screen. The static getters hand the inherited
 * tabActivity and subtitle to that listener at tap time.
 */
package app.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.WorkoutCache;
import app.ui.TabFragment;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

public class LearnThreeFragment extends TabFragment {

  public static TabActivity getActivityForBenefitsCard(LearnThreeFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForBenefitsCard(LearnThreeFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForBenefitsCardAlt(LearnThreeFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForBenefitsCardAlt(LearnThreeFragment fragment) {
    return fragment.subtitle;
  }

  @Override
  public void setup() {
    // This name is the tag LearnBenefitsCardClickListener passes along.
    this.subtitle = "Learn3Fragment";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_learn_3, null);

    int gender = WorkoutCache.getInstance().getGender(tabActivity);
    // Only 1 counts as female; the flag picks the woman or man icon and heading below, and the
    // heading is upper-cased with toUpperCase(), which follows the default locale.
    boolean female = gender == 1;  // 1: 女

    ((ImageView) view.findViewById(R.id.iv_gender)).setImageResource(female ? R.drawable.vector_learn_woman : R.drawable.vector_learn_man);
    ((TextView) view.findViewById(R.id.tv_benefits)).setText(getString(female ? R.string.benefits_for_women : R.string.benefits_for_men).toUpperCase());
    // The same flag goes to the listener, which launches with 32 for female and 42 otherwise.
    view.findViewById(R.id.ll_learn).setOnClickListener(new LearnBenefitsCardClickListener(this, female));
    return view;
  }
}
