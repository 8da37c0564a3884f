/*
 * Wires up two buttons on one screen. The first checks the phone number locally and asks the
 * server to text a code. The second sends the phone and the code to bind them. Only a successful
 * bind posts the event and closes the screen; every failure keeps the screen open and shows a
 * toast.
 */
package com.garrilix.common.helper.txauth

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import org.greenrobot.eventbus.EventBus
import unnamed.PhoneValidator

/**
 * The SMS check before an upgrade withdrawal: the user binds a phone with the code sent to it, and
 * UserVerityEvent tells the screen at the extra "position" that asked.
 */
class MessageAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        val phoneEt = findViewById<EditText>(R.id.et_phone)
        val codeEt = findViewById<EditText>(R.id.et_code)
        findViewById<View>(R.id.tv_send_code).setOnClickListener {
            val phone = phoneEt.text.toString()
            // Only sending a code is blocked for a malformed number. Confirm sends whatever the
            // two fields hold and leaves the checking to the server.
            if (!PhoneValidator.isMobile(phone)) {
                ToastHelper.showToast("手机号不正确")
                return@setOnClickListener
            }
            RequestManager.get(this).sendVerifyCode(phone, ResultCallback(
                { ToastHelper.showToast(it?.msg) },
                { ToastHelper.showToast(it.errMsg) }
            ))
        }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            RequestManager.get(this).bindMobile(phoneEt.text.toString(), codeEt.text.toString(), ResultCallback(
                {
                    // When the extra is absent, the event carries position 0.
                    EventBus.getDefault().post(UserVerityEvent(intent.getIntExtra("position", 0)))
                    finish()
                },
                { ToastHelper.showToast(it.errMsg) }
            ))
        }
    }
}
