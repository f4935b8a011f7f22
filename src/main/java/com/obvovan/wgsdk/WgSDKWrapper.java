/*
 * Exposes the SDK as public static methods. Each one forwards its arguments unchanged to the wgsdk
 * singleton and returns its result unchanged, so callers need no instance. The methods cover setup
 * and ads, analytics and user data, activity lifecycle forwarding, and runtime permission results.
 * No state is kept here; all of it lives in wgsdk.
 */
package com.obvovan.wgsdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class WgSDKWrapper {
	//接口方法
	public static void onCreate(Cocos2dxActivity activity){wgsdk.getInstance().onCreate(activity);}
	/**
	 * The params strings are passed through as they are, with no parsing here.
	 */
	public static void init(String params){wgsdk.getInstance().init(params);}
	public static void initAds(String params) {wgsdk.getInstance().initAds(params);}
	/**
	 * The platform list is forwarded as one string and is not split here.
	 */
	public static void setAdPriority(String platforms) {wgsdk.getInstance().setAdPriority(platforms);}
	/**
	 * Returns wgsdk's readiness answer directly, without consulting either ad class itself.
	 */
	public static boolean isAdReady(){return wgsdk.getInstance().isAdReady();}
	/**
	 * Returns whatever string wgsdk gives for the play request; it is not interpreted here.
	 */
	public static String playVideoAd(){return wgsdk.getInstance().playVideoAd();}	

	public static void wgLog(String msg) {wgsdk.getInstance().wgLog(msg);}
	public static boolean isDebug() {return wgsdk.getInstance().isDebug();}
	public static String getIdentifier(){return wgsdk.getInstance().getIdentifier();}
	public static void setUserPropertyString(String name, String value){ wgsdk.getInstance().setUserPropertyString(name, value);} 
	public static void setUserID(String userId) {wgsdk.getInstance().setUserID(userId); }
	/**
	 * The level is an int here, while the level methods below take strings.
	 */
	public static void setUserLevel(int lvl) {wgsdk.getInstance().setUserLevel(lvl);}
	public static void setVersion(String gameVersion) {wgsdk.getInstance().setVersion(gameVersion);}
	/**
	 * Event parameters travel as a single string, unparsed here.
	 */
	public static void logEvent(String eventId, String parameters) {wgsdk.getInstance().logEvent(eventId, parameters);}
	/**
	 * isFatal is a String, not a boolean, and is forwarded without conversion.
	 */
	public static void reportError(String error, String isFatal){wgsdk.getInstance().reportError(error, isFatal);}
	public static void logPayment(String orderInfo){wgsdk.getInstance().logPayment(orderInfo);}
	public static void startLevel(String level) {wgsdk.getInstance().startLevel(level);}
	public static void finishLevel(String level) {wgsdk.getInstance().finishLevel(level);}
	public static void failLevel(String level) {wgsdk.getInstance().failLevel(level);}
	
	//Cocos2dxActivity Listener
	public static void onStart(){wgsdk.getInstance().onStart();}
	/**
	 * Lifecycle events reach wgsdk only if the activity calls these from its own matching
	 * callbacks.
	 */
	public static void onPause(){wgsdk.getInstance().onPause();}
	public static void onResume(){wgsdk.getInstance().onResume();}
	public static void onStop(){wgsdk.getInstance().onStop();}
	public static void onDestroy(){wgsdk.getInstance().onDestroy();}
	public static void onBackPressed(){wgsdk.getInstance().onBackPressed();}
	public static void onRestart(){wgsdk.getInstance().onRestart();}

	//Android 6.0
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){wgsdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);}

	/**
	 * Forwards the value and returns wgsdk's result unchanged.
	 */
	public static String getJSCallback(String value){return wgsdk.getInstance().getJSCallback(value);}
	
}
