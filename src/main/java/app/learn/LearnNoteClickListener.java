/*
 * Starts LearnNoteActivity from the third row of LearnTwoFragment with the fragment's tab
 * activity, its subtitle as tag and a gender-dependent integer.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnNoteActivity;

public class LearnNoteClickListener implements View.OnClickListener {

  public final LearnTwoFragment fragment;
  public final boolean female;

  public LearnNoteClickListener(LearnTwoFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // Female sends 17 and any other gender sends 27; both getter pairs read the same two fields.
    if (female) {
      LearnNoteActivity.start(LearnTwoFragment.getActivityForDisclaimer(fragment), LearnTwoFragment.getTagForDisclaimer(fragment), 17);
    } else {
      LearnNoteActivity.start(LearnTwoFragment.getActivityForHowAlt(fragment), LearnTwoFragment.getTagForHowAlt(fragment), 27);
    }
  }
}
