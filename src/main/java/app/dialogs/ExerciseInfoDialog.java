/*
 * Shows one exercise from a list of actions in a dialog fragment: its frame animation, name,
 * description and an optional video entry, with either previous/next navigation or an editor for
 * the action's seconds. newInstance packs the list and options into arguments, and onCreateView
 * unpacks them, sizes the root from the screen and finds every view before calling bindExercise,
 * which rebinds all content for currentIndex. Navigation clicks move currentIndex and call
 * updateNavButtons and bindExercise again. Edit clicks change currentSeconds within the bounds
 * bindExercise sets, and save writes it into the current action; adjustSeconds is the
 * step-and-clamp routine for those changes.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;
import app.ui2.ThemeManager;
import app.workout.WorkoutManager;
import app.analytics.EventTracker;
import com.zj.lib.guidetips.ExerciseVo;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.WorkoutVideoActivity;
import workout.ui.ActionPlayer;

public class ExerciseInfoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Built by bindExercise from a one-element list holding only the current action, so it carries
     * only that exercise's data; the video click passes it on.
     */
    public WorkoutVo workoutVo;
    /**
     * Deserialized from the "actionList" argument in onCreateView; every index check in this class
     * is made against its size.
     */
    public ArrayList<ActionListVo> actionList;
    /**
     * Position in actionList of the shown action; updateNavButtons clamps it to the list bounds.
     */
    public int currentIndex;
    /**
     * From the "From" argument; in edit mode 0 shows only the replace button, and any other value
     * shows reset and save instead.
     */
    public int fromSource;
    /**
     * Chooses between the seconds editor (true) and previous/next navigation (false) in
     * bindExercise.
     */
    public boolean editEnabled;
    /**
     * Element of actionList at currentIndex, set by bindExercise; onClick ignores every button
     * while it is null, and save writes into its time field.
     */
    public ActionListVo currentAction;
    public ExerciseVo exerciseVo;

    public LinearLayout videoLayout;

    public LinearLayout editButtonLayout;
    public RelativeLayout exerciseEditLayout;
    public ImageView exerciseImage;
    public TextView titleText;
    public TextView detailText;
    public ScrollView scrollView;
    /**
     * Replaced on each bindExercise after the old one is stopped with stop(false); onDestroy stops
     * the last one with stop(true).
     */
    public ActionPlayer frameAnimator;
    /**
     * Set in onCreateView to 8/9 of the screen width and reused by bindExercise for the image and
     * frame sizes.
     */
    public int dialogWidth;
    public int dialogHeight;

    public View lessButton;
    public View moreButton;
    public TextView numText;
    /**
     * Lower bound for currentSeconds; bindExercise sets it again for each exercise, so this
     * initial value holds only until the first bind in edit mode.
     */
    public int minSeconds = 1;
    /**
     * Upper bound for currentSeconds, set per exercise by bindExercise.
     */
    public int maxSeconds;
    /**
     * The action's time when bound; reset restores it, and updateSecondsText compares against it
     * to pick the text color.
     */
    public int initialSeconds;
    /**
     * The edited value shown in numText; it reaches the action only through save or replace.
     */
    public int currentSeconds;
    /**
     * While true, bindExercise raises the lower bound to 10 and uses one hour as the upper bound,
     * adjustSeconds steps by 5, and the value is shown as a duration.
     */
    public boolean isRepMode = true;
    public TextView saveButton;
    public TextView resetButton;
    public TextView replaceButton;
    public View closeButton;

    // 前一个下一个按钮
    public LinearLayout preNextLayout;
    /**
     * Shows currentIndex + 1, next to totalPosText which shows "/" plus the list size, e.g. "3"
     * and "/5" for the third of five actions.
     */
    public TextView currentPosText;
    public TextView totalPosText;
    public ImageView previousButton;
    public ImageView nextButton;
    public View eachSideText;


    /**
     * The argument keys here must match the ones read back in onCreateView(): "actionList", "enableEdit",
     * "Pos" and "From".
     */
    public static ExerciseInfoDialog newInstance(ArrayList<ActionListVo> actionList, int pos, int from, boolean enableEdit) {
        // Passing data as arguments rather than constructor parameters lets the fragment manager
        // rebuild the dialog from the same Bundle.
        ExerciseInfoDialog dialog = new ExerciseInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable("actionList", actionList);
        args.putBoolean("enableEdit", enableEdit);
        args.putInt("Pos", pos);
        args.putInt("From", from);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Null until bindExercise finds frames for an exercise, hence the check.
        if (frameAnimator != null) {
            frameAnimator.stop(true);
        }
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        try {
            // Dismisses only a dialog that is showing, and uses dismissAllowingStateLoss so
            // closing after the activity has saved its state does not throw; any other exception
            // is printed and swallowed.
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateNavButtons() {
        // Clamps currentIndex into 0..size-1 and picks enabled or disabled arrow images; for a
        // five-item list, index 0 disables previous and index 4 disables next.
        if (currentIndex <= 0) {
            currentIndex = 0;
            previousButton.setImageResource(R.drawable.vector_workout_pre_disable);
            previousButton.setBackgroundResource(R.color.no_color);
        } else {
            previousButton.setImageResource(R.drawable.vector_workout_pre);
        }

        if (currentIndex >= (actionList.size() - 1)) {
            currentIndex = (actionList.size() - 1);
            nextButton.setImageResource(R.drawable.vector_workout_next_disable);
            nextButton.setBackgroundResource(R.color.no_color);
        } else {
            nextButton.setImageResource(R.drawable.vector_workout_next);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks while isAdded() is false.
        if (!isAdded()) {
            return;
        }

        // Every button is ignored until bindExercise has set currentAction, since there is then
        // nothing to navigate, save or play.
        if (actionList != null && currentAction != null){
            if (v.getId() == R.id.btn_previous) {
                AppUtils.logEvent(getActivity(), "DialogExerciseInfo", "click-pre");
                // At index 0 the click does nothing; otherwise the index moves back, the arrows
                // are refreshed and the whole view is rebound for the new action.
                if (currentIndex == 0) return;
                --currentIndex;
                updateNavButtons();
                bindExercise();

            }
            else if (v.getId() == R.id.btn_next) {
                AppUtils.logEvent(getActivity(), "DialogExerciseInfo", "click-next");
                // Mirrors previous: at the last index the click does nothing.
                if (currentIndex >= (actionList.size() - 1)) return;
                ++currentIndex;
                updateNavButtons();
                bindExercise();

            }
            else if (v.getId() == R.id.btn_replace || v.getId() == R.id.btn_save) {
                AppUtils.logEvent(getActivity(), "DialogExerciseInfo", "click-save");
                EventTracker.logEvent(getActivity(), "click","DialogExerciseInfo-点击保存");
                // The edited seconds are written back to the action in the list that opened the dialog.
                currentAction.time = currentSeconds;
                dismiss();
            }
            else if (v.getId() == R.id.ly_video){
                AppUtils.logEvent(getActivity(), "DialogExerciseInfo", "click-video");
                EventTracker.logEvent(getActivity(), "click","DialogExerciseInfo-点击video");
                // Opens the video screen only once bindExercise has loaded exerciseVo; the layout
                // itself is visible only when the exercise has a videoUrl.
                if (actionList != null && currentAction != null && exerciseVo != null) {
                    WorkoutVideoActivity.start(getActivity(), workoutVo, currentAction);
                }
            }
            else if (v.getId() == R.id.btn_reset){
                // 重置
                AppUtils.logEvent(getActivity(), "DialogExerciseInfo", "click-reset");
                EventTracker.logEvent(getActivity(), "click","DialogExerciseInfo-点击reset");
                // Reset only changes the shown value back to the bound time; currentAction.time is
                // untouched until save.
                currentSeconds = initialSeconds;
                updateSecondsText();
            }
            else if (v.getId() == R.id.iv_close) {
                // Close dismisses without writing currentSeconds, so any edit is discarded.
                try {
                    dismiss();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    public void bindExercise() {
        // Reads the view fields found in onCreateView; returns when the fragment is detached, and
        // binds nothing when actionList is null or currentIndex is past its end.
        if (!isAdded()) {
            return;
        }
        // 初始化数据
        if (actionList != null && currentIndex < actionList.size()){
            currentAction = actionList.get(currentIndex);

            if (isAdded()) {
                // 展示动画
                if (currentAction != null) {
                    // Wraps the single action in a list so WorkoutManager builds a WorkoutVo for
                    // it alone; the exercise and its frames are then looked up by actionId.
                    List<ActionListVo> listVo = new ArrayList<>();
                    listVo.add(currentAction);
                    workoutVo = WorkoutManager.getInstance().loadWorkoutFromList(getActivity(), 0, listVo);
                    exerciseVo = workoutVo.getExercises().get(currentAction.actionId);
                    if (exerciseVo != null) {
                        // The previous animator is stopped before it is replaced, so two players
                        // do not drive the same ImageView.
                        if (frameAnimator != null) {
                            frameAnimator.stop(false);
                        }

                        // The image is 40% of the dialog width tall and each frame a third of it;
                        // e.g. a 960 px dialog gives a 384 px image and 320 px square frames.
                        exerciseImage.getLayoutParams().height = dialogWidth * 4 / 10;
                        ActionFrames frames = workoutVo.getFrames().get(currentAction.actionId);
                        // Title, description, position text, listeners and video visibility are
                        // set inside this check, so they update only for actions that have frames.
                        if (frames != null) {
                            FragmentActivity activity = getActivity();
                            ImageView imageView = exerciseImage;
                            int frameSize = dialogWidth / 3;
                            frameAnimator = new ActionPlayer(activity, imageView, frames, frameSize, frameSize);
                            frameAnimator.showFirstFrame();
                            frameAnimator.setPaused(false);
                            titleText.setText(exerciseVo.name);
                            detailText.setText(exerciseVo.introduce);
                            currentPosText.setText(String.valueOf(currentIndex + 1));
                            totalPosText.setText("/" + actionList.size());
                            // 设置视频点击事件
                            videoLayout.setOnClickListener(this);

                            // 设置上一个下一个
                            nextButton.setOnClickListener(this);
                            previousButton.setOnClickListener(this);

                            // 是否含有Video
                            if (TextUtils.isEmpty(exerciseVo.videoUrl)) {
                                videoLayout.setVisibility(View.GONE);
                            } else {
                                videoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }
            if (editEnabled) {
                // 初始化数字范围
                if (isAdded() && currentAction != null && exerciseVo != null) {
                    // Lower bound is 2 for alternating exercises and 1 otherwise, raised to 10 for
                    // single-side exercises or rep mode; upper bound is 1000 when the unit is not
                    // "s" and rep mode is off, else 3600. E.g. an alternating exercise in rep mode
                    // gets 10 to 3600.
                    if (exerciseVo.alternation) {
                        minSeconds = 2;
                    } else {
                        minSeconds = 1;
                    }
                    if (exerciseVo.isSingleSide() || isRepMode) {
                        minSeconds = 10;
                    }

                    // Both values start at the action's stored time, so the text starts in the
                    // unchanged color and reset returns here.
                    initialSeconds = currentSeconds = currentAction.time;
                    if ((!TextUtils.equals(exerciseVo.unit, "s")) && !isRepMode) {
                        maxSeconds = 1000;
                    } else {
                        maxSeconds = (int) TimeUnit.HOURS.toSeconds(1);
                    }
                    updateSecondsText();
                    lessButton.setOnTouchListener(
                            new RepeatTouchListener(400, 100, new ToggleOffClickListener(this)));
                    moreButton.setOnTouchListener(
                            new RepeatTouchListener(400, 100, new ToggleOnClickListener(this)));
                }

                // 设置替换、重置、保存
                if (isAdded()) {
                    // Source 0 shows replace only, any other source shows reset and save; all
                    // three route to onClick.
                    if (fromSource == 0) {
                        replaceButton.setVisibility(View.VISIBLE);
                        resetButton.setVisibility(View.GONE);
                        saveButton.setVisibility(View.GONE);
                    } else {
                        replaceButton.setVisibility(View.GONE);
                        resetButton.setVisibility(View.VISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                    }

                    replaceButton.setOnClickListener(this);
                    resetButton.setOnClickListener(this);
                    saveButton.setOnClickListener(this);
                }
                // Edit mode hides previous/next, so navigation is offered only in view mode.
                preNextLayout.setVisibility(View.GONE);
            } else {
                // View mode hides both edit areas and gives the scroll view the white bottom
                // background instead.
                editButtonLayout.setVisibility(View.GONE);
                exerciseEditLayout.setVisibility(View.GONE);
                preNextLayout.setVisibility(View.VISIBLE);
                scrollView.setBackgroundResource(R.drawable.shape_bg_exercise_info_bottom_white);
            }

            // 设置关闭
            closeButton.setOnClickListener(this);
            DisplayMetrics display = getResources().getDisplayMetrics();
            int width = display.widthPixels;
            if (width <= 480) {
                // 小屏幕上滑动条一直显示
                scrollView.setScrollbarFadingEnabled(false);
            }
            // Scrolls back to the top so a newly bound description does not open part-way down.
            scrollView.scrollTo(0, 0);

            // Run again after binding so the arrow images match the index just shown.
            updateNavButtons();
            // The each-side label follows the alternation flag and is hidden when no exercise is
            // loaded.
            if (exerciseVo != null && exerciseVo.alternation) {
                eachSideText.setVisibility(View.VISIBLE);
            } else {
                eachSideText.setVisibility(View.GONE);
            }
        }
    }


    public final void updateSecondsText() {
        // 初始化显示状态
        if (currentSeconds == initialSeconds) {
            numText.setTextColor(getResources().getColor(R.color.black_87));
        } else {
            numText.setTextColor(0xFF1A2A45);
        }

        // 设置文字
        String text = "";
        // With no exercise loaded the number text is cleared to empty.
        if (exerciseVo != null) {
            // Shows a bare count only when the exercise is not single-side and isRepMode is off.
            // Otherwise the seconds are formatted as a duration, e.g. 90 becomes "01:30".
            if (!exerciseVo.isSingleSide() && !isRepMode) {
                text = currentSeconds + "";
            }else {
                text = AppUtils.formatDuration(currentSeconds);
            }
        }
        numText.setText(text);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments come from newInstance; without them actionList stays null and bindExercise
        // binds nothing.
        Bundle args = getArguments();
        if (args != null) {
            actionList = (ArrayList<ActionListVo>) args.getSerializable("actionList");
            currentIndex = args.getInt("Pos");
            fromSource = args.getInt("From");
            editEnabled = args.getBoolean("enableEdit");

        }

        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels;
        int height = display.heightPixels;
        // The dialog is 8/9 of the screen width and 70% of its height, e.g. a 1080x1920 screen
        // gives 960x1344.
        dialogWidth = width * 8 / 9;
        dialogHeight = height * 70 / 100;

        final LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View dialogView = inflater2.inflate(R.layout.dialog_exercise_info, container);

        // 设置宽高
        LinearLayout llRoot = dialogView.findViewById(R.id.ly_root);
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        llRoot.setLayoutParams(lp);

        // Every view must be found before bindExercise below, which reads them.
        exerciseImage = dialogView.findViewById(R.id.iv_exercise);
        titleText = dialogView.findViewById(R.id.tv_title);
        detailText = dialogView.findViewById(R.id.tv_detail);
        scrollView = dialogView.findViewById(R.id.scrollView);
        videoLayout = dialogView.findViewById(R.id.ly_video);
        ((ImageView) dialogView.findViewById(R.id.iv_video)).setImageResource(
                ThemeManager.getInstance(getContext()).getThemeDrawableId("vector_video"));

        lessButton = dialogView.findViewById(R.id.iv_less);
        moreButton = dialogView.findViewById(R.id.iv_more);
        numText = dialogView.findViewById(R.id.tv_num);
        saveButton = dialogView.findViewById(R.id.btn_save);
        resetButton = dialogView.findViewById(R.id.btn_reset);
        replaceButton = dialogView.findViewById(R.id.btn_replace);
        closeButton = dialogView.findViewById(R.id.iv_close);

        editButtonLayout = dialogView.findViewById(R.id.ly_edit_button);
        exerciseEditLayout = dialogView.findViewById(R.id.ly_exercise_edit);
        preNextLayout = dialogView.findViewById(R.id.ly_pre_next);
        currentPosText = dialogView.findViewById(R.id.tv_pos_curr);
        totalPosText = dialogView.findViewById(R.id.tv_pos_total);
        previousButton = dialogView.findViewById(R.id.btn_previous);
        nextButton = dialogView.findViewById(R.id.btn_next);
        eachSideText = dialogView.findViewById(R.id.tv_each_side);

        bindExercise();
        // Transparent window background, so only the sized root view is visible.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(1);
        return dialogView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager is ignored, a call while the dialog is already showing returns early, and
        // exceptions from showing are printed and swallowed.
        if (manager != null) {
            try {
                // 防止多次打开
                if (getDialog() != null && getDialog().isShowing()) return;
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves currentSeconds by one step and clamps it to the bounds from bindExercise: step 2 for
     * alternating exercises, 1 otherwise, 5 for single-side or rep mode. E.g. in rep mode 30 rises
     * to 35, while 12 lowered gives 7, clamped to the minimum 10. Does nothing before exerciseVo
     * is loaded.
     */
    public static void adjustSeconds(ExerciseInfoDialog dialog, boolean increase) {
        ExerciseVo data = dialog.exerciseVo;
        if (data != null) {
            int secondsDiff = data.alternation ? 2 : 1;
            if (data.isSingleSide() || dialog.isRepMode) {
                secondsDiff = 5;
            }

            if (increase) {
                if(dialog.exerciseVo.alternation){
                    dialog.currentSeconds += secondsDiff;
                }else {
                    dialog.currentSeconds += secondsDiff;
                }

                // Upper clamp, e.g. 3598 plus 5 becomes 3600 when the maximum is one hour.
                if (dialog.currentSeconds > dialog.maxSeconds) {
                    dialog.currentSeconds = dialog.maxSeconds;
                }
            } else {
                if(dialog.exerciseVo.alternation){
                    dialog.currentSeconds -= secondsDiff;
                }else {
                    dialog.currentSeconds -= secondsDiff;
                }

                if (dialog.currentSeconds < dialog.minSeconds) {
                    dialog.currentSeconds = dialog.minSeconds;
                }
            }

            dialog.updateSecondsText();
        }
    }
}
