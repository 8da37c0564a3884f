/*
 * A Resource's states; ApiResult has one factory for each.
 */
package com.garrilix.common.network

enum class Status {
    LOADING, SUCCESS, EMPTY, ERROR
}
