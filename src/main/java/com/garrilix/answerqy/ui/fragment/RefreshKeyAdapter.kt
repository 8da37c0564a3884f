package com.garrilix.answerqy.ui.fragment

import kotlinx.coroutines.u145e
import kotlinx.coroutines.withContext

internal suspend fun refreshKeyAdapter(fragment: AnswerQYFragment) {
    withContext(u145e.ḝ()) {
        setAutoClickMatchingKey(fragment)
    }
    // This runs after withContext returns, so the adapter sees the updated flags.
    keyAdapterOf(fragment).notifyDataSetChanged()
    setTxSubmitting(fragment, false)
}
