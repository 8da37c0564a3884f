package com.garrilix.common.event

/**
 * A verified reward video for a task of the answer home.
 */
class TaskRewardEvent(val taskId: String, val position: Int)
