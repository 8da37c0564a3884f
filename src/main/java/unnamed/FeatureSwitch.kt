package unnamed

import android.os.SystemClock

/**
 * Gates on the user's taps, on the reward video's cache and on the agreement dialogs.
 */
object FeatureSwitch {
    private const val CLICK_INTERVAL_MS = 500L
    private const val CACHE_VALID_MS = 30 * 60 * 1000L
    private var lastClick = -CLICK_INTERVAL_MS
    private var cachedAt = 0L
    private var cacheReady = false

    /** Not a fast repeat: the last allowed tap was at least 500 ms ago. */
    @JvmStatic
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < CLICK_INTERVAL_MS) {
            return false
        }
        lastClick = now
        return true
    }

    /** The classic answer screen's dialogs: each shows when it is due, whatever the taps. */
    @JvmStatic
    fun canShowDialog() = true

    /** A video has been cached. */
    @JvmStatic
    fun isCacheReady() = cacheReady

    /** The cached video is fresh: cached less than 30 minutes ago. */
    @JvmStatic
    fun isCacheValid() = cacheReady && SystemClock.elapsedRealtime() - cachedAt < CACHE_VALID_MS

    @JvmStatic
    fun markCacheUpdated() {
        cacheReady = true
        cachedAt = SystemClock.elapsedRealtime()
    }

    /** The user agreement is asked on first start, and asked again once after a refusal. */
    @JvmStatic
    fun isAgreementEnabled() = true

    @JvmStatic
    fun isReAgreementEnabled() = true
}
