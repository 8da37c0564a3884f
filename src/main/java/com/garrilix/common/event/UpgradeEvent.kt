package com.garrilix.common.event

/** The answer to an update check. */
class UpgradeEvent(val isHasUpdate: Boolean)
