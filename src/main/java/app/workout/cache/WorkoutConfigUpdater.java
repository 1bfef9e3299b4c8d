/*
 * Merges pending workout versions into the saved local config, drops entries whose files fail a
 * completeness check, and deletes old version folders. It reads the JSON strings written by
 * WorkoutConfig.saveConfig and saveUpdate and resolves each id to one version. Next it validates
 * every entry, saves the result and clears the pending list. Only then does it clean up files for
 * the ids that had a pending entry.
 */
package app.workout.cache;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.EventTracker;
import alrotor.util.WorkoutUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新有文件更新的workout config
 */
public final class WorkoutConfigUpdater implements Runnable {

    public final Context context;

    public WorkoutConfigUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String localConfigStr = WorkoutUtils.getStringValue(context, "service_workout_config", "");
        String updateConfigStr = WorkoutUtils.getStringValue(context, "service_workout_update_config", "");
        // Until both strings exist nothing happens, and the pending list is kept.
        if (TextUtils.isEmpty(localConfigStr) || TextUtils.isEmpty(updateConfigStr)) {
            return;
        }
        JSONObject localConfig = null, updateConfig = null;
        try {
            localConfig = new JSONObject(localConfigStr);
            updateConfig = new JSONObject(updateConfigStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (localConfig == null || updateConfig == null) {
            return;
        }
        Map<Integer, Integer> newWorkouts = new HashMap<>();
        Iterator iterator = localConfig.keys();
        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            try {
                int oldVersionCode = localConfig.getInt(id);
                // Only ids present in both configs are handled, and the larger version wins: local
                // 3 with pending 4 gives 4, while local 3 with pending 2 keeps 3. Either way the
                // id is queued for file cleanup.
                if (updateConfig.has(id)) {
                    int curVersionCode = updateConfig.getInt(id);
                    if (curVersionCode > oldVersionCode) {
                        // 有更新
                        newWorkouts.put(Integer.valueOf(id), curVersionCode);
                    } else {
                        newWorkouts.put(Integer.valueOf(id), oldVersionCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // update
        for(Integer id : newWorkouts.keySet()) {
            // 新的version code
            try {
                // Written back as strings to match saveConfig; getInt below still reads them as
                // numbers.
                localConfig.put("" + id, "" + newWorkouts.get(id));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 检查localConfig有没有数据缺失
        try {
            // version 是否有效
            Set<String> invalid = new HashSet<>();
            // Invalid keys are collected first and removed after the loop, so the JSONObject is
            // not changed while its key iterator is in use.
            Iterator<String> iterator2 = localConfig.keys();
            while (iterator2.hasNext()) {
                String key = iterator2.next();
                boolean isConfigValid = false;
                int version = 0;
                try {
                    version = localConfig.getInt(key);
                    isConfigValid = WorkoutUtils.hasCompleteData(context, Integer.valueOf(key), version);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Any exception counts as invalid; if the value itself cannot be read, the logged
                // version stays 0.
                if (!isConfigValid) {
                    // 文件有问题
                    EventTracker.logEvent(context, "workout_fileerror_delete", key + "_" + version);
                    invalid.add(key);
                }
            }

            // 清除无效数据
            for (String key : invalid) {
                localConfig.remove(key);
                try {
                    int id = Integer.valueOf(key);
                    // Removed ids also leave newWorkouts, so their folders are not cleaned below.
                    if (newWorkouts.containsKey(id)) {
                        newWorkouts.remove(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // save config
        WorkoutUtils.putStringApply(context, "service_workout_config", localConfig.toString());
        // The pending list is cleared even for ids missing from the local config, so those entries
        // are dropped.
        WorkoutUtils.putStringApply(context, "service_workout_update_config", "{}");

        if (newWorkouts.size() <= 0) {
            return;
        }

        // delete files
        for(Integer id : newWorkouts.keySet()) {
            try {
                int versionCode = newWorkouts.get(id);
                String path = WorkoutUtils.getWorkoutFolderPath(context, id);
                File file = new File(path);
                // Every child whose name differs from the kept version is deleted. A non-numeric
                // name throws in Integer.valueOf and is skipped. A missing folder makes list()
                // return null, which aborts cleanup for that id only.
                for (String child : file.list()) {
                    try {
                        if (!TextUtils.equals(child, "" + versionCode)) {
                            // files to delete
                            path = WorkoutUtils.getWorkoutPath(context, id, Integer.valueOf(child));
                            file = new File(path);
                            if (file.exists()) {
                                if (file.isFile()) {
                                    WorkoutUtils.deleteFile(path);
                                } else {
                                    WorkoutUtils.deleteDirectory(path);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
