package unnamed

/** The user info dialog's choices: delete the account, or close. */
interface UserInfoListener {
    fun onDestroyUid()
    fun onClose()
}
