package com.garrilix.common.network

/**
 * Receives one request's result on the main thread.
 */
open class ResultCallback<T>(val onSuccess: (T?) -> Unit, val onFail: (ApiError) -> Unit) {
    constructor(onSuccess: (T?) -> Unit) : this(onSuccess, {})
}
