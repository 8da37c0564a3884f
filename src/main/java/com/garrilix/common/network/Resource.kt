package com.garrilix.common.network

/**
 * A request's state with the data it carries; the state pages bind to it.
 */
open class Resource<T>(val status: Status, val data: T?, val message: String?)
