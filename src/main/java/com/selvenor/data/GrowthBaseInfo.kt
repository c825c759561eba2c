/*
 * Plain holder for the growth fields of a response, where every field is nullable and starts as
 * null.
 */
package com.selvenor.data

/**
 * 接口返回的 growth_value 字段：成长值与等级
 */
class GrowthBaseInfo {
    var growth_value: String? = null
    var level: String? = null
    /**
     * "-1" 表示已满级
     */
    var growth_value_max: String? = null
    var growth_value_min: String? = null
    var coin: String? = null
    var level_up: Boolean? = null
    var name: String? = null
    var reward: String? = null
    var growth_value_now: String? = null
}
