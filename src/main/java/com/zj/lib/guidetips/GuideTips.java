/*
 * Immutable pair of a type number and its tip text, listed in ExerciseVo.guideTips.
 * ExerciseVo.copy rebuilds each one through the two getters, and toString prints both fields.
 */
package com.zj.lib.guidetips;

import java.io.Serializable;

/**
 * 指导列表数据
 */
public class GuideTips implements Serializable {
    public final int type;
    public final String tips;

    public GuideTips(int type, String tips) {
        this.type = type;
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }


    public int getType() {
        return type;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GuideTips{");
        sb.append("type=").append(type);
        sb.append(", tips='").append(tips).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
