package com.garrilix.common.event

/** The user logged out. */
class ExitLoginEvent(val success: Boolean)
