/*
 * Wraps a list of ActionFrame items. getFrame returns the item at an index, or null when the list
 * is null or empty. isMultiple is true only when there is more than one item.
 */
package com.cylalor.alrotor.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 动作图片的集合
 * 只有一个元素时 {@link ActionFrames#isMultiple()} 方法返回false
 * 有多个元素时 {@link ActionFrames#isMultiple()} 方法返回true
 */
public class ActionFrames implements Serializable {
  public final List<ActionFrame> frames;

  public ActionFrames(List<ActionFrame> frames) {
    this.frames = frames;
  }

  /**
   * side must be a valid index into a non-empty list, or List.get throws
   * IndexOutOfBoundsException.
   */
  public ActionFrame getFrame(int side) {
    if (frames != null && frames.size() > 0) {
      return frames.get(side);
    }
    return null;
  }

  public int size() {
    return frames.size();
  }


  public boolean isMultiple() {
    return size() > 1;
  }
}
