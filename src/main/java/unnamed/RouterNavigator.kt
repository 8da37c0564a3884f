package unnamed

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the screen routed at path, with the extras of bundle.
 */
object RouterNavigator {

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, bundle: Bundle? = null) {
        ARouter.getInstance().build(path).with(bundle).navigation()
    }
}
