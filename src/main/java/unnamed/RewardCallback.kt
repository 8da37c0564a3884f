package unnamed

/**
 * Hears the gold that a reward video earned, or why it earned none.
 */
interface RewardCallback {
    fun onError(msg: String)

    fun onReward(gold: Int, type: String)
}
