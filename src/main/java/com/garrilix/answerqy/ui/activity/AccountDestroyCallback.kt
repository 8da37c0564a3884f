/*
 * On confirm, opens the account-destroy route and passes the given URL, which may be null, under
 * account_manage_url. Cancelling does nothing.
 */
package com.garrilix.answerqy.ui.activity

import androidx.core.os.bundleOf
import unnamed.DialogCallback
import unnamed.RouterNavigator

class AccountDestroyCallback(private val accountManageUrl: String?) : DialogCallback {
    override fun onConfirm() {
        RouterNavigator.navigate(
            "/app/AccountDestroyActivity",
            bundleOf("account_manage_url" to accountManageUrl)
        )
    }

    override fun onCancel() {}
}
