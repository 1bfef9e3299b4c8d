/*
 * Loads exercise definitions from app assets into one shared repository, keyed by exercise id. On
 * first use, getInstance reads the supported languages from a properties asset and sorts them into
 * plain and region-qualified static lists. It then creates the instance and loads exercises. Later
 * calls reload only when the detected language differs from the one last loaded. detectLanguage
 * chooses the asset language, loadExercises fetches that text through ZoeUtils, and parseExercises
 * turns the JSON array into ExerciseVo objects. getGuideTips builds a per-id view of the loaded
 * tips.
 */
package app.exercise.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import app.analytics.EventTracker;
import app.language.Languages;
import app.util.StringUtils;

import com.zj.lib.guidetips.ExerciseFrame;
import com.zj.lib.guidetips.ExerciseVo;
import com.zj.lib.guidetips.GuideTips;
import com.zj.lib.zoe.ZoeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据类，请求保存所有动作数据
 *
 */

public class ExerciseRepository {

    /**
     * Created lazily by getInstance and reused on every later call.
     */
    public static ExerciseRepository instance;
    /**
     * Language codes without an underscore; filled once by getInstance and matched by
     * detectLanguage against the bare device language.
     */
    public static List<String> simpleLanguages = new CopyOnWriteArrayList<>();
    /**
     * Codes containing an underscore, matched by detectLanguage against language + "_" + country.
     */
    public static List<String> regionalLanguages = new CopyOnWriteArrayList<>();

    /**
     * Replaced as a whole on each load rather than merged.
     */
    public Map<Integer, ExerciseVo> exercises = new HashMap<>();
    public AssetManager assets;
    /**
     * Language of the currently loaded data, starting empty; getInstance compares it with
     * detectLanguage to decide whether to reload.
     */
    public String languageCode = "";

    /**
     * 读取动作文件
     */
    public static String readAssetText(AssetManager assets, String language) {
        return ZoeUtils.getAllJson(assets, language);
    }

    public static ExerciseRepository getInstance(Context context) {
        if (instance == null) {
            try {
                // support_languages.properties 里面声明了所有语言
                Properties properties = new Properties();
                try {
                    // If the asset cannot be opened, the error is printed and properties stays
                    // empty. Both lists then end up empty, so detectLanguage can only return "en".
                    properties.load(context.getAssets().open("support_languages.properties"));
                } catch (IOException it) {
                    it.printStackTrace();
                }

                String ls = "";
                if (properties.containsKey("languages")) {
                    ls = properties.getProperty("languages");
                }

                // 解析语言配置
                String[] languages = null;
                // Splits only when a "@" is present. For example, "en@de@pt_BR" gives three
                // entries, but a single value with no "@" leaves languages null and registers
                // nothing.
                if (ls != null && ls.contains("@")) {
                    languages = ls.split("@");
                }

                // 分类单语言和复合语言
                simpleLanguages.clear();
                regionalLanguages.clear();
                if (languages != null && languages.length > 0) {
                    for (String l : languages) {
                        if (l != null) {
                            // For example, "pt_BR" goes to regionalLanguages and "de" to
                            // simpleLanguages.
                            if (l.contains("_")) {
                                // 复合语言
                                regionalLanguages.add(l);
                            } else {
                                // 单语言
                                simpleLanguages.add(l);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                // Errors are caught as well as exceptions, so the instance is still created with
                // whatever lists were filled.
                e.printStackTrace();
            }
            instance = new ExerciseRepository();

            // A new instance starts with an empty map, so this branch always loads right after
            // creation.
            if (instance.exercises == null || instance.exercises.size() == 0) {
                instance.loadExercises(context);
            }
        } else if (!TextUtils.equals(instance.detectLanguage(context), instance.languageCode)) {
            instance.loadExercises(context);
        }
        return instance;
    }

    /**
     * 检索符合语言文字文件，如果存在对应语言文字文件，则返回语言文字，否则使用en
     */
    public String detectLanguage(Context context) {
        String language = "";
        String country = "";
        // In debug mode the locale comes from Languages.locale instead of the device
        // configuration.
        if (Languages.debug) {
            language = Languages.locale.getLanguage().toLowerCase();
            country = Languages.locale.getCountry().toUpperCase();
        } else {
            // On N and later the language comes from the first entry of the locale list. The
            // country on the next lines is still read from the configuration's locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                language = context.getResources().getConfiguration().getLocales().get(0).getLanguage().toLowerCase();
            } else {
                language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            }
            country = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
        }

        String targetName = "en";

        // "en" stays the result unless the language is listed.
        if (simpleLanguages.contains(language)) {
            targetName = language;
        }

        // Checked after the plain match so a regional entry wins. For "pt" and "BR", the result is
        // "pt" if only "pt" is listed and "pt_BR" if "pt_BR" is listed.
        if (regionalLanguages.contains(language + "_" + country)) {
            targetName = StringUtils.concat(language, "_", country);
        }

        return targetName;
    }

    public final void loadExercises(Context context) {
        // Writes through the static instance rather than this, so instance must already be
        // assigned. readAssetText gets languageCode only after it has been updated on the line
        // above.
        instance.assets = context.getAssets();
        instance.languageCode = detectLanguage(context);
        instance.exercises = parseExercises(context, readAssetText(instance.assets, languageCode));
    }

    /**
     * 读取指定路径中的动作数据文件
     */
    public static Map<Integer, ExerciseVo> loadExercisesFromFile(Context context, String parent, String fileName) {
        // Builds parent + separator + fileName, reads it with decodeText and parses it the same
        // way. The result is returned without touching the shared instance.
        return parseExercises(context, decodeText(StringUtils.newBuilder(parent).append(File.separator).append(fileName).toString()));
    }

    /**
     * 解析所有动作
     */
    public static Map<Integer, ExerciseVo> parseExercises(Context context, String jabArrayDataStr) {
        // Stays empty for empty input. Because the catch sits outside the loop, a JSONException in
        // one element stops parsing but keeps the exercises already added.
        Map<Integer, ExerciseVo> exercises = new HashMap<>();

        if (!TextUtils.isEmpty(jabArrayDataStr)) {
            try {
                ExerciseVo exerciseVo = null;
                List<ExerciseFrame> frames = null;
                List<ExerciseFrame> wmFrames = null;
                List<Integer> groupactions = null;
                List<Integer> replaceaction = null;
                JSONArray array = new JSONArray(jabArrayDataStr);
                for (int i = 0; i < array.length(); i++) {
                    exerciseVo = new ExerciseVo();
                    JSONObject object = array.getJSONObject(i);
                    // getInt, getString and getBoolean throw when a key is missing or of the wrong
                    // type, which ends the whole parse. These fields, plus alternation, speed and
                    // tips below, are required.
                    int id = object.getInt("id");
                    String name = object.getString("name");
                    String unit = object.getString("unit");
                    String videoUrl = object.getString("videoUrl");
                    String introduce = object.getString("introduce");
                    String imagePath = object.getString("imagePath");
                    String muscle = "";
                    if (object.has("muscle")) {
                        muscle = object.getString("muscle");
                    }
                    // Defaults to 1000 when absent, and a stored 0 is also mapped to 1000.
                    int wmSpeed = 1000;
                    if (object.has("wmspeed")) {
                        wmSpeed = object.getInt("wmspeed");
                        if (wmSpeed == 0) {
                            wmSpeed = 1000;
                        }
                    }
                    boolean alternation = object.getBoolean("alternation");
                    int speed = object.getInt("speed");
                    // A speed of 0 falls back to 1000 like wmSpeed.
                    if (speed == 0) {
                        speed = 1000;
                    }


                    boolean ttsEnabled = false;
                    double calories = 0;
                    // ttsEnabled is true only when "kaluli" exists. optDouble yields NaN when the
                    // value is not numeric.
                    if (object.has("kaluli")) {
                        ttsEnabled = true;
                        calories = object.optDouble("kaluli");
                    }

                    // When these keys are absent, optDouble gives NaN and optInt gives 0.
                    double met = object.optDouble("mankaluli");
                    double weight = object.optDouble("womankaluli");
                    int version = object.optInt("etype");

                    // 读取动作参数
                    frames = new ArrayList<>();
                    wmFrames = new ArrayList<>();
                    if (object.has("playspeeds")) {
                        JSONObject zero = object.optJSONObject("playspeeds");
                        if (zero != null) {
                            JSONArray man = zero.optJSONArray("man");
                            JSONArray woman = zero.optJSONArray("woman");
                            // Frames are read only when both arrays are present; otherwise both
                            // lists stay empty.
                            if (man != null && woman != null) {
                                for (int j = 0; j < man.length(); j++) {
                                    JSONObject item = man.getJSONObject(j);
                                    ExerciseFrame frame = new ExerciseFrame();
                                    frame.text = item.getString("name");
                                    frame.seconds = item.getInt("speed");
                                    frames.add(frame);
                                }

                                for (int j = 0; j < woman.length(); j++) {
                                    JSONObject item = woman.getJSONObject(j);
                                    ExerciseFrame frame = new ExerciseFrame();
                                    frame.text = item.getString("name");
                                    frame.seconds = item.getInt("speed");
                                    wmFrames.add(frame);
                                }
                            }
                        }
                    }

                    // 关联动作section1
                    groupactions = new ArrayList<>();
                    // Problems here are caught locally, so they never drop the exercise. optInt
                    // stores 0 for an entry that is not a number.
                    try {
                        if (object.has("groupactions")) {
                            JSONArray ginfos = object.optJSONArray("groupactions");
                            if (ginfos != null) {
                                for (int j = 0; j < ginfos.length(); j ++) {
                                    groupactions.add(ginfos.optInt(j));
                                }
                            }
                        }
                    } catch (Exception ne) {
                        ne.printStackTrace();
                    }

                    // 关联动作section2
                    replaceaction = new ArrayList<>();
                    try {
                        if (object.has("replaceaction")) {
                            JSONArray ginfos = object.optJSONArray("replaceaction");
                            if (ginfos != null) {
                                for (int j = 0; j < ginfos.length(); j ++) {
                                    replaceaction.add(ginfos.optInt(j));
                                }
                            }
                        }
                    } catch (Exception ne) {
                        ne.printStackTrace();
                    }

                    // classid is optional and defaults to 0.
                    int type = 0;
                    if (object.has("classid")) {
                        type = object.optInt("classid");
                    }

                    // A missing "tips" throws outside the inner try and aborts the whole parse. A
                    // bad tip inside the loop only stops further tips, keeping those already read.
                    JSONArray tips = object.getJSONArray("tips");
                    List<GuideTips> gts = new ArrayList<>();
                    try {
                        for (int j = 0; j < tips.length(); j++) {
                            JSONObject gtObject = tips.getJSONObject(j);
                            int gtType = gtObject.getInt("type");
                            String text = gtObject.getString("text");

                            if (text != null) {
                                text = unescapeText(text);
                            }

                            gts.add(new GuideTips(gtType, text));
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                    exerciseVo.exerciseId = id;
                    exerciseVo.unit = unit;
                    exerciseVo.name = unescapeText(name);
                    exerciseVo.videoUrl = videoUrl;
                    exerciseVo.introduce = unescapeText(introduce);
                    exerciseVo.imagePath = imagePath;
                    exerciseVo.alternation = alternation;
                    exerciseVo.speed = speed;
                    exerciseVo.guideTips = gts;
                    // coachTipsIds is "" when "muscle" is absent, and it is set before
                    // parseCoachTipsIds runs.
                    exerciseVo.coachTipsIds = muscle;
                    exerciseVo.wmSpeed = wmSpeed;
                    exerciseVo.parseCoachTipsIds();
                    exerciseVo.frames = frames;
                    exerciseVo.wmFrames = wmFrames;
                    exerciseVo.tipsIds = groupactions;
                    exerciseVo.tipsIds2 = replaceaction;
                    exerciseVo.type = type;

                    exerciseVo.calories = calories;
                    exerciseVo.ttsEnabled = ttsEnabled;

                    exerciseVo.met = met;
                    exerciseVo.weight = weight;
                    exerciseVo.version = version;

                    // A repeated id overwrites the earlier exercise.
                    exercises.put(id, exerciseVo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                EventTracker.sendEvent(context, "SO解析", "解析失败");
            }
        } else {
            // Empty input sends the same failure event as a JSON parse error.
            EventTracker.sendEvent(context, "SO解析", "解析失败");
        }

        return exercises;
    }

    /**
     * 读取json文件
     */
    public static String decodeText(String filePath) {
        return ZoeUtils.readFile(filePath);
    }

    public static String unescapeText(String textExtractedFromJSON) {
        // Null becomes "". Each replace turns a literal backslash sequence into its character; for
        // example, the six characters a\nb become "a", a newline and "b".
        return textExtractedFromJSON == null ? "" : textExtractedFromJSON
                .replace("\\n", "\n")
                .replace("\\'", "'")
                .replace("\\’", "’")
                .replace("\\\"", "\"");
    }

    /**
     * Only ids with a non-empty tip list are included, and each entry holds the same list object
     * stored on the ExerciseVo.
     */
    public Map<Integer, List<GuideTips>> getGuideTips() {
        Map<Integer, List<GuideTips>> gt = new HashMap<>();
        Set<Integer> itr = exercises.keySet();
        for (Integer id : itr) {
            List<GuideTips> tips = exercises.get(id).guideTips;
            if (tips != null && tips.size() > 0) {
                gt.put(id, tips);
            }
        }
        return gt;
    }
}
