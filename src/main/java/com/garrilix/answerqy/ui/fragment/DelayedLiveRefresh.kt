/*
 * Waits 200 ms, then sets the live flag and refreshes, unless the fragment has stopped by then.
 */
package com.garrilix.answerqy.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun delayedLiveRefresh(fragment: AnswerQYFragment) {
    delay(200)
    if (fragment.isStopped()) return
    setLiveFlag(fragment, true)
    refreshIfNeededStatic(fragment)
}
