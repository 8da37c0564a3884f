package com.garrilix.answerqy.ui.fragment

import com.garrilix.common.bean.IdiomCharsBean

internal fun loadIdiomGrids(fragment: AnswerQYFragment) {
    if (getIdiomList(fragment).isNullOrEmpty()) return
    val answerGridDataList = getGridList(fragment)
    if (answerGridDataList.isNullOrEmpty()) {
        // The first load creates 81 placeholder cells, indices 0 to 80, and set(id) below needs
        // ids in that range.
        for (i in 0..80) {
            val answerGridData = IdiomCharsBean.GridsBean(-1)
            answerGridDataList.add(answerGridData)
        }
    } else {
        for (data in answerGridDataList) {
            data.resetBean()
        }
    }

    var position = -1
    for (idiomBean in getIdiomList(fragment)!!) {
        idiomBean.chars?.let { chars ->
            val gridData = idiomBean.grids
            // Chars are read by grid index, so an idiom whose grid and char counts differ is
            // skipped.
            if (gridData.isNullOrEmpty() || gridData.size != chars.size) {
                return@let
            }
            val gridSize = gridData.size
            if (gridSize > 0) {
                for (curIndex in 0 until gridSize) {
                    val keyIndex = curIndex
                    val answerGridData = gridData[keyIndex]
                    if (answerGridData.isSpace) {
                        answerGridData.rightKey = chars[keyIndex]
                        answerGridData.idiom = ""

                        // Only the first blank cell gets selected, plus any later cell with the
                        // same id.
                        if (position == -1 || position == answerGridData.id) {
                            position = answerGridData.id
                            answerGridData.isSelect = true
                            setSelectedGrid(fragment, answerGridData)
                        }
                    } else {
                        answerGridData.idiom = chars[keyIndex]
                    }
                    // Cells are stored by id, so a cell shared by two idioms keeps the last write.
                    getGridList(fragment).set(answerGridData.id, answerGridData)
                }
            }
        }
    }
}
