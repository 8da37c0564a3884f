package unnamed

/** A callback without arguments. */
typealias Action0<R> = () -> R
