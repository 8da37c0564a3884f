/*
 * Groups seven non-null Int values; none has a default, so every value must be given at
 * construction.
 */
package com.garrilix.common.bean

data class LiveInfoBean(
    var ksp_lq_num: Int,
    var sheng_ming_and:Int,
    var sheng_ming_start: Int,
    var status: Int,
    var next_live_time: Int,
    var draws_num: Int,
    var increas_nums: Int,
)
