package unnamed

/** The answer of a confirmation. */
interface DialogCallback {
    fun onConfirm()
    fun onCancel()
}
