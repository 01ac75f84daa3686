/*
 * Static entry points that hand ad, device and navigation requests to the AdManager and AdManager2
 * singletons, converting plain strings or JSON text into their objects. Results come back through
 * reportResult. It looks up a stored AdInfo by an id found in the JSON and gives
 * AdManager.dispatchResult either that ad's JSON or the raw text. Delayed updates run through
 * HandlerUtils, and launchActivity starts LaunchActivity from SdkManager's activity.
 */
package com.telvirix;

import android.content.Intent;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.launch.LaunchActivity;

import ads.core.AdManager2;
import ads.core.AdInfo;
import ads.core.AdManager;
import ads.core.AdParams;
import app.asset.util.DeviceInfo;
import app.asset.util.HandlerUtils;
import app.asset.util.IntPair;
import app.asset.util.LogUtils;
import app.lifecycle.core.SdkManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkBridge {

	/**
	 * Reads the screen size through DeviceInfo and returns it as two string entries, width then
	 * height, under keys produced by HexDecryptUtils.
	 */
	public static HashMap<String, String> buildUserInfo(){
		IntPair screenSize = DeviceInfo.getScreenSize(SdkManager.getInstance().getContext());

		HashMap<String, String> params = new HashMap<>();
		String width = String.valueOf(screenSize.getFirst());
		String widthP = HexDecryptUtils.decrypt(new byte[]{}, 134);
		params.put(widthP, width);
		String height = String.valueOf(screenSize.getSecond());
		String heightP = HexDecryptUtils.decrypt(new byte[]{}, 212);
		params.put(heightP, height);
		return params;
	}

	public static boolean isMainThread(){
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static void ignoreCode(int code){

	}

	public static void initSdk(){
		AdManager.getInstance().init();
	}

	public static void setLayoutParams(int margin, int position){
		AdManager.getInstance().applyLayoutParams(margin,position);
	}

	/**
	 * Shortcut for requestWithFlagAndType with operation 0.
	 */
	public static void requestLoad(String adType, boolean isRealTime){
		AdManager2.getSingleton().updateAdState(adType, isRealTime, 0);
	}

	public static void requestWithFlagAndType(String adType, boolean isRealTime, int operation){
		AdManager2.getSingleton().updateAdState(adType, isRealTime, operation);
	}

	public static void requestByType(String type, int operation){
		AdManager2.getSingleton().onAdStatus(type,operation);
	}

	public static void showBanner(){AdManager2.getSingleton().showBanner();}

	public static void dismissItem(String type){
		AdManager2.getSingleton().registerAd(type);
	}

	public static void refreshItem(String type){
		AdManager2.getSingleton().onAdEvent(type);
	}

	/**
	 * Waits 100 ms before calling updateAd when the type contains the marker string from
	 * HexDecryptUtils. Otherwise it posts with a zero delay, so updateAd still runs later through
	 * HandlerUtils rather than inline.
	 */
	public static void dispatchDelayed(final String type){
		int inteval = 0;
		if(type.contains(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
			inteval = 100;
		}
		HandlerUtils.postDelayed(new Runnable() {
			public void run()
			{
				 AdManager2.getSingleton().updateAd(type);
			}
		}, inteval);
	}

	public static void closeByKey(String adType){

		AdManager2.getSingleton().closeAdByKey(adType);
	}

	public static void releaseByKey(String adType){

		AdManager2.getSingleton().checkAd(adType);
	}

	public static void cancelByKey(String adType){

		AdManager2.getSingleton().destroyAd(adType);
	}

	public static int queryStatusCode(int adCode){
		return AdManager2.getSingleton().getAdPrice(adCode);
	}

	public static int queryBannerState(){
		return AdManager2.getSingleton().getBannerState();
	}

	/**
	 * Returns 1 only when the JSON parses into AdParams and AdManager2 accepts the request. A
	 * parse failure and a rejection both return 0, so callers cannot tell them apart.
	 */
	public static int submitRequest(String adJsonString){
		AdParams adParams = new AdParams();
		boolean isOk = adParams.parse(adJsonString);
		if(isOk){
			boolean res = AdManager2.getSingleton().requestAd(adParams);
			if(res){
				return 1;
			}
			return 0;
		}
		return 0;
	}

	public static void reportResult(int resultCode, String result){
		// Two patterns are removed before the text is logged and parsed as JSON; replaceAll treats
		// each pattern as a regular expression.
		result = result.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 174), "");
		result = result.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 35), "");
		String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 129) + resultCode + Base64DecryptUtils.decrypt(new byte[]{}, 12) + result;
		LogUtils.debug(HexDecryptUtils.decrypt(new byte[]{},92), logStr);
		AdInfo adInfo = null;
		try {
			// Malformed JSON is only printed, which leaves adInfo null, so the cleaned text is
			// dispatched as it is.
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{},170))) {
				// The id is read as a string and parsed with Integer.valueOf; a non-numeric id
				// throws NumberFormatException, which the JSONException catch does not cover.
				String adId = jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{},61));
				adInfo = AdManager2.getSingleton().getAdById(Integer.valueOf(adId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// When a stored ad matches, its own JSON replaces the incoming text in the dispatch.
		if(adInfo != null) {
			AdManager.getInstance().dispatchResult(resultCode, adInfo.toJson(), adInfo);
		}else{
			AdManager.getInstance().dispatchResult(resultCode, result, adInfo);
		}
	}

	public static void pauseAll(){

		AdManager2.getSingleton().hideBanner();
	}

	public static void launchActivity(String rewardType){
		String logStr = HexDecryptUtils.decrypt(new byte[]{}, 255) + rewardType;
		LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 71), logStr);
		Intent intent = new Intent(SdkManager.getInstance().getContext(), LaunchActivity.class);
		intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 250), rewardType);
		// The intent is built on the SdkManager context but started from its current activity with
		// NEW_TASK set, and the reward type travels with it as a string extra.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SdkManager.getInstance().getActivity().startActivity(intent);
	}

	public static void noopTrack(String type, String info){

	}
}
