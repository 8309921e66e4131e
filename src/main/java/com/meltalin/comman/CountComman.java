/*
 * Sends four kinds of background uploads to a server through MesDataManager.postSubmitNoPrompt,
 * each tagged with a request code ("500", "503", "502" or "501"). Each method fills a HashMap with
 * the device id, app version and channel read through MesDataManager, adds its own fields, and
 * posts it. Every listener logs the response's "status". Only onLineTime reports the outcome back
 * to its caller, through a Rejister. Nothing is kept between calls apart from the context given to
 * the constructor.
 */
package com.meltalin.comman;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.meltalin.data.ITaskListener;
import com.meltalin.data.MesDataManager;
import com.meltalin.utils.PrefUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 没有提示的后台
 */
public class CountComman {

	/**
	 * The context is passed to every device lookup, every preference read and every post, so it
	 * must be set before any upload method runs.
	 */
	Context activity;
	
	/**
	 * Three of the four uploads send this id: as "app_id" in deviceActivation and onLineTime, and
	 * as "app" in payCustomers. otherLogin does not send it.
	 */
	public final String APPID = "7";
	public CountComman(Context activity)
	{
		this.activity = activity;
	}
	
	/**
	 * 激活设备上传数据
	 */
	public void deviceActivation() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_id", APPID);
		params.put("device_id", MesDataManager.getInstance().getDeviceId(activity));
		params.put("phone_model", Build.MODEL);
		// The OS name and version are joined with no space, so a release of "4.4" is sent as
		// "Android4.4".
		params.put("phone_os", "Android" + Build.VERSION.RELEASE);
		params.put("app_version", MesDataManager.getInstance().getAppVersionName(activity));
		params.put("channel", MesDataManager.getInstance().getChannel(activity));
		MesDataManager.getInstance().postSubmitNoPrompt(activity, "500", params,
				new ITaskListener() {
					@Override
					public void onFinish(JSONObject jsonObj) {
						String key;
						try {
							// getString throws JSONException when a key is missing. If "mes" is
							// absent, neither value is logged, because both reads happen before
							// the first Log call.
							key = jsonObj.getString("status");
							String keyMeg = jsonObj.getString("mes");
							Log.i("aeolos", key + "500");
							Log.i("aeolos", "mes:"+keyMeg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// A failed request is dropped without a log line or a retry. The same holds
					// for the other fire-and-forget uploads.
					@Override
					public void onFailure(JSONObject jsonObj) {
					}
				});
	}
	
	/**
	 * 动态参数登陆上传数据
	 */
	public void otherLogin(String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The caller's type is passed through unchecked, and this upload carries no app id.
		params.put("type", type);
		params.put("device_id", MesDataManager.getInstance().getDeviceId(activity));
		params.put("app_version", MesDataManager.getInstance().getAppVersionName(activity));
		params.put("channel", MesDataManager.getInstance().getChannel(activity));
		MesDataManager.getInstance().postSubmitNoPrompt(activity,"503", params,
				new ITaskListener() {
					@Override
					public void onFinish(JSONObject jsonObj) {
						String key;
						try {
							key = jsonObj.getString("status");
							
							Log.i("aeolos", key + "503");
						} catch (JSONException e) {
							e.printStackTrace();
						} 
					}

					@Override
					public void onFailure(JSONObject jsonObj) {
					}
				});
	}
	
	/**
	 * 计费点上传数据
	 */
	public void payCustomers() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app", APPID);
		params.put("device_id", MesDataManager.getInstance().getDeviceId(activity));
		params.put("app_version", MesDataManager.getInstance().getAppVersionName(activity));
		params.put("channel", MesDataManager.getInstance().getChannel(activity));

		// The uid is added only when the stored value is not exactly "". Since "".equals(null) is
		// false, a null result would still be put.
		if("".equals(PrefUtil.getStrByName("uid", activity)))
		{
			
		}else{
			params.put("uid", PrefUtil.getStrByName("uid", activity));
		}
		MesDataManager.getInstance().postSubmitNoPrompt(activity,"502", params,
				new ITaskListener() {
					@Override
					public void onFinish(JSONObject jsonObj) {
						// This listener logs the whole response before it reads "status".
						Log.i("aeolos",""+jsonObj);
						String key;
						try {
							key = jsonObj.getString("status");
							Log.i("aeolos", key+"502");
							
						} catch (JSONException e) {
							
							e.printStackTrace();
						}  
					}
					@Override
					public void onFailure(JSONObject jsonObj) {  
					} 
				});
	}
	
	/**
	 * Only onLineTime uses this callback. Each listener callback it receives ends in exactly one
	 * of these two methods.
	 */
	public interface Rejister{
		void success();
		
		void fail();
	}
	
	/**
	 * LineTime上传数据
	 */
	public void onLineTime(String startTime,String endTime,final Rejister rejis) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_id",APPID);
		params.put("device_id", MesDataManager.getInstance().getDeviceId(activity));
		params.put("app_version", MesDataManager.getInstance().getAppVersionName(activity));
		params.put("channel", MesDataManager.getInstance().getChannel(activity));
		if("".equals(PrefUtil.getStrByName("uid", activity)))
		{
			Log.i("aeolos", PrefUtil.getStrByName("uid", activity) + "meiyou");
		}else{
			params.put("uid", PrefUtil.getStrByName("uid", activity));
			Log.i("aeolos", PrefUtil.getStrByName("uid", activity) + "you");
		}

		// Both times are sent exactly as the caller gives them. No format or order check is made
		// here.
		params.put("start_time", startTime);
		params.put("end_time", endTime);

		MesDataManager.getInstance().postSubmitNoPrompt(activity,"501",params,
				new ITaskListener() {
					@Override
					public void onFinish(JSONObject jsonObj) {
						Log.i("aeolos", "onFinish");
						String key;
						try {
							key = jsonObj.getString("status");
							Log.i("aeolos", key);
							Log.i("aeolos",""+jsonObj);
							// This call's own listener is called: success() if the response has a
							// "status" string, whatever its value; fail() for a failed request or a
							// missing "status".
							rejis.success();
						} catch (JSONException e) {
							Log.i("aeolos", "printStackTrace");
							e.printStackTrace();
							rejis.fail();
						} 
					}  
					@Override
					public void onFailure(JSONObject jsonObj) {
						// A request failure is reported through fail(), the same as a response
						// that lacks "status".
						Log.i("aeolos", "onFailure");
						rejis.fail();
					}
				});
	}
}
