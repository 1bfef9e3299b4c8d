/*
 * Starts LearnWhatActivity from the first row of LearnOneFragment with the fragment's tab
 * activity, its subtitle as tag and a gender-dependent integer.
 */
package app.learn;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnWhatActivity;

public class LearnWhatClickListener implements View.OnClickListener {

  public final LearnOneFragment fragment;
  public final boolean female;

  public LearnWhatClickListener(LearnOneFragment fragment, boolean female) {
    this.fragment = fragment;
    this.female = female;
  }

  @Override
  public void onClick(View v) {
    // Female sends 11, any other gender 21; the What and WhatAlt getters return identical fields.
    if (female) {
      LearnWhatActivity.start(LearnOneFragment.getActivityForWhat(fragment), LearnOneFragment.getTagForWhat(fragment), 11);
    } else {
      LearnWhatActivity.start(LearnOneFragment.getActivityForWhatAlt(fragment), LearnOneFragment.getTagForWhatAlt(fragment), 21);
    }
  }
}
