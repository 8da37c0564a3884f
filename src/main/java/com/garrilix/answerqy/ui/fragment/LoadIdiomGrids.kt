/*
 * Builds the board from the fragment's idiom list. On first use the cells are created as
 * placeholders with id -1; on later calls the existing cells are reset. Each idiom's grids are
 * then stored in the list at their own id. Blank cells receive the expected character as rightKey,
 * and filled cells show the character directly.
 */
package com.garrilix.answerqy.ui.fragment

import com.garrilix.common.bean.IdiomCharsBean

internal fun loadIdiomGrids(fragment: AnswerQYFragment) {
    if (getIdiomList(fragment).isNullOrEmpty()) return
    val gridList = getGridList(fragment)
    if (gridList.isEmpty()) {
        // The range 0..80 is inclusive, which gives 81 cells. Any grid.id used as an index below
        // must fall between 0 and 80.
        for (i in 0..80) {
            gridList.add(IdiomCharsBean.GridsBean(-1))
        }
    } else {
        for (data in gridList) {
            data.resetBean()
        }
    }

    var position = -1
    for (idiomBean in getIdiomList(fragment)!!) {
        idiomBean.chars?.let { chars ->
            val grids = idiomBean.grids
            // Characters are read by grid index. An idiom with no grids, or with a different
            // number of grids than characters, is therefore skipped.
            if (grids.isNullOrEmpty() || grids.size != chars.size) {
                return@let
            }
            val gridSize = grids.size
            if (gridSize > 0) {
                for (index in 0 until gridSize) {
                    val grid = grids[index]
                    if (grid.isSpace) {
                        grid.rightKey = chars[index]
                        grid.idiom = ""

                        // The first blank cell found becomes the selection. A later blank with the
                        // same id, such as a cell shared by two idioms, is also marked selected.
                        if (position == -1 || position == grid.id) {
                            position = grid.id
                            grid.isSelect = true
                            setSelectedGrid(fragment, grid)
                        }
                    } else {
                        grid.idiom = chars[index]
                    }
                    getGridList(fragment).set(grid.id, grid)
                }
            }
        }
    }
}
