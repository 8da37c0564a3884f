package unnamed

/**
 * Reports an ad's show ("1"), click ("2") or finished video ("3") with its network, price and
 * request. The report service is not in this tree, so each report goes to the log.
 */
class AdReporter {

    fun reportEvent(
        ritId: String,
        platformName: String,
        adType: String,
        reportType: String,
        preEcpm: String,
        moduleType: String,
        requestId: String
    ) {
        LogUtils.d(
            "AdReporter",
            "$adType $reportType $platformName rit=$ritId ecpm=$preEcpm module=$moduleType request=$requestId"
        )
    }
}
