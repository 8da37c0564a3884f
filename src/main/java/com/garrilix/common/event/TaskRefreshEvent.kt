package com.garrilix.common.event

/** The home's tasks may have changed: refresh them. */
class TaskRefreshEvent
