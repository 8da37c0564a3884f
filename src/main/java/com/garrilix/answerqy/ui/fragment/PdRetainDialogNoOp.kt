/*
 * A single shared function object whose invoke ignores the call and returns.
 */
package com.garrilix.answerqy.ui.fragment

internal object PdRetainDialogNoOp : () -> Unit {
    override fun invoke() {}
}
