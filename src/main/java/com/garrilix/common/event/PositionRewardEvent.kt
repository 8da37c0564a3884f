package com.garrilix.common.event

/**
 * A verified reward video for the position that asked.
 */
class PositionRewardEvent(val position: Int)
