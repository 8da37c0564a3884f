package unnamed

/**
 * The app's ad units and who the ads are reported for.
 */
object AdUtils {
    /** A user the server no longer counts as new. */
    @JvmStatic
    fun isOldUser(): Boolean = ConfigManager.config.userData.isNew != 1

    @JvmStatic
    fun getRewardVideoId() = "reward_video"

    @JvmStatic
    fun getSplashId() = "splash"

    @JvmStatic
    fun getFeedId() = "feed"

    @JvmStatic
    fun getInterFullId() = "inter_full"
}
