package com.garrilix.common.network

/**
 * The listener of the state page: its retry asks again.
 */
interface HomeUserModel {
    fun onRetry() {}
}
