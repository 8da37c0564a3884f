package unnamed

/** A callback that takes one value. */
typealias ValueCallback<T, R> = (T) -> R
