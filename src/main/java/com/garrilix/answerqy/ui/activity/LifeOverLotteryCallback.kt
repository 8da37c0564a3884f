/*
 * A shared callback that opens the lottery route when invoked.
 */
package com.garrilix.answerqy.ui.activity

import unnamed.RouterNavigator

object LifeOverLotteryCallback : () -> Unit {
    override fun invoke() {
        RouterNavigator.navigate("/app/LotteryActivity")
    }
}
