package unnamed

/** The end of an Alipay sign-in: the account is bound to the user, or it failed. */
interface AlipayCallback {
    fun onAlipayBound()
    fun onAlipayFailed(errorMsg: String?)
}
