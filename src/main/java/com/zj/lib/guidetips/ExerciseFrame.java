/*
 * Holds one text entry and the number of seconds it is shown; ExerciseVo keeps lists of these.
 */
package com.zj.lib.guidetips;

import java.io.Serializable;

public class ExerciseFrame implements Serializable {
  /**
   * 文本
   */
  public String text;

  /**
   * 展示时间
   */
  public int seconds;
}
