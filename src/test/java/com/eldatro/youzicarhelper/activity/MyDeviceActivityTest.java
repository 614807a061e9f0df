/*
 * Checks MyDeviceActivity's unbind button against a ServerStandIn on loopback. setUp binds a
 * serial through BondBTActivity as a user would, then writes the preferences a confirmed dongle
 * leaves, so each test starts bound on both the server and the phone. A successful unbind must
 * clear the server, the preferences and the name label, and broadcast the unbind action. With a
 * different mcu stored, the unbind must fail with the server error toast and leave everything
 * bound. AsyncTasks run inline, so a click plus one looper idle finishes the whole request.
 */
package com.eldatro.youzicarhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.ServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executor;

/** Unbinding against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceActivityTest {

	private ServerStandIn server;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// Every AsyncTask body runs on the calling thread, so the request ends inside the click
		// and only its posted result waits for the idle that follows.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		// A fresh server for each test; tearDown stops it, so no binding carries into the next
		// test.
		server = ServerStandIn.start();
		// bound as BondBTActivity leaves it, then confirmed by the dongle (what ParseData stores)
		BondBTActivity bond = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		BondBTActivityTest.type(bond, BondBTActivityTest.SN);
		bond.findViewById(R.id.bOK).performClick();
		ShadowLooper.idleMainLooper();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("eldatro", 0);
		// commit() writes synchronously, so these values are stored before any MyDeviceActivity is
		// built.
		prefs.edit().putBoolean("bondSuccess", true).putString("deviceName", "ELDATRO")
				.putString("softwareVersion", "YZ-OBD-V1.0170315").commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void unbindSendsTheBoundSerialAndClearsTheBinding() {
		MyDeviceActivity device = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
		assertEquals("ELDATRO", text(device, R.id.text_btName));
		assertEquals(BondBTActivityTest.SN, text(device, R.id.text_num));
		assertEquals("YZ-OBD-V1.0170315", text(device, R.id.text_mcu));

		device.findViewById(R.id.btn_unBind).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(server.isBound(BondBTActivityTest.SN));
		assertFalse(prefs.getBoolean("bondSuccess", true));
		// A null default shows the keys were set to the empty string rather than removed.
		assertEquals("", prefs.getString("mcu", null));
		assertEquals("", prefs.getString("sn", null));
		assertEquals("未绑定设备", text(device, R.id.text_btName));
		// get(0) expects the unbind broadcast to be the first one the application sent in this
		// test.
		assertEquals("com.eldatro.unbind", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void refusedUnbindKeepsTheBinding() {
		// Stores a different mcu than setUp leaves; the unbind must then fail and change nothing
		// on either side.
		prefs.edit().putString("mcu", "00000000000000000000000000000000").commit();
		MyDeviceActivity device = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
		device.findViewById(R.id.btn_unBind).performClick();
		ShadowLooper.idleMainLooper();
		// retried on the other hosts, then given up
		assertEquals("服务器出错", ShadowToast.getTextOfLatestToast());
		assertTrue(server.isBound(BondBTActivityTest.SN));
		assertTrue(prefs.getBoolean("bondSuccess", false));
		// The serial still shown confirms the screen kept its bound state after the failure.
		assertEquals(BondBTActivityTest.SN, text(device, R.id.text_num));
	}

	private static String text(MyDeviceActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
