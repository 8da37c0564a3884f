/*
 * Gives Resource's four states one factory each. Only error carries a message and never carries
 * data; the others pass their data through.
 */
package com.garrilix.common.network

class ApiResult<T>(status: Status, data: T?, message: String?) : Resource<T>(status, data, message) {
    companion object {
        fun <T> loading(data: T?) = ApiResult(Status.LOADING, data, null)
        fun <T> success(data: T?) = ApiResult(Status.SUCCESS, data, null)
        fun <T> empty(data: T?) = ApiResult(Status.EMPTY, data, null)
        fun <T> error(msg: String?) = ApiResult<T>(Status.ERROR, null, msg)
    }
}
