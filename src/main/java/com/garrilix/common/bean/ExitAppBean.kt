package com.garrilix.common.bean

/**
 * What the exit retention offers: p 0 withdraw, 1 sign in, 2 or 3 play on.
 */
data class ExitAppBean(val outres: Outres? = null) {
    data class Outres(val tip_obj: TipObj? = null, val p: Int? = 0, val is_cg: Boolean? = false)
    data class TipObj(val title_msg: String? = "")
}
