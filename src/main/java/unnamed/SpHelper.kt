/*
 * Reads and writes ints, longs and booleans in one private preferences file named app_sp. Each
 * getter returns defValue when the key has never been written.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppConfig

/**
 * Values the app keeps across starts.
 */
object SpHelper {
    /**
     * A getter, so the preferences are fetched from AppConfig.instance on every access rather than
     * held in a field.
     */
    private val prefs get() = AppConfig.instance.getSharedPreferences("app_sp", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        // apply updates the in-memory value at once, so a later get sees it, and writes to disk in
        // the background.
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
