package com.garrilix.common.network

/**
 * Click handler that the state page holds for the screen that includes it.
 */
interface HomeClickHandler
