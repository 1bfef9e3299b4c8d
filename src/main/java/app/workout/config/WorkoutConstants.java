/*
 * Shared mutable static names for the config file and workouts directory, plus a debug flag.
 */
package app.workout.config;

public class WorkoutConstants {

    public static String CONFIG_FILE_NAME = "workout_config";

    public static String WORKOUTS_DIR = "workouts";

    public static boolean debugEnabled;

}
