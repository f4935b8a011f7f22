/*
 * Hands every activity lifecycle step to the Cocos2d-x base class first and then passes the same
 * step on to WgSDKWrapper. The SDK layer therefore sees each callback in the order Android
 * delivers it, always after the engine has handled it.
 */
package com.obvovan.airplane;

import android.os.Bundle;

import com.obvovan.wgsdk.WgSDKWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WgSDKWrapper.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WgSDKWrapper.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WgSDKWrapper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WgSDKWrapper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WgSDKWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WgSDKWrapper.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WgSDKWrapper.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WgSDKWrapper.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission answers are forwarded as well. AdsTest relies on this: the GDT rewarded ad
        // loads only after its permission request is answered through this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WgSDKWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
