/*
 * Receives WeChat pay results. onCreate reads the app id from the manifest meta-data entry
 * wx_app_id, creates and registers the WeChat API, and gives it the launching intent. The API then
 * calls onResp, which forwards the error code to WgWechatWrapper and closes the activity.
 */
package com.obvovan.airplane.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.obvovan.wgwechat.WgWechatWrapper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    public final String tag = "WGSDK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String appID = (String) bundle.get("wx_app_id");
            Log.d(tag, "Wechat app id is: " + appID);
            wxApi = WXAPIFactory.createWXAPI(this, appID, true);
            wxApi.registerApp(appID);
            Log.d(tag, "Did enter WXPayEntryActivity, api is: " + wxApi);
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Log.e(tag, "Wechat setup failed: " + e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see this one rather than the
        // first.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        Log.d(tag, "Did enter onNewIntent, intent is: " + intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(tag, "onPayFinish, errCode = " + baseResp.errCode);
        WgWechatWrapper.wrapPayResult(baseResp.errCode);
        finish();
    }
}
