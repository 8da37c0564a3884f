package com.garrilix.common.event

/**
 * A verified reward video for a withdrawal application.
 */
class WithdrawApplyEvent(val taskId: String, val position: Int)
