/*
 * Starts LearnCanActivity from the third row of LearnOneFragment with the fragment's tab activity,
 * its subtitle as tag and a gender-dependent fixed integer.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnCanActivity;

public class LearnCanClickListener implements View.OnClickListener {

  public final LearnOneFragment fragment;
  public final boolean female;

  public LearnCanClickListener(LearnOneFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // female comes from gender == 1 at view creation; any other stored value takes the 23 branch.
    if (female) {
      LearnCanActivity.launch(LearnOneFragment.getActivityForCan(fragment), LearnOneFragment.getTagForCan(fragment), 13);
    } else {
      LearnCanActivity.launch(LearnOneFragment.getActivityForCanAlt(fragment), LearnOneFragment.getTagForCanAlt(fragment), 23);
    }
  }
}
