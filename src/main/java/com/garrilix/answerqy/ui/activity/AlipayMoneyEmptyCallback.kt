/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.garrilix.answerqy.ui.activity

object AlipayMoneyEmptyCallback : () -> Unit {
    override fun invoke() {}
}
