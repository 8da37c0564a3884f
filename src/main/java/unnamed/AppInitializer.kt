package unnamed

import com.garrilix.common.app.AppConfig

/**
 * The start-up work a screen needs when it is the first of a run (the answer screen, which the
 * host can open without the launcher): the screen's size.
 */
class AppInitializer private constructor() {

    fun init() = ScreenUtils.initScreen(AppConfig.instance)

    companion object {
        private val initializer = AppInitializer()

        @JvmStatic
        fun getInstance() = initializer
    }
}
