package com.eldatro.youzicarhelper;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldatro.youzicarhelper.activity.ConnectActivity;
import com.eldatro.youzicarhelper.activity.Main;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.bt_util.BluetoothLeService;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Stand-in for the phone's launcher (Robolectric is the app's host here): starts the app through
 * its manifest's launcher intent, presses each tab of the bottom bar, and for each page writes a
 * PNG of the screen to target/screens/ and prints the texts it shows. The server stand-in
 * (ServerStandIn) runs meanwhile, and the app's requests go to it. Then the connect screen's scan
 * finds the OBD dongle stand-in, and the pages are shown again with its live data.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		ServerStandIn server = ServerStandIn.start();
		bindAppServices();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.eldatro.youzicarhelper");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).setup();
		Activity activity = controller.get();
		RadioGroup bar = (RadioGroup) activity.findViewById(R.id.bottomBar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			bar.getChildAt(i).performClick();
			ShadowLooper.idleMainLooper();
			show(activity, "page" + i);
		}
		connectDongle(controller);
		for (int i = 0; i < bar.getChildCount(); i++) {
			bar.getChildAt(i).performClick();
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			show(activity, "live" + i);
		}
		controller.pause().stop().destroy();
		server.stop();
	}

	/**
	 * The user's OBD dongle, its serial saved under pref mcu as binding leaves it: ConnectActivity's
	 * scan finds, connects and binds it, then Main comes back and its pages show the car's data.
	 */
	private static void connectDongle(ActivityController<? extends Activity> main) throws Exception {
		DongleStandIn dongle = new DongleStandIn("OBDII", "00:11:22:33:44:55");
		DongleStandIn.VehicleState car = dongle.state;
		car.speed = 62; car.rpm = 2100; car.voltage = 138; car.coolant = 88; car.fuel = 55; car.gear = 4;
		car.totalMileage = 12345; car.tripMileage = 23; car.averageSpeed = 41; car.drivingTime = 34;
		car.wheelSpeeds = new int[] { 620, 621, 619, 620 };
		main.get().getSharedPreferences("eldatro", Context.MODE_PRIVATE).edit().putString("mcu", car.serial).commit();
		main.pause().stop();
		ActivityController<ConnectActivity> connect = Robolectric.buildActivity(ConnectActivity.class).setup();
		connect.get().findViewById(R.id.btn_scan).performClick();
		dongle.advertise();
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		show(connect.get(), "connect");
		connect.pause().stop().destroy();
		main.restart().resume();
	}

	/**
	 * Does what Android does when the app binds BluetoothLeService (Robolectric hands a null
	 * binder otherwise): creates the service and hands its binder to every bindService call.
	 */
	public static BluetoothLeService bindAppServices() {
		freshProcess();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, BluetoothLeService.class);
		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class, intent).create().get();
		Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, BluetoothLeService.class), service.onBind(intent));
		return service;
	}

	/**
	 * Robolectric gives each test a new Application but keeps the app's static singletons; this
	 * renews those that hold the link and car state, as a new process has them.
	 */
	private static void freshProcess() {
		try {
			renew(BluetoothControl.class, "INSTANCE");
			renew(ParseData.class, "PARSEDATA");
			renew(CarInfo.class, "CARINFO");
			Field registered = BluetoothControl.class.getDeclaredField("isReceiverRegisted");
			registered.setAccessible(true);
			registered.setBoolean(null, false);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		BluetoothControl.mScaning = false;
		Main.isMainFocus = true;
	}

	private static void renew(Class<?> type, String field) throws ReflectiveOperationException {
		Field singleton = type.getDeclaredField(field);
		singleton.setAccessible(true);
		Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		singleton.set(null, constructor.newInstance());
	}

	/** Writes the screen to target/screens/NAME.png and prints the texts of the views shown. */
	public static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("[" + activity.getClass().getSimpleName() + " " + name + "] " + texts);
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
