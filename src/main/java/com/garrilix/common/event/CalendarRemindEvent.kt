package com.garrilix.common.event

/** The calendar reminder was switched on or off. */
class CalendarRemindEvent(val isOpen: Boolean)
