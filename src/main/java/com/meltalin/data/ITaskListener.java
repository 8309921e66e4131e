package com.meltalin.data;

import org.json.JSONObject;

/**
 * Result of a request to the statistics server, delivered on the main thread.
 */
public interface ITaskListener {
	void onFinish(JSONObject jsonObj);

	/**
	 * jsonObj holds an "error" key with the exception text.
	 */
	void onFailure(JSONObject jsonObj);
}
