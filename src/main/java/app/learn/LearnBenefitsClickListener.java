/*
 * Opens LearnBenefitsActivity for the second row of LearnOneFragment, passing the fragment's tab
 * activity, its subtitle as tag and a fixed integer chosen by gender.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnBenefitsActivity;

public class LearnBenefitsClickListener implements View.OnClickListener {

  public final LearnOneFragment fragment;
  public final boolean female;

  public LearnBenefitsClickListener(LearnOneFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // Both getter pairs return the same two fields, so only the integer differs: 12 for female, 22
    // otherwise.
    if (female) {
      LearnBenefitsActivity.launch(LearnOneFragment.getActivityForBenefits(fragment), LearnOneFragment.getTagForBenefits(fragment), 12);
    } else {
      LearnBenefitsActivity.launch(LearnOneFragment.getActivityForBenefitsAlt(fragment), LearnOneFragment.getTagForBenefitsAlt(fragment), 22);
    }
  }
}
