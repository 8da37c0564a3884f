package com.garrilix.common.event

/** A screen asks to go back to the home. */
class ReturnHomeEvent
