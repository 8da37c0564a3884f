package com.garrilix.common.event

/**
 * A reward video closed before its reward was verified.
 */
class RewardFailEvent
