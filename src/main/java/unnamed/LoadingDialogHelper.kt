package unnamed

import android.app.Activity
import com.garrilix.common.dialog.LoadingDialog

/** One loading dialog at a time, over an activity. */
object LoadingDialogHelper {
    private var dialog: LoadingDialog? = null

    @JvmStatic
    fun show(activity: Activity, message: String) {
        dismiss()
        dialog = LoadingDialog(activity, message, false, true).apply { show() }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
