/*
 * Immutable frame value; Serializable, so frame lists can travel inside an Intent or a Bundle.
 */
package com.cylalor.alrotor.vo;

import java.io.Serializable;

/**
 * 动作的一帧图片：图片路径（asset 或文件）和展示时长
 */
public class ActionFrame implements Serializable {

  public final String url;

  public final int duration;

  public ActionFrame(String url, int duration) {
    this.url = url;
    this.duration = duration;
  }

  public String getUrl() {
    return url;
  }

  public int getDuration() {
    return duration;
  }
}
