package com.garrilix.common.event

/**
 * A verified reward video that lets the position that asked go on.
 */
class ContinueEvent(val type: Int, val position: Int) {
    companion object {
        /** The idiom guessing game. */
        const val TYPE_IDIOM = 4000
    }
}
