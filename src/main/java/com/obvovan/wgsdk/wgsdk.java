/*
 * Bridges a Cocos2d-x game to analytics, crash reporting and several rewarded-video ad wrappers
 * through one shared instance. onCreate must run first. It stores the activity that nearly every
 * other method dereferences, starts TalkingData and Bugly from manifest meta-data, launches one
 * background ping thread per configured URL, and tries to read the IMEI. init and initAds then
 * load JSON from the game: JavaScript callback names and per-platform ad settings. Ad requests
 * walk adPriority in order, and the adPlaying and rewarded flags carry one playback from
 * playVideoAd through the completion and close notifications to one JavaScript callback.
 */
package com.obvovan.wgsdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach this through getInstance, so the lifecycle hooks, the JavaScript bridge and the ad
 * wrappers' notifications all share the same flags and configs.
 */
public class wgsdk {

    public final String TAG = "WGSDK";

    protected Cocos2dxActivity mainActive = null;
    /**
     * Callback names keyed by role, set by init. It stays null until then, in which case
     * getJSCallback returns "" and wrapAdResult logs a failure.
     */
    private JSONObject callbacks;
    /**
     * Stays empty unless tryGetIMEI finds READ_PHONE_STATE granted. getIdentifier falls back to it
     * when no advertising ID is usable.
     */
    private String imei = "";

    /**
     * Starts empty, so every has() check answers false and no ad platform is consulted until
     * initAds parses the game's config.
     */
    private JSONObject adConfig;
    private JSONArray adPriority;
    /**
     * True from a playVideoAd that started an ad until onVideoClose. While it is set, wrapAdResult
     * returns without reporting.
     */
    private boolean adPlaying;
    /**
     * Set by onVideoCompleted and reported when the ad closes. It is cleared when playback starts
     * and after each report.
     */
    private boolean rewarded;

    /**
     * Null until setUserID runs, so setUserLevel does nothing before that.
     */
    private TDGAAccount account;

    private static wgsdk mInstace;
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static wgsdk getInstance() {
        if(mInstace == null) {
            mInstace = new wgsdk();
        }
        return mInstace;
    }

    public wgsdk() {
        adConfig = new JSONObject();
        adPriority = new JSONArray();
    }

    //生命周期方法
    protected void onCreate(Cocos2dxActivity activity) {
        Log.d(TAG, "微游SDK启动");
        // Must be assigned before anything else, since isDebug, getIdentifier, logEvent and the
        // ping threads all read it.
        mainActive = activity;

        // 保持屏幕常亮
        mainActive.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // TalkingData统计
        try {
            // All meta-data reads share one try. A missing meta-data bundle or PING_URLS entry
            // silently aborts the rest, but TalkingData and Bugly stay initialized if they were
            // reached first, and tryGetIMEI still runs afterwards.
            ApplicationInfo info = mainActive.getPackageManager()
                    .getApplicationInfo(mainActive.getPackageName(), PackageManager.GET_META_DATA);
            String talkingDataAppId = (String)info.metaData.get("talking_data_app_id");
            String talkingDataChannel = (String)info.metaData.get("talking_data_channel");
            TalkingDataGA.init(mainActive, talkingDataAppId, talkingDataChannel);
            Log.d(TAG, "talking_data_channel: " + talkingDataChannel);
            String buglyAppId = (String)info.metaData.get("BUGLY_APPID");
            Boolean isDebug = (Boolean)info.metaData.get("debug_mode");
            CrashReport.initCrashReport(mainActive.getApplicationContext(), buglyAppId, isDebug);
            // 网络测试
            String pingUrls = (String)info.metaData.get("PING_URLS");
            // Splits on commas with optional whitespace around them, so "x , y" gives the two
            // entries "x" and "y".
            List<String> urlList = Arrays.asList(pingUrls.split("\\s*,\\s*"));
            // One start time is captured before any thread starts and shared by all of them, so
            // each rtt also counts the delay before its own thread ran.
            long startTime = (new Date()).getTime();
            for (int i = 0; i < urlList.size(); ++i) {
                final String url = urlList.get(i);
                Thread t = new Thread() {
                    public void run() {
                        try {
                            // doGet returns null on any failure, which makes the JSONObject
                            // constructor throw. A failed ping therefore prints a stack trace and
                            // records no event. The body must be a JSON object.
                            String result = doGet(url);
                            JSONObject jsonData = new JSONObject(result);
                            long endTime = (new Date()).getTime();
                            // Example: startTime 1000 and endTime 1350 give rtt "350", stored as a
                            // string like the two timestamps.
                            long rtt = endTime - startTime;
                            String country = mainActive.getResources().getConfiguration().locale.getCountry();

                            jsonData.put("url", url);
                            jsonData.put("startTime", Long.toString(startTime));
                            jsonData.put("endTime", Long.toString(endTime));
                            jsonData.put("rtt", Long.toString(rtt));
                            jsonData.put("country", country);

                            Log.d(TAG, "Ping result: " + jsonData.toString());

                            // The first successful response per host on this install is logged as
                            // wg_init, and a flag keyed by hostname is persisted in the "wgsdk"
                            // preferences. Every later response from that host becomes
                            // wg_net_stat.
                            String hostname = new URL(url).getHost();
                            SharedPreferences sharedPref = mainActive.getSharedPreferences("wgsdk", Context.MODE_PRIVATE);
                            if (!sharedPref.getBoolean(hostname, false)) {
                                logEvent("wg_init", jsonData.toString());
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putBoolean(hostname, true);
                                // commit blocks until the write finishes. It runs here on the ping
                                // thread, not the UI thread.
                                editor.commit();
                            } else {
                                logEvent("wg_net_stat", jsonData.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                t.start();
            }
        } catch (Exception e) {
            // Statistics Initialization Failure
        }

        // Runs even when the meta-data setup above failed.
        tryGetIMEI();
    }

    /**
     * This hook and the lifecycle hooks below it have no body, so forwarding them has no effect.
     */
    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onDestroy() {

    }

    protected void onBackPressed() {

    }

    protected void onStop() {

    }

    protected void onStart() {

    }

    protected void onRestart() {

    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded only when the config holds the GDT wrapper's platform key. Before initAds,
        // adConfig is empty and permission results are dropped.
        if(adConfig.has(WgAdGDT.getInstance().PLATFORM_NAME)) {
            WgAdGDT.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Blocking HTTP GET that returns the whole body for a 200 response and null for any other
     * status or error. Exceptions are printed, never thrown. Android forbids network calls on the
     * main thread, so callers run it on a worker thread.
     */
    protected static String doGet(String url){
        HttpURLConnection  urlConnection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            URL realUrl = new URL(url);
            urlConnection = (HttpURLConnection)realUrl.openConnection();

            // getResponseCode opens the connection and sends the request.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
                inputStream = urlConnection.getInputStream();
                outputStream = new ByteArrayOutputStream();
                int HttpResultSize = 128;
                byte[] data = new byte[HttpResultSize];
                int len;
                // Copies in 128-byte chunks until read returns -1 at end of stream.
                while ((len = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, len);
                }
                outputStream.flush();
                // toString decodes the bytes with the platform default charset.
                return outputStream.toString();
            } else {
                throw new RuntimeException(" responseCode is not 200 ... ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every outcome. Close errors are ignored, and the connection is disconnected
            // last.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {

            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;

    }

    //设备IMEI号获取
    private void tryGetIMEI() {
        // VERSION_CODES.M is API 23, where runtime permissions begin. Neither branch requests the
        // permission, so imei stays "" if it is not already granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getIMEIOverSDK23();
        }else {
            getIMEIBelowSDK23();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getIMEIOverSDK23() {
        int isGranted = mainActive.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
        if(isGranted == PackageManager.PERMISSION_GRANTED) {
            imei = ((TelephonyManager)mainActive.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
    }

    private void getIMEIBelowSDK23() {
        // Context.checkSelfPermission exists only from API 23, so older devices go through
        // ActivityCompat.
        int isGranted = ActivityCompat.checkSelfPermission(mainActive, android.Manifest.permission.READ_PHONE_STATE);
        if(isGranted == PackageManager.PERMISSION_GRANTED) {
            imei = ((TelephonyManager)mainActive.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
    }

    //初始化
    protected void init(String callers) {
        try {
            // Expects a JSON object of callback names, such as the "onVideoCompleted" key read by
            // wrapAdResult. On a parse failure, callbacks keeps its previous value.
            callbacks = new JSONObject(callers);
            Log.d(TAG, "注册回调为： " + callbacks.toString(4));
        } catch (Exception e) {
            Log.e(TAG, "初始化失败" + e.getMessage());
        }
    }

    protected String getJSCallback(String name) {
        try {
            // A missing key and an init that never ran both yield "".
            return callbacks.getString(name);
        } catch (Exception e) {
            return "";
        }
    }

    protected void wgLog(String message) {
        Log.d(TAG, message);
    }

    //Debug模式
    protected Boolean isDebug() {
        try {
            // Returns null when debug_mode is absent from the meta-data, and false when the lookup
            // throws, for example with no meta-data bundle.
            ApplicationInfo info = mainActive.getPackageManager().getApplicationInfo(mainActive.getPackageName(), PackageManager.GET_META_DATA);
            return (Boolean)info.metaData.get("debug_mode");
        } catch (Exception e){
            return false;
        }
    }

    protected void setVersion(String version) {
    }

    //设备唯一标识获取
    protected String getIdentifier() {
        // Keeps the first non-empty value from three sources in order: the advertising ID unless
        // limit-ad-tracking is on, then the IMEI, then TalkingData's device ID.
        String identifier = "";
        AdvertisingIdClient.Info adInfo = null;
        try {
            // Blocking call into Google Play services. The three caught failure types leave adInfo
            // null, so the fallbacks below apply.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mainActive);
        } catch (IOException e) {
            Log.d(TAG, "获取设备广告标识失败" + e.getMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Log.d(TAG, "获取设备广告标识失败" + e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.d(TAG, "获取设备广告标识失败" + e.getMessage());
        }
        try {
            if (adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
                identifier = adInfo.getId();
            }
        } catch (Exception e) {
            Log.d(TAG, "获取设备广告标识失败" + e.getMessage());
        }

        if(identifier.isEmpty()){
            Log.d(TAG, "获取设备IMEI");
            // imei holds a value only if tryGetIMEI found the permission granted during onCreate.
            identifier = imei;
        }

        if(identifier.isEmpty()){
            Log.d(TAG, "获取Talking Data设备ID");
            identifier = TalkingDataGA.getDeviceId();
        }

        Log.d(TAG, "设备唯一标识为： " + identifier);
        return identifier;
    }

    //用户相关
    protected void setUserPropertyString(String key, String value) {
        Log.d(TAG, "设置用户属性 "+key+" ==> "+value);
    }

    protected void setUserID(String uID) {
        Log.d(TAG, "设置用户ID "+uID);
        // The returned account is kept for setUserLevel.
        account = TDGAAccount.setAccount(uID);
    }

    protected void setUserLevel(int level) {
        Log.d(TAG, "设置用户等级 " + level);
        if(account != null) {
            account.setLevel(level);
        }
    }

    //Event记录
    protected void logEvent(String eName, String eParam) {
        Log.d(TAG, "记录事件 " + eName + " ==> " + eParam);
        JSONObject param = null;
        // An empty eParam sends the event with an empty map. A null eParam throws
        // NullPointerException to the caller.
        if(!eParam.isEmpty()) {
            try {
                // Non-JSON text leaves param null, so the event goes out without its payload.
                param = new JSONObject(eParam);
            } catch (Exception e) {

            }

            try {
                // get throws JSONException when collect_info is missing, and that is caught below,
                // so country is added only when the payload has that key. Example:
                // {"collect_info":1} becomes {"collect_info":1,"country":"US"}.
                if (param != null && param.get("collect_info") != null) {
                    param.put("country", mainActive.getResources().getConfiguration().locale.getCountry());
                }
            } catch (JSONException e) {

            }
        }

        Map<String, String> param2 = new HashMap<String, String>();
        if(param != null) {
            // The whole payload is serialized into one "param" entry rather than flattened into
            // separate keys.
            param2.put("param",  param.toString());
        }

        TalkingDataGA.onEvent(eName, param2);
    }

    //关卡
    protected void startLevel(String levelID) {
        // levelID goes straight to TDGAMission, so begin, completion and failure must use the same
        // ID to match up.
        TDGAMission.onBegin(levelID);
    }

    protected void finishLevel(String levelID) {
        TDGAMission.onCompleted(levelID);
    }

    protected void failLevel(String levelID) {
        // The failure reason is always sent empty.
        TDGAMission.onFailed(levelID, "");
    }

    //错误处理
    class WgSDKException extends Exception {
        public WgSDKException() {

        }
        public WgSDKException(String message) {
            super(message);
        }
    }

    protected void reportError(String eTitle, String eMsg) {
        Log.d(TAG, "汇报错误 "+eMsg);
        // The report carries eMsg as the exception message, and the exception is posted without
        // being thrown.
        CrashReport.postCatchedException(new WgSDKException(eMsg));
    }

    //支付相关
    protected void logPayment(String payInfo) {
        Log.d(TAG, "记录充值： " + payInfo);

        // These defaults stand in for absent keys. A payload with only "price": 6.0 is recorded
        // with amount 6.0 and an empty name, currency and order ID.
        String name = "";
        double amount = 0;
        String currencyCode = "";
        String orderId = "";
        String iapId = "";
        try {
            JSONObject paymentData = new JSONObject(payInfo);
            name = paymentData.has("productName") ? paymentData.getString("productName") : name;
            amount = paymentData.has("price") ? paymentData.getDouble("price") : amount;
            currencyCode = paymentData.has("currency") ? paymentData.getString("currency") : currencyCode;
            orderId = paymentData.has("transactionId") ? paymentData.getString("transactionId") : orderId;

            //TalkingData充值
            Map<String, String> param = new HashMap<String, String>();
            if(paymentData.has("channelName")) {
                iapId = paymentData.getString("channelName");
                param.put("channelName", iapId);
            }
            // Request and success are reported back to back with the same orderId, so every logged
            // payment counts as completed.
            TDGAVirtualCurrency.onChargeRequest(orderId, name, amount, currencyCode, 1.0 , iapId);
            TDGAVirtualCurrency.onChargeSuccess(orderId);

            //内部记录
            logEvent("wg_purchase", payInfo);
        } catch (Exception e) {
            Log.e(TAG, "记录支付失败" + e.getMessage());
        }
    }

    //广告相关
    protected void initAds(String config) {
        try {
            // Each block runs only when the config has that wrapper's PLATFORM_NAME key. A missing
            // or mistyped nested field throws, which skips every later platform and the default
            // priority names.
            adConfig = new JSONObject(config);
            Log.d(TAG, "广告配置为： " + adConfig.toString(4));

            if(adConfig.has(WgAdFacebook.getInstance().PLATFORM_NAME)) {
                String appId = adConfig.getString("facebook");
                WgAdFacebook.getInstance().load(appId);
            }

            if(adConfig.has(WgAdGoogle.getInstance().PLATFORM_NAME)) {
                String admobAppId = adConfig.getString("admob");
                WgAdGoogle.getInstance().load(admobAppId);
            }

            if(adConfig.has(WgAdUnity.getInstance().PLATFORM_NAME)) {
                JSONObject unityConfig = adConfig.getJSONObject("unity");
                WgAdUnity.getInstance().load(unityConfig.getString("gameId"),  unityConfig.getString("placement"));
            }

            if(adConfig.has(WgAdBytedance.getInstance().PLATFORM_NAME)) {
                JSONObject bytedanceConfig = adConfig.getJSONObject("bytedance");
                WgAdBytedance.getInstance().load(bytedanceConfig.getString("gameId"), bytedanceConfig.getString("gameName"), bytedanceConfig.getString("placement"), bytedanceConfig.getBoolean("permission"));
            }

            if(adConfig.has(WgAdGDT.getInstance().PLATFORM_NAME)) {
                JSONObject gdtConfig = adConfig.getJSONObject("gdt");
                WgAdGDT.getInstance().load(gdtConfig.getString("gameId"), gdtConfig.getString("placement"));
            }

            if(adConfig.has(WgAdApplovin.getInstance().PLATFORM_NAME)) {
                String appLovinId = adConfig.getString("appLovin");
                WgAdApplovin.getInstance().load(appLovinId);
            }
            
            if(adConfig.has(WgAdMopub.getInstance().PLATFORM_NAME)) {
                String mopubId = adConfig.getString("mopub");
                WgAdMopub.getInstance().load(mopubId);
            }

            // Appends rather than replaces, so names set earlier by setAdPriority stay ahead of
            // these defaults.
            adPriority.put("facebook");
            adPriority.put("admob");
            adPriority.put("unity");
            adPriority.put("bytedance");
            adPriority.put("gdt");
            adPriority.put("appLovin");
            adPriority.put("mopub");
        } catch (Exception e) {
            Log.e(TAG, "广告平台初始化失败" + e.getMessage());
        }
    }

    protected void setAdPriority(String priority) {
        Log.d(TAG, "设置广告优先级： " + priority);
        try {
            // Replaces the whole list, and invalid JSON keeps the old list. Names that match no
            // PLATFORM_NAME are skipped by isAdReady and playVideoAd.
            adPriority = new JSONArray(priority);
            Log.d(TAG, "广告优先级为： " + adPriority.toString(4));
        } catch (Exception e) {
            Log.e(TAG, "广告优先级设置失败" + e.getMessage());
        }
    }

    protected boolean isAdReady() {
        try {
            // The first name in priority order whose platform is configured and reports ready
            // decides the result. Example: with priority [a, b] and only b configured and ready,
            // the loop returns true on its second pass. An exception from any wrapper ends the
            // scan with false.
            for (int i = 0; i < adPriority.length(); ++i) {
                String platform = adPriority.getString(i);
                if(adConfig.has(WgAdFacebook.getInstance().PLATFORM_NAME) && platform.equals(WgAdFacebook.getInstance().PLATFORM_NAME)) {
                    if (WgAdFacebook.getInstance().isAdReady()) {
                        return true;
                    }
                }

                if(adConfig.has(WgAdGoogle.getInstance().PLATFORM_NAME) && platform.equals(WgAdGoogle.getInstance().PLATFORM_NAME)) {
                    if (WgAdGoogle.getInstance().isAdReady()) {
                        return true;
                    }
                }

                if(adConfig.has(WgAdUnity.getInstance().PLATFORM_NAME) && platform.equals(WgAdUnity.getInstance().PLATFORM_NAME)) {
                    if (WgAdUnity.getInstance().isAdReady()) {
                        return true;
                    }
                }

                if(adConfig.has(WgAdBytedance.getInstance().PLATFORM_NAME) && platform.equals(WgAdBytedance.getInstance().PLATFORM_NAME)) {
                    if (WgAdBytedance.getInstance().isAdReady()) {
                        return true;
                    }
                }

                if(adConfig.has(WgAdGDT.getInstance().PLATFORM_NAME) && platform.equals(WgAdGDT.getInstance().PLATFORM_NAME)) {
                    if (WgAdGDT.getInstance().isAdReady()) {
                        return true;
                    }
                }

                if(adConfig.has(WgAdApplovin.getInstance().PLATFORM_NAME) && platform.equals(WgAdApplovin.getInstance().PLATFORM_NAME)) {
                    if (WgAdApplovin.getInstance().isAdReady()) {
                        return true;
                    }
                }

                if(adConfig.has(WgAdMopub.getInstance().PLATFORM_NAME) && platform.equals(WgAdMopub.getInstance().PLATFORM_NAME)) {
                    if (WgAdMopub.getInstance().isAdReady()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "判断广告是否可用失败" + e.getMessage());
        }

        return false;
    }

    protected String playVideoAd() {
        String platform = "";
        try {
            for (int i = 0; i < adPriority.length(); ++i) {
                String platformKey = adPriority.getString(i);
                // isAdReady is evaluated before the key match, so each configured wrapper may be
                // polled for every entry in the list. The break ensures at most one ad is shown
                // per call.
                if(adConfig.has(WgAdFacebook.getInstance().PLATFORM_NAME) && WgAdFacebook.getInstance().isAdReady() && platformKey.equals(WgAdFacebook.getInstance().PLATFORM_NAME)) {
                    platform = WgAdFacebook.getInstance().PLATFORM_NAME;
                    WgAdFacebook.getInstance().showRewardedVideoAd();
                    break;
                }

                if(adConfig.has(WgAdGoogle.getInstance().PLATFORM_NAME) && WgAdGoogle.getInstance().isAdReady() && platformKey.equals(WgAdGoogle.getInstance().PLATFORM_NAME)) {
                    platform = WgAdGoogle.getInstance().PLATFORM_NAME;
                    WgAdGoogle.getInstance().showRewardedVideoAd();
                    break;
                }

                if(adConfig.has(WgAdUnity.getInstance().PLATFORM_NAME) && WgAdUnity.getInstance().isAdReady() && platformKey.equals(WgAdUnity.getInstance().PLATFORM_NAME)) {
                    platform = WgAdUnity.getInstance().PLATFORM_NAME;
                    WgAdUnity.getInstance().showRewardedVideoAd();
                    break;
                }

                if(adConfig.has(WgAdBytedance.getInstance().PLATFORM_NAME) && WgAdBytedance.getInstance().isAdReady() && platformKey.equals(WgAdBytedance.getInstance().PLATFORM_NAME)) {
                    platform = WgAdBytedance.getInstance().PLATFORM_NAME;
                    WgAdBytedance.getInstance().showRewardedVideoAd();
                    break;
                }

                if(adConfig.has(WgAdGDT.getInstance().PLATFORM_NAME) && WgAdGDT.getInstance().isAdReady() && platformKey.equals(WgAdGDT.getInstance().PLATFORM_NAME)) {
                    platform = WgAdGDT.getInstance().PLATFORM_NAME;
                    WgAdGDT.getInstance().showRewardedVideoAd();
                    break;
                }

                if(adConfig.has(WgAdApplovin.getInstance().PLATFORM_NAME) && WgAdApplovin.getInstance().isAdReady() && platformKey.equals(WgAdApplovin.getInstance().PLATFORM_NAME)) {
                    platform = WgAdApplovin.getInstance().PLATFORM_NAME;
                    WgAdApplovin.getInstance().showRewardedVideoAd();
                    break;
                }

                if(adConfig.has(WgAdMopub.getInstance().PLATFORM_NAME) && WgAdMopub.getInstance().isAdReady() && platformKey.equals(WgAdMopub.getInstance().PLATFORM_NAME)) {
                    platform = WgAdMopub.getInstance().PLATFORM_NAME;
                    WgAdMopub.getInstance().showRewardedVideoAd();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "播放广告失败" + e.getMessage());
        }

        // Flags change only after an ad actually started. When nothing was ready, "" is returned
        // and the flags are left as they were.
        if(!platform.isEmpty()) {
            rewarded = false;
            adPlaying = true;
        }
        return platform;
    }

    public void onVideoCompleted(String platform) {
        // While adPlaying is set, wrapAdResult returns at once, so completion only marks the
        // reward and the report waits for the close.
        rewarded = true;
        wrapAdResult(platform);
    }

    public void onVideoClose(String platform) {
        // Ignores a close with no playback in progress, such as a second close for the same ad.
        if(!adPlaying) {
            return;
        }

        // Must be cleared before calling wrapAdResult, which returns early while the flag is set.
        adPlaying = false;
        wrapAdResult(platform);
    }

    private void wrapAdResult(String platform) {
        if(adPlaying) {
            return;
        }

        try {
            Map<String, String> param = new HashMap<String, String>();
            param.put("platform", platform);
            TalkingDataGA.onEvent("wg_ad_reward", param);
            Log.d(TAG, "记录事件 wg_ad_reward ==> "+param);

            // Example: callback name onAd, platform p1 and rewarded true give onAd("p1",true);
            // which is then handed to the GL thread through runOnGLThread.
            final String evalString = callbacks.getString("onVideoCompleted") + "(\""+ platform +"\"," + rewarded + ");";
            Log.d(TAG, "广告回调 " + evalString);
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(evalString);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "广告回调失败" + e.getMessage());
        }
        // Reset after each report, including a failed one, so the next playback starts unrewarded.
        rewarded = false;
    }

}
