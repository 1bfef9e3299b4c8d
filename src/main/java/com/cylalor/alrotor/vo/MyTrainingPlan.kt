/*
 * Holds one training plan with its ordered actions as a Serializable value that can travel in
 * Intent or Bundle extras.
 */
package com.cylalor.alrotor.vo

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyTrainingPlan (

    var id: Long = 0L, // 计划ID

    var name: String = "", // 计划名称

    var exerciseCount: Int = 0, // 锻炼项目总数

    var createTime: Long = 0L, // 创建时间

    var updateTime: Long = 0L, // 最后更新时间

    var actions: List<ActionListVo> = mutableListOf(),

    var isDeleted: Boolean = false

): Serializable
