/*
 * Receives WeChat's callbacks. Each incoming intent, first or new, is handed to the WeChat API,
 * which calls onReq or onResp, and the activity closes after either one.
 */
package com.quateto.shenguanji.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrilix.common.event.MessageEvent;
import com.quateto.shenguanji.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answers. A granted login posts MessageEvent(state of the request, auth code)
 * on the EventBus; the screen that asked picks it up by that state.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is made with the app id from resources; onNewIntent reuses this instance.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent from WeChat.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other reply type, and any error code such as a refused or cancelled login, posts
        // nothing, so the waiting screen gets no event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            EventBus.getDefault().post(new MessageEvent(auth.state, auth.code));
        }
        finish();
    }
}
