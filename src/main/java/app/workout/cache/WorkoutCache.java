/*
 * Keeps day lists per workout id in memory, loaded on demand from asset files whose names are
 * registered in dayNames. Both maps are static and shared by all callers.
 */
package app.workout.cache;

import android.content.Context;
import android.os.Handler;

import app.exercise.data.ExerciseRepository;
import com.cylalor.alrotor.vo.DayVo;
import alrotor.util.WorkoutUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkoutCache {

	private static Handler handler = new Handler();
	public static Map<Integer, String> dayNames = new ConcurrentHashMap<>();
	public static Map<Integer, ArrayList<DayVo>> dayCache = new ConcurrentHashMap<>();

	public static boolean hasDayName(int id){
		return (dayNames != null && dayNames.containsKey(id));
	}

	public static ArrayList<DayVo> loadDays(Context context, int id) {
		ArrayList<DayVo> days = new ArrayList<>();
		if (context == null) {
			return days;
		}
		// The cached list itself is returned, so changes a caller makes to it also change the
		// cache.
		if (dayCache.containsKey(id)) {
			return dayCache.get(id);
		}
		if (dayNames != null && dayNames.containsKey(id)) {
			try {
				String json = ExerciseRepository.readAssetText(context.getAssets(), dayNames.get(id));
				days = WorkoutUtils.parseDays(json);
				dayCache.put(id, days);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return days;
	}
}
