/*
 * Pay-result receiver for the WeChat SDK. Intents from onCreate and onNewIntent go through
 * handleIntent, and onResp turns a pay response into a RefreshEvent on the default EventBus before
 * closing the screen.
 */
package com.jalverio.doctors.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalverio.doctors.model.RefreshEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the pay result here; it goes out as RefreshEvent "wxpaysuccess" or "wxpayfail".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event. Any errCode other than ERR_OK, including a user
        // cancel, counts as "wxpayfail".
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new RefreshEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? "wxpaysuccess" : "wxpayfail"));
        }
        // Every response closes the screen, whether or not an event was posted.
        finish();
    }
}
