package com.eldatro.youzicarhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.DongleStandIn;
import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.parsedata.AssembleBlueData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Main's four pages and their landscape twins, fed by the dongle stand-in over the BLE link. */
@RunWith(RobolectricTestRunner.class)
public class LivePagesTest {

	private final DongleStandIn dongle = new DongleStandIn("OBDII", "00:11:22:33:44:55");
	private final DongleStandIn.VehicleState car = dongle.state;
	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void driveOff() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
		AppStart.bindAppServices();
		RuntimeEnvironment.getApplication().getSharedPreferences("eldatro", Context.MODE_PRIVATE).edit()
				.putString("mcu", car.serial).putBoolean("bondSuccess", true)
				.putString("saveAddress", "00:11:22:33:44:55").commit();
		car.speed = 60;
		car.voltage = 126;
		car.fuel = 40;
		car.totalMileage = 12345;
		car.tripMileage = 23;
		car.averageSpeed = 45;
		car.drivingTime = 31;
		car.gear = 4;
		car.wheelSpeeds = new int[] { 600, 600, 600, 600 };
		Main.isBottomHide = false;
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		idle(3);
		assertTrue(dongle.isConnected());
	}

	@After
	public void park() {
		dongle.disconnect();
		idle(1);
		controller.pause().stop().destroy();
	}

	@Test
	public void homePageShowsTheTrip() {
		page(0);
		assertEquals("60 ", text(R.id.text_home_fastSpeed));
		assertEquals("12.6 ", text(R.id.text_home_battery));
		assertEquals("31 ", text(R.id.text_home_thisDriTime));
		assertEquals("45 ", text(R.id.text_home_averageSpeed));
		assertEquals("23", text(R.id.text_oncemileage_main));
		assertEquals("12345", text(R.id.text_mileage_main));
		assertEquals("蓝牙已连接", text(R.id.text_state));
	}

	@Test
	public void instrumentPageShowsSpeedGearWarningsAndBlinkingSignal() {
		car.speed = 88;
		car.handBrake = true;
		car.signals = 0x02; // left
		page(1);
		assertEquals(R.drawable.middle8, image(R.id.speed_num1_port));
		assertEquals(R.drawable.middle8, image(R.id.speed_num2_port));
		assertEquals(R.drawable.focus_d, image(R.id.img_gear_focus));
		assertEquals(View.VISIBLE, main.findViewById(R.id.icon_handBrake_port).getVisibility());
		assertEquals("12345 Km", text(R.id.text_totalMileage_port));
		View left = main.findViewById(R.id.light_left_port);
		int before = left.getVisibility();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(before == View.VISIBLE ? View.INVISIBLE : View.VISIBLE, left.getVisibility());
	}

	/** Defaults: left trip mileage, right speed, bottom voltage; the picker changes a slot. */
	@Test
	public void hudPageShowsChosenValuesAndHidesMainsBar() {
		page(2);
		assertEquals("23", text(R.id.numText_left));
		assertEquals("60", text(R.id.numText_right));
		assertEquals("12.6", text(R.id.numText_bottom_big));

		main.findViewById(R.id.img_hud_setting).performClick();
		main.findViewById(R.id.spinner_left).performClick();
		idle(1);
		View picker = main.findViewById(R.id.number_picker1);
		tap(picker, picker.getHeight() - 1); // below the middle: the next label, 车速
		assertEquals(1, main.getSharedPreferences("eldatro", 0).getInt("item1", -1));
		assertEquals("60", text(R.id.numText_left));
		assertEquals("车速Km/h", text(R.id.unitText_left));

		main.findViewById(R.id.layout_hudBac).performClick();
		assertTrue(Main.isBottomHide);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.check_mirror_port).getVisibility());
		page(3); // Main tells the HUD through setCheckChangedListener: panel and bar come back
		assertFalse(Main.isBottomHide);
		assertEquals(View.VISIBLE, main.findViewById(R.id.check_mirror_port).getVisibility());
	}

	@Test
	public void tpmsPageShowsLinkAndBalanceAndCalibrates() {
		page(3);
		assertEquals("TPMS胎压监测系统已启动", text(R.id.text_link_state));
		assertEquals("100%", text(R.id.text_lf_balance));
		main.findViewById(R.id.img_jiaoyan).performClick();
		int from = dongle.requests().size();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
		idle(1);
		assertTrue(sent(dongle.requests().subList(from, dongle.requests().size()),
				DongleStandIn.frame(0x4D, new byte[] { 1, 0 })));
	}

	/** Above pref speedlimit (default 120), not at it: red on the home page, _limit digits. */
	@Test
	public void speedTurnsRedOnlyAboveTheLimit() {
		page(0);
		car.speed = 120;
		idle(2);
		assertEquals(0xFFFFFFFF, ((TextView) main.findViewById(R.id.text_home_fastSpeed)).getCurrentTextColor());
		assertEquals(R.drawable.middle2, image(R.id.speed_num2_port));
		car.speed = 121;
		idle(2);
		assertEquals(0xFFFF0000, ((TextView) main.findViewById(R.id.text_home_fastSpeed)).getCurrentTextColor());
		assertEquals(R.drawable.middle2_limit, image(R.id.speed_num2_port));
	}

	/** The fuel icon shows on the 10th low sample (<15 %) and hides on the 3rd high one (avg >25). */
	@Test
	public void fuelWarningCountsTenLowAndThreeHighSamples() {
		page(1);
		BluetoothControl.getInstance().clearRequestArray(); // from here on, one frame per request
		View oil = main.findViewById(R.id.icon_oil_port);
		car.fuel = 10;
		for (int i = 1; i <= 10; i++) {
			assertEquals(View.INVISIBLE, oil.getVisibility());
			tripFrame();
		}
		assertEquals(View.VISIBLE, oil.getVisibility());
		car.fuel = 40;
		tripFrame();
		tripFrame();
		assertEquals(View.VISIBLE, oil.getVisibility());
		tripFrame();
		assertEquals(View.INVISIBLE, oil.getVisibility());
	}

	/** The first flagged tyre in the order LF, RF, LR, RR is named; bit 7 picks red over yellow. */
	@Test
	public void firstFlaggedTyreIsShownInItsLevelsColour() {
		page(3);
		car.tyreAlarm = 0x0E; // RF, LR, RR, yellow
		idle(2);
		assertEquals("右前轮胎异常", text(R.id.text_warn));
		assertEquals(0xFFECBE13, ((TextView) main.findViewById(R.id.text_warn)).getCurrentTextColor());
		assertEquals(R.drawable.wheel_warn_rf_y_small, image(R.id.img_tpms_warn));
		assertEquals("", text(R.id.text_lf_balance));
		car.tyreAlarm = 0x8C; // LR, RR, red
		idle(2);
		assertEquals("左后轮胎异常", text(R.id.text_warn));
		assertEquals(0xFFFF0000, ((TextView) main.findViewById(R.id.text_warn)).getCurrentTextColor());
		assertEquals(R.drawable.wheel_warn_lr_small, image(R.id.img_tpms_warn));
	}

	/**
	 * Each wheel against the four-wheel average (642): steps of 0.5 km/h to 2, then 3 and more.
	 * 640 = 0x0280 also checks that the low byte is read unsigned.
	 */
	@Test
	public void wheelBalanceStepsAwayFromTheAverage() {
		car.wheelSpeeds = new int[] { 640, 641, 637, 650 };
		page(3);
		assertEquals("95%", text(R.id.text_lf_balance)); // -2
		assertEquals("97%", text(R.id.text_rf_balance)); // -1
		assertEquals("94%", text(R.id.text_lr_balance)); // -5
		assertEquals("106%", text(R.id.text_rr_balance)); // +8
	}

	/** Sideways on each page opens its twin; the twin shows the car; flings move between twins. */
	@Test
	public void turningThePhoneOpensTheTwinAndFlingsMoveOn() {
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		controller.pause().resume(); // Main's orientation listener now finds the sensor
		Class<?>[] twins = { HomeActivity.class, InstrumentActivity.class, MirrorActivity.class, TpmsActivity.class };
		Intent twin = null;
		for (int i = 0; i < 4; i++) {
			page(i);
			float x = i % 2 == 0 ? 9.8f : -9.8f; // on its left side, then on its right side
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { x, 0, 0 }).build());
			twin = shadowOf(main).getNextStartedActivity();
			assertEquals(twins[i].getName(), twin.getComponent().getClassName());
		}
		Activity tpms = Robolectric.buildActivity(TpmsActivity.class, twin).setup().get();
		idle(2);
		assertEquals("TPMS胎压监测系统已启动", ((TextView) tpms.findViewById(R.id.text_link_state)).getText().toString());
		fling(tpms.findViewById(R.id.layout_tpms_fullscreen), 200, 600);
		Intent mirror = shadowOf(tpms).getNextStartedActivity();
		assertEquals(MirrorActivity.class.getName(), mirror.getComponent().getClassName());
		Activity hud = Robolectric.buildActivity(MirrorActivity.class, mirror).setup().get();
		assertEquals("60", ((TextView) hud.findViewById(R.id.numText_right_land)).getText().toString());
		fling(hud.findViewById(R.id.layout_hud_fullScreen), 200, 600);
		assertEquals(InstrumentActivity.class.getName(),
				shadowOf(hud).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, main.getSharedPreferences("eldatro", 0).getInt("currentItem", -1));
	}

	/** A twin under another page ignores the phone turned upright; resumed, it closes on it. */
	@Test
	public void onlyTheTwinOnTopClosesWhenThePhoneIsTurnedUpright() throws Exception {
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		for (Class<? extends Activity> type : java.util.Arrays.asList(HomeActivity.class, MirrorActivity.class, TpmsActivity.class)) {
			ActivityController<? extends Activity> twin = Robolectric.buildActivity(type).setup();
			twin.pause().resume().pause(); // another page is opened on top of it
			Thread.sleep(1100); // past the twin's first second, where upright is ignored
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { 0, 9.8f, 0 }).build());
			assertFalse(type.getSimpleName(), twin.get().isFinishing());
			twin.resume();
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { 0, 9.8f, 0 }).build());
			assertTrue(type.getSimpleName(), twin.get().isFinishing());
		}
	}

	private void page(int i) {
		((RadioGroup) main.findViewById(R.id.bottomBar)).getChildAt(i).performClick();
		idle(2);
	}

	/** One D8 request answered by the dongle; the mileage moves so ParseData reports a change. */
	private void tripFrame() {
		car.totalMileage++;
		BluetoothControl.getInstance().sendMcuCmd((byte) 0xD8);
		idle(1);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static boolean sent(List<byte[]> requests, byte[] frame) {
		for (byte[] r : requests) {
			if (java.util.Arrays.equals(r, frame)) {
				return true;
			}
		}
		return false;
	}

	private static void tap(View view, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** A quick horizontal swipe from x0 to x1 across the view. */
	private static void fling(View view, float x0, float x1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 100, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, 100, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, 100, 0));
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Three samples of 20 (average 15..25) leave the icon and start a new count of three. */
	@Test
	public void fuelWarningHidesOnARefillAfterAMidRangeAverage() {
		page(1);
		BluetoothControl.getInstance().clearRequestArray();
		refillAfterAMidRangeAverage(main.findViewById(R.id.icon_oil_port));
		Activity twin = Robolectric.buildActivity(InstrumentActivity.class).setup().get();
		BluetoothControl.getInstance().clearRequestArray();
		refillAfterAMidRangeAverage(twin.findViewById(R.id.icon_oil));
	}

	private void refillAfterAMidRangeAverage(View oil) {
		car.fuel = 10;
		for (int i = 0; i < 10; i++) {
			tripFrame();
		}
		car.fuel = 20;
		for (int i = 0; i < 3; i++) {
			tripFrame();
		}
		assertEquals(View.VISIBLE, oil.getVisibility());
		car.fuel = 40;
		for (int i = 0; i < 3; i++) {
			tripFrame();
		}
		assertEquals(View.INVISIBLE, oil.getVisibility());
	}

	/**
	 * Main closed while linked and a signal blinks: the link's drop (BluetoothControl) and a frame
	 * already on its way (ParseData) still reach the closed pages, which stay quiet and stop blinking.
	 */
	@Test
	public void closedPagesIgnoreTheLinksLastMessages() {
		car.signals = 0x02; // left
		page(1);
		Object[] pages = ReflectionHelpers.getField(main, "fragments");
		Handler home = ReflectionHelpers.getField(pages[0], "mHandler");
		Handler instrument = ReflectionHelpers.getField(pages[1], "mHandler");
		ActivityController<HomeActivity> twin = Robolectric.buildActivity(HomeActivity.class).setup();
		Handler homeTwin = ReflectionHelpers.getField(twin.get(), "mHandler");
		twin.pause().stop().destroy();
		controller.pause().stop().destroy();
		idle(1);
		assertFalse(home.hasMessages(100));
		assertFalse(homeTwin.hasMessages(100));
		assertFalse(instrument.hasMessages(200));
		byte[] d3 = DongleStandIn.frame(0xD3, new byte[] { 0x02, (byte) 0xBC, 0, 0, 126, 0, (byte) 130, 0, 0, 0, 0, 0 });
		byte[] tyres = DongleStandIn.frame(0x48, new byte[] { 0, 0x0E, 1, 0, 0, 0, 0, 0 });
		AssembleBlueData.getInstance().combinedData(d3, d3.length);
		AssembleBlueData.getInstance().combinedData(tyres, tyres.length);
		idle(1);
		controller = Robolectric.buildActivity(Main.class).setup(); // the app opened again, for park()
	}
}
