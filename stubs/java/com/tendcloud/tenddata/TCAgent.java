// Stand-in for the TalkingData analytics SDK: it keeps the events it was given, in order.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		// The real SDK sends each event to TalkingData; this one only appends it here.
		events.add(eventId);
	}
}
