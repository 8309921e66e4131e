/*
 * Checks that CountComman's reports reach StatsServer and that its callbacks fire. The server
 * keeps each report as a map of fields, and reports(code) filters them by the code field. await
 * waits for the n-th report with a code. rejister counts the success and fail callbacks so the
 * tests can compare the totals.
 */
package com.meltalin.comman;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;
import android.provider.Settings;

import com.meltalin.DrinkByWiEngine.GameHost;
import com.meltalin.DrinkByWiEngine.MyActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	int success, fail;
	final CountComman.Rejister rejister = new CountComman.Rejister() {
		public void success() {
			success++;
		}

		public void fail() {
			fail++;
		}
	};

	static List<Map<String, String>> reports(String code) {
		return StatsServer.reports().stream().filter(r -> code.equals(r.get("code"))).collect(Collectors.toList());
	}

	static Map<String, String> await(String code, int n) {
		// Polls for at least n reports with the code, steps two frames so the reply reaches the
		// listener, and returns the n-th of them, counted from 1.
		assertTrue("no report " + code, GameHost.runUntil(() -> reports(code).size() >= n, 10000));
		GameHost.step(2); // the reply reaches the listener on the main looper
		return reports(code).get(n - 1);
	}

	@Test
	public void reportsReachTheServer() {
		StatsServer.clear();
		MyActivity a = GameHost.start();
		// Launching the game sends report 500 by itself, carrying the app and device ids.
		Map<String, String> r = await("500", 1);
		assertEquals("7", r.get("app_id"));
		assertEquals("a1b2c3d4e5f60718", r.get("device_id"));

		CountComman c = new CountComman(a);
		c.otherLogin("qq");
		assertEquals("qq", await("503", 1).get("type"));

		c.payCustomers();
		r = await("502", 1);
		assertEquals("7", r.get("app"));
		// uid is left out until the preference holds one; after it is stored, the next 502 report
		// carries u42.
		assertFalse(r.containsKey("uid"));
		PreferenceManager.getDefaultSharedPreferences(a).edit().putString("uid", "u42").commit();
		c.payCustomers();
		assertEquals("u42", await("502", 2).get("uid"));

		c.onLineTime("1000", "2000", rejister);
		r = await("501", 1);
		assertEquals("2000", r.get("end_time"));
		assertEquals("u42", r.get("uid"));
		// The 501 report also carries the stored uid, and its reply brings one success callback.
		assertTrue(GameHost.runUntil(() -> success == 1, 5000));
	}

	@Test
	public void refusedReportStillSucceedsAndUnreachableOneFails() {
		MyActivity a = GameHost.start();
		StatsServer.clear();
		CountComman c = new CountComman(a);
		// The stand-in refuses a report without device_id (status "0"): success() runs for any status.
		Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		c.onLineTime("1000", "2000", rejister);
		assertEquals("", await("501", 1).get("device_id"));
		assertTrue(GameHost.runUntil(() -> success == 1, 5000));

		// With the server stopped the request fails: the aeolos tag logs onFailure and fail
		// becomes 1 while success stays 1. The finally block restarts the server for later tests.
		StatsServer.stop();
		try {
			c.onLineTime("1000", "2000", rejister);
			assertTrue(GameHost.runUntil(() -> ShadowLog.getLogsForTag("aeolos").stream()
					.anyMatch(l -> "onFailure".equals(l.msg)), 10000));
			GameHost.step(2);
			assertEquals(1, success);
			assertEquals(1, fail);
		} finally {
			StatsServer.start();
		}
		// The unreachable report was never stored, so only the first 501 is on record.
		assertEquals(1, reports("501").size());
	}
}
