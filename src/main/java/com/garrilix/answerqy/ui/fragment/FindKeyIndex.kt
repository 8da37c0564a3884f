/*
 * Scans the keys for the first one whose id equals the grid's id, and returns that key to an
 * enabled, visible, unassigned state.
 */
package com.garrilix.answerqy.ui.fragment

import com.garrilix.common.bean.IdiomCharsBean

// 返回匹配键的下标；未找到时返回键列表大小
internal fun findKeyIndex(fragment: AnswerQYFragment, grid: IdiomCharsBean.GridsBean): Int {
    var keyIndex = 0
    for (keyBean in getKeyList(fragment)) {
        if (keyBean.id != grid.id) {
            keyIndex += 1
            continue
        }
        keyBean.isKeyEnable = true
        keyBean.setHide(false)
        // An id of -1 unlinks the key, so later searches for this grid no longer match it.
        keyBean.id = -1
        keyBean.autoClick = false
        break
    }
    return keyIndex
}
