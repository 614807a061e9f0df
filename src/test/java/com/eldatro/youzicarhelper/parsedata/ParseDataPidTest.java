/*
 * Feeds ParseData.parseData hand-built E3 headers and E4 packets and reads the com.eldatro.pid
 * broadcasts it sends. Each broadcast carries per-system PIDInfor lists, per-system flags and
 * problem and total counts. A report goes out only after as many E4 packets as the last E3
 * announced, and a new E3 starts empty lists. setUp gives ParseData the application context and no
 * experience handler before any bytes are fed.
 */
package com.eldatro.youzicarhelper.parsedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldatro.youzicarhelper.ParcelledBroadcasts;
import com.eldatro.youzicarhelper.bt_util.OBDUtils;
import com.eldatro.youzicarhelper.parcelable.PIDInfor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The PID rules of the health check, fed as the dongle sends them: one E3 header, then E4 packets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ParcelledBroadcasts.class)
public class ParseDataPidTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ParseData.getInstance().setContext(app);
		ParseData.getInstance().setExperienceHandler(null);
	}

	/** E3 announcing n packets (10 data bytes). */
	private static void header(int n) {
		// Byte 0 is E3, byte 1 the packet count, and the other nine bytes stay zero.
		byte[] e3 = new byte[11];
		e3[0] = (byte) 0xE3;
		e3[1] = (byte) n;
		ParseData.getInstance().parseData(e3, e3.length);
	}

	/** E4 with up to nine records {PID, d0, d1, d2, d3}; unused slots hold PID 0. */
	private static void packet(int[]... records) {
		// Record i puts its PID at 2 + 6i and d0 to d3 at 4 + 6i to 7 + 6i, leaving 3 + 6i zero;
		// the ninth record's PID is at 50 and its last data byte at 55, the last of 56 bytes.
		byte[] e4 = new byte[56];
		e4[0] = (byte) 0xE4;
		for (int i = 0; i < records.length; i++) {
			e4[2 + 6 * i] = (byte) records[i][0];
			for (int k = 1; k < records[i].length; k++) {
				e4[3 + 6 * i + k] = (byte) records[i][k];
			}
		}
		ParseData.getInstance().parseData(e4, e4.length);
	}

	private List<Intent> reports() {
		List<Intent> found = new ArrayList<Intent>();
		// All broadcasts with the pid action, in the order they were sent.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if ("com.eldatro.pid".equals(i.getAction())) {
				found.add(i);
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private static String row(Intent report, String list, int index) {
		// The list extra is read as a serialized ArrayList, and the " problem" marker is appended
		// whenever isNormal() returns true.
		PIDInfor p = ((ArrayList<PIDInfor>) report.getSerializableExtra(list)).get(index);
		return p.getPidName() + " " + p.getValue() + " " + p.getPidUnit() + " " + p.getNormalRange()
				+ (p.isNormal() ? " problem" : "");
	}

	@Test
	public void eachPidGetsItsValueUnitRangeAndSystem() {
		header(1);
		// Values follow the OBD-II formulas: 0x05 gives 150 − 40 = 110 °C; 0x0C gives 0x0C80 / 4 =
		// 800 rpm; 0x0E gives 160 / 2 − 64 = 16; 0x42 gives 0x36B0 / 1000 = 14.00 V; 0x5C gives
		// 130 − 40 = 90 °C; 0x3C gives 0x1900 / 10 − 40 = 600 °C; 0x14 gives 100 / 200 = 0.50 V
		// and 100 × 100 / 128 − 100 = −21.88 %.
		packet(new int[] { 0x05, 150 }, new int[] { 0x05, 151 }, new int[] { 0x0C, 0x0C, 0x80 },
				new int[] { 0x0D, 60 }, new int[] { 0x0E, 160 }, new int[] { 0x42, 0x36, 0xB0 },
				new int[] { 0x5C, 130 }, new int[] { 0x3C, 0x19, 0x00 }, new int[] { 0x14, 100, 100 });
		// Runs the main-looper tasks so the report broadcast is sent before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent r = reports().get(0);
		assertEquals("发动机冷却液温度 110 °C 80--110", row(r, "coolList", 0));
		assertEquals("发动机冷却液温度 111 °C 80--110 problem", row(r, "coolList", 1));
		assertEquals("引擎转速 800 rpm 600--900", row(r, "engineList", 0));
		assertEquals("车速 60 Km/h --", row(r, "engineList", 1));
		assertEquals("点火提前角 16 度 5--15 problem", row(r, "fireList", 0));
		assertEquals("控制模块电压 14.00 V 12--15.1", row(r, "electricList", 0));
		assertEquals("引擎润滑油温 90 °C -40--120", row(r, "lubricateList", 0));
		assertEquals("缸组1的1号传感器催化剂温度 600 °C 300--900", row(r, "dischargeList", 0));
		assertEquals("氧传感器输出电压（缸组1.传感器1） 0.50 V 0.01--0.8", row(r, "fuelAndAirList", 0));
		assertEquals("短期燃油修正（缸组1.传感器1） -21.88 % -10--99.2 problem", row(r, "fuelAndAirList", 1));
		// A system is flagged by its own out-of-range PIDs only: coolant → cooling (not
		// lubrication), a bad O2 trim → fuel and air.
		assertTrue(r.getBooleanExtra("coolFlag", false));
		assertTrue(r.getBooleanExtra("fireFlag", false));
		assertTrue(r.getBooleanExtra("fuelFlag", false));
		assertFalse(r.getBooleanExtra("lubricateFlag", true));
		assertFalse(r.getBooleanExtra("engineFlag", true));
		assertFalse(r.getBooleanExtra("electricFlag", true));
		assertFalse(r.getBooleanExtra("paifangFlag", true));
		// Three rows are out of range (111 °C, 16 degrees and −21.88 %); nine records make ten
		// rows because 0x14 yields both a voltage and a trim.
		assertEquals(3, r.getIntExtra("problemCount", -1));
		assertEquals(10, r.getIntExtra("totalCount", -1));
	}

	@Test
	public void theReportGoesOutAfterTheAnnouncedPacketsAndTheNextHeaderStartsAfresh() {
		header(2);
		packet(new int[] { 0x05, 200 });
		// No report after only one of the two announced packets.
		assertEquals(0, reports().size());
		packet(new int[] { 0x0C, 0x10, 0x00 });
		header(1);
		packet(new int[] { 0x5C, 200 });
		shadowOf(Looper.getMainLooper()).idle();

		List<Intent> sent = reports();
		assertEquals(2, sent.size());
		// 200 − 40 = 160 °C coolant and 0x1000 / 4 = 1024 rpm are both out of range, and rpm sets
		// the engine flag.
		assertEquals(2, sent.get(0).getIntExtra("problemCount", -1));
		assertEquals(2, sent.get(0).getIntExtra("totalCount", -1));
		assertTrue(sent.get(0).getBooleanExtra("engineFlag", false));
		assertEquals(1, sent.get(1).getIntExtra("totalCount", -1));
		assertFalse(sent.get(1).getBooleanExtra("coolFlag", true));
		// Oil at 200 − 40 = 160 °C is above 120, and the empty coolant list shows the new header
		// cleared the first report's rows.
		assertTrue(sent.get(1).getBooleanExtra("lubricateFlag", false));
		assertEquals(0, ((ArrayList<?>) sent.get(1).getSerializableExtra("coolList")).size());
	}

	/** A fault code's two bytes hold its four digits, e.g. 03 00 for the misfire code P0300. */
	@Test
	public void aFaultCodeGetsTheTextOfThatCode() {
		assertEquals("引擎曾经有失火(MISFIRE)现象", OBDUtils.getOBDType(0x03, 0x00));
		assertEquals("第6缸曾经失火", OBDUtils.getOBDType(0x03, 0x06));
		assertEquals("EEC－VM电脑无法与OBD－II系统连线（FORD）", OBDUtils.getOBDType(0x10, 0x00));
		// A code with no text gives null.
		assertNull(OBDUtils.getOBDType(0x0B, 0x00));
	}
}
