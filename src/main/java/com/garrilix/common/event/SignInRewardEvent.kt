package com.garrilix.common.event

/**
 * A verified reward video for a sign-in task.
 */
class SignInRewardEvent(val taskId: String, val position: Int)
