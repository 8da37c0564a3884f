/*
 * Same as ResultCallback, except that both handlers must be given.
 */
package com.garrilix.common.network

class ResultErrorCallback<T>(onSuccess: (T?) -> Unit, onError: (ApiError) -> Unit) :
    ResultCallback<T>(onSuccess, onError)
