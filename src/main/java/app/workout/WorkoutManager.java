/*
 * Holds the process-wide workout configuration and uses it to load workouts, open workout files
 * and check which days have workout data. init must run first, on the main thread and with the
 * Application context. It stores the WebConfig in a static field, seeds WorkoutCache day names
 * from the config's params and starts the WorkoutConfig refresh and remote fetch. getInstance and
 * every instance method read that static config, and getInstance throws until a successful init.
 * Loading builds WorkoutLoader parameters from the config's fullscreen flag and the language
 * reported by ExerciseRepository.
 */
package app.workout;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;

import app.ui.AppConfigCondition;
import app.exercise.data.ExerciseRepository;
import app.progress.host.WorkoutLoader;
import app.progress.timer.WebConfig;
import app.workout.cache.WorkoutCache;
import app.workout.cache.WorkoutConfig;
import app.analytics.EventTracker;
import alrotor.util.WorkoutUtils;

import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class WorkoutManager {

    public static WorkoutManager instance;
    public static WebConfig config;
    public String workoutKey;

    /**
     * Creates the singleton on first call, but returns it only once init has stored a non-null
     * config; otherwise it throws and leaves the created instance in place.
     */
    public static WorkoutManager getInstance() {
        if (instance != null) {
        } else {
            instance = new WorkoutManager();
        }
        if (config != null) {
            return instance;
        }
        throw new RuntimeException("must init");
    }

    public String getConfigId() {
        return config.url;
    }

    public String getConfigKey() {
        return config.title;
    }

    public TrackCallback getTracker() {
        return config.sink;
    }

    /**
     * Returns true exactly when a tracker is configured; the tracker must be an AppConfigCondition
     * or the cast throws.
     */
    public boolean notifyTracker() {
        final TrackCallback tracker = config.sink;
        if (tracker != null) {
            final AppConfigCondition appProgressCondition = (AppConfigCondition) tracker;
            appProgressCondition.isTrackEnabled();
            return true;
        }
        return false;
    }

    public boolean isEnabled() {
        return config.showProgress;
    }

    /**
     * The config is assigned before its null check, so passing null leaves the static field null
     * and then throws.
     */
    public static void init(final Context context, final WebConfig config) {
        if (!(context instanceof Application)) {
            throw new RuntimeException("Init must in Application");
        }
        // Compares this thread's looper with the main looper so calls from background threads are
        // rejected.
        final boolean isUiThread = Looper.myLooper() == Looper.getMainLooper();
        if (!isUiThread) {
            throw new RuntimeException("Must in UiThread");
        }
        WorkoutManager.config = config;
        if (config != null) {
            final Map<Integer, String> params = config.params;
            // Day names from the config are merged into the shared cache, which hasWorkout
            // consults first.
            WorkoutCache.dayNames.putAll(params);
            WorkoutConfig.refreshInBackground(context);
            WorkoutConfig.fetchRemoteConfig(context);
        } else {
            throw new RuntimeException("WorkoutConfig in null");
        }
    }

    /**
     * Logs a begin event labelled with the day id, such as "3_", when a tracker exists. It then
     * loads the workout for dayId and workoutId with a null action list.
     */
    public WorkoutVo loadWorkout(Context context, int dayId, int workoutId) {
        if (WorkoutManager.getInstance().getTracker() != null) {
            EventTracker.logEvent(((AppConfigCondition) WorkoutManager.getInstance().getTracker()).appRef, "WorkoutLoad_begin", dayId + "_");
        }
        final ExerciseRepository exercises = ExerciseRepository.getInstance(context);
        final String language = exercises.detectLanguage(context);
        final WorkoutLoader.WorkoutParams params = new WorkoutLoader.WorkoutParams(dayId, config.fullscreen, workoutId, true, language, (List<ActionListVo>) null);
        final WorkoutLoader loader = new WorkoutLoader(context.getApplicationContext(), params, null);
        return loader.loadWorkout();
    }

    /**
     * Performs the same load as loadWorkout but with the caller's action list and workout id 0,
     * and it logs no event.
     */
    public WorkoutVo loadWorkoutFromList(Context context, int dayId, List<ActionListVo> list) {
        final ExerciseRepository exercises = ExerciseRepository.getInstance(context);
        final String language = exercises.detectLanguage(context);
        final WorkoutLoader.WorkoutParams params = new WorkoutLoader.WorkoutParams(dayId, config.fullscreen, 0, true, language, list);
        final WorkoutLoader loader = new WorkoutLoader(context.getApplicationContext(), params, null);
        return loader.loadWorkout();
    }

    public InputStream openStream(Context context, String path) throws IOException {
        if (WorkoutUtils.isAssetPath(path)) {
            final String assetsPath = "file:///android_asset/";
            final AssetManager assets = context.getAssets();
            final int start = path.indexOf(assetsPath);
            final String assetsDir = path.substring(start + assetsPath.length());
            return assets.open(assetsDir);
        } else {
            return new FileInputStream(path);
        }
    }

    /**
     * True if the day is in the in-memory cache; otherwise the result comes from WorkoutConfig's
     * check for that context.
     */
    public boolean hasWorkout(Context context, int dayId) {
        if (WorkoutCache.hasDayName(dayId)) {
            return true;
        }
        if (WorkoutConfig.hasConfig(context, dayId)) {
            return true;
        }
        return false;
    }

    /**
     * 监听器
     */
    public interface WorkoutListener {
        void notifyComplete();

        void notifyProgress(int progress);

        void notifyMessage(String message);
    }

    public interface TrackCallback {
        boolean isTrackEnabled();
    }

}
