package com.garrilix.common.event

/**
 * A message on the EventBus: type names the sender (an EventCode as text), payload carries the
 * value, e.g. the WeChat auth code.
 */
data class MessageEvent(val type: String?, val payload: String?)
