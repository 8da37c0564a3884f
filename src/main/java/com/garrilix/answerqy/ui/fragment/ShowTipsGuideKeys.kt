/*
 * Hands the fragment's current key list to the key adapter as its data.
 */
package com.garrilix.answerqy.ui.fragment

internal fun showTipsGuideKeys(fragment: AnswerQYFragment) {
    keyAdapterOf(fragment).setList(getKeyList(fragment))
}
