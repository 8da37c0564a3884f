package com.garrilix.common.app

import unnamed.SpHelper

object AppKT {
    /** The start pages keep their default look in tool mode. */
    @JvmStatic
    fun isDefaultStartPage(): Boolean = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1
}
