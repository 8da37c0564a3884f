package com.garrilix.common.event

/**
 * A verified reward video that doubles the new user's red packet; code is the position that asked.
 */
class NewUserDoubleEvent(val taskId: String, val code: Int)
