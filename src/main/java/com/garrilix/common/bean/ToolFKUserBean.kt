/*
 * Holds a response of code, message and a nested result with user fields, counts and a list of
 * text-and-url items; every property has a default.
 */
package com.garrilix.common.bean

data class ToolFKUserBean(
    var code: Int? = 0,
    var msg: String? = "",
    var result: Result? = Result()
) {
    data class Result(
        var list: List<MineItem> = listOf(),
        var user_id: Int? = 0,
        var user_pic: String? = "",
        var user_uname: String? = "",
        var bind_wx: Boolean? = false,
        var ljxcy_num: Int? = 0,
        var shou_chang: Int? = 0,
        var lj_sign_num: Int? = 0
    ) {
        /**
         * Type defaults to -1, while the other numeric fields start at 0.
         */
        data class MineItem(
            var type: Int? = -1,
            var text: String? = "",
            var url: String? = ""
        )
    }
}
