/*
 * Pairs a value with an update timestamp and gives value-based equals, hashCode and toString over
 * both fields.
 */
package com.cylalor.kotpref.spinfo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * 保存一个值及其更新时间
 */
public final class SpInfo<T> implements Serializable {
  public T value;
  public long updateTime;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SpInfo)) {
      return false;
    }
    SpInfo spInfo = (SpInfo) o;
    // Intrinsics.areEqual compares null-safely, so two null values count as equal when the
    // timestamps match.
    return Intrinsics.areEqual(value, spInfo.value) && updateTime == spInfo.updateTime;
  }

  @Override
  public int hashCode() {
    int result = 0;
    result = 31 * result + (value != null ? value.hashCode() : 0);
    // Folds the long into an int the same way Long.hashCode does; for example, updateTime
    // 4294967297 gives (4294967297 ^ 1) = 4294967296, which casts to 0.
    result = 31 * result + (int) (updateTime ^ (updateTime >>> 32));
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("SpInfo(");
    sb.append("value=").append(value);
    sb.append(", updateTime=").append(updateTime);
    sb.append(")");
    return sb.toString();
  }
}
