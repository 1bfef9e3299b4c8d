/*
 * Builds the second learn tab: inflates fragment_learn_2, sets a themed background and attaches
 * four listeners that open the How, Find, Note and Disclaimer activities. The gender flag, read
 * once from WorkoutCache, is passed to all four and only changes the integer each listener sends.
 * The static getters return the inherited tabActivity and subtitle, and all eight pairs return the
 * same two fields, so which pair a listener calls makes no difference.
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

public class LearnTwoFragment extends TabFragment {

  /**
   * Getters read the field when called, so a listener sees tabActivity and subtitle as they are on
   * tap, not when it was built.
   */
  public static TabActivity getActivityForHowAlt(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForHowAlt(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForNoteAlt(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForNoteAlt(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForFindAlt(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForFindAlt(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForHowAlt2(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForHowAlt2(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForDisclaimer(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForDisclaimer(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForNote(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForNote(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForFind(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForFind(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  public static TabActivity getActivityForWhat(LearnTwoFragment fragment) {
    return fragment.tabActivity;
  }

  public static String getTagForWhat(LearnTwoFragment fragment) {
    return fragment.subtitle;
  }

  @Override
  public void setup() {
    // This string is the tag all four listeners pass to the activities they open.
    this.subtitle = "Learn2Fragment";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A null parent means the root's layout_* attributes are not applied against container.
    View view = inflater.inflate(R.layout.fragment_learn_2, null);
    RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
    ThemeManager themeManager = ThemeManager.getInstance(tabActivity);
    rlRoot.setBackgroundResource(themeManager.getThemeDrawableId("bg_learn_card2"));

    int gender = WorkoutCache.getInstance().getGender(tabActivity);
    // Only 1 is female; with any other stored value every row takes its non-female code.
    boolean female = gender == 1;  // 1: 女

    view.findViewById(R.id.rl_learn_item1).setOnClickListener(new LearnHowClickListener(this, female));

    view.findViewById(R.id.rl_learn_item2).setOnClickListener(new LearnFindClickListener(this, female));

    view.findViewById(R.id.rl_learn_item3).setOnClickListener(new LearnNoteClickListener(this, female));

    view.findViewById(R.id.rl_learn_item4).setOnClickListener(new LearnDisclaimerClickListener(this, female));
    return view;
  }
}
