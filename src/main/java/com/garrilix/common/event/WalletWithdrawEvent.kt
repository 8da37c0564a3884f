package com.garrilix.common.event

/**
 * A verified reward video for a withdrawal from the wallet.
 */
class WalletWithdrawEvent(val taskId: String, val position: Int)
