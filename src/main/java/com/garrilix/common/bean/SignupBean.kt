package com.garrilix.common.bean

/** The activity sign-up's result: bm_is_success "1" or "0", and the server's message. */
data class SignupBean(val bm_is_success: String? = "0", val msg: String? = "")
