/*
 * Recomputes the auto-click key on the Default dispatcher. Back in the caller's context, it
 * notifies the adapter and clears the submitting flag.
 */
package com.garrilix.answerqy.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshKeyAdapter(fragment: AnswerQYFragment) {
    withContext(Dispatchers.Default) {
        setAutoClickMatchingKey(fragment)
    }
    keyAdapterOf(fragment).notifyDataSetChanged()
    setTxSubmitting(fragment, false)
}
