package com.garrilix.common.bean

/** A day's sign-in: the money it paid. */
data class SignInResultBean(val money: String? = "")
