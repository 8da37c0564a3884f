package com.garrilix.common.event

/**
 * A verified reward video that doubles a video reward.
 */
class VideoDoubleRewardEvent(val position: Int, val status: Int, val msg: String)
