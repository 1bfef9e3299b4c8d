/*
 * Plain serializable record of one action: title, id, duration and a completion status that starts
 * at 0.
 */
package com.cylalor.alrotor.vo;

import java.io.Serializable;

public class ActionListVo implements Serializable {

  /**
   * 动作名称
   */
  public String title = null;

  /**
   * 动作 id
   */
  public int actionId;

  /**
   * 动作持续时间
   */
  public int time;

  /**
   * 当前动作是否被完成
   */
  public int status = 0;
}
