/*
 * Runs the workout countdown as a self-repeating message loop. Each code-0 message shows one
 * second of the head action in the activity's queue, lowers that action's time and posts the next
 * tick a second later. When the head action reaches zero, finished actions are dropped and the
 * next one is announced, or control goes to the fragment's step 1. The handler reads and writes
 * the fragment's flags, views and round settings, and the activity's counters, directly.
 */
package app.landador.session;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.tts.TtsManager2;
import app.ui2.ThemeManager;
import app.ui2.VibrationHelper;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.Action;

public class CountdownHandler extends Handler {
    public final DoLandadorFragment workoutFragment;

    public CountdownHandler(DoLandadorFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other classes post and remove this same code 0 to start or restart ticking.
        if (msg.what == 0) {
            // When the fragment is detached, started or paused, the tick does nothing and posts no
            // follow-up, so the loop stays stopped until code 0 is sent again.
            if (this.workoutFragment.isAdded() && !this.workoutFragment.started && !this.workoutFragment.paused) {
                try {
                    int timeLeft = this.workoutFragment.activity.actions.get(0).getTime();
                    if (timeLeft == 0) {
                        // The current action is over: drop every finished action at the head of the queue
                        while (this.workoutFragment.activity.actions.size() != 0 && this.workoutFragment.activity.actions.get(0).getTime() == 0) {
                            this.workoutFragment.activity.actions.remove(0);
                        }
                        // Both of these endings return before rescheduling, so ticking stops; a
                        // type-3 action also raises currentRest first.
                        if (this.workoutFragment.activity.actions.size() == 0) {
                            DoLandadorFragment.goToStep(this.workoutFragment, 1);
                            return;
                        } else if (this.workoutFragment.activity.actions.get(0).getType() == 3) {
                            this.workoutFragment.activity.currentRest++;
                            DoLandadorFragment.goToStep(this.workoutFragment, 1);
                            return;
                        } else {
                            Action action = this.workoutFragment.activity.actions.get(0);
                            int actionType = action.getType();
                            // Types 1, 4 and 5 count as exercises, which feeds the rounds-left
                            // figure below.
                            if (actionType == 1 || actionType == 4 || actionType == 5) {
                                this.workoutFragment.activity.exerciseCount++;
                            }
                            // timeLeft now comes from the new head action, so that action's first
                            // second shows on this same tick.
                            timeLeft = action.getTime();
                            // Type 4 speaks the pulses tip, types 5 and 6 speak nothing, and other
                            // types speak their own text; each gets a 200 ms vibration when
                            // vibrate is on.
                            if (actionType == 4) {
                                if (!this.workoutFragment.muted) {
                                    TtsManager2.ManagerHolder.instance.speak(this.workoutFragment.getActivity(), this.workoutFragment.activity.getString(R.string.pulses_tip), true);
                                }
                                if (this.workoutFragment.vibrate) {
                                    VibrationHelper.getInstance().vibrate(this.workoutFragment.activity, 200);
                                }
                            } else {
                                if (actionType != 5 && actionType != 6 && !this.workoutFragment.muted) {
                                    TtsManager2.ManagerHolder.instance.speak(this.workoutFragment.getActivity(), action.getText(this.workoutFragment.activity), true);
                                }
                                if (this.workoutFragment.vibrate) {
                                    VibrationHelper.getInstance().vibrate(this.workoutFragment.activity, 200);
                                }
                            }
                        }
                    }
                    this.workoutFragment.activity.elapsedStart++;
                    Action action2 = this.workoutFragment.activity.actions.get(0);
                    int currentType = action2.getType();
                    // Exercise types use the theme's active round shape, and all other types use
                    // the relax shape.
                    if (currentType == 1 || currentType == 4 || currentType == 5) {
                        DoLandadorFragment workoutFragment = this.workoutFragment;
                        workoutFragment.typeLayout.setBackgroundResource(ThemeManager.getInstance(workoutFragment.activity).getThemeDrawableId("shape_round"));
                    } else {
                        DoLandadorFragment workoutFragment2 = this.workoutFragment;
                        String relaxShape = "shape_round_relax";
                        workoutFragment2.typeLayout.setBackgroundResource(ThemeManager.getInstance(workoutFragment2.activity).getThemeDrawableId(relaxShape));
                    }
                    // Type 7 shows the full round count; other types show rounds left, and switch
                    // to the quick text alone while currentRest is 2, 3 or 4.
                    if (currentType == 7) {
                        this.workoutFragment.roundText.setText("x" + this.workoutFragment.round.getRounds());
                        this.workoutFragment.typeText.setVisibility(View.VISIBLE);
                        this.workoutFragment.timeCountText.setVisibility(View.VISIBLE);
                        this.workoutFragment.quickTypeText.setVisibility(View.GONE);
                    } else {
                        if (this.workoutFragment.activity.currentRest < 2 || this.workoutFragment.activity.currentRest > 4) {
                            this.workoutFragment.typeText.setVisibility(View.VISIBLE);
                            this.workoutFragment.timeCountText.setVisibility(View.VISIBLE);
                            this.workoutFragment.quickTypeText.setVisibility(View.GONE);
                        } else {
                            this.workoutFragment.typeText.setVisibility(View.GONE);
                            this.workoutFragment.timeCountText.setVisibility(View.GONE);
                            this.workoutFragment.quickTypeText.setVisibility(View.VISIBLE);
                        }
                        // For example, 10 rounds, exerciseCount 3 and elapsedTime 0 give 10 - (2 -
                        // 0) = 8 rounds left.
                        int round = this.workoutFragment.round.getRounds() - ((this.workoutFragment.activity.exerciseCount - 1) - this.workoutFragment.elapsedTime);
                        // Only a present bar still at 0 is jumped ahead: max 200, restTime +
                        // relaxTime of 10 and 8 rounds give 200 - 80 = 120.
                        if (!(this.workoutFragment.progressBar == null || this.workoutFragment.progressBar.getProgress() != 0)) {
                            this.workoutFragment.progressBar.setProgress(this.workoutFragment.progressBar.getMax() - ((this.workoutFragment.round.getRestTime() + this.workoutFragment.round.getRelaxTime()) * round));
                        }
                        this.workoutFragment.roundText.setText("x" + round);
                    }
                    this.workoutFragment.timeCountText.setText(String.valueOf(timeLeft));
                    this.workoutFragment.typeText.setText(this.workoutFragment.activity.actions.get(0).getText(this.workoutFragment.activity));
                    this.workoutFragment.quickTypeText.setText(this.workoutFragment.activity.actions.get(0).getText(this.workoutFragment.activity));
                    // Storing the shown value minus one makes an action of time 3 show 3, 2 and 1
                    // on three ticks and be replaced on the fourth tick.
                    int timeLeft2 = timeLeft - 1;
                    this.workoutFragment.activity.actions.get(0).setTime(timeLeft2);
                    if (this.workoutFragment.progressBar != null) {
                        this.workoutFragment.progressBar.setProgress(this.workoutFragment.progressBar.getProgress() + 1);
                    }
                    // Rescheduling is the last step, so an exception above skips it and the catch
                    // leaves the loop stopped.
                    sendEmptyMessageDelayed(0, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
