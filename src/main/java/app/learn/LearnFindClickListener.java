/*
 * Starts LearnFindActivity from the second row of LearnTwoFragment with the fragment's tab
 * activity, its subtitle as tag and a gender-dependent integer.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class LearnFindClickListener implements View.OnClickListener {

  public final LearnTwoFragment fragment;
  public final boolean female;

  public LearnFindClickListener(LearnTwoFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // Female taps send 16; all other gender values send 26, with identical activity and tag
    // arguments.
    if (female) {
      LearnFindActivity.launch(LearnTwoFragment.getActivityForFindAlt(fragment), LearnTwoFragment.getTagForFindAlt(fragment), 16);
    } else {
      LearnFindActivity.launch(LearnTwoFragment.getActivityForNote(fragment), LearnTwoFragment.getTagForNote(fragment), 26);
    }
  }
}
