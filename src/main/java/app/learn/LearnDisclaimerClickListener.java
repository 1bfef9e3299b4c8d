/*
 * Starts LearnDisclaimerActivity from the fourth row of LearnTwoFragment, passing the fragment's
 * tab activity, its subtitle as tag and a fixed integer chosen by gender.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnDisclaimerActivity;

public class LearnDisclaimerClickListener implements View.OnClickListener {

  public final LearnTwoFragment fragment;
  public final boolean female;

  public LearnDisclaimerClickListener(LearnTwoFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // Every LearnTwoFragment getter returns tabActivity or subtitle, so the branch changes only
    // the integer, 18 or 28.
    if (female) {
      LearnDisclaimerActivity.launch(LearnTwoFragment.getActivityForFind(fragment), LearnTwoFragment.getTagForFind(fragment), 18);
    } else {
      LearnDisclaimerActivity.launch(LearnTwoFragment.getActivityForNoteAlt(fragment), LearnTwoFragment.getTagForNoteAlt(fragment), 28);
    }
  }
}
