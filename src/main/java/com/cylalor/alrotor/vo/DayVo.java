/*
 * Holds a list of ActionListVo entries, created empty so callers can add to it without a null
 * check.
 */
package com.cylalor.alrotor.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class DayVo implements Serializable{
	public ArrayList<ActionListVo> actionList = new ArrayList<>();
}
