package com.garrilix.common.event

/**
 * A verified reward video for free strength; code is the position that asked.
 */
class FreeStrengthEvent(val taskId: String, val code: Int)
