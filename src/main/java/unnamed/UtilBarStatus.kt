/*
 * Draws an activity behind a transparent status bar with dark icons, and reads the bar's height
 * from the system dimension so screens can pad for it. A null activity makes setTranslucent do
 * nothing and the height 0.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lays the activity out under a transparent status bar, whose height the screens leave free.
 */
object UtilBarStatus {

    @JvmStatic
    fun setTranslucent(activity: Activity?) {
        val window = activity?.window ?: return
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // An identifier of 0 means the system has no such dimension, so the height falls back to
        // 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
