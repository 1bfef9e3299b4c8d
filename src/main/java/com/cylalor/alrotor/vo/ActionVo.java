/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.cylalor.alrotor.vo;

import java.io.Serializable;

public class ActionVo implements Serializable {
}
