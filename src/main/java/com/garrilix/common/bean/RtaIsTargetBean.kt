package com.garrilix.common.bean

/**
 * Whether the user is a target of the withdrawal campaign (RTA).
 */
data class RtaIsTargetBean(
    var is_rta_target: Boolean? = false
)
