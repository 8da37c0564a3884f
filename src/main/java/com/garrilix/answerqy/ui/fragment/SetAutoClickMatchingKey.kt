/*
 * Clears autoClick on every key first, so at most one key stays flagged. Then it flags the first
 * non-hidden key whose answer equals the selected grid's rightKey.
 */
package com.garrilix.answerqy.ui.fragment

import android.text.TextUtils

internal fun setAutoClickMatchingKey(fragment: AnswerQYFragment) {
    for (keyBean in getKeyList(fragment)) {
        keyBean.autoClick = false
    }
    for (keyBean in getKeyList(fragment)) {
        val grid = getSelectedGrid(fragment)
        if (TextUtils.equals(grid?.rightKey, keyBean.answer_str) && !keyBean.isHide) {
            keyBean.autoClick = true
            break
        }
    }
}
