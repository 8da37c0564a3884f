/*
 * Keeps a daily reminder event in the device calendar. setRemind deletes the event whose id is
 * stored, inserts a new repeating event when turning on, then saves the new id and the on flag and
 * posts a CalendarRemindEvent. isRemindOn reads only that saved flag and does not query the
 * calendar.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.CalendarContract
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the phone's calendar. Without the calendar permission it is asked
 * for (to turn it on) with the caller's request code, and the caller turns the reminder on again
 * once granted, or posts it off when denied.
 */
class CalendarHelper {

    fun setRemind(requestCode: Int, activity: Activity, on: Boolean) {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // Turning off without permission returns here without touching the saved flag, so
            // isRemindOn keeps its old value.
            if (on) activity.requestPermissions(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), requestCode)
            return
        }
        val resolver = activity.contentResolver
        val eventId = SpHelper.getLong(KEY_EVENT, -1)
        // A stored id of -1 means there is no event. Any other id is deleted first, so turning on
        // twice leaves one event, not two.
        if (eventId >= 0) {
            resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null)
        }
        var newId = -1L
        if (on) {
            // The first reminder is tomorrow at 10:00 local time; e.g. a call at 15:20 on the 3rd
            // starts at 10:00 on the 4th. Seconds keep their current value.
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 10)
                set(Calendar.MINUTE, 0)
            }
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, 1)
                put(CalendarContract.Events.TITLE, "签到领现金")
                put(CalendarContract.Events.DTSTART, start.timeInMillis)
                // A repeating event is given a DURATION rather than an end time; with FREQ=DAILY
                // this 10-minute event recurs each day.
                put(CalendarContract.Events.DURATION, "PT10M")
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
            // A failed insert stores -1, so the next call has nothing to delete.
            newId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.let { ContentUris.parseId(it) } ?: -1L
        }
        // When turning off, this stores -1 after the delete, which drops the link to the removed
        // event.
        SpHelper.putLong(KEY_EVENT, newId)
        SpHelper.putBoolean(KEY_REMIND, on)
        EventBus.getDefault().post(CalendarRemindEvent(on))
    }

    companion object {
        private const val KEY_REMIND = "KEY_CALENDAR_REMIND"
        private const val KEY_EVENT = "KEY_CALENDAR_EVENT"

        @JvmStatic
        fun isRemindOn(activity: Activity): Boolean = SpHelper.getBoolean(KEY_REMIND, false)
    }
}
