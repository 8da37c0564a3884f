package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

object PermissionHelper {
    /** Whether the app may read the phone state, which the SMS check before a withdrawal needs. */
    @JvmStatic
    fun isGranted(activity: Activity): Boolean =
        activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
}
