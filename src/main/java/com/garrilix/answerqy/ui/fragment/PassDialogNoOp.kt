/*
 * As an object, this single shared instance serves every caller needing a no-op.
 */
package com.garrilix.answerqy.ui.fragment

/** 空操作回调。 */
internal object PassDialogNoOp : () -> Unit {
    override fun invoke() {}
}
