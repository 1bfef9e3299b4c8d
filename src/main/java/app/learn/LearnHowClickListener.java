/*
 * Starts LearnHowActivity from the first row of LearnTwoFragment with the fragment's tab activity,
 * its subtitle as tag and a gender-dependent integer.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnHowActivity;

public class LearnHowClickListener implements View.OnClickListener {

  public final LearnTwoFragment fragment;
  public final boolean female;

  public LearnHowClickListener(LearnTwoFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // The flag is read once when the listener is built, so taps send 15 or 25 until the view is
    // recreated.
    if (female) {
      LearnHowActivity.start(LearnTwoFragment.getActivityForWhat(fragment), LearnTwoFragment.getTagForWhat(fragment), 15);
    } else {
      LearnHowActivity.start(LearnTwoFragment.getActivityForHowAlt2(fragment), LearnTwoFragment.getTagForHowAlt2(fragment), 25);
    }
  }
}
