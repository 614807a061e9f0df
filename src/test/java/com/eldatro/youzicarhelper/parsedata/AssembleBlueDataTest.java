/*
 * Feeds byte chunks to AssembleBlueData.combinedData as BLE notifications would arrive. CarInfo's
 * PCB version, which a complete F4 frame sets from its first data byte, shows that a frame got
 * through. The cases cover a frame split over two notifications, a corrupted frame that leaves the
 * previous value, noise skipped before a frame, two frames in one stream, and a length argument
 * shorter than the array. Frames are built with DongleStandIn.frame, and each test calls
 * bindAppServices first.
 */
package com.eldatro.youzicarhelper.parsedata;

import static org.junit.Assert.assertEquals;

import com.eldatro.youzicarhelper.AppStart;
import com.eldatro.youzicarhelper.DongleStandIn;
import com.eldatro.youzicarhelper.parcelable.CarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** AssembleBlueData's framing of the notified bytes; each frame is the hardware version (F4). */
@RunWith(RobolectricTestRunner.class)
public class AssembleBlueDataTest {

	/**
	 * One instance is used for every call, so bytes left from one notification are kept for the
	 * next.
	 */
	private final AssembleBlueData assemble = AssembleBlueData.getInstance();

	@Test
	public void framesAreJoinedCheckedAndFoundAgainAfterNoise() {
		AppStart.bindAppServices();
		byte[] split = DongleStandIn.frame(0xF4, new byte[] { 0x11, 0x12 });
		notify(Arrays.copyOfRange(split, 0, 4));
		// Four bytes do not complete the frame, so nothing is parsed yet and the version is still
		// 0.
		assertEquals(0, pcb());
		notify(Arrays.copyOfRange(split, 4, split.length));
		assertEquals(0x11, pcb());

		byte[] bad = DongleStandIn.frame(0xF4, new byte[] { 0x21, 0x22 });
		// Altering the last byte makes the frame fail its check; it is dropped and 0x11 stays.
		bad[bad.length - 1]++;
		notify(bad);
		assertEquals(0x11, pcb());

		// The noise holds 5A and A5 apart, separated by 0x13, so they do not form the 5A A5 pair
		// at the start of a frame.
		byte[] noise = { 0x00, 0x5A, 0x13, (byte) 0xA5 };
		notify(concat(noise, DongleStandIn.frame(0xF4, new byte[] { 0x31, 0x32 })));
		assertEquals(0x31, pcb());

		// two frames in one stream, the second header split between notifications
		byte[] stream = concat(DongleStandIn.frame(0xF4, new byte[] { 0x41, 0x42 }),
				DongleStandIn.frame(0xF4, new byte[] { 0x51, 0x52 }));
		notify(Arrays.copyOfRange(stream, 0, 8));
		assertEquals(0x41, pcb());
		notify(Arrays.copyOfRange(stream, 8, stream.length));
		assertEquals(0x51, pcb());
	}

	private void notify(byte[] value) {
		assemble.combinedData(value, value.length);
	}

	private static int pcb() {
		return CarInfo.getInstance().getM_pcbVersion();
	}

	private static byte[] concat(byte[] a, byte[] b) {
		// Copies a into a longer array, then appends b after it.
		byte[] ab = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, ab, a.length, b.length);
		return ab;
	}

	/** A read that fills only the start of the receive array passes its count; the rest is stale. */
	@Test
	public void onlyTheBytesReadAreJoined() {
		AppStart.bindAppServices();
		// The array holds two frames and then a stray 5A A5 10, all of which are overwritten or
		// left out by the count passed below.
		byte[] array = concat(DongleStandIn.frame(0xF4, new byte[] { 0x11, 0x12 }),
				concat(DongleStandIn.frame(0xF4, new byte[] { 0x21, 0x22 }), new byte[] { 0x5A, (byte) 0xA5, 0x10 }));
		byte[] read = DongleStandIn.frame(0xF4, new byte[] { 0x41, 0x42 });
		System.arraycopy(read, 0, array, 0, read.length);
		// Only read.length bytes are passed, so the stale frame and tail after them are never
		// parsed; the next notification still yields 0x51, so none of them were kept.
		assemble.combinedData(array, read.length);
		assertEquals(0x41, pcb());
		notify(DongleStandIn.frame(0xF4, new byte[] { 0x51, 0x52 }));
		assertEquals(0x51, pcb());
	}
}
