package com.garrilix.common.event

/**
 * A verified reward video for the new user's red packet, doubled or not.
 */
class NewUserRedPacketEvent(val doubled: Boolean)
