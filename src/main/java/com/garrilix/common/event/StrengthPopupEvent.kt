package com.garrilix.common.event

/**
 * A verified reward video from the strength popup; code is the position that asked.
 */
class StrengthPopupEvent(val taskId: String, val code: Int)
