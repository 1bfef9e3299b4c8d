/*
 * Opens LearnBenefitsActivity when the card of LearnThreeFragment is tapped, passing the
 * fragment's tab activity, its subtitle as tag and a fixed integer chosen by gender.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnBenefitsActivity;

public class LearnBenefitsCardClickListener implements View.OnClickListener {

  public final LearnThreeFragment fragment;
  public final boolean female;

  public LearnBenefitsCardClickListener(LearnThreeFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // female is fixed when onCreateView builds the listener, so taps send 32 for female and 42
    // otherwise until the view is recreated.
    if (female) {
      LearnBenefitsActivity.launch(LearnThreeFragment.getActivityForBenefitsCard(fragment), LearnThreeFragment.getTagForBenefitsCard(fragment), 32);
    } else {
      LearnBenefitsActivity.launch(LearnThreeFragment.getActivityForBenefitsCardAlt(fragment), LearnThreeFragment.getTagForBenefitsCardAlt(fragment), 42);
    }
  }
}
