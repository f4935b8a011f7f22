/*
 * Reports a WeChat payment result to the game script. It builds a call to whatever callback name
 * WgSDKWrapper holds for onPayResult, with the error code as its only argument, and queues that
 * call on the Cocos2d-x GL thread for evaluation.
 */
package com.obvovan.wgwechat;

import android.util.Log;

import com.obvovan.wgsdk.WgSDKWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands the WeChat pay result to the game's script callback registered as onPayResult.
 */
public class WgWechatWrapper {
    public static void wrapPayResult(int errCode) {
        // For example, a callback "game.onPay" and errCode -2 give: game.onPay(-2);
        final String evalString = WgSDKWrapper.getJSCallback("onPayResult") + "(" + errCode + ");";
        Log.d("WGSDK", "支付回调 " + evalString);
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(evalString);
            }
        });
    }
}
