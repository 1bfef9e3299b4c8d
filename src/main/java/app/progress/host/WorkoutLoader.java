/*
 * Loads one day of a workout on a background thread and assembles a WorkoutVo from its actions,
 * exercises and image frames. execute starts a dedicated HandlerThread and sends message 0 to a
 * WorkoutHandler bound to its looper. loadWorkout takes one of three sources in order: a
 * caller-supplied action list, the day lists held by WorkoutCache, or the versioned pack files on
 * disk. Failures are posted to WorkoutConfig.handler through postError and, except on the
 * custom-list path, also reported through WorkoutUtils. release stops the thread and notifies the
 * cache listener so a queued task can start.
 */
package app.progress.host;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.zj.lib.guidetips.ExerciseVo;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.DayVo;
import com.cylalor.alrotor.vo.WorkoutVo;

import app.exercise.data.ExerciseRepository;
import app.workout.cache.WorkoutCache;
import app.workout.cache.WorkoutConfig;
import app.workout.cache2.CacheTaskListener;
import alrotor.util.WorkoutUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutLoader extends WorkoutTask {

    /**
     * Built in execute once the thread has started; stays null if execute never ran.
     */
    public Handler handler;
    /**
     * Created but not started in the constructor; execute starts it, and release quits it and
     * clears the field.
     */
    public HandlerThread workerThread;
    /**
     * release casts this to CacheTaskListener to report completion.
     */
    public TaskCallback callback;

    /**
     * getId returns workoutId alone, so the day index, language and flags play no part in the
     * task's identity.
     */
    public static class WorkoutParams extends TaskParams {
        public boolean wideImages;
        public int dayIndex;
        public int workoutId;
        public boolean hideImages = false;
        public String language = "en";
        /**
         * When non-null, loadWorkout builds from this list and never consults the cache or the
         * files.
         */
        public List<ActionListVo> actions;

        public WorkoutParams(int workoutId, boolean wideImages, int index, boolean hideImages, String language, List<ActionListVo> actions) {
            this.wideImages = wideImages;
            this.dayIndex = index;
            this.workoutId = workoutId;
            this.hideImages = hideImages;
            this.language = language;
            this.actions = actions;
        }

        @Override
        public int getId() {
            return workoutId;
        }

    }

    public WorkoutLoader(Context context, WorkoutParams params, TaskCallback callback) {
        super(context, params);
        this.callback = callback;
        workerThread = new HandlerThread("load_thread:" + params.workoutId);
    }

    @Override
    public WorkoutParams getParams() {
        // The constructor hands WorkoutParams to the superclass, so the cast succeeds unless
        // params is reassigned later.
        return (WorkoutParams) super.getParams();
    }

    @Override
    public void execute() {
        if (workerThread != null) {
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to a live one.
            workerThread.start();
            if (workerThread != null) {
                handler = new WorkoutHandler(this, workerThread.getLooper());
            }
        }

        if (handler != null) {
            // The message is handled by WorkoutHandler on the worker thread, not the caller's.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Returns the built WorkoutVo, or null once an error has been posted. Only the first source
     * that applies is tried; a failure there does not fall through to the next source.
     */
    public WorkoutVo loadWorkout() {
        WorkoutVo workoutVo = null;

        // 定制训练
        if (getParams().actions != null) {
            workoutVo = buildWorkout(getParams().actions, false);
        }
        // 有缓存
        else if (WorkoutCache.hasDayName(getParams().workoutId)) {
            List<DayVo> dayVoList = WorkoutCache.loadDays(context, getParams().workoutId);
            // Rejects a missing list and any index outside it; e.g. with three days only dayIndex
            // 0 to 2 pass, while 3 or -1 fail.
            if (dayVoList == null || dayVoList.size() <= getParams().dayIndex || getParams().dayIndex < 0) {
                String msg = "Native: " + getParams().workoutId + ":List<DayVo> error";
                WorkoutUtils.reportLoadError(getParams().workoutId, -1 ,msg);
                postError(msg);
            } else {
                DayVo dayVo = dayVoList.get(getParams().dayIndex);
                if (dayVo == null) {
                    String msg = "Native: " + getParams().workoutId + ": " + getParams().dayIndex + " : DayVo error";
                    WorkoutUtils.reportLoadError(getParams().workoutId, -1, msg);
                    postError(msg);
                } else {
                    // true lets buildWorkout report both failures and success for this cached
                    // path.
                    workoutVo = buildWorkout(dayVo.actionList, true);
                }
            }
        }
        // 本地文件加载
        else {
            if (context == null) {
                String msg = "context is null";
                WorkoutUtils.reportLoadError(getParams().workoutId, -1, msg);
                postError(msg);
            }
            // 判断是否有该训练
            else if (!WorkoutConfig.hasConfig(context, getParams().workoutId)) {
                String msg = "no service workout in phone. need download";
                WorkoutUtils.reportLoadError(getParams().workoutId, -1, msg);
                postError(msg);
            } else {
                //loadFileWorkout
                int version = WorkoutConfig.getConfig(context).get(getParams().workoutId);

                Map<Integer, ExerciseVo> exerciseVoMap = null;
                Map<Integer, ActionFrames> actionFramesMap = null;

                // The lower bound is checked first; the upper one needs the day list, which is
                // read next.
                if (getParams().dayIndex < 0) {
                    String msg = "loadFileWorkout: id" + getParams().workoutId + " indexDay error";
                    WorkoutUtils.reportLoadError(getParams().workoutId, version, msg);
                    postError(msg);
                } else {
                    List<DayVo> workoutDataList = WorkoutConfig.loadDays(context, getParams().workoutId, version);
                    if (workoutDataList.size() <= getParams().dayIndex) {
                        String msg = "loadFileWorkout: id" + getParams().workoutId + " workoutDataList error";
                        WorkoutUtils.reportLoadError(getParams().workoutId, version, msg);
                        postError(msg);
                    } else {
                        DayVo dayVo = workoutDataList.get(getParams().dayIndex);
                        // A day must also hold at least one action.
                        if (dayVo == null || dayVo.actionList.size() <= 0) {
                            String msg = "loadFileWorkout: id" + getParams().workoutId + " DayVo error";
                            WorkoutUtils.reportLoadError(getParams().workoutId, version, msg);
                            postError(msg);
                        } else {
                            //加载该训练多语种包
                            // 配置语言
                            String localesPath = WorkoutUtils.getWorkoutPath(context, getParams().workoutId, version) + "language";
                            String language = getParams().language;
                            // e.g. language "de" reads the "de" entry under the pack's language
                            // path; if that entry is missing or has length 0, the English pack is
                            // read instead.
                            String extractFilePath = localesPath + File.separator + language;

                            // 如果加载失败则加载成英语语言包
                            File extractFile = new File(extractFilePath);
                            if (!extractFile.exists() || extractFile.length() == 0) {
                                language = "en";
                            }

                            //获取exerciseVoMap
                            exerciseVoMap = ExerciseRepository.loadExercisesFromFile(context, localesPath, language);
                            // An empty exercise map stops the load before any frames are built.
                            if (exerciseVoMap.size() <= 0) {
                                String msg = "loadFileWorkout: id" + getParams().workoutId + " exerciseVoMap error";
                                WorkoutUtils.reportLoadError(getParams().workoutId, version, msg);
                                postError(msg);
                            } else {
                                //加载frames
                                String images = WorkoutUtils.getWorkoutPath(context, getParams().workoutId, version) + "mimages" + File.separator;
                                String wideImages = WorkoutUtils.getWorkoutPath(context, getParams().workoutId, version) + "wimages" + File.separator;
                                // Both image paths come from the same versioned root;
                                // buildActionFrames gets both along with the wideImages flag.
                                actionFramesMap = WorkoutUtils.buildActionFrames(context, getParams().wideImages,
                                        images, wideImages, exerciseVoMap, !getParams().hideImages);

                                if (actionFramesMap.size() <= 0) {
                                    String msg = "loadFileWorkout: id" + getParams().workoutId + " actionFrames error";
                                    WorkoutUtils.reportLoadError(getParams().workoutId, version, msg);
                                    postError(msg);
                                } else {
                                    // Only the chosen day is bound, so each shared ExerciseVo
                                    // takes its unit from that day's titles, and an untitled
                                    // action takes the exercise's own unit.
                                    for (ActionListVo action : dayVo.actionList) {
                                        if (action == null) continue;
                                        ExerciseVo exerciseVo = exerciseVoMap.get(action.actionId);
                                        bindExercise(exerciseVo, action);
                                    }
                                    // The WorkoutVo keeps the pack's whole exercise map, not only
                                    // the exercises this day uses.
                                    workoutVo = new WorkoutVo(getParams().workoutId, dayVo.actionList, actionFramesMap, exerciseVoMap);
                                }
                            }
                        }
                    }
                }

                // Success is reported here only for the file path; the cached path reports inside
                // buildWorkout.
                if (workoutVo != null) {
                    WorkoutUtils.reportLoadSuccess(getParams().workoutId, version);
                }

                //判断是否需要更新,如果需要则更新
                if (WorkoutConfig.isUpdateNeeded(getParams().workoutId, version) && WorkoutUtils.isNetworkAvailable(context)) {
                    WorkoutUtils.reportDownloadBegin(getParams().workoutId);
                    if (WorkoutManager.instance == null) {
                        WorkoutManager.instance = new WorkoutManager();
                    }
                    WorkoutManager manager = WorkoutManager.instance;
                    manager.loadCached(context, getParams().workoutId,
                            WorkoutConfig.remoteMap.get(getParams().workoutId), true);
                }
            }
        }

        return workoutVo;
    }

    /**
     * Quits the worker looper, then reports this workout id as finished, which frees its slot in
     * the cache and starts the oldest queued task.
     */
    public void release() {
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
        if (callback != null) {
            ((CacheTaskListener) callback).onTaskFinished(getParams().getId());
        }
    }

    /**
     * Builds a WorkoutVo from the exercises in ExerciseRepository: each action whose id is known
     * has the copy() of its exercise bound to it rather than the repository's object, and unknown
     * ids are skipped. reportLoadError gates only the WorkoutUtils reports; errors are posted
     * either way.
     */
    public final WorkoutVo buildWorkout(List<ActionListVo> actionList, boolean reportLoadError) {
        WorkoutVo workoutVo;
        Map<Integer, ExerciseVo> exerciseVoMap = new HashMap<>();
        final Map<Integer, ExerciseVo> allExerciseMap = ExerciseRepository.getInstance(context).exercises;
        // A null repository map fails the build before any action is read.
        if (allExerciseMap == null) {
            String msg = "Native: " + getParams().workoutId + ":allExerciseMap error";
            if (reportLoadError) {
                WorkoutUtils.reportLoadError(getParams().workoutId, -1, msg);
            }
            postError(msg);
            return null;
        }
        final List<ActionListVo> exerciseList = actionList;
        for (ActionListVo actionListVo : exerciseList) {
            if (actionListVo == null) continue;
            int actionId = actionListVo.actionId;
            // e.g. action ids 3, 7 and 9 with no 9 in the repository give a two-entry map; a
            // repeated id keeps the copy bound to its last action.
            if (allExerciseMap.containsKey(actionId)) {
                ExerciseVo exerciseVo = allExerciseMap.get(actionId);
                if (exerciseVo == null) continue;
                ExerciseVo copy = exerciseVo.copy();
                bindExercise(copy, actionListVo);

                exerciseVoMap.put(actionId, copy);
            }
        }

        //加载frames
        Map<Integer, ActionFrames> actionFrames = WorkoutUtils.buildActionFrames(context, getParams().wideImages,
                app.workout.WorkoutManager.getInstance().getConfigId(),app.workout.WorkoutManager.getInstance().getConfigKey(), exerciseVoMap,
                !getParams().hideImages);
        // Frames here take the config id and key of app.workout.WorkoutManager, a different class
        // from this package's WorkoutManager; an empty frame map fails the build.
        if (actionFrames.size() <= 0) {
            String msg = "Native: action image null";
            if (reportLoadError) {
                WorkoutUtils.reportLoadError(getParams().workoutId, -1, msg);
            }
            postError(msg);
            return null;
        }

        if (reportLoadError) {
            WorkoutUtils.reportLoadSuccess(getParams().workoutId, -1);
        }
        // The caller's action list is kept, with any missing titles filled in by bindExercise.
        workoutVo = new WorkoutVo(getParams().workoutId, actionList, actionFrames, exerciseVoMap);
        return workoutVo;
    }

    /**
     * Both post methods hand their runnables to the shared WorkoutConfig.handler instead of
     * running them on the worker thread.
     */
    public final void postError(String msg) {
        WorkoutConfig.handler.post(new FinishRunnable(this, msg));
    }

    public final void postResult(WorkoutVo workoutVo) {
        WorkoutConfig.handler.post(new WorkoutRunnable(this, workoutVo));
    }

    // the action's unit overrides the exercise's, or takes it when missing; timed ("s") exercises don't alternate
    public final void bindExercise(ExerciseVo exerciseVo, ActionListVo actionListVo) {
        if (exerciseVo == null || actionListVo == null) {
            return;
        }
        if (actionListVo.title != null) {
            exerciseVo.unit = actionListVo.title;
        } else {
            // This writes into the action, so the caller's list is changed too.
            actionListVo.title = exerciseVo.unit;
        }
        // Checked after the merge, so a title of "s" turns alternation off even when the
        // exercise's own unit differs.
        if (TextUtils.equals(exerciseVo.unit, "s")) {
            exerciseVo.alternation = false;
        }

    }
}
