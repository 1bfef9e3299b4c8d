/*
 * Holds two integer-keyed version maps. The local one is persisted as JSON under
 * "service_workout_config" and cached lazily in configMap. The remote one sits in remoteMap; it is
 * parsed from the Remote Config string, and the last non-empty copy is kept under
 * "service_workout_remoteconfig". fetchConfig starts the Firebase chain that ends in
 * resolveRemoteConfig. saveUpdate records pending versions, which WorkoutConfigUpdater merges
 * later on a background thread.
 */
package app.workout.cache;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.cylalor.alrotor.vo.DayVo;
import alrotor.util.WorkoutUtils;

import app.exercise.data.ExerciseRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutConfig {

	public static Handler handler = new Handler();
	public static Map<Integer, Integer> configMap;
	public static Map<Integer, Integer> remoteMap;

	/**
	 * True only when remoteMap has the key and its value is strictly greater: remote 5 against 4
	 * gives true, and 5 against 5 gives false; a null remoteMap gives false.
	 */
	public static synchronized boolean isUpdateNeeded(int workoutId, int versionCode) {
		if (remoteMap != null && remoteMap.containsKey(workoutId)
				&& remoteMap.get(workoutId) > versionCode) {
			return true;
		}
		return false;
	}

	/**
	 * Tests the given number as a key of the local map, loading it from preferences on first use.
	 */
	public static boolean hasConfig(Context context, int versionCode) {
		if(getConfig(context).containsKey(versionCode)) {
			return true;
		}
		return false;
	}

	/**
	 * Entries in confMap overwrite same-key entries in the cached map, which is then written out
	 * whole; a null map or context returns false and changes nothing.
	 */
	public static synchronized boolean mergeConfig(Context context, Map<Integer, Integer> confMap) {
		if (confMap == null || context == null) {
			return false;
		}
		Map<Integer, Integer> config = getConfig(context);
		for(Integer versionCode : confMap.keySet()) {
			config.put(versionCode, confMap.get(versionCode));
		}
		saveConfig(context, config);
		return true;
	}

	public static synchronized void saveConfig(Context context, Map<Integer, Integer> confMap) {
		JSONObject json = new JSONObject();
		for(Integer versionCode : confMap.keySet()) {
			try {
				// Keys and values are stored as strings, e.g. {"12":"3"}, and loadConfig turns
				// them back into integers.
				json.put("" + versionCode, "" + confMap.get(versionCode));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		WorkoutUtils.putStringCommit(context, "service_workout_config", json.toString());
	}

	/**
	 * Empty or unparsable preference text yields an empty map, and an entry whose key or value is
	 * not an integer is skipped on its own.
	 */
	public static Map<Integer, Integer> loadConfig(Context context) {
		Map<Integer, Integer> versionMap = new ConcurrentHashMap<>();
		String confStr = WorkoutUtils.getStringValue(context, "service_workout_config", "");
		try {
			JSONObject jsonObject = new JSONObject(confStr);
			Iterator iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				String versionCodeStr = jsonObject.getString(key);
				try {
					versionMap.put(Integer.valueOf(key), Integer.valueOf(versionCodeStr));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return versionMap;
	}

	/**
	 * The first call fixes configMap from the saved state; later changes go through mergeConfig,
	 * which edits this same map.
	 */
	public static synchronized Map<Integer, Integer> getConfig(Context context) {
		if (configMap == null) {
			configMap = loadConfig(context);
		}
		return configMap;
	}

	public static synchronized List<DayVo> loadDays(Context context, int versionCode, int versionId) {
		List<DayVo> daysVos = new ArrayList<>();
		try {
			String path = WorkoutUtils.getWorkoutPath(context, versionCode, versionId);
			String json = ExerciseRepository.decodeText(path + "workout");
			daysVos = WorkoutUtils.parseDays(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return daysVos;
	}

	public static synchronized void saveUpdate(Context context, int versionCode, int curVersionCode) {
		// Corrupt saved text is replaced by a new object, so only the new entry survives;
		// otherwise the entry is added or overwrites the old one.
		String config = WorkoutUtils.getStringValue(context, "service_workout_update_config", "{}");
		try {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(config);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonObject == null) {
				jsonObject = new JSONObject();
			}
			jsonObject.put("" + versionCode, "" + curVersionCode);
			WorkoutUtils.putStringCommit(context, "service_workout_update_config", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void refreshInBackground(Context context) {
		new Thread(new WorkoutConfigUpdater(context)).start();
	}

	/**
	 * 获取版本号
	 */
	public static synchronized int getVersion(Context context, int versionCode, String configStr) {
		// This also replaces remoteMap as a side effect; -1 means the key is absent.
		remoteMap = resolveRemoteConfig(context, configStr);
		if (remoteMap.containsKey(versionCode)) {
			return remoteMap.get(versionCode);
		} else {
			return -1;
		}
	}

	/**
	 * @return 返回可用的remote config
	 */
	public static synchronized Map<Integer, Integer> resolveRemoteConfig(Context context, String remoteConfStr) {
		Map<Integer, Integer> map = parseConfig(remoteConfStr);
		if (context != null) {
			// A non-empty parse is saved as the last good copy; an empty one, e.g. from "" or
			// "{}", is replaced by the saved copy, and with a null context neither happens.
			if (map.size() > 0) {
				WorkoutUtils.putStringApply(context, "service_workout_remoteconfig", remoteConfStr);
			} else {
				// 远程配置为空时，使用本地保存的配置
				remoteConfStr = WorkoutUtils.getStringValue(context, "service_workout_remoteconfig", "");
				map = parseConfig(remoteConfStr);
			}
		}
		return map;
	}

	public static Map<Integer, Integer> parseConfig(String remoteConfStr) {
		Map<Integer, Integer> map = new ConcurrentHashMap<>();
		if (!TextUtils.isEmpty(remoteConfStr)) {
			try {
				JSONObject jsonObject = new JSONObject(remoteConfStr);
				Iterator iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					try {
						String id = (String) iterator.next();
						String newVersion = jsonObject.getString(id);
						map.put(Integer.valueOf(id), Integer.valueOf(newVersion));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * 获取远程的remote config 配置文件
	 */
	public static void fetchRemoteConfig(final Context context) {
		fetchConfig(context, false, new RemoteConfigCallback(context));
	}

	public static void fetchConfig(Context context, boolean force, OnSuccessListener<String> callback) {
		try {
			// fetch(0L) sets a minimum fetch interval of zero seconds, so cached values are not
			// reused; fetch() keeps the default interval.
			if (force) {
				FirebaseRemoteConfig
						.getInstance()
						.fetch(0L) // 缓存过期时间设为0，强制获取
						.addOnCompleteListener(new RemoteConfigTask(context, callback));
			} else {
				FirebaseRemoteConfig
						.getInstance()
						.fetch()
						.addOnCompleteListener(new RemoteConfigTask(context, callback));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// If starting the fetch throws, the callback gets an empty string at once, on the
			// calling thread.
			if (callback != null) {
				callback.onSuccess("");
			}
		}
	}
}
