package com.garrilix.common.event

/**
 * A verified reward video for the new user's sign-in; code is the position that asked.
 */
class NewUserSignInEvent(val taskId: String, val code: Int)
