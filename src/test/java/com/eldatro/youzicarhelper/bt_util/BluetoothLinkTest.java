/*
 * Drives the app's Bluetooth LE link end to end under Robolectric. Each test writes the bound
 * serial, and for Main-only tests the bond flag and saved address, into the "eldatro" preferences.
 * It then opens Main or ConnectActivity, makes DongleStandIn advertise or drop the link, and
 * advances the paused main looper by whole seconds with idle. Assertions read the dongle's
 * connection state and recorded request frames, the preferences the app writes, toasts, broadcasts
 * and views. closeApp tears down whatever Main controller is left in main, so every test must
 * build one.
 */
package com.eldatro.youzicarhelper.bt_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.DongleStandIn;
import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.ServerStandIn;
import com.eldatro.youzicarhelper.activity.ConnectActivity;
import com.eldatro.youzicarhelper.activity.Main;
import com.eldatro.youzicarhelper.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The Bluetooth LE link as a user meets it, against the dongle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences file the app reads; each test writes to it before any activity is built, so
	 * the binding is in place when the activity starts.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	/**
	 * The serial the tests bind comes from dongle.state.serial, and the name and address given
	 * here are the ones asserted in the device list and in saveAddress.
	 */
	private final DongleStandIn dongle = new DongleStandIn("OBDII", "00:11:22:33:44:55");
	private ServerStandIn server;
	/**
	 * Set by every test, directly or through openConnectActivity; closeApp dereferences it without
	 * a null check.
	 */
	private ActivityController<Main> main;

	@Before
	public void startApp() throws Exception {
		server = ServerStandIn.start();
		AppStart.bindAppServices();
	}

	@After
	public void closeApp() {
		// Runs pause even when openConnectActivity has already paused Main, then stop and destroy;
		// the server is stopped only after the activities.
		main.pause().stop().destroy();
		server.stop();
	}

	/** With the bound serial saved, ConnectActivity's scan lists, connects and binds the dongle. */
	@Test
	public void scanConnectsTheDongleAndItsSerialBindsIt() {
		// commit rather than apply, so the value is on disk before the activity is built.
		prefs.edit().putString("mcu", dongle.state.serial).commit();
		ConnectActivity connect = openConnectActivity();

		connect.findViewById(R.id.btn_scan).performClick();
		// The spinner is checked right after the click, before any advert, so it marks the scan
		// itself rather than a found device.
		assertEquals(View.VISIBLE, connect.findViewById(R.id.img_loading).getVisibility());
		dongle.advertise();
		// Three seconds of looper time cover listing the dongle, connecting, reading its serial
		// and storing the bond.
		idle(3);

		assertTrue(dongle.isConnected());
		assertTrue(prefs.getBoolean("bondSuccess", false));
		assertEquals("匹配成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, connect.findViewById(R.id.img_loading).getVisibility());
		ListView list = (ListView) connect.findViewById(R.id.list_device);
		// The dongle's row is expected at adapter position 1 of the device list.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("OBDII", ((TextView) row.findViewById(R.id.text_deviceName)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_connected_sucessed).getVisibility());
		assertEquals("固件版本：YZ-OBD-V1.0170315",
				((TextView) connect.findViewById(R.id.text_softwareVersion)).getText().toString());
		// The saved address is the MAC passed to DongleStandIn.
		assertEquals("00:11:22:33:44:55", prefs.getString("saveAddress", ""));

		connect.findViewById(R.id.img_help).performClick();
		// getNextStartedActivity returns the intent fired by the help icon's click, which must
		// target WebActivity and carry the page in its webUrl extra.
		Intent web = shadowOf(connect).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://help.example/obd-position", web.getStringExtra("webUrl"));
	}

	/** The scan runs four 2-s windows with short pauses: a dongle switched on after 7 s is found. */
	@Test
	public void aDongleSwitchedOnLateInTheScanIsFound() {
		prefs.edit().putString("mcu", dongle.state.serial).commit();
		ConnectActivity connect = openConnectActivity();

		connect.findViewById(R.id.btn_scan).performClick();
		// Seven seconds lands inside the last scan window; the spinner still shows, so the scan
		// has not yet given up.
		idle(7);
		assertEquals(View.VISIBLE, connect.findViewById(R.id.img_loading).getVisibility());
		dongle.advertise();
		idle(3);
		assertTrue(dongle.isConnected());
	}

	/** A dongle whose serial is not the bound one is dropped, and the scan goes on. */
	@Test
	public void aDongleOfAnotherSerialIsDisconnected() {
		// A 32-character serial that differs from the dongle's, so the serial check must fail.
		prefs.edit().putString("mcu", "00000000000000000000000000000001").commit();
		ConnectActivity connect = openConnectActivity();

		connect.findViewById(R.id.btn_scan).performClick();
		dongle.advertise();
		idle(3);

		// The app still asked for id 0x00 before dropping the link.
		assertTrue(ids(dongle.requests(), 0).contains(0x00));
		assertFalse(dongle.isConnected());
		assertFalse(prefs.getBoolean("bondSuccess", false));
		// mScaning stays true: a mismatch ends the connection but not the scan.
		assertTrue(BluetoothControl.mScaning);
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.eldatro.disconnect".equals(i.getAction())));
	}

	/**
	 * Bound and connected, Main polls the ids of the page shown; the Bluetooth icon on the home
	 * page drops the link and the pages hear the disconnect broadcast.
	 */
	@Test
	public void mainPollsThePageShownAndTheIconDisconnects() {
		// All three keys mimic a finished binding, so Main connects on its own without
		// ConnectActivity.
		prefs.edit().putString("mcu", dongle.state.serial).putBoolean("bondSuccess", true)
				.putString("saveAddress", "00:11:22:33:44:55").commit();
		main = Robolectric.buildActivity(Main.class).setup();
		idle(5);
		assertTrue(dongle.isConnected());
		// containsAll, so the home page may poll further ids as long as these seven are among
		// them.
		assertTrue(ids(dongle.requests(), 0).containsAll(set(0xD9, 0xD2, 0xD8, 0xD3, 0xF4, 0x48, 0xD1)));

		RadioGroup bar = (RadioGroup) main.get().findViewById(R.id.bottomBar);
		bar.getChildAt(3).performClick();
		// Only requests recorded after this index count, so home-page requests made before the tab
		// change are left out.
		int from = dongle.requests().size();
		idle(3);
		// An exact set: tab 3 polls just these four ids, 0xD9 among them as on the home page.
		assertEquals(set(0xD9, 0x48, 0x49, 0x50), ids(dongle.requests(), from));
		TextView link = (TextView) main.get().findViewById(R.id.text_link_state);
		assertEquals(View.VISIBLE, link.getVisibility());

		// Back to tab 0, the home page, where the Bluetooth icon sits.
		bar.getChildAt(0).performClick();
		main.get().findViewById(R.id.img_bluetooth).performClick();
		idle(3);
		assertFalse(dongle.isConnected());
		assertFalse(BluetoothControl.getInstance().getConnectedState());
		assertTrue(prefs.getBoolean("manualDisconnect", false));
		// The link label goes INVISIBLE on the disconnect broadcast, not GONE.
		assertEquals(View.INVISIBLE, link.getVisibility());
	}

	/**
	 * Bound, with ConnectActivity never opened: a dropped link comes back by itself, the serial
	 * frame matches, and the home page shows the dongle's data again.
	 */
	@Test
	public void aDroppedLinkReconnectsByItself() {
		prefs.edit().putString("mcu", dongle.state.serial).putBoolean("bondSuccess", true)
				.putString("saveAddress", "00:11:22:33:44:55").commit();
		main = Robolectric.buildActivity(Main.class).setup();
		idle(5);
		// Speed is changed before the drop, so the 62 on screen can only come from polling over
		// the new link.
		dongle.state.speed = 62;
		int from = dongle.requests().size();
		dongle.disconnect();
		// Eight seconds allow the app to notice the drop, reconnect and poll again.
		idle(8);
		assertTrue(dongle.isConnected());
		// The reconnect asks for the serial (0x00) again, and the bond survives the check.
		assertTrue(ids(dongle.requests(), from).contains(0x00));
		assertTrue(prefs.getBoolean("bondSuccess", false));
		// The view shows the speed followed by a space.
		assertEquals("62 ", ((TextView) main.get().findViewById(R.id.text_home_fastSpeed)).getText().toString());
	}

	/**
	 * Main is built and then paused so ConnectActivity runs on top of it; this also sets main for
	 * closeApp.
	 */
	private ConnectActivity openConnectActivity() {
		main = Robolectric.buildActivity(Main.class).setup();
		main.pause();
		return Robolectric.buildActivity(ConnectActivity.class).setup().get();
	}

	/**
	 * Runs every task posted to the main looper up to that much virtual time ahead; no real time
	 * passes.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The ids asked for with 6A 05 00 ID in requests[from...]. */
	private static Set<Integer> ids(List<byte[]> requests, int from) {
		// Assumes each recorded request has at least seven bytes, since index 6 is read for any
		// frame that matches.
		Set<Integer> ids = new HashSet<Integer>();
		for (byte[] r : requests.subList(from, requests.size())) {
			if (r[3] == 0x6A && r[4] == 0x05) {
				// Masked to 0..255 so an id such as 0xD9 compares as 217 and not as a negative
				// byte.
				ids.add(r[6] & 0xFF);
			}
		}
		return ids;
	}

	/**
	 * A mutable set from the varargs, compared with ids by set equality, so order and duplicates
	 * do not matter.
	 */
	private static Set<Integer> set(Integer... ids) {
		return new HashSet<Integer>(Arrays.asList(ids));
	}
}
