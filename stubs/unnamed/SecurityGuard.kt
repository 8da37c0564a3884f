// Stand-in for the NetEase YiDun risk check (not served here), written for this project: the
// device passes.
package unnamed

import android.app.Activity

object SecurityGuard {
    @JvmStatic
    fun check(activity: Activity) {
    }
}
