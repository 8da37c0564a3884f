/*
 * Copies the newer_red_pocket_money and newer_red_pocket_did string extras from the activity's
 * intent into its fields when ARouter injects it.
 */
package com.garrilix.answerqy.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the intent extras
class `AnswerHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so inject must only receive an AnswerHomeActivity or it throws.
        val substitute = target as AnswerHomeActivity
        // The field's current value is both the getString default and the fallback when the intent
        // has no extras. A missing key, a null value or missing extras all leave the field
        // unchanged.
        substitute.newerRedPocketMoney =
            substitute.intent.extras?.getString(
                "newer_red_pocket_money",
                substitute.newerRedPocketMoney
            )
                ?: substitute.newerRedPocketMoney
        substitute.newerRedPocketDid =
            substitute.intent.extras?.getString(
                "newer_red_pocket_did",
                substitute.newerRedPocketDid
            )
                ?: substitute.newerRedPocketDid
    }
}
