/*
 * Lets Kotlin code pass a lambda as a view's click listener.
 */
package unnamed

import android.view.View

fun View.click(action: (View) -> Unit) {
    setOnClickListener(action)
}
