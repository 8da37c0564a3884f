package com.garrilix.common.event

/**
 * A verified reward video for the red packet offered on leaving the app.
 */
class ExitAppRedPacketEvent
