package com.talvetra.android.fep.prediction

import com.google.gson.annotations.Expose
import com.squareup.moshi.Json

/**
 * 预测策略模型
 */
data class Tactic(
        /**
         * 策略统计时长
         * 单位：秒
         */
        @Expose @Json(name = "seconds") var seconds: Long,

        /**
         * 策略统计天数/次数门槛
         */
        @Expose @Json(name = "count") var count: Int,

        /**
         * Android权重
         */
        @Expose @Json(name = "androidWeight") var androidWeight: Int? = 0,

        /**
         * Ios权重
         */
        @Expose @Json(name = "iosWeight") var iosWeight: Int? = 0,

        /**
         * type不等于2,则是以天为单位的策略，type等于2,则是以请求次数为单位的策略
         */
        @Expose @Json(name = "type") var type: Int? = 0

)
