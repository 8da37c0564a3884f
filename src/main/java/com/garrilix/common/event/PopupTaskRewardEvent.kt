package com.garrilix.common.event

/**
 * A verified reward video for a task of the task popup.
 */
class PopupTaskRewardEvent(val taskId: String, val position: Int)
