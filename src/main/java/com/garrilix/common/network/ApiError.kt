package com.garrilix.common.network

/**
 * A failed request: the server's code (or -1 when it was not reached) and its message.
 */
class ApiError(val errCode: Int, val errMsg: String?)
