/*
 * Holds a response whose result carries cells with display flags, a mutable list of answer
 * strings, a count and a finish flag; every property has a default.
 */
package com.garrilix.common.bean

data class ToolGuessPoetryBean(
    var code: Int? = 0,
    var msg: String? = "",
    var result: Result? = Result()
) {
    data class Result(
        var idiom: List<Idiom>? = listOf(),
        var answer: MutableList<String>? = mutableListOf(),
        var num: Int? = 0,
        var finish: Boolean? = false
    ) {

        /**
         * Both index and answerIndex default to -1, and every flag defaults to false.
         */
        data class Idiom(
            var index: Int? = -1,
            var text: String? = "",
            var view: Boolean? = false,
            var errorText: String? = "", //错误类型
            var isFilling: Boolean? = false, //是否是填充中的文字
            var answerIndex: Int? = -1, //答案的第几个
            var isComplete: Boolean? = false, //内容是否完整
            var isSpace: Boolean? = false //是否空格中的内容
        )
    }
}
