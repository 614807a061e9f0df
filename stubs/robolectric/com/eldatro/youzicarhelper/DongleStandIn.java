package com.eldatro.youzicarhelper;

// Stand-in for the OBD dongle (a Bluetooth LE device on the car's OBD port), built on
// Robolectric's Bluetooth shadows: it shows up in LE scans under its name, offers the FFE0/FFE1
// service (notify + write), reads the request frames the app writes and answers each with the
// frame of that id, encoded from a vehicle state that the run sets.

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DongleStandIn {

	/** What the dongle reads from the car; a run sets the fields before or while it is polled. */
	public static class VehicleState {
		public String serial = "3A6F0C2B91D84E57A0B3C6D9E2F51847"; // device 20170315000001 of server-data.txt
		public String version = "YZ-OBD-V1.0170315";
		/** km/h, rpm, 0.1 V, °C, residual oil % (0-100). */
		public int speed, rpm, voltage, coolant, fuel;
		/** km; km; km/h; minutes (since start). */
		public int totalMileage, tripMileage, averageSpeed, drivingTime;
		public boolean acc = true;
		/** false: D9 says the car reports no speed (b3 bit 0 clear). */
		public boolean reportsSpeed = true;
		/** bit0 LF, 1 RF, 2 LR, 3 RR door, 4 trunk, 5 bonnet (D2 byte 1). */
		public int doors;
		/** D2 byte 4: 7 DRL, 6 back, 5 stop, 4 rear fog, 3 front fog, 2 width, 1 high, 0 low beam. */
		public int lamps;
		/** D2 byte 5: 4 hazard, 1 left, 0 right turn signal. */
		public int signals;
		public boolean handBrake, beltUnbuckled;
		/** D2 byte 8 as the dongle sends it. */
		public int gear;
		/** 0x48 byte 2: bits 0-3 LF RF LR RR tyre alarm, bit 7 red level. */
		public int tyreAlarm;
		/** LF RF LR RR. */
		public int[] wheelSpeeds = new int[4];
		/** 0x50 byte 1 (0x11: TPMS supported and linked). */
		public int systemState = 0x11;
		/** Hardware version (0xF4). */
		public int pcbVersion = 1, pcbSubVersion = 0;
		/** 0xD1: brand, model, production date, VIN. */
		public int carBrand = 1, carModel = 1, productionDate = 16;
		public String vin = "LSVAA4182E2123456";
		/**
		 * Read only by the one-key check: engine load %, ignition advance °, intake, oil and
		 * catalyst °C, short fuel trim %.
		 */
		public int engineLoad = 25, ignitionAdvance = 10, intakeTemp = 25, oilTemp = 90, catalystTemp = 600,
				fuelTrim = 0;
	}

	private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	private static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/** The enables (0xD9) of a car that reports what the pages show. */
	private static final byte[] ENABLES = { 0x00, (byte) 0x9D, (byte) 0x8F, 0, 0, 0, 0, 0x03, 0,
			(byte) 0x80, 0x08, 0 };

	public final VehicleState state = new VehicleState();
	/** false: the one-key check (6A 0B 01 00) gets no answer. */
	public boolean answersCheck = true;
	private final String address;
	private final BluetoothDevice device;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<byte[]> requests = new ArrayList<byte[]>();
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic data;
	private boolean notifying;
	/** A firmware block index whose next arrival has one byte garbled (radio noise); -1: none. */
	public int noisyBlock = -1;
	/** The firmware image being received (null: none), its size and XOR from block 0, the next index. */
	private ByteArrayOutputStream image;
	private int imageSize, imageXor, nextBlock;

	public DongleStandIn(String name, String address) {
		this.address = address;
		device = adapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
		shadowOf(device).setGattConnectionInterceptor(g -> accept(g));
	}

	private static BluetoothAdapter adapter() {
		Context context = RuntimeEnvironment.getApplication();
		return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	/** A new GATT client: offer the service, watch the app's writes, and accept the link. */
	private void accept(BluetoothGatt newGatt) {
		ShadowBluetoothGatt shadow = shadowOf(newGatt);
		gatt = newGatt;
		app = shadow.getGattCallback();
		notifying = false;
		written.reset();
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		data = new BluetoothGattCharacteristic(DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY
				| BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
				BluetoothGattCharacteristic.PERMISSION_WRITE);
		data.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(data);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(data);
		final BluetoothGattCallback appCallback = app;
		shadow.setGattCallback(new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				appCallback.onConnectionStateChange(g, status, newState);
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				appCallback.onServicesDiscovered(g, status);
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
				if (g == gatt && CCCD.equals(descriptor.getUuid())) {
					notifying = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue());
				}
				appCallback.onDescriptorWrite(g, descriptor, status);
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
				if (g == gatt && DATA.equals(c.getUuid())) {
					received(c.getValue());
				}
				appCallback.onCharacteristicWrite(g, c, status);
			}
		});
		main.post(() -> {
			if (newGatt == gatt && !shadow.isClosed()) {
				shadow.notifyConnection(address);
			}
		});
	}

	/** Delivers onLeScan to every LE scan callback registered now. */
	public void advertise() {
		byte[] name = device.getName().getBytes();
		byte[] record = new byte[5 + name.length];
		record[0] = 2; // flags: LE general discoverable, no BR/EDR
		record[1] = 0x01;
		record[2] = 0x06;
		record[3] = (byte) (name.length + 1); // complete local name
		record[4] = 0x09;
		System.arraycopy(name, 0, record, 5, name.length);
		for (BluetoothAdapter.LeScanCallback callback : new ArrayList<BluetoothAdapter.LeScanCallback>(
				shadowOf(adapter()).getLeScanCallbacks())) {
			callback.onLeScan(device, -60, record);
		}
	}

	public boolean isConnected() {
		return gatt != null && shadowOf(gatt).isConnected();
	}

	/** The link drops (out of range, power off). */
	public void disconnect() {
		if (gatt != null) {
			shadowOf(gatt).notifyDisconnection(address);
		}
	}

	/** Every complete frame the app wrote, in order (5A A5 .. CHK). */
	public List<byte[]> requests() {
		return requests;
	}

	/** Reassembles the written chunks into frames; drops bytes before a 5A A5 header. */
	private void received(byte[] chunk) {
		written.write(chunk, 0, chunk.length);
		byte[] b = written.toByteArray();
		int start = 0;
		while (b.length - start >= 3) {
			if (b[start] != 0x5A || b[start + 1] != (byte) 0xA5) {
				start++;
				continue;
			}
			int end = start + (b[start + 2] & 0xFF) + 5;
			if (end > b.length) {
				break;
			}
			byte[] request = Arrays.copyOfRange(b, start, end);
			start = end;
			requests.add(request);
			int last = request.length - 1;
			if (frame(request[3] & 0xFF, Arrays.copyOfRange(request, 4, last))[last] == request[last]) {
				answer(request);
			}
		}
		written.reset();
		written.write(b, start, b.length - start);
	}

	/**
	 * Answers one request with a good checksum: 6A 05 00 ID → the frame of ID (00 → F5 with the
	 * serial); 3E (time) → DE 01 00; 3F (firmware block) → 4F; 6A 0B 01 00 (one-key check) → E3
	 * then its E4 packets.
	 * Other commands get no answer here.
	 */
	protected void answer(byte[] request) {
		int cmd = request[3] & 0xFF;
		if (cmd == 0x6A && request[2] == 3 && request[4] == 0x05) {
			int id = request[6] & 0xFF;
			byte[] data = encode(id == 0 ? 0xF5 : id);
			if (data != null) {
				send(id == 0 ? 0xF5 : id, data);
			}
		} else if (cmd == 0x3E) {
			send(0xDE, new byte[] { 1, 0 });
		} else if (cmd == 0x3F) {
			send(0x4F, block(request));
		} else if (cmd == 0x6A && request[2] == 3 && request[4] == 0x0B && request[5] == 1 && request[6] == 0
				&& answersCheck) {
			int[][] pids = pids();
			int packets = (pids.length + 8) / 9;
			byte[] e3 = new byte[10];
			e3[0] = (byte) packets;
			send(0xE3, e3);
			for (int p = 0; p < packets; p++) {
				// b1 unused, then nine records {PID, unused, d0, d1, d2, d3}; PID 0 fills the rest.
				byte[] e4 = new byte[55];
				for (int i = 0; i < 9 && p * 9 + i < pids.length; i++) {
					int[] pid = pids[p * 9 + i];
					e4[1 + 6 * i] = (byte) pid[0];
					for (int k = 1; k < pid.length; k++) {
						e4[2 + 6 * i + k] = (byte) pid[k];
					}
				}
				send(0xE4, e4);
			}
		}
	}

	/**
	 * One firmware block 3F idxH idxL DATA[122] XOR (LEN 7D; XOR over DATA): block 0 carries the
	 * image's size (BE24) and the XOR of all its bytes and starts a transfer anew, block i the
	 * image's bytes from (i - 1) * 122. Returns the 4F acknowledgement: the index received, FFFF
	 * once the whole image is in and its XOR matches (the dongle then runs it and reports the
	 * version its first 17 bytes name), FFFE for a block of another size, out of sequence or with
	 * a bad XOR (the transfer is dropped).
	 */
	private byte[] block(byte[] request) {
		int index = (request[4] & 0xFF) << 8 | (request[5] & 0xFF);
		byte[] data = Arrays.copyOfRange(request, 6, request.length - 2);
		if (index == noisyBlock) {
			data[0] ^= 0x10;
			noisyBlock = -1;
		}
		byte xor = 0;
		for (byte b : data) {
			xor ^= b;
		}
		int ack = index;
		if (request[2] != 0x7D || xor != request[request.length - 2]
				|| index != 0 && (image == null || index != nextBlock)) {
			ack = 0xFFFE;
			image = null;
		} else if (index == 0) {
			imageSize = (data[0] & 0xFF) << 16 | (data[1] & 0xFF) << 8 | (data[2] & 0xFF);
			imageXor = data[3];
			image = new ByteArrayOutputStream();
			nextBlock = 1;
		} else {
			image.write(data, 0, Math.min(data.length, imageSize - image.size()));
			nextBlock++;
			if (image.size() == imageSize) {
				byte[] file = image.toByteArray();
				image = null;
				byte all = 0;
				for (byte b : file) {
					all ^= b;
				}
				ack = 0xFFFE;
				if (all == (byte) imageXor) {
					state.version = new String(file, 0, 17);
					ack = 0xFFFF;
				}
			}
		}
		return new byte[] { (byte) (ack >> 8), (byte) ack, 0, 0, 0, 0 };
	}

	/** The one-key check's PIDs {PID, d0, d1}, encoded from the state as ParseData decodes them. */
	private int[][] pids() {
		VehicleState s = state;
		int mv = s.voltage * 100;
		int catalyst = (s.catalystTemp + 40) * 10;
		return new int[][] { { 0x04, (s.engineLoad * 255 + 99) / 100 }, { 0x05, s.coolant + 40 },
				{ 0x06, 128 + Math.round(s.fuelTrim * 1.28f) }, { 0x0C, s.rpm * 4 >> 8, s.rpm * 4 },
				{ 0x0D, s.speed }, { 0x0E, (s.ignitionAdvance + 64) * 2 }, { 0x0F, s.intakeTemp + 40 },
				{ 0x42, mv >> 8, mv }, { 0x5C, s.oilTemp + 40 }, { 0x3C, catalyst >> 8, catalyst } };
	}

	/** The data bytes of frame id, as ParseData decodes them; null for ids this dongle lacks. */
	private byte[] encode(int id) {
		VehicleState s = state;
		switch (id) {
		case 0x48:
			return new byte[] { 0, (byte) s.tyreAlarm, 1, 0, 0, 0, 0, 0 };
		case 0x49:
			byte[] w = new byte[8];
			for (int i = 0; i < 4; i++) {
				w[2 * i] = (byte) s.wheelSpeeds[i];
				w[2 * i + 1] = (byte) (s.wheelSpeeds[i] >> 8);
			}
			return w;
		case 0x50:
			return new byte[] { (byte) s.systemState, 0, 0, 0, 0, 0, 0, 0 };
		case 0xD1:
			byte[] d1 = new byte[20];
			d1[0] = (byte) s.carBrand;
			d1[1] = (byte) s.carModel;
			d1[2] = (byte) s.productionDate;
			System.arraycopy(s.vin.getBytes(), 0, d1, 3, 17);
			return d1;
		case 0xD2:
			return new byte[] { (byte) s.doors, 0, (byte) ((s.acc ? 0x0C : 0) | (s.handBrake ? 0x02 : 0)),
					(byte) s.lamps, (byte) s.signals, 0, 0, (byte) s.gear, (byte) (s.beltUnbuckled ? 0 : 0xF8), 0 };
		case 0xD3:
			int speed = s.speed * 10;
			return new byte[] { (byte) (speed >> 8), (byte) speed, (byte) (s.rpm >> 8), (byte) s.rpm,
					(byte) s.voltage, 0, (byte) (s.coolant + 40), 0, 0, 0, 0, 0 };
		case 0xD8:
			return new byte[] { (byte) (s.totalMileage >> 16), (byte) (s.totalMileage >> 8), (byte) s.totalMileage,
					(byte) s.fuel, 0, 0, 0, 0, (byte) (s.averageSpeed >> 8), (byte) s.averageSpeed, 0, 0,
					(byte) (s.drivingTime >> 8), (byte) s.drivingTime, (byte) (s.tripMileage >> 8),
					(byte) s.tripMileage, (byte) (s.averageSpeed >> 8), (byte) s.averageSpeed, 0, 0,
					(byte) (s.drivingTime >> 8), (byte) s.drivingTime };
		case 0xD9:
			byte[] d9 = ENABLES.clone();
			d9[2] = (byte) (s.reportsSpeed ? 0x8F : 0x8E);
			return d9;
		case 0xF3:
			return s.version.getBytes();
		case 0xF4:
			return new byte[] { (byte) s.pcbVersion, (byte) s.pcbSubVersion };
		case 0xF5:
			byte[] f5 = new byte[24];
			for (int i = 0; i < 16; i++) {
				f5[i] = (byte) Integer.parseInt(s.serial.substring(2 * i, 2 * i + 2), 16);
			}
			return f5;
		default:
			return null;
		}
	}

	/**
	 * Notifies the app with frame 5A A5 LEN cmd data CHK, posted to the main looper and split
	 * into notifications of at most 20 bytes, while the link is up and notifications are on.
	 */
	public void send(int cmd, byte[] data) {
		final byte[] frame = frame(cmd, data);
		main.post(() -> {
			for (int i = 0; i < frame.length && isConnected() && notifying; i += 20) {
				byte[] chunk = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20));
				this.data.setValue(chunk);
				app.onCharacteristicChanged(gatt, this.data, chunk);
			}
		});
	}

	/** 5A A5 LEN cmd data CHK with LEN = data.length and CHK = (LEN + cmd + Σdata − 1) & 0xFF. */
	public static byte[] frame(int cmd, byte[] data) {
		byte[] frame = new byte[data.length + 5];
		frame[0] = 0x5A;
		frame[1] = (byte) 0xA5;
		frame[2] = (byte) data.length;
		frame[3] = (byte) cmd;
		System.arraycopy(data, 0, frame, 4, data.length);
		int sum = data.length + cmd;
		for (byte b : data) {
			sum += b & 0xFF;
		}
		frame[frame.length - 1] = (byte) (sum - 1);
		return frame;
	}
}
