/*
 * Holds what is shown for one workout step: name, description, cover image path, estimated time,
 * video URL, alternation and speed. The strings start empty rather than null, and finished starts
 * false.
 */
package com.cylalor.workoutprocesslib.model;

import app.core.Defaults;

import java.io.Serializable;

public class WorkoutProcessDetail implements Serializable {

    public String name = "";

    public String desc = "";

    /**
     * 封面图路径
     */
    public String image = "";

    /**
     * 预计时间
     */
    public double time = 0;

    public boolean finished;

    public String videoUrl = "";

    public boolean alternation;

    public int speed;

    public WorkoutProcessDetail() {
        int timeoutMs = Defaults.timeoutMs;
        finished = false;
    }
}
