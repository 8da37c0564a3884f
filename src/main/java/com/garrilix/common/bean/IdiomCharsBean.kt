package com.garrilix.common.bean

/**
 * An idiom of a quiz level: its characters and its cells on the 9x9 grid.
 */
class IdiomCharsBean(val chars: List<String>? = null, val grids: List<GridsBean>? = null) {

    /**
     * A cell (id: row * 9 + column). A blank (isSpace) shows what the user put (idiom) and is
     * right when that is rightKey; another cell shows its character (idiom).
     */
    class GridsBean(var id: Int) {
        var isSpace = false
        var rightKey: String? = null
        var idiom: String? = null
        var isSelect = false
        var isRight = false

        fun resetBean() {
            isSpace = false
            rightKey = null
            idiom = null
            isSelect = false
            isRight = false
        }
    }
}
