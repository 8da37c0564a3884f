package unnamed

/**
 * What a splash screen hears from its ad: loading is over, and the ad is gone.
 */
interface AdDismissListener {
    fun onAdDismiss()

    fun onLoadFinish()
}
