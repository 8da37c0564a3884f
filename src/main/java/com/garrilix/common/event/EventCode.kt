package com.garrilix.common.event

/**
 * Codes that tell apart the senders of one event type.
 */
object EventCode {
    const val WX_BIND = 1001
}
