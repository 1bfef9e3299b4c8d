/*
 * Builds the first learn tab: inflates fragment_learn_1, sets a themed background and attaches
 * listeners to four rows that open the What, Benefits, Can and Suitable activities. A gender flag
 * read once from WorkoutCache goes to the first three listeners and hides the fourth row for
 * female users. The static getters give those listeners the inherited tabActivity and subtitle;
 * every pair returns the same two fields.
 */
package app.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.config.WorkoutCache;
import app.ui.TabFragment;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

public class LearnOneFragment extends TabFragment {

  /**
   * Each getter takes the fragment explicitly and reads the field when called, so a listener sees
   * tabActivity and subtitle as they are at tap time, not when it was built.
   */
  public static TabActivity getActivityForCanAlt(LearnOneFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForCanAlt(LearnOneFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForBenefitsAlt(LearnOneFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForBenefitsAlt(LearnOneFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForWhatAlt(LearnOneFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForWhatAlt(LearnOneFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForSuitable(LearnOneFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForSuitable(LearnOneFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForCan(LearnOneFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForCan(LearnOneFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForBenefits(LearnOneFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForBenefits(LearnOneFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForWhat(LearnOneFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForWhat(LearnOneFragment fragment) {
    return fragment.subtitle;
  }

  @Override
  public void setup() {
    // This name is what every getTagFor getter returns, and so the tag each listener of this
    // fragment passes on.
    this.subtitle = "Learn1Fragment";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // A null parent means the root's layout_* attributes are not applied against container.
    View view = inflater.inflate(R.layout.fragment_learn_1, null);
    RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
    ThemeManager themeManager = ThemeManager.getInstance(tabActivity);
    rlRoot.setBackgroundResource(themeManager.getThemeDrawableId("bg_learn_card1"));

    int gender = WorkoutCache.getInstance().getGender(tabActivity);
    // Only the value 1 counts as female; 0 or any other stored value takes the non-female path.
    boolean female = gender == 1;  // 1: 女

    view.findViewById(R.id.rl_learn_item1).setOnClickListener(new LearnWhatClickListener(this, female));
    view.findViewById(R.id.rl_learn_item2).setOnClickListener(new LearnBenefitsClickListener(this, female));
    view.findViewById(R.id.rl_learn_item3).setOnClickListener(new LearnCanClickListener(this, female));
    RelativeLayout item4 = view.findViewById(R.id.rl_learn_item4);
    // The fourth item is only shown when the gender is not female
    item4.setVisibility(female ? View.GONE : View.VISIBLE);
    // The listener is attached even while the row is GONE; a hidden row receives no taps.
    item4.setOnClickListener(new LearnSuitableClickListener(this));
    return view;
  }
}
