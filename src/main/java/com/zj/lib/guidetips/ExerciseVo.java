/*
 * Data for one exercise: names, media paths, animation speeds, tip lists and energy figures. It
 * can make an independent copy, check coach-tip and single-side rules, and parse the
 * dash-separated coachTipsIds string into the coachTips list. parseCoachTipsIds must run before
 * hasCoachTips can find anything for type 0, unless coachTips was set another way.
 */
package com.zj.lib.guidetips;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动动作类型
 */
public class ExerciseVo implements Serializable {

    /**
     * 动作id
     */
    public int exerciseId;
    /**
     * 名称
     */
    public String name;
    /**
     * 介绍
     */
    public String introduce;
    /**
     * s ：单侧
     */
    public String unit;
    /**
     * 图片地址
     */
    public String imagePath;
    /**
     * 视频地址
     */
    public String videoUrl;
    /**
     * 是否两侧交替
     */
    public boolean alternation;

    /**
     * 动画速度
     */
    public int speed;
    /**
     * 人体模型动画速度
     */
    public int wmSpeed;

    /**
     * 该动作的所有提示音
     */
    public List<Integer> coachTips;
    /**
     * Dash-separated id string that parseCoachTipsIds turns into coachTips.
     */
    public String coachTipsIds;
    /**
     * 动作的tips
     */
    public List<GuideTips> guideTips;
    /**
     * 人体模型动画帧
     */
    public List<ExerciseFrame> frames = new ArrayList<>();
    /**
     * Starts as an empty list, like frames.
     */
    public List<ExerciseFrame> wmFrames = new ArrayList<>();

    /**
     * 动作tts
     */
    public List<Integer> tipsIds;
    public List<Integer> tipsIds2;
    /**
     * 所处类别
     */
    public int type;

    /**
     * 权重
     */
    public double weight;
    /**
     * met
     */
    public double met;
    /**
     * 单次卡路里
     */
    public double calories;

    public boolean ttsEnabled;
    public int version;


    /**
     * Copies scalar and string fields directly and builds new lists for the tips and frames,
     * rebuilding each GuideTips and ExerciseFrame, so changes to the copy's lists or frames leave
     * the original alone. A null guideTips, coachTips, tipsIds or tipsIds2 stays null in the copy.
     * A null frames or wmFrames instead leaves the copy with its new empty list.
     */
    public ExerciseVo copy() {

        ExerciseVo copy = new ExerciseVo();
        copy.exerciseId = exerciseId;
        copy.name = name;
        copy.introduce = introduce;

        copy.unit = unit;
        copy.imagePath = imagePath;
        copy.videoUrl = videoUrl;
        copy.alternation = alternation;
        copy.speed = speed;
        copy.wmSpeed = wmSpeed;
        copy.coachTipsIds = coachTipsIds;
        copy.type = type;
        copy.weight = weight;
        copy.met = met;
        copy.calories = calories;
        copy.ttsEnabled = ttsEnabled;
        // 版本号
        copy.version = version;

        // tips
        if (this.guideTips != null) {
            copy.guideTips = new ArrayList<>();
            for (GuideTips guideTip : guideTips) {
                GuideTips data = new GuideTips(guideTip.getType(), guideTip.getTips());
                copy.guideTips.add(data);
            }
        }

        // coach tips
        if (coachTips != null) {
            copy.coachTips = new ArrayList<>();
            copy.coachTips.addAll(coachTips);
        }

        // tts
        if (tipsIds != null) {
            copy.tipsIds = new ArrayList<>();
            copy.tipsIds.addAll(tipsIds);
        }
        if (tipsIds2 != null) {
            copy.tipsIds2 = new ArrayList<>();
            copy.tipsIds2.addAll(tipsIds2);
        }


        // actionRes
        if (frames != null) {
            copy.frames = new ArrayList<>();
            for (ExerciseFrame frame : frames) {
                ExerciseFrame f = new ExerciseFrame();
                f.text = frame.text;
                f.seconds = frame.seconds;
                copy.frames.add(f);
            }
        }

        // wmFrames
        if (wmFrames != null) {
            copy.wmFrames = new ArrayList<>();
            for (ExerciseFrame frame : wmFrames) {
                ExerciseFrame f = new ExerciseFrame();
                f.text = frame.text;
                f.seconds = frame.seconds;
                copy.wmFrames.add(f);
            }
        }

        return copy;
    }


    /**
     * For type 0, true only when coachTips contains 5, so [3, 5] gives true and null or empty
     * gives false. Type 8 is always true, and every other type is false.
     */
    public boolean hasCoachTips() {
        if (type == 0) {
            if (coachTips != null && coachTips.size() > 0) {
                return coachTips.contains(5);
            } else {
                return false;
            }
        } else if (type == 8) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True only when unit is exactly "s"; null, empty and "S" all give false.
     */
    public boolean isSingleSide() {
        if (!TextUtils.isEmpty(unit) && TextUtils.equals("s", unit)) {
            return true;
        }
        return false;
    }


    /**
     * Always replaces coachTips with a new list. The exact string "-1" becomes [-1], because
     * splitting it on "-" would give only [1]. Otherwise, pieces that are non-empty and all digits
     * are kept and the rest dropped, so "1-5-x-" gives [1, 5]. A digit run beyond int range makes
     * Integer.parseInt throw NumberFormatException, which is not caught here. A null or empty
     * string leaves the list empty.
     */
    public void parseCoachTipsIds() {
        coachTips = new ArrayList<>();
        if (TextUtils.equals("-1", coachTipsIds)) {
            coachTips.add(-1);
            return;
        }
        if (!TextUtils.isEmpty(coachTipsIds)) {
            String[] split = coachTipsIds.split("-");
            if (split != null && split.length > 0) {
                for (String s : split) {
                    if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                        int coachTipsId = Integer.parseInt(s);
                        coachTips.add(coachTipsId);
                    }
                }
            }
        }
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExerciseVo{");
        sb.append("id=").append(exerciseId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", introduce='").append(introduce).append('\'');
        sb.append(", unit='").append(unit).append('\'');
        sb.append(", imagePath='").append(imagePath).append('\'');
        sb.append(", videoUrl='").append(videoUrl).append('\'');
        sb.append(", alternation=").append(alternation);
        sb.append(", speed=").append(speed);
        sb.append(", wmSpeed=").append(wmSpeed);
        sb.append(", coachTips=").append(guideTips);
        sb.append('}');
        return sb.toString();
    }
}
