package app.landador.session;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.tts.TtsManager2;
import app.ui2.ThemeManager;
import app.ui2.VibrationHelper;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.Action;

/**
 * Runs one tick per message 0 and re-posts itself 1000 ms later. Ticking stops when the fragment
 * is detached, started or paused, on reaching goToStep, or on any exception.
 */
public class CountdownHandler extends Handler {
    public final WorkoutFragment workoutFragment;

    public CountdownHandler(WorkoutFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (this.workoutFragment.isAdded() && !WorkoutFragment.isStarted(this.workoutFragment) && !WorkoutFragment.isPaused(this.workoutFragment)) {
                try {
                    int timeLeft = WorkoutFragment.getMainQueue(this.workoutFragment).actions.get(0).getTime();
                    if (timeLeft == 0) {
                        // The current action is over: drop every finished action at the head of the queue
                        while (WorkoutFragment.getPendingQueue(this.workoutFragment).actions.size() != 0 && WorkoutFragment.getPendingHead(this.workoutFragment).actions.get(0).getTime() == 0) {
                            WorkoutFragment.getPendingList(this.workoutFragment).actions.remove(0);
                        }
                        // No pending actions remain, so the workout moves to step 1 without
                        // re-posting, and ticking stops.
                        if (WorkoutFragment.getRemainingQueue(this.workoutFragment).actions.size() == 0) {
                            WorkoutFragment.goToStep(this.workoutFragment, 1);
                            return;
                        } else if (WorkoutFragment.getNextQueue(this.workoutFragment).actions.get(0).getType() == 3) {
                            WorkoutFragment.getRoundCounters(this.workoutFragment).roundIndex++;
                            WorkoutFragment.goToStep(this.workoutFragment, 1);
                            return;
                        } else {
                            Action action = WorkoutFragment.getActionQueue(this.workoutFragment).actions.get(0);
                            int actionType = action.getType();
                            // Types 1, 4 and 5 count as contractions. The same set picks the
                            // "shape_round" background below.
                            if (actionType == 1 || actionType == 4 || actionType == 5) {
                                WorkoutFragment.getStatistics(this.workoutFragment).contractionCount++;
                            }
                            // Reloaded from the new head action, so its full duration is displayed
                            // first.
                            timeLeft = action.getTime();
                            // Type 4 speaks the pulses tip instead of the action text. Types 5 and
                            // 6 stay silent. Every type vibrates 200 ms when vibration is on.
                            if (actionType == 4) {
                                if (!WorkoutFragment.isMuted(this.workoutFragment)) {
                                    TtsManager2.ManagerHolder.AdSettings.speak(this.workoutFragment.getActivity(), WorkoutFragment.getActivityContext(this.workoutFragment).getString(R.string.pulses_tip), true);
                                }
                                if (WorkoutFragment.isVibrate(this.workoutFragment)) {
                                    VibrationHelper.getInstance().vibrate(WorkoutFragment.getPulseContext(this.workoutFragment), 200);
                                }
                            } else {
                                if (actionType != 5 && actionType != 6 && !WorkoutFragment.isMuted(this.workoutFragment)) {
                                    TtsManager2.ManagerHolder.AdSettings.speak(this.workoutFragment.getActivity(), action.getText(WorkoutFragment.getActionContext(this.workoutFragment)), true);
                                }
                                if (WorkoutFragment.isVibrate(this.workoutFragment)) {
                                    VibrationHelper.getInstance().vibrate(WorkoutFragment.getVibrateContext(this.workoutFragment), 200);
                                }
                            }
                        }
                    }
                    WorkoutFragment.getProgressState(this.workoutFragment).elapsedSeconds++;
                    Action action2 = WorkoutFragment.getCurrentQueue(this.workoutFragment).actions.get(0);
                    int currentType = action2.getType();
                    if (currentType == 1 || currentType == 4 || currentType == 5) {
                        WorkoutFragment workoutFragment = this.workoutFragment;
                        WorkoutFragment.getTypeLayout(workoutFragment).setBackgroundResource(ThemeManager.getInstance(WorkoutFragment.getRoundContext(workoutFragment)).getThemeDrawableId("shape_round"));
                    } else {
                        WorkoutFragment workoutFragment2 = this.workoutFragment;
                        String relaxShape = "shape_round_relax";
                        WorkoutFragment.getTypeLayout(workoutFragment2).setBackgroundResource(ThemeManager.getInstance(WorkoutFragment.getRelaxContext(workoutFragment2)).getThemeDrawableId(relaxShape));
                    }
                    if (currentType == 7) {
                        WorkoutFragment.getRoundText(this.workoutFragment).setText("x" + WorkoutFragment.getRound(this.workoutFragment).getRepeatCount());
                        WorkoutFragment.getTypeText(this.workoutFragment).setVisibility(View.VISIBLE);
                        WorkoutFragment.getTimeCountText(this.workoutFragment).setVisibility(View.VISIBLE);
                        WorkoutFragment.getQuickTypeText(this.workoutFragment).setVisibility(View.GONE);
                    } else {
                        // Round index 2 to 4 inclusive shows the quick text. Other indexes show
                        // the full type and count.
                        if (WorkoutFragment.getCycleState(this.workoutFragment).roundIndex < 2 || WorkoutFragment.getStageState(this.workoutFragment).roundIndex > 4) {
                            WorkoutFragment.getTypeText(this.workoutFragment).setVisibility(View.VISIBLE);
                            WorkoutFragment.getTimeCountText(this.workoutFragment).setVisibility(View.VISIBLE);
                            WorkoutFragment.getQuickTypeText(this.workoutFragment).setVisibility(View.GONE);
                        } else {
                            WorkoutFragment.getTypeText(this.workoutFragment).setVisibility(View.GONE);
                            WorkoutFragment.getTimeCountText(this.workoutFragment).setVisibility(View.GONE);
                            WorkoutFragment.getQuickTypeText(this.workoutFragment).setVisibility(View.VISIBLE);
                        }
                        // Example: repeat count 10, contractionCount 4 and elapsed time 1 give 10
                        // - (3 - 1) = 8.
                        int round = WorkoutFragment.getRound(this.workoutFragment).getRepeatCount() - ((WorkoutFragment.getRepeatStatistics(this.workoutFragment).contractionCount - 1) - WorkoutFragment.getElapsedTime(this.workoutFragment));
                        if (!(WorkoutFragment.getProgressBar(this.workoutFragment) == null || WorkoutFragment.getProgressBarToCheck(this.workoutFragment).getProgress() != 0)) {
                            // Example: max 100 with hold 5, rest 5 and round 8 gives 100 - 80 =
                            // 20. This runs only when the bar exists and still reads 0.
                            WorkoutFragment.getProgressBarToReset(this.workoutFragment).setProgress(WorkoutFragment.getProgressBarToMeasure(this.workoutFragment).getMax() - ((WorkoutFragment.getRound(this.workoutFragment).getHoldTime() + WorkoutFragment.getRound(this.workoutFragment).getRestTime()) * round));
                        }
                        WorkoutFragment.getRoundText(this.workoutFragment).setText("x" + round);
                    }
                    WorkoutFragment.getTimeCountText(this.workoutFragment).setText(String.valueOf(timeLeft));
                    WorkoutFragment.getTypeText(this.workoutFragment).setText(WorkoutFragment.getTypeActions(this.workoutFragment).actions.get(0).getText(WorkoutFragment.getTextContext(this.workoutFragment)));
                    WorkoutFragment.getQuickTypeText(this.workoutFragment).setText(WorkoutFragment.getQuickTypeActions(this.workoutFragment).actions.get(0).getText(WorkoutFragment.getQuickTextContext(this.workoutFragment)));
                    // Shows timeLeft but stores one less. A 5 s action shows 5, 4, 3, 2, 1, and
                    // the following tick sees 0 and advances.
                    int timeLeft2 = timeLeft - 1;
                    WorkoutFragment.getTimerActions(this.workoutFragment).actions.get(0).setTime(timeLeft2);
                    if (WorkoutFragment.getProgressBarToTest(this.workoutFragment) != null) {
                        WorkoutFragment.getProgressBarToAdvance(this.workoutFragment).setProgress(WorkoutFragment.getProgressBarToRead(this.workoutFragment).getProgress() + 1);
                    }
                    // Re-posted only after a full tick. An exception skips this, for example
                    // get(0) on an empty list, and ticking stops.
                    sendEmptyMessageDelayed(0, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
