package com.garrilix.common.event

/**
 * A verified reward video for free energy.
 */
class FreeEnergyRewardEvent(val taskId: String, val position: Int)
