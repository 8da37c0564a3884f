/*
 * Wraps each answer string in a key, then shuffles the fragment's whole key list, so the keys do
 * not follow the order of the answers.
 */
package com.garrilix.answerqy.ui.fragment

import com.garrilix.common.bean.AnswerKeyBean
import java.util.Collections

internal fun addKeysFromAnswers(fragment: AnswerQYFragment, answers: List<String>) {
    for (key in answers) {
        val keyBean = AnswerKeyBean(key)
        getPageBean(fragment)?.let {
            it.live?.let { liveBean ->
                it.cgInfo?.let {
                    // This runs only when the page bean, live and cgInfo are all non-null; it
                    // enables the key if lives is non-zero, the cg is active or part time is
                    // positive.
                    keyBean.isKeyEnable = liveBean.lives != 0 || isCgActive(fragment) || (getPageBean(fragment)?.cgInfo?.getPartTime() ?: 0) > 0
                }
            }
        }
        getKeyList(fragment).add(keyBean)
    }
    Collections.shuffle(getKeyList(fragment))
}
