package alrotor.util;

import android.animation.AnimatorSet;
import com.google.common.io.CharStreams;
import java.io.Writer;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.util.ObjectsCompat;
import androidx.core.util.Preconditions;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.storage.network.NetworkRequest;
import com.google.protobuf.MessageLite;
import app.analytics.EventTracker;
import app.ui.AppConfigCondition;
import app.tts.TtsLock;
import app.tts.TtsManager;
import app.workout.WorkoutManager;
import app.workout.config.WorkoutConstants;
import app.progress.timer.EmptyMarker;
import app.workout.filter.ActionFilter;
import app.workoutview.R;
import app.workout.fragment.BaseWorkoutFragment;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.zj.lib.guidetips.ExerciseFrame;
import com.zj.lib.guidetips.ExerciseVo;
import com.cylalor.alrotor.vo.ActionFrame;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.DayVo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkoutUtils {

    public static final void commitOrApply(SharedPreferences.Editor editor, boolean shouldCommit) {
        if (shouldCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
    public static void putStringApply(Context context, String key, String value) {
        synchronized (EmptyMarker.class) {
            commitOrApply(getHelperPreferences(context).edit().putString(key, value), false);
        }
    }
    public static void putStringCommit(Context context, String key, String value) {
        synchronized (EmptyMarker.class) {
            commitOrApply(getHelperPreferences(context).edit().putString(key, value), true);
        }
    }

    public static SharedPreferences getHelperPreferences(Context context) {
        synchronized (EmptyMarker.class) {
            return context.getSharedPreferences("alrotor_sp", Context.MODE_PRIVATE);
        }
    }

    public static String getStringValue(Context context, String key, String defValue) {
        synchronized (EmptyMarker.class) {
            return getHelperPreferences(context).getString(key, defValue);
        }
    }

    public static void setAddRestTimeCount(Context context, int count) {
        getWorkoutPreference(context).edit().putInt("cache_add_rest_time_count", count).apply();
    }

    public static String formatClock(long time) {
        time = time / 1000;
        long hour = time / 3600;

        StringBuilder clock = new StringBuilder();
        if (hour > 0) {
            clock.append(hour).append(":");
            time = time % 3600;
        }

        long min = time / 60;
        long sec = time % 60;

        clock.append(String.format(Locale.ENGLISH, "%02d:%02d", min, sec));
        return clock.toString();
    }

    // Duration in seconds as readable text, e.g. "1 min 5 s"
    public static String formatDuration(Context context, long seconds) {
        StringBuilder builder = new StringBuilder();
        if (seconds < 60) {
            return builder.append(String.valueOf(seconds)).append(" " + context.getString(R.string.wp_seconds)).toString();
        }
        if (seconds < 3600) {
            builder.append(String.valueOf(seconds / 60));
            builder.append(" " + context.getString(R.string.wp_minute));
            long restSeconds = seconds % 60;
            if (restSeconds > 0) {
                builder.append(" ");
                builder.append(String.valueOf(restSeconds));
                builder.append(" " + context.getString(R.string.wp_seconds));
            }
            return builder.toString();
        }
        builder.append(String.valueOf(seconds / 3600));
        builder.append(" hour");
        long restMinutes = seconds % 3600 / 60;
        if (restMinutes > 0) {
            builder.append(" ");
            builder.append(String.valueOf(restMinutes));
            builder.append(" " + context.getString(R.string.wp_minute));
        }
        return builder.toString();
    }

    //打印开发者模式下logcat log
    public static void logDebug(String lof) {
        if (WorkoutManager.getInstance().notifyTracker()) {
            StackTraceElement e = new Throwable().getStackTrace()[1];
            fileName = e.getFileName();
            methodName = e.getMethodName();
            lineNumber = e.getLineNumber();
            Log.e("alroTor:", methodName + "(" + fileName + ":" + lineNumber + ")" + lof);
        }
    }

    public static AnimatorSet createShowAnimator(View view, float translationY, float offset) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(700L);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F}).setDuration(300L);
        Interpolator interpolator = PathInterpolatorCompat.create(0.07F, 0.9F, 0.8F, 0.3F);
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", new float[]{translationY / 2.0F - offset, translationY})
                .setDuration(1000L);
        move.setInterpolator(interpolator);
        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.playSequentially(fadeIn, fadeOut);
        fadeSet.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeSet, move);
        return animatorSet;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // "en" or "en-US"; empty or unparsable values fall back to the TTS locale
    public static Locale getLocale(Context context, String language) {
        Locale locale;
        if (!language.equals("")) {
            String[] parts = language.split("-");
            locale = parts.length == 1 ? new Locale(parts[0])
                    : parts.length > 1 ? new Locale(parts[0], parts[1]) : TtsManager.getInstance(context).locale;
        } else {
            locale = TtsManager.getInstance(context).locale;
        }
        return locale;
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, String tag) {
        try {
            manager.executePendingTransactions();
            if (manager.popBackStackImmediate(tag, 0) || fragment.isAdded() || manager.findFragmentByTag(tag) != null) {
                try {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitNowAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeFragment(FragmentManager manager, Fragment fragment){
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //切换fragment
    public static void switchFragment(FragmentManager fragmentManager, BaseWorkoutFragment fromFragment, BaseWorkoutFragment toFragment,boolean isAddAction) {
        try {
            if (!toFragment.isAdded()) {
                if (isAddAction) {
                    try {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fromFragment);
                        transaction.commitNowAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    removeFragment(fragmentManager, fromFragment);
                }
                replaceFragment(fragmentManager, toFragment, toFragment.getFragmentName());
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (isAddAction) {
                    transaction.remove(fromFragment);
                } else {
                    transaction.hide(fromFragment);
                }
                transaction.show(toFragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static boolean hasCompleteData(Context context, int workoutId, int subWorkoutId) {
        String filePath = getWorkoutPath(context, workoutId, subWorkoutId);
        File dirFile = new File(filePath);
        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("workout", "");
        fileMap.put("language", "");
        fileMap.put("wimages", "");
        fileMap.put("mimages", "");
        try {
            String[] arr = dirFile.list();
            for (String s : arr) {
                if (fileMap.containsKey(s)) {
                    fileMap.remove(s);
                }
            }
            if (fileMap.size() == 0 || (fileMap.size() == 1 && (fileMap.containsKey("wimages") || fileMap.containsKey("mimages")) )) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    //删除文件
    public static boolean deleteFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                flag = true;
            }
        }
        return flag;
    }
    //删除目录
    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag) {
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }
    //检测网络连接
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null) {
                        for (int i = 0; i < info.length; i++) {
                            if (info[i] != null && info[i].isConnected()) {
                                return true;
                            }
                        }
                    }
                } else {
                    Network[] networks = connectivity.getAllNetworks();
                    if (networks != null) {
                        for (int i = 0; i < networks.length; i++) {
                            NetworkInfo info = connectivity.getNetworkInfo(networks[i]);
                            if (info != null && info.isConnected()) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void reportDownloadBegin(int workoutId) {
        if(app.workout.WorkoutManager.getInstance().getTracker() != null){
            EventTracker.logEvent(
                    ((AppConfigCondition) app.workout.WorkoutManager.getInstance().getTracker()).appRef,
                    "WorkoutDownload_begin",workoutId+"_");
        }
    }

    public static void reportDownloadError(int workoutId, int subWorkoutId, String path) {
        if(app.workout.WorkoutManager.getInstance().getTracker() != null){
            EventTracker.logEvent(((AppConfigCondition) app.workout.WorkoutManager.getInstance().getTracker()).appRef,
                    "WorkoutDownload_error",workoutId+"_"+subWorkoutId+"__"+path);
        }
    }

    public static void reportDownloadZipError(int workoutId, int subWorkoutId, String path) {
        if(app.workout.WorkoutManager.getInstance().getTracker() != null){
            EventTracker.logEvent(((AppConfigCondition) app.workout.WorkoutManager.getInstance().getTracker()).appRef,
                    "WorkoutDownload_zip_error", workoutId + "_" + subWorkoutId + "__" + path);
        }
    }

    public static void reportLoadSuccess(int workoutId, int subWorkoutId) {
        if(app.workout.WorkoutManager.getInstance().getTracker() != null){
            EventTracker.logEvent(((AppConfigCondition) app.workout.WorkoutManager.getInstance().getTracker()).appRef,
                    "WorkoutLoad_success",workoutId+"_"+subWorkoutId);
        }
    }

    public static void reportLoadError(int workoutId, int subWorkoutId, String path) {
        if(app.workout.WorkoutManager.getInstance().getTracker() != null){
            EventTracker.logEvent(((AppConfigCondition) app.workout.WorkoutManager.getInstance().getTracker()).appRef,
                    "WorkoutLoad_error",workoutId+"_"+subWorkoutId+"__"+path);
        }
    }
//    处理workoutplan json数据
    public static ArrayList<DayVo> parseDays(String dayString) throws Exception {
        ArrayList<DayVo> dayVoList = new ArrayList<>();
        JSONArray jA = new JSONArray(dayString);
        boolean evenDurationEnabled = app.workout.WorkoutManager.getInstance().isEnabled();
        for (int i = 0; i < jA.length(); i++) {
            JSONObject jDay = jA.getJSONObject(i);
            DayVo dayVo = new DayVo();
            //noinspection UnusedAssignment
            String name = jDay.getString("name");
            JSONArray jActionList = jDay.getJSONArray("exercise");
            ActionFilter filter;
            if (!jDay.has("rule")) {
                filter = new app.workout.filter.PassThroughFilter();
            } else {
                try {
                    JSONObject jRule = jDay.getJSONObject("rule");
                    int ruleType = jRule.getInt("type");
                    if (ruleType == 1) {
                        int ruleVal = jRule.getInt("value");
                        filter = new app.workout.filter.RandomFilter(ruleVal);
                    } else {
                        filter = new app.workout.filter.PassThroughFilter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 若出现问题则做特殊处理
                    filter = new app.workout.filter.PassThroughFilter();
                }
            }

            ArrayList<ActionListVo> actionVoList = new ArrayList<>();
            for (int j = 0; j < jActionList.length(); j++) {
                ActionListVo actionVo = new ActionListVo();
                JSONObject jActionVo = jActionList.getJSONObject(j);
                actionVo.actionId = jActionVo.getInt("actionId");
                int actionId = actionVo.actionId;
                actionVo.time = jActionVo.getInt("time");
                if (jActionVo.has("unit")) {
                    actionVo.title = jActionVo.getString("unit");
                }
                if (jActionVo.has("rest")) {
                    actionVo.status = jActionVo.getInt("rest");
                }
                if (evenDurationEnabled && (actionVo.time % 2 == 1)) {
                    actionVo.time += 1;
                }
                actionVoList.add(actionVo);
            }

            dayVo.actionList = filter.filter(actionVoList);
            dayVoList.add(dayVo);
        }
        return dayVoList;
    }
    //构建ActionFrames
    public static Map<Integer, ActionFrames> buildActionFrames(Context context, boolean mobile, String mobileFolder, String webFolder, Map<Integer, ExerciseVo> actionMap, boolean compat) {
        Map<Integer, ActionFrames> framesMap = new HashMap<>();
        if (actionMap == null) {
            return framesMap;
        }

        // Fall back to the other folder if the chosen one lacks some actions
        if (compat) {
            String folder = mobile ? mobileFolder : webFolder;
            boolean containAllActionFrames;
            try {
                String[] fileNames = listAssetFiles(context, folder);
                containAllActionFrames = containsAllIds(fileNames, actionMap);
            } catch (Exception e) {
                e.printStackTrace();
                containAllActionFrames = false;
            }

            if (!containAllActionFrames) {
                mobile = !mobile;
                folder = mobile ? mobileFolder : webFolder;
                try {
                    String[] fileNames = listAssetFiles(context, folder);
                    containAllActionFrames = containsAllIds(fileNames, actionMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!containAllActionFrames) {
                    mobile = !mobile;
                }
            }
        }
        String rootFolder = mobile ? mobileFolder : webFolder;

        for (Integer actionId : actionMap.keySet()) {
            ExerciseVo actionVo = actionMap.get(actionId);
            if (actionVo == null) {
                continue;
            }
            List<ExerciseFrame> actionFrames;
            if (mobile) {
                actionFrames = actionVo.frames;
            } else {
                actionFrames = actionVo.wmFrames;
            }
            if (actionFrames == null || actionFrames.size() <= 0) {
                if (!mobile) {
                    actionFrames = actionVo.frames;
                } else {
                    actionFrames = actionVo.wmFrames;
                }
                if (actionFrames == null || actionFrames.size() <= 0) {
                    actionFrames = mobile ? actionVo.frames : actionVo.wmFrames;
                }
            }

            if (actionFrames == null) {
                continue;
            }

            List<ActionFrame> frameList = new ArrayList<>();
            for (ExerciseFrame ef : actionFrames) {
                if (ef == null) {
                    continue;
                }
                String framePath = rootFolder + actionId + File.separator + ef.text;
                frameList.add(new ActionFrame(framePath, ef.seconds));
            }

            ActionFrames actionFrames1 = new ActionFrames(frameList);
            framesMap.put(actionId, actionFrames1);
        }

        return framesMap;
    }
    //从assets或者文件中读取文件
    public static String[] listAssetFiles(Context context, String folderPath) throws IOException {
        if (context != null && isAssetPath(folderPath)) {
            int i = folderPath.indexOf("file:///android_asset/");
            folderPath = folderPath.substring(i + 22);
            AssetManager am = context.getAssets();
            return am.list(folderPath);
        } else {
            File f = new File(folderPath);
            return f.list();
        }
    }
    //判断路径
    public static boolean isAssetPath(String folder) {
        return !TextUtils.isEmpty(folder) && folder.indexOf("file:///android_asset/") >= 0;
    }
    //检索文件
    public static boolean containsAllIds(String[] fileNames, Map<Integer, ExerciseVo> actionMap) {
        if (fileNames == null || actionMap == null) {
            return false;
        }
        Set<String> idSet = new HashSet<>();
        for (String fileName : fileNames) {
            idSet.add(fileName);
        }

        for (Integer actionId : actionMap.keySet()) {
            if (!idSet.contains(actionId + "")) {
                return false;
            }
        }
        return true;
    }

    public static String getWorkoutsDataPath(Context context) {
        return new StringBuilder().append(context.getFilesDir()).append(File.separator).append("workouts_data").toString();
    }

    public static String getWorkoutFolderPath(Context context, int workoutId) {
        return getWorkoutsDataPath(context) + File.separator + workoutId + File.separator;
    }

    public static String getWorkoutPath(Context context, int workoutId, int subWorkoutId) {
        return getWorkoutFolderPath(context, workoutId) + subWorkoutId + File.separator;
    }

    public static String getRemoteZipPath(int workoutId, int subWorkoutId) {
        return "public_data/" + WorkoutConstants.WORKOUTS_DIR + "/" + workoutId + "_" + subWorkoutId + ".zip";
    }

    // Creates the workout folders if needed and returns the (possibly new) zip file
    public static File createZipFile(Context context, int workoutId, int subWorkoutId) throws IOException {
        File dataDir = new File(getWorkoutsDataPath(context));
        if (!dataDir.exists()) {
            dataDir.mkdirs();
            if (!dataDir.isDirectory()) {
                dataDir.mkdirs();
            }
        }
        File workoutDir = new File(dataDir + File.separator + workoutId);
        if (!workoutDir.exists()) {
            workoutDir.mkdirs();
            if (!workoutDir.isDirectory()) {
                workoutDir.mkdirs();
            }
        }
        File subWorkoutDir = new File(workoutDir + File.separator + subWorkoutId);
        if (!subWorkoutDir.exists()) {
            subWorkoutDir.mkdirs();
            if (!subWorkoutDir.isDirectory()) {
                subWorkoutDir.mkdirs();
            }
        }
        File zipFile = new File(subWorkoutDir + File.separator + "pet.zip");
        if (!zipFile.exists()) {
            zipFile.createNewFile();
        }
        return zipFile;
    }

    // Waits for any holder of the TtsLock monitor
    public static void barrier() {
        synchronized (TtsLock.class) {}
    }

    // C-style escaping of bytes for text output
    public static String escapeBytes(ByteString input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                case '\'':
                    builder.append("\\\'");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\u000b':
                    builder.append("\\v");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\u0007':
                    builder.append("\\a");
                    break;
                default:
                    if (b >= 0x20 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }
    public static final void appendField(StringBuilder buffer, int indent, String name, Object object) {
        if (object instanceof List) {
            for (final Object value : (List<?>) object) {
                appendField(buffer, indent, name, value);
            }
            return;
        }

        buffer.append('\n');
        for (int i = 0; i < indent; i++) {
            buffer.append(' ');
        }
        buffer.append(name);

        if (object instanceof String) {
            final String udata = (String) object;
            buffer.append(": \"").append(WorkoutUtils.escapeBytes(ByteString.copyFromUtf8(udata))).append('"');
        } else if (object instanceof ByteString) {
            buffer.append(": \"").append(WorkoutUtils.escapeBytes((ByteString) object)).append('"');
        } else if (object instanceof GeneratedMessageLite) {
            buffer.append(" {");
            appendMessageFields((GeneratedMessageLite) object, buffer, indent + 2);
            buffer.append("\n");
            for (int i = 0; i < indent; i++) {
                buffer.append(' ');
            }
            buffer.append("}");
        } else {
            buffer.append(": ").append(object.toString());
        }
    }
    // Prints the set fields of a message, found through its getter methods
    public static void appendMessageFields(MessageLite mMessageVo, StringBuilder mBuffer, int mI) {
        Map<String, Method> mMap = new HashMap<>();
        Map<String, Method> mAllMap = new HashMap<>();
        Set<String> mSetString = new TreeSet<>();
        Method[] mMethods = mMessageVo.getClass().getDeclaredMethods();
        for (Method method : mMethods) {
            mAllMap.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                mMap.put(method.getName(), method);
                String sa = method.getName();
                if (sa.startsWith("get")) {
                    mSetString.add(method.getName());
                }
            }
        }

        for (String string : mSetString) {
            String propertyName = string.replaceFirst("get", "");
            if (propertyName.endsWith("List") && !propertyName.endsWith("OrBuilderList")) {
                String propertyName2 = propertyName.substring(0, 1).toLowerCase()
                        + propertyName.substring(1, propertyName.length() - 4);
                Method getter = mMap.get("get" + propertyName);
                if (getter != null) {
                    appendField(mBuffer, mI, toSnakeCase(propertyName2),
                            invokeOrDie(getter, mMessageVo));
                    continue;
                }
            }

            Method setter = mAllMap.get("set" + propertyName);
            if (setter == null) {
                continue;
            }
            if (propertyName.endsWith("Bytes")) {
                String strippedName = propertyName.substring(0, propertyName.length() - 5);
                if (mMap.containsKey("get" + strippedName)) {
                    continue;
                }
            }

            String propertyName2 = propertyName.substring(0, 1).toLowerCase()
                    + propertyName.substring(1);
            Method getter = mMap.get("get" + propertyName);
            Method hasGetter = mMap.get("has" + propertyName);
            if (getter == null) {
                continue;
            }

            Object value = invokeOrDie(getter, mMessageVo);
            boolean serialize;
            if (hasGetter == null) {
                if (value instanceof Boolean) {
                    serialize = !(Boolean) value;
                } else if (value instanceof Integer) {
                    serialize = (Integer) value == 0;
                } else if (value instanceof Float) {
                    serialize = (float) (Float) value == 0f;
                } else if (value instanceof Double) {
                    serialize = (double) (Double) value == 0d;
                } else if (value instanceof String) {
                    serialize = value.equals("");
                } else if (value instanceof ByteString) {
                    serialize = value.equals(ByteString.EMPTY);
                } else if (value instanceof MessageLite) {
                    serialize = (value == ((MessageLite) value).getDefaultInstanceForType());
                } else if (value instanceof Enum) {
                    serialize = ((Enum<?>) value).ordinal() == 0;
                } else {
                    serialize = false;
                }
                serialize = !serialize;
            } else {
                serialize = (boolean) invokeOrDie(hasGetter, mMessageVo);
            }
            if (serialize) {
                appendField(mBuffer, mI, toSnakeCase(propertyName2), value);
            }
        }

        // Extensions and unknown fields live in protobuf-javalite's package-private FieldSet and
        // UnknownFieldSetLite, so they are not printed here.
    }

    // GeneratedMessageLite.invokeOrDie, which protobuf-javalite keeps package-private
    public static Object invokeOrDie(Method method, Object object) {
        try {
            return method.invoke(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }
    //获取SharedPreferences
    public static SharedPreferences getWorkoutPreference(Context context) {
        return context.getSharedPreferences("WorkoutPreference", Context.MODE_PRIVATE);
    }

    public static <T> T requireNonNull(T var) {
        if (var == null) {
            throw new NullPointerException();
        }
        return var;
    }
    public static void checkTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static Uri parseStorageUri(String url) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (url.toLowerCase().startsWith("gs://")) {
            return Uri.parse("gs://" + encodePath(normalizePath(url.substring(5))));
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !(ObjectsCompat.equals((Object) scheme.toLowerCase(), (Object) "http")
                || ObjectsCompat.equals((Object) scheme.toLowerCase(), (Object) "https"))) {
            String message = "FirebaseStorage is unable to support the scheme:" + scheme;
            Log.w("StorageUtil", message);
            throw new IllegalArgumentException("Uri scheme");
        }
        String authority = uri.getAuthority().toLowerCase();
        String bucket;
        int firebaseStorageIndex;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            firebaseStorageIndex = authority.indexOf(NetworkRequest.sNetworkRequestUrl.getAuthority());
        } catch (RemoteException re) {
            throw new UnsupportedEncodingException("Could not parse Url because the Storage network layer did not load");
        }
        String path = uri.getEncodedPath();
        Preconditions.checkNotNull((Object) path);
        path = path.replace("%2F", "/");
        int pathStartIndex = 0;
        int bucketEndIndex = 0;
        int objectPathIndex = 0;

        if (firebaseStorageIndex == 0 && path.startsWith("/")) {
            objectPathIndex = path.indexOf("/o/", pathStartIndex);
            int bucketIndex = path.indexOf("/b/", pathStartIndex);
            bucketEndIndex = bucketIndex + 3;
            pathStartIndex = path.indexOf("/", bucketEndIndex);
            if (bucketIndex == -1 || pathStartIndex == -1) {
                String errorMsg = "Firebase Storage URLs must point to an object in your Storage Bucket. " +
                        "Please obtain a URL using the Firebase Console or getDownloadUrl().";
                Log.w("StorageUtil", errorMsg);
                throw new IllegalArgumentException(errorMsg);
            }

            bucket = path.substring(bucketEndIndex, pathStartIndex);
            if (objectPathIndex != -1) {
                path = path.substring(objectPathIndex + 3);
            } else {
                path = "";
            }
        } else {
            if (firebaseStorageIndex <= 1) {
                String errorMsg = "Firebase Storage URLs must point to an object in your Storage Bucket. " +
                        "Please obtain a URL using the Firebase Console or getDownloadUrl().";
                Log.w("StorageUtil", errorMsg);
                throw new IllegalArgumentException(errorMsg);
            }

            bucket = uri.getAuthority().substring(0, firebaseStorageIndex - 1);
        }

        Preconditions.checkNotNull(bucket, (Object) "No bucket specified");
        return (new Uri.Builder()).scheme("gs").authority(bucket).encodedPath(path).build();
    }

    public static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else {
            if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
                return path;
            }
            StringBuilder builder = new StringBuilder();
            String[] split = path.split("/", -1);
            String str;
            int i = 0;
            for (int length = split.length; i < length; ++i) {
                str = split[i];
                if (!TextUtils.isEmpty(str)) {
                    if (builder.length() > 0) {
                        builder.append("/").append(str);
                    } else {
                        builder.append(str);
                    }
                }
            }
            return builder.toString();
        }
    }

    public static String encodePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else {
            String encoded = Uri.encode(path);
            Preconditions.checkNotNull((Object) encoded);
            return encoded.replace("%2F", "/");
        }
    }

    public static String getAuthToken(InternalAuthProvider authProvider) {
        String firebaseToken = null;
        try {
            if (authProvider != null) {
                firebaseToken = Tasks.await(authProvider.getAccessToken(false), 30000L, TimeUnit.MILLISECONDS).getToken();
            }
            if (!TextUtils.isEmpty(firebaseToken)) {
                return firebaseToken;
            } else {
                Log.w("StorageUtil", "no auth token for request");
                return null;
            }
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Log.e("StorageUtil", "error getting token " + e);
            return null;
        }
    }



    public static Writer asWriter(Appendable appendable) {
        return (appendable instanceof Writer
                ? (Writer) appendable
                : CharStreams.asWriter(appendable));
    }

    public static final String toSnakeCase(String camelCase) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < camelCase.length(); i++) {
            char ch = camelCase.charAt(i);
            if (Character.isUpperCase(ch)) {
                result.append("_");
            }
            result.append(Character.toLowerCase(ch));
        }
        return result.toString();
    }

    public static String fileName;
    public static String methodName;
    public static int lineNumber;
}
