/*
 * Checks the HTTP bodies the app posts to ServerStandIn. The first test follows a full user path:
 * a GPS fix stored as province and city, binding the SN in BondBTActivity, pairing in
 * ConnectActivity, then the home page polling on Main, and finally the option data asked for by
 * the server and uploaded after the dongle answers with id 0x52. The second test starts no server
 * and counts the executions made by repeated requests. Both replace the AsyncTask executor with
 * one that runs each task on the calling thread, so requests finish within the click or idle that
 * starts them.
 */
package com.eldatro.youzicarhelper.networkutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.DongleStandIn;
import com.eldatro.youzicarhelper.GeocoderStandIn;
import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.ServerStandIn;
import com.eldatro.youzicarhelper.activity.BondBTActivity;
import com.eldatro.youzicarhelper.activity.BondBTActivityTest;
import com.eldatro.youzicarhelper.activity.ConnectActivity;
import com.eldatro.youzicarhelper.activity.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executor;

/** What a bound, connected device sends to the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStandIn.class)
public class UploadsTest {

	/**
	 * Shared with BondBTActivityTest, so its type helper and the server's serial lookup use the
	 * same SN.
	 */
	private static final String SN = BondBTActivityTest.SN;

	@Test
	public void boundAndConnectedDeviceInfoBrandAndOptionsArrive() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		ServerStandIn server = ServerStandIn.start();
		AppStart.bindAppServices();
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("eldatro", 0);
		DongleStandIn dongle = new DongleStandIn("OBDII", "00:11:22:33:44:55");
		// The serial the server links to SN, so the dongle passes the serial check once the SN is
		// bound.
		dongle.state.serial = server.serial(SN);
		// Brand 7 appears later as Eldatro_Vehiclebrand=7 in both info bodies.
		dongle.state.carBrand = 7;

		// the phone's fix in Shenzhen: GpsLocation stores its province and city (Geocoder thread)
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(22.55);
		fix.setLongitude(114.06);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Waits up to 200 × 10 ms of real time, since geocoding runs on its own thread and not on
		// the looper; the loop stops early once hasCity is set.
		for (int i = 0; i < 200 && !prefs.getBoolean("hasCity", false); i++) {
			Thread.sleep(10);
		}
		// Main is paused while the binding activities run on top of it.
		main.pause();

		// bind the SN, then pair with the dongle of its serial
		BondBTActivity bond = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		BondBTActivityTest.type(bond, SN);
		bond.findViewById(R.id.bOK).performClick();
		// idle(0) runs the tasks already due, such as the result of the bind request.
		idle(0);
		bond.findViewById(R.id.btn_bond).performClick();
		// The bond button starts ConnectActivity, and its intent is passed on to the new activity.
		Intent toConnect = shadowOf(bond).getNextStartedActivity();
		ActivityController<ConnectActivity> connect = Robolectric.buildActivity(ConnectActivity.class, toConnect).setup();
		connect.get().findViewById(R.id.btn_scan).performClick();
		dongle.advertise();
		idle(3);
		assertTrue(prefs.getBoolean("bondSuccess", false));

		// back on Main: the home page's polling brings the brand (0xD1)
		connect.pause().stop().destroy();
		// Resuming Main restarts home-page polling, which brings the brand that the info uploads
		// need.
		main.resume();
		idle(3);
		List<String> info = server.uploads("/EldatroDrivingConnect/Eldatro_Bindinguploadinfo.php");
		// The whole body must match exactly, including the firmware version from the dongle and
		// the province and city from the fix.
		assertTrue(info.contains("Bindupload=1&Eldatro_sn=" + SN + "&Eldatro_CurrentVersion=YZ-OBD-V1.0170315"
				+ "&Eldatro_Appversion=安卓1.0&Eldatro_Vehiclebrand=7&Eldatro_Addressprovinces=广东省&Eldatro_Addresscity=深圳市"));
		assertTrue(info.contains("latestupload=1&Eldatro_sn=" + SN + "&Eldatro_Vehiclebrand=7"));
		// sendInfo is cleared once the info has gone up, and vehicleBrand is set once the brand is
		// known.
		assertFalse(prefs.getBoolean("sendInfo", true));
		assertTrue(prefs.getBoolean("vehicleBrand", false));

		// the server asked for the option data: the dongle was asked for 0x52, and its answer goes up
		assertTrue(Main.ispostOption);
		boolean asked = false;
		for (byte[] r : dongle.requests()) {
			// The same frame match as in BluetoothLinkTest's ids; comparing r[6] with 0x52 needs
			// no mask because 0x52 is below 0x80.
			asked |= r[3] == 0x6A && r[4] == 0x05 && r[6] == 0x52;
		}
		assertTrue(asked);
		// 32 data bytes, first byte 01 and the rest zero, sent as the 0x52 answer.
		byte[] options = new byte[32];
		options[0] = 0x01;
		dongle.send(0x52, options);
		idle(1);
		List<String> sent = server.uploads("/EldatroDrivingConnect/Eldatro_Optionupload.php");
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).startsWith("sn=" + SN + "&time="));
		// The data is sent as hex, each byte as two digits and a space, starting with the id 52
		// and then the 32 data bytes.
		assertTrue(sent.get(0).endsWith("&data=52 01 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 "));

		main.pause().stop().destroy();
		server.stop();
	}

	/** Both servers down: each second failure in a row switches server and asks again. */
	@Test
	public void failingRequestsSwitchServerEachSecondFailure() {
		// A one-element array so the anonymous executor can increment the count.
		final int[] requests = { 0 };
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				requests[0]++;
				command.run();
			}
		});
		int before = 0;
		for (int i = 0; i < 3; i++) {
			// Taken at the start of each call, so after the loop the difference counts only the
			// third call's executions.
			before = requests[0];
			NetWorlUtil.getInstance().execute("Eldatro_phonebluebound.php?query_sn=" + SN);
			idle(0);
		}
		// a switch came by the second call, and its repeat failed: the third call's failure switches again
		assertEquals(2, requests[0] - before);
	}

	/**
	 * Advances the paused main looper by that many seconds of virtual time.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
