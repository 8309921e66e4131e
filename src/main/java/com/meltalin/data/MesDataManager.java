/*
 * Collects device and build facts and posts reports to a server whose address is read from the
 * application's manifest meta-data. The public getters read the ANDROID_ID, the version name and
 * the channel, and getMetaData serves both the channel and the server address. postSubmitNoPrompt
 * reads the address on the calling thread and builds a form-encoded body on a new thread. It then
 * returns each outcome, network and parse errors included, to the listener on the main looper.
 */
package com.meltalin.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends reports to the statistics server named by the manifest's meta-data MES_SERVER.
 */
public class MesDataManager {
	/**
	 * Meta-data key whose value is the full URL that reports are posted to.
	 */
	public static final String SERVER_KEY = "MES_SERVER";
	public static final String CHANNEL_KEY = "CHANNEL";
	private static MesDataManager instance;

	public static MesDataManager getInstance() {
		if (instance == null)
			instance = new MesDataManager();
		return instance;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package yields the empty string rather than an exception.
			return "";
		}
	}

	public String getChannel(Context context) {
		return getMetaData(context, CHANNEL_KEY);
	}

	private String getMetaData(Context context, String key) {
		try {
			// Only NameNotFoundException is caught; for a present key the manifest's string value
			// comes back, and getString gives null for an absent one.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Posts the code and params form-encoded on a worker thread, then calls the listener on the
	 * main thread: onFinish with the reply's JSON, or onFailure with a JSON naming the error. No
	 * dialog is shown.
	 */
	public void postSubmitNoPrompt(final Context context, final String code,
			final HashMap<String, String> params, final ITaskListener listener) {
		// Read before the thread starts, so the Context is used only on the calling thread.
		final String address = getMetaData(context, SERVER_KEY);
		// Bound to the main looper whatever the calling thread, so listener callbacks always run
		// on the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject reply;
				boolean isOk;
				try {
					// code comes first, then each params entry in HashMap iteration order, with
					// null values sent as empty. Example: code 500 with a null device_id gives
					// code=500&device_id=.
					StringBuilder body = new StringBuilder("code=" + URLEncoder.encode(code, "UTF-8"));
					for (Map.Entry<String, String> entry : params.entrySet()) {
						String value = entry.getValue() == null ? "" : entry.getValue();
						body.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(value, "UTF-8"));
					}
					// A null or malformed address throws here and is reported through onFailure.
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// HttpURLConnection throws from getInputStream for a status of 400 or above,
					// so an error response also goes to onFailure.
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int length;
					while ((length = in.read(buffer)) != -1)
						bos.write(buffer, 0, length);
					in.close();
					// A reply that is not a JSON object throws JSONException, which is caught
					// below and reported as a failure.
					reply = new JSONObject(bos.toString("UTF-8"));
					isOk = true;
				} catch (Exception e) {
					reply = new JSONObject();
					try {
						reply.put("error", e.toString());
					} catch (Exception ignored) {
					}
					isOk = false;
				}
				// Copied into final locals so the main-thread Runnable can capture them.
				final JSONObject result = reply;
				final boolean success = isOk;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (success)
							listener.onFinish(result);
						else
							listener.onFailure(result);
					}
				});
			}
		}).start();
	}
}
