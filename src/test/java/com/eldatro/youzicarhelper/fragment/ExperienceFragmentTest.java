/*
 * Runs the one-key health check from Main's fifth bottom-bar tab against DongleStandIn. startApp
 * gives the dongle rpm, voltage and coolant values that pass every system. The first test checks
 * once with no problems, raises coolant to make only the cooling tick fail and reads the report
 * activity, then stops the dongle answering to reach the failure toast. The second test shows the
 * check refusing without a bond and without a link. check clicks the check button and idles one
 * second; tick asserts a system's hook is visible and returns the drawable it shows.
 */
package com.eldatro.youzicarhelper.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.DongleStandIn;
import com.eldatro.youzicarhelper.ParcelledBroadcasts;
import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.ServerStandIn;
import com.eldatro.youzicarhelper.activity.ExperienceReportActivity;
import com.eldatro.youzicarhelper.activity.Main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The one-key check on Main's fifth tab, against the dongle stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ParcelledBroadcasts.class)
public class ExperienceFragmentTest {

	/**
	 * The seven per-system tick images, one per system, walked in a loop after each check.
	 */
	private static final int[] HOOKS = { R.id.img_engine_hook, R.id.img_fire_hook, R.id.img_electric_hook,
			R.id.img_lubricate_hook, R.id.img_cool_hook, R.id.img_fuelAndAir_hook, R.id.img_discharge_hook };

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	private final DongleStandIn dongle = new DongleStandIn("OBDII", "00:11:22:33:44:55");
	private ServerStandIn server;
	private ActivityController<Main> main;

	@Before
	public void startApp() throws Exception {
		server = ServerStandIn.start();
		AppStart.bindAppServices();
		// These values keep the first check at zero problems, as problemCount later asserts.
		dongle.state.rpm = 750;
		dongle.state.voltage = 140;
		dongle.state.coolant = 90;
	}

	@After
	public void closeApp() {
		main.pause().stop().destroy();
		server.stop();
	}

	@Test
	public void theCheckTicksEachSystemAndReportsTheProblems() {
		prefs.edit().putString("mcu", dongle.state.serial).putBoolean("bondSuccess", true)
				.putString("saveAddress", "00:11:22:33:44:55").commit();
		Main m = openCheckTab();
		assertTrue(dongle.isConnected());

		check(m);
		// The last frame the app wrote must be command 0x6A with data 0B 01 00, so the check
		// request came after all polling frames.
		assertTrue(Arrays.equals(DongleStandIn.frame(0x6A, new byte[] { 0x0B, 1, 0 }),
				dongle.requests().get(dongle.requests().size() - 1)));
		assertEquals("体检成功，请查看体检报告", ShadowToast.getTextOfLatestToast());
		for (int hook : HOOKS) {
			assertEquals(R.drawable.white_yes, tick(m, hook));
		}
		assertEquals(ExperienceReportActivity.class.getName(),
				shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// The default -1 separates a missing count from a stored 0.
		assertEquals(0, prefs.getInt("problemCount", -1));

		// 120 is above the 80--110 range the report shows for coolant, so only the cooling system
		// fails.
		dongle.state.coolant = 120;
		check(m);
		for (int hook : HOOKS) {
			assertEquals(hook == R.id.img_cool_hook ? R.drawable.white_no : R.drawable.white_yes, tick(m, hook));
		}
		// The first report intent was already consumed by getNextStartedActivity above, so this
		// one belongs to the second check.
		Intent next = shadowOf(m).getNextStartedActivity();
		ExperienceReportActivity report = Robolectric.buildActivity(ExperienceReportActivity.class, next).setup().get();
		// One problem out of ten checked items.
		assertEquals("有问题项/检测总项数:1/10", text(report.findViewById(R.id.text_problemNum)));
		GridView cool = (GridView) report.findViewById(R.id.gridView_coolSystem);
		// Eight cells in the cooling grid; cells 4 to 7 are the coolant entry's name, value, unit
		// and range.
		assertEquals(8, cool.getCount());
		assertEquals("发动机冷却液温度", text(cool.getChildAt(4)));
		assertEquals("120", text(cool.getChildAt(5)));
		assertEquals("°C", text(cool.getChildAt(6)));
		assertEquals("80--110", text(cool.getChildAt(7)));

		// After a check that was answered, one that is not still ends in the failure toast.
		dongle.answersCheck = false;
		check(m);
		// Fifteen seconds without an answer let the check time out.
		idle(15);
		assertEquals("体检失败，请重试", ShadowToast.getTextOfLatestToast());
		// The cool hook, visible after the previous check, is hidden again when this one fails.
		assertEquals(View.INVISIBLE, m.findViewById(R.id.img_cool_hook).getVisibility());
	}

	@Test
	public void withoutBindingOrLinkTheCheckSaysWhy() {
		// Nothing is written to preferences, so Main neither has a binding nor connects during the
		// five seconds.
		Main m = openCheckTab();
		check(m);
		assertEquals("暂未绑定设备", ShadowToast.getTextOfLatestToast());
		// Only the bond flag is set, with no serial or address, so there is still no link.
		prefs.edit().putBoolean("bondSuccess", true).commit();
		check(m);
		assertEquals("暂未连接蓝牙", ShadowToast.getTextOfLatestToast());
		// Neither refusal sends a frame to the dongle.
		assertEquals(0, dongle.requests().size());
	}

	/**
	 * Idles five seconds after setup so a bound dongle can connect before the fifth tab, child 4,
	 * is chosen.
	 */
	private Main openCheckTab() {
		main = Robolectric.buildActivity(Main.class).setup();
		idle(5);
		((RadioGroup) main.get().findViewById(R.id.bottomBar)).getChildAt(4).performClick();
		return main.get();
	}

	private static void check(Main m) {
		m.findViewById(R.id.btn_experience).performClick();
		idle(1);
	}

	/** The resource shown by a system's tick, once it is visible. */
	private static int tick(Main m, int hook) {
		ImageView view = (ImageView) m.findViewById(hook);
		assertEquals(View.VISIBLE, view.getVisibility());
		// getCreatedFromResId returns the drawable resource the image was last set from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
