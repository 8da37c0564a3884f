/*
 * Sets a view's height in pixels by reassigning its existing layout params, which must not be
 * null.
 */
package unnamed

import android.view.View

object UtilToolsStatus {

    @JvmStatic
    fun setViewHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }
}
