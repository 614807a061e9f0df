/*
 * Runs a firmware update end to end. Before each test the app is bound to a dongle reporting
 * version 170315, and Main is built and left paused. Opening MyDeviceActivity compares that
 * version with the server's newest, downloads the image to external storage and sends it to the
 * dongle in IAP block frames that the dongle acknowledges. The tests pick those frames out of
 * dongle.requests, decode their index and data, and wait with idleWhileUpdating until the dongle's
 * version changes. One test follows the UI through the success screen and a later check that finds
 * nothing newer.
 */
package com.eldatro.youzicarhelper.parsedata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.DongleStandIn;
import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.ServerStandIn;
import com.eldatro.youzicarhelper.activity.Main;
import com.eldatro.youzicarhelper.activity.MyDeviceActivity;
import com.eldatro.youzicarhelper.activity.UpdateSuccessedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Firmware update of a bound dongle: its version (F3) against the server's newest, the download,
 * the IAP blocks on the polling ticks and the dongle's 4F acknowledgements.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("eldatro", 0);
	private final DongleStandIn dongle = new DongleStandIn("OBDII", "00:11:22:33:44:55");
	private ServerStandIn server;
	private ActivityController<Main> main;

	/**
	 * Bound as binding leaves it; the app starts and My device is opened before the dongle (170315)
	 * connects; the server offers 170601.
	 */
	@Before
	public void startBound() throws Exception {
		// Runs each AsyncTask on the calling thread, so the download finishes inside the looper
		// idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = ServerStandIn.start();
		AppStart.bindAppServices();
		prefs.edit().putBoolean("bondSuccess", true).putString("sn", "20170315000001")
				.putString("mcu", dongle.state.serial).putString("saveAddress", "00:11:22:33:44:55").commit();
		// Left paused; closeApp only stops and destroys it.
		main = Robolectric.buildActivity(Main.class).setup().pause();
	}

	@After
	public void closeApp() {
		main.stop().destroy();
		server.stop();
	}

	@Test
	public void anOlderDongleIsUpdatedToTheNewestFirmware() throws Exception {
		ActivityController<MyDeviceActivity> device = Robolectric.buildActivity(MyDeviceActivity.class).setup();
		TextView progress = (TextView) device.get().findViewById(R.id.text_updateProgress);
		// Polls in 100 ms steps, up to 150 steps or 15 s of virtual time, until the progress text
		// reads 100%.
		for (int i = 0; i < 150 && !"100%".contentEquals(progress.getText()); i++) {
			idle(100);
		}
		File iap = new File(Environment.getExternalStorageDirectory(), "170601.iap");
		// The stored image must equal the file served, read from a path relative to the working
		// directory.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/robolectric/firmware-170601.iap")), Files.readAllBytes(iap.toPath()));
		assertTrue(prefs.getBoolean("downLoad", false));
		assertEquals("100%", progress.getText().toString());
		assertEquals("升级完成，请重新校准胎压！", text(device.get(), R.id.text_tips));

		idleWhileUpdating();
		// This image takes four blocks, 0 to 3, each sent once.
		assertEquals(Arrays.asList(0, 1, 2, 3), blocks());
		assertFalse(prefs.getBoolean("update", true));
		// The success screen is started from the application, so the intent is taken from the
		// application's shadow and resolved to its activity through the package manager.
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(UpdateSuccessedActivity.class.getName(),
				app.getPackageManager().resolveActivity(shown, 0).activityInfo.name);
		device.pause();
		ActivityController<UpdateSuccessedActivity> done = Robolectric.buildActivity(UpdateSuccessedActivity.class, shown)
				.setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// After 17 s the success screen has finished itself and the downloaded image has been
		// deleted.
		idle(17000);
		assertTrue(done.get().isFinishing());
		assertFalse(iap.exists());
		done.pause().stop().destroy();

		// the dongle runs the new firmware; the server has nothing newer, so nothing starts again
		device.resume();
		// Three seconds on the resumed page let it read the new version and ask the server again.
		idle(3000);
		assertEquals("YZ-OBD-V1.0170601", text(device.get(), R.id.text_mcu));
		assertEquals(170601, prefs.getInt("vissIapVersion", 0));
		// Still four blocks, so no second transfer started.
		assertEquals(4, blocks().size());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "170601.iap").exists());
	}

	/** A 130-byte image: header block (size, XOR of the file), one full block, a short last one. */
	@Test
	public void blocksCarryTheHeaderTheImageAndTheirXor() throws Exception {
		byte[] image = new byte[130];
		// The first 17 bytes hold a version string, and the rest is filled with (i × 37) cut to a
		// byte, so every block's data differs.
		System.arraycopy("YZ-OBD-V1.0170701".getBytes(), 0, image, 0, 17);
		for (int i = 17; i < image.length; i++) {
			image[i] = (byte) (i * 37);
		}
		// Offering 170701 makes this 130-byte image the one sent instead of 170601.
		server.addFirmware("170701", image);
		Robolectric.buildActivity(MyDeviceActivity.class).setup();
		idleWhileUpdating();

		List<byte[]> frames = blockFrames();
		// 130 bytes give a header block, one full block of 122 and a last block of 8 (122 + 8 =
		// 130).
		assertEquals(3, frames.size());
		byte fileXor = 0;
		for (byte b : image) {
			fileXor ^= b;
		}
		byte[] header = new byte[122];
		// The header block's byte 2 holds the size, 130, and byte 3 the XOR of every file byte;
		// all other bytes stay zero.
		header[2] = (byte) 130;
		header[3] = fileXor;
		assertArrayEquals(header, data(frames.get(0)));
		assertArrayEquals(Arrays.copyOfRange(image, 0, 122), data(frames.get(1)));
		// The last 8 bytes are padded with zeros to a full 122.
		assertArrayEquals(Arrays.copyOf(Arrays.copyOfRange(image, 122, 130), 122), data(frames.get(2)));
		for (byte[] f : frames) {
			// Every block frame is 130 bytes long, carries 0x7D at index 2 and the XOR of its 122
			// data bytes at index 128.
			assertEquals(130, f.length);
			assertEquals(0x7D, f[2]);
			byte xor = 0;
			for (byte b : data(f)) {
				xor ^= b;
			}
			assertEquals(xor, f[128]);
		}
		assertEquals("YZ-OBD-V1.0170701", dongle.state.version);
	}

	/** A block garbled on the way gets FFFE: the transfer starts again from the header block. */
	@Test
	public void anErrorAcknowledgementRestartsTheTransfer() {
		// The dongle garbles block 2 once, so blocks 0 to 2 are sent twice before block 3.
		dongle.noisyBlock = 2;
		Robolectric.buildActivity(MyDeviceActivity.class).setup();
		idleWhileUpdating();
		assertEquals(Arrays.asList(0, 1, 2, 0, 1, 2, 3), blocks());
		assertEquals("YZ-OBD-V1.0170601", dongle.state.version);
	}

	/** The IAP block frames (5A A5 7D 3F ...) the app wrote. */
	private List<byte[]> blockFrames() {
		List<byte[]> frames = new ArrayList<byte[]>();
		for (byte[] r : dongle.requests()) {
			if (r[3] == 0x3F) {
				frames.add(r);
			}
		}
		return frames;
	}

	private List<Integer> blocks() {
		List<Integer> indices = new ArrayList<Integer>();
		for (byte[] f : blockFrames()) {
			// The block index is big-endian in bytes 4 and 5; for example, 00 02 gives 2.
			indices.add((f[4] & 0xFF) << 8 | (f[5] & 0xFF));
		}
		return indices;
	}

	/** The 122 data bytes of a block frame. */
	private static byte[] data(byte[] frame) {
		// Bytes 6 to 127, between the index and the XOR byte at 128.
		return Arrays.copyOfRange(frame, 6, 128);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Until the dongle runs another version (at most 30 s). */
	private void idleWhileUpdating() {
		// Stops as soon as the version no longer ends with 170315; after 60 steps of 500 ms it
		// just returns, leaving the assertions to fail.
		for (int i = 0; i < 60 && dongle.state.version.endsWith("170315"); i++) {
			idle(500);
		}
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
