package unnamed

import android.app.Activity

object ActivityUtils {
    /** The activity can still show dialogs: neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
