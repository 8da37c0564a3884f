package unnamed

/**
 * Counts the app's events with a label. The analytics service is not in this tree, so each event
 * goes to the log.
 */
class StatisticsManager private constructor() {

    @JvmOverloads
    fun onEvent(context: Any?, event: String, label: String = "") {
        LogUtils.d("StatisticsManager", "$event: $label")
    }

    companion object {
        private val manager = StatisticsManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
