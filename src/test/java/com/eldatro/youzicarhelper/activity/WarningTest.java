/*
 * Feeds dongle frames and warning broadcasts to a running Main and checks the sounds it plays.
 * Frames enter through AssembleBlueData as send builds them, warnings arrive as the broadcast warn
 * builds, and switches are flipped through DeviceSetActivity or the preferences. MediaPlayer
 * shadows are collected as they are created and read back by sounds(), which empties the list. The
 * over-speed sound is counted on the SoundPool held by SoundVoice. setUp marks the phone bonded
 * before Main is built; tearDown sends the GATT disconnect so the next test's drive() connects
 * again.
 */
package com.eldatro.youzicarhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.DongleStandIn;
import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.bt_util.UtilityClass;
import com.eldatro.youzicarhelper.constant.ConstantData;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.AssembleBlueData;
import com.eldatro.youzicarhelper.parsedata.SoundVoice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sound.sampled.AudioSystem;

/** Spoken warnings, the over-speed sound and the GPS speed, from frames the dongle sends. */
@RunWith(RobolectricTestRunner.class)
public class WarningTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the create listener set in setUp, one entry per MediaPlayer the app makes;
	 * sounds() empties it.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private ActivityController<Main> main;

	@Before
	public void setUp() {
		// Gives every media source a 250 ms length, so a player can finish once the looper idles
		// past that.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		prefs().edit().putBoolean("bondSuccess", true).commit();
		AppStart.bindAppServices();
		main = Robolectric.buildActivity(Main.class).setup();
		// The sound pool reports its sound loaded, as Android does once the file is read.
		soundPool().notifyResourceLoaded(R.raw.limit_apeed, true);
	}

	@After
	public void tearDown() {
		// Leaves BluetoothControl disconnected, since drive() only sends the connect frames when
		// it is not already connected.
		app.sendBroadcast(new Intent(ConstantData.ACTION_GATT_DISCONNECTED));
		ShadowLooper.idleMainLooper();
		main.pause().stop().destroy();
	}

	@Test
	public void doorSoundFollowsItsSwitchInDeviceSettings() throws Exception {
		drive(30);
		setSwitch(R.id.box_doorWarn, false);
		send(0xD2, 0x01, 0, 0x0C, 0, 0, 0, 0, 0, 0xF8, 0); // left front door opens
		assertEquals(Arrays.asList(), sounds());
		// Shuts the door again so the second opening frame starts from the same state as the
		// first.
		send(0xD2, 0x00, 0, 0x0C, 0, 0, 0, 0, 0, 0xF8, 0);
		setSwitch(R.id.box_doorWarn, true);
		send(0xD2, 0x01, 0, 0x0C, 0, 0, 0, 0, 0, 0xF8, 0);
		assertEquals(Arrays.asList(R.raw.door_lf), sounds());
	}

	@Test
	public void eachWarningTypeIsGatedByItsSwitch() throws Exception {
		// {type, index, expected sound}; the switch that gates it, or null when none does.
		Object[][] warnings = { { 0, 0, R.raw.door_lf, "pcDoorWarn" }, { 0, 1, R.raw.door_lr, "pcDoorWarn" },
				{ 0, 2, R.raw.door_rf, "pcDoorWarn" }, { 0, 3, R.raw.door_rr, "pcDoorWarn" },
				{ 1, 0, R.raw.handbrake, "pcHandBrake" }, { 2, 0, R.raw.safebelt, "pcSafeBelt" },
				{ 3, 0, R.raw.trunk, "pcDoorWarn" }, { 4, 0, R.raw.bonnet, "pcDoorWarn" },
				{ 5, 0, null, null }, { 6, 0, R.raw.drive_tired, "pcTiredDrive" },
				{ 7, 0, R.raw.tpms_lf, null }, { 7, 1, R.raw.tpms_lr, null }, { 7, 2, R.raw.tpms_rf, null },
				{ 7, 3, R.raw.tpms_rr, null }, { 8, 0, R.raw.coolwater, null },
				{ 9, 0, R.raw.oil_low, "pcOilnWarn" }, { 10, 0, R.raw.left, "pcTurnWarn" },
				{ 11, 0, R.raw.right, "pcTurnWarn" } };
		for (Object[] w : warnings) {
			// Each pass sends a clear (value 0), which must stay silent, before the raise (value
			// 1) that is checked.
			for (boolean on : new boolean[] { true, false }) {
				if (w[3] != null) {
					UtilityClass.setPrefrenceBoolean(app, (String) w[3], on);
				}
				String what = Arrays.toString(w) + " switch " + on;
				warn((Integer) w[0], (Integer) w[1], 0);
				assertEquals(what + " cleared", Arrays.asList(), sounds());
				warn((Integer) w[0], (Integer) w[1], 1);
				// E.g. {5,0,null,null} never speaks, {7,0,tpms_lf,null} speaks with the switch on
				// or off, and {1,0,handbrake,"pcHandBrake"} speaks only when on.
				boolean speaks = w[2] != null && (on || w[3] == null);
				assertEquals(what, speaks ? Arrays.asList(w[2]) : Arrays.asList(), sounds());
			}
		}
	}

	@Test
	public void tyreAlarmFrameSpeaksThatTyreOnce() throws Exception {
		send(0x48, 0, 0x04, 1, 0, 0, 0, 0, 0); // left rear alarm
		send(0x48, 0, 0x84, 1, 0, 0, 0, 0, 0); // still on, now red
		// One sound only: the second frame reports the same tyre still in alarm.
		assertEquals(Arrays.asList(R.raw.tpms_lr), sounds());
	}

	@Test
	public void overSpeedSoundsOnceAndTurnsTheSpeedRed() {
		ActivityController<DeviceSetActivity> settings = Robolectric.buildActivity(DeviceSetActivity.class).setup();
		for (int i = 0; i < 6; i++) {
			settings.get().findViewById(R.id.btn_limit_dec).performClick();
		}
		assertEquals("60", ((TextView) settings.get().findViewById(R.id.value_speedlimit)).getText().toString());
		settings.pause().stop().destroy();

		// Starts below the limit, then crosses it once: one playback and a red speed label.
		drive(30);
		drive(80);
		TextView speed = (TextView) main.get().findViewById(R.id.text_home_fastSpeed);
		assertEquals("80 ", speed.getText().toString());
		assertEquals(Color.RED, speed.getCurrentTextColor());
		assertEquals(1, soundPool().getResourcePlaybacks(R.raw.limit_apeed).size());
	}

	@Test
	public void overSpeedSoundsAgainOnlyAfterDroppingBelowTheLimit() {
		prefs().edit().putInt("speedlimit", 60).commit();
		// Trace: 50 is below the limit (0 plays); reaching 60 plays once; 80 and 61 stay above and
		// do not replay; 59 drops below and re-arms; 70 plays a second time and the repeated 70
		// does not.
		int[] speeds = { 50, 60, 80, 61, 59, 70, 70 };
		int[] plays = { 0, 1, 1, 1, 1, 2, 2 };
		for (int i = 0; i < speeds.length; i++) {
			drive(speeds[i]);
			assertEquals("at " + speeds[i], plays[i], soundPool().getResourcePlaybacks(R.raw.limit_apeed).size());
		}
	}

	@Test
	public void gpsSpeedStandsInForACarWithoutSpeed() throws Exception {
		DongleStandIn dongle = new DongleStandIn("OBDII", "00:11:22:33:44:55");
		dongle.state.reportsSpeed = false; // its D3 frames carry speed 0
		// The saved serial and address are what the rebuilt Main uses to reach this dongle.
		prefs().edit().putString("mcu", dongle.state.serial).putString("saveAddress", "00:11:22:33:44:55").commit();
		main.pause().stop().destroy();
		main = Robolectric.buildActivity(Main.class).setup(); // connects to the saved dongle by itself
		// Three seconds of looper time let the connection and its first frames arrive; the car
		// then reports no speed.
		idle(3);
		assertEquals(0, CarInfo.getInstance().getM_carSpeedAble());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// 40 m/s is 144 km/h (40 × 3.6), the value the speed label must show.
		fix.setSpeed(40); // m/s
		fix.setTime(System.currentTimeMillis());
		// Both clocks are set to now, as a real fix would carry them.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Main's GPS thread polls every 3 s, while Main goes on polling the dongle.
		for (int i = 0; i < 80 && soundPool().getResourcePlaybacks(R.raw.limit_apeed).isEmpty(); i++) {
			// Real time passes for the polling thread, up to 80 × 50 ms = 4 s, stopping early once
			// the sound plays; idle(0) runs what that thread posted.
			Thread.sleep(50);
			idle(0);
		}
		idle(4); // the dongle's next D3 frame refreshes the page
		TextView speed = (TextView) main.get().findViewById(R.id.text_home_fastSpeed);
		assertEquals("144 ", speed.getText().toString());
		assertEquals(Color.RED, speed.getCurrentTextColor());
		assertEquals(1, soundPool().getResourcePlaybacks(R.raw.limit_apeed).size());
	}

	@Test
	public void aFinishedWarningSoundIsReleased() {
		warn(8, 0, 1);
		// Two warnings make two players; one second of idling exceeds the 250 ms length set in
		// setUp, so both finish.
		warn(8, 0, 1);
		idle(1);
		assertEquals(2, players.size());
		for (ShadowMediaPlayer player : players) {
			// END is the state a released player reaches, so each finished sound was released.
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	/** The GPS polling thread of a paused Main ends; the resumed Main polls with one thread. */
	@Test
	public void gpsPollingKeepsOneThreadOverPausesAndResumes() throws Exception {
		// Threads already running, from earlier tests too, are subtracted below, so only new ones
		// count.
		Set<Thread> before = gpsThreads();
		for (int i = 0; i < 3; i++) {
			main.pause().resume();
		}
		Thread.sleep(4000); // each thread wakes every 3 s
		Set<Thread> after = gpsThreads();
		// Ended threads no longer appear in getAllStackTraces, so only new live GPS threads
		// remain.
		after.removeAll(before);
		assertEquals(1, after.size());
	}

	/** Threads in a run method of Main's inner classes: its GPS polling, the one thread it starts. */
	private static Set<Thread> gpsThreads() {
		Set<Thread> threads = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				// The $ prefix matches Main's nested and anonymous classes, and a run frame marks
				// a thread body.
				if (frame.getClassName().startsWith(Main.class.getName() + "$") && frame.getMethodName().equals("run")) {
					threads.add(thread.getKey());
				}
			}
		}
		return threads;
	}

	private void connect(int speedEnables) {
		app.sendBroadcast(new Intent(ConstantData.ACTION_GATT_CONNECTED));
		ShadowLooper.idleMainLooper();
		assertTrue(BluetoothControl.getInstance().getConnectedState());
		enables(speedEnables);
	}

	/** D9 with doors, handbrake, left front belt and ACC reported; b3 bit 0 says the car has speed. */
	private void enables(int speedEnables) {
		send(0xD9, 0x00, 0x9D, speedEnables, 0, 0, 0, 0, 0x03, 0, 0x80, 0x08, 0);
	}

	/** Connected, ACC on, doors shut, belt buckled, at speed km/h. */
	private void drive(int speed) {
		if (!BluetoothControl.getInstance().getConnectedState()) {
			// 0x8F sets b3 bit 0, so the car reports speed; the D2 frame that follows gives the
			// shut doors the comment above describes.
			connect(0x8F);
			send(0xD2, 0, 0, 0x0C, 0, 0, 0, 0, 0, 0xF8, 0);
		}
		// Speed goes as tenths of a km/h, high byte first: 80 gives 800 = 0x0320, so the bytes are
		// 0x03 and 0x20.
		send(0xD3, speed * 10 >> 8, speed * 10 & 0xFF, 0x07, 0xD0, 0x7E, 0, 0x82, 0, 0, 0, 0, 0);
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Hands one frame to the app as BluetoothLeService does with a notification. */
	private static void send(int cmd, int... data) {
		// Two header bytes, length, command, data, then one checksum byte: five bytes beyond the
		// data.
		byte[] frame = new byte[data.length + 5];
		frame[0] = 0x5A;
		frame[1] = (byte) 0xA5;
		frame[2] = (byte) data.length;
		frame[3] = (byte) cmd;
		// Checksum is length + cmd − 1 + every data byte, low 8 bits kept; e.g. send(0x48, 0,
		// 0x04, 1, 0, 0, 0, 0, 0) gives 8 + 72 − 1 + 5 = 84 = 0x54.
		int sum = data.length + cmd - 1;
		for (int i = 0; i < data.length; i++) {
			frame[4 + i] = (byte) data[i];
			sum += data[i];
		}
		frame[frame.length - 1] = (byte) sum;
		AssembleBlueData.getInstance().combinedData(frame, frame.length);
		// Runs whatever parsing the frame posted to the main looper before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/** The broadcast ParseData sends for a warning. */
	private void warn(int type, int index, int value) {
		// warnArray is {type, index, value}; the tests raise a warning with 1 and clear it with 0.
		app.sendBroadcast(new Intent("com.hiworld.broadcast.warn.toapp").putExtra("warnArray",
				new int[] { type, index, value }));
		ShadowLooper.idleMainLooper();
	}

	private void setSwitch(int box, boolean on) {
		ActivityController<DeviceSetActivity> settings = Robolectric.buildActivity(DeviceSetActivity.class).setup();
		CheckBox check = (CheckBox) settings.get().findViewById(box);
		// Clicks only when the box differs, since a click toggles it and would flip a switch
		// already set right.
		if (check.isChecked() != on) {
			check.performClick();
		}
		settings.pause().stop().destroy();
	}

	/** The raw sounds Main started since the last call; each must be a readable WAV file. */
	private List<Object> sounds() throws Exception {
		List<Object> ids = new ArrayList<Object>();
		for (ShadowMediaPlayer player : players) {
			// Each player must still be in STARTED: begun and not yet finished or released.
			assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
			// getAudioInputStream throws on a stream Java Sound does not recognise as audio, so
			// each sound played must be a decodable file; BufferedInputStream supplies the mark
			// and reset it needs.
			AudioSystem.getAudioInputStream(
					new BufferedInputStream(app.getResources().openRawResource(player.getSourceResId()))).close();
			ids.add(player.getSourceResId());
		}
		// Clearing here makes the next call report only sounds started after this one.
		players.clear();
		return ids;
	}

	private ShadowSoundPool soundPool() {
		// SoundVoice keeps its SoundPool in the private field sp, read by reflection so playbacks
		// can be counted.
		return shadowOf((SoundPool) ReflectionHelpers.getField(SoundVoice.getInsatnce(), "sp"));
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}
}
