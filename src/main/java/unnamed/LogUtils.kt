/*
 * Passes each tag and message straight to Android's Log at debug, warning or error level, adding
 * nothing.
 */
package unnamed

import android.util.Log

/**
 * The app's log.
 */
object LogUtils {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
