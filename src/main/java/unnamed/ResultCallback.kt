package unnamed

/**
 * Receives the answer of a request: the result with the server's code, or the failure.
 */
interface ResultCallback<T> {
    fun onFail(errMsg: String, type: Int)

    fun onSuccess(bean: T, code: Int)
}
