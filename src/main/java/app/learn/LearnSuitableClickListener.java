/*
 * Starts LearnSuitableActivity from the fourth row of LearnOneFragment with the tab activity, the
 * subtitle as tag and the fixed integer 24.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnSuitableActivity;

public class LearnSuitableClickListener implements View.OnClickListener {

  public final LearnOneFragment fragment;

  public LearnSuitableClickListener(LearnOneFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Takes no gender flag; LearnOneFragment shows this row only for non-female users.
   */
  @Override
  public void onClick(View v) {
    LearnSuitableActivity.start(LearnOneFragment.getActivityForSuitable(fragment), LearnOneFragment.getTagForSuitable(fragment), 24);
  }
}
