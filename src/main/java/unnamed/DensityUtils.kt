/*
 * Converts dp and pixels with the system display density, rounding to the nearest whole number by
 * adding 0.5 before truncating; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package unnamed

import android.content.res.Resources

/**
 * Converts between dp and the screen's pixels.
 */
object DensityUtils {

    private val density get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun px2dp(px: Int): Int = (px / density + 0.5f).toInt()
}
