/*
 * Drives BondBTActivity through its digit keypad, QR scan and bind button against a local HTTP
 * server. Each test checks isSNusable, the server's bound state, the saved prefs "mcu" and "sn",
 * and the button label, which changes from 绑定 to 开始匹配蓝牙. Task results wait on the paused main
 * looper, so each click is followed by idling it. The last test reroutes requests through the
 * eldatro.server property that ServerAddress reads.
 */
package com.eldatro.youzicarhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.ServerStandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.erweima.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.Executor;

/** Binding by SN against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BondBTActivityTest {

	/**
	 * Fourteen digits, the length the tests compare with the three fields joined.
	 */
	public static final String SN = "20170315000001";
	/**
	 * Indexed by digit value: c - '0' maps '0' to '9' onto b0 to b9. Any other character gives an
	 * index outside 0 to 9 and throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] KEYS = { R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9 };
	private ServerStandIn server;

	@Before
	public void setUp() throws Exception {
		// the tasks' requests run when they are started, their answers wait for the main looper
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				// Running inline means doInBackground has reached the server before execute
				// returns. This is what lets the last test inspect the server between the click
				// and idling.
				command.run();
			}
		});
		server = ServerStandIn.start();
	}

	@After
	public void tearDown() {
		// Runs after every test, failed ones included, so the server does not outlive it.
		server.stop();
	}

	/** Presses the keypad's digit keys, one by one. */
	public static void type(Activity activity, String digits) {
		for (char c : digits.toCharArray()) {
			activity.findViewById(KEYS[c - '0']).performClick();
			// Idling after each key delivers any task result that key started before the next key
			// is pressed.
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void knownSnIsBoundAndBondButtonOpensConnect() {
		BondBTActivity bond = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		type(bond, SN);
		// After the last digit, the SN state query has already answered "1", meaning the SN is
		// known and free.
		assertTrue(BondBTActivity.isSNusable);

		bond.findViewById(R.id.bOK).performClick();
		ShadowLooper.idleMainLooper();
		Button button = (Button) bond.findViewById(R.id.btn_bond);
		assertEquals("开始匹配蓝牙", button.getText().toString());
		assertTrue(server.isBound(SN));
		SharedPreferences prefs = bond.getSharedPreferences("eldatro", 0);
		// The stored serial must equal the server's value for this SN, which GetMcuTask saves in
		// upper case.
		assertEquals(server.serial(SN), prefs.getString("mcu", ""));
		assertEquals(SN, prefs.getString("sn", ""));

		button.performClick();
		assertEquals(ConnectActivity.class.getName(), shadowOf(bond).getNextStartedActivity().getComponent().getClassName());
		// Once relabelled, the button starts ConnectActivity and finishes the bind screen.
		assertTrue(bond.isFinishing());
	}

	/**
	 * NATIVE graphics mode is needed so that setPixel and compress write real pixels into the PNG.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scannedQrCodeFillsTheFields() throws Exception {
		// Encodes the SN as a 200 by 200 QR image in a temporary PNG, whose path is handed to the
		// scan through eldatro.camera.image.
		BitMatrix matrix = new QRCodeWriter().encode(SN, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		File file = File.createTempFile("sn-qr", ".png");
		FileOutputStream out = new FileOutputStream(file);
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.setProperty("eldatro.camera.image", file.getPath());

		BondBTActivity bond = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		bond.findViewById(R.id.text_scanBarCode).performClick();
		Intent scan = shadowOf(bond).getNextStartedActivity();
		// CaptureActivity is only created with the scan intent. Its result code and intent are
		// then handed back to the bind screen.
		ShadowActivity capture = shadowOf(Robolectric.buildActivity(CaptureActivity.class, scan).create().get());
		shadowOf(bond).receiveResult(scan, capture.getResultCode(), capture.getResultIntent());
		ShadowLooper.idleMainLooper();
		// Cleared so that later tests do not see the image path.
		System.clearProperty("eldatro.camera.image");

		assertEquals(Activity.RESULT_OK, capture.getResultCode());
		assertEquals(SN, text(bond, R.id.et_1) + text(bond, R.id.et_2) + text(bond, R.id.et_3));
		assertTrue(BondBTActivity.isSNusable);
		bond.findViewById(R.id.bCancle).performClick(); // the keypad corrects the last digit
		type(bond, "2");
		// Cancel removed the final 1 and the key put 2 in its place.
		assertEquals("20170315000002", text(bond, R.id.et_1) + text(bond, R.id.et_2) + text(bond, R.id.et_3));
	}

	@Test
	public void theKeypadEditsARestoredSn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("eldatro", 0).edit().putString("sn", SN).commit();
		BondBTActivity bond = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		bond.findViewById(R.id.bCancle).performClick();
		type(bond, "8");
		// Here Cancel and 8 change the fourth digit from 7 to 8, not the last digit as after a
		// scan, so a restored SN is edited at a different position.
		assertEquals("20180315000001", text(bond, R.id.et_1) + text(bond, R.id.et_2) + text(bond, R.id.et_3));
	}

	@Test
	public void unknownOrBoundSnIsRefused() {
		BondBTActivity first = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		// An SN the server does not know, so the state query does not answer "1".
		type(first, "20991231999999");
		assertFalse(BondBTActivity.isSNusable);
		first.findViewById(R.id.bOK).performClick();
		ShadowLooper.idleMainLooper();
		// a refusal is retried on the other hosts like no answer, then given up
		assertEquals("服务器出错", ShadowToast.getTextOfLatestToast());
		assertEquals("绑定", text(first, R.id.btn_bond));
		// A refused bind stores no serial.
		assertEquals("", first.getSharedPreferences("eldatro", 0).getString("mcu", ""));

		// The second screen binds SN, so the third finds it already bound and both its query and
		// its bind are refused.
		BondBTActivity second = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		type(second, SN);
		second.findViewById(R.id.bOK).performClick();
		ShadowLooper.idleMainLooper();
		BondBTActivity third = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		type(third, SN);
		assertFalse(BondBTActivity.isSNusable);
		third.findViewById(R.id.bOK).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("绑定", text(third, R.id.btn_bond));
	}

	@Test
	public void unreachableFirstHostIsAnsweredByTheSecond() throws Exception {
		BondBTActivity bond = Robolectric.buildActivity(BondBTActivity.class).setup().get();
		type(bond, SN);
		// eldatro.server sends every host to one address, so the first host is made unreachable
		// by pointing the setting at a closed port while the first request goes out; the retry
		// (message 200, second host) finds the server again.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("eldatro.server", "127.0.0.1:" + closed.getLocalPort());
		bond.findViewById(R.id.bOK).performClick();
		// The first request has already failed inline against the closed port, and its result
		// still waits on the looper.
		assertFalse(server.isBound(SN));
		// The setting is restored before idling, so the retry triggered by that failure reaches
		// the server.
		System.setProperty("eldatro.server", server.address());
		ShadowLooper.idleMainLooper();
		assertEquals("开始匹配蓝牙", text(bond, R.id.btn_bond));
		assertTrue(server.isBound(SN));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
