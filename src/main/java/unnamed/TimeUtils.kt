/*
 * Formats a count of seconds as minutes and seconds, so 125 gives 02:05.
 */
package unnamed

object TimeUtils {
    /** Seconds as "mm:ss". */
    @JvmStatic
    fun formatSeconds(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
