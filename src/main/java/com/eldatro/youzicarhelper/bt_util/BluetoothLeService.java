/*
 * A bound service that owns one GATT connection to the dongle. A client gets the instance through
 * LocalBinder and calls connect. The callback then broadcasts the connected action and starts
 * service discovery, and broadcasts again once discovery succeeds. After that the client can turn
 * on notifications and write frame chunks, while incoming notifications pass through
 * onDataReceived. Every GATT method shares the mBluetoothGatt field, which is null until connect
 * succeeds and after close; while it is null, each of them does nothing.
 */
package com.eldatro.youzicarhelper.bt_util;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.eldatro.youzicarhelper.constant.ConstantData;
import com.eldatro.youzicarhelper.parsedata.AssembleBlueData;

import java.util.List;
import java.util.UUID;

/**
 * GATT client of the OBD dongle. It broadcasts the connection and discovery actions that
 * BluetoothControl listens for and hands every notified value to AssembleBlueData.
 */
public class BluetoothLeService extends Service {

	/**
	 * Fetched lazily by connect from the BluetoothManager system service; if there is none it
	 * stays null and connect keeps returning false.
	 */
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Set by connect and cleared only by close; disconnect leaves it in place so the same object
	 * can still be closed.
	 */
	private BluetoothGatt mBluetoothGatt;
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Once all clients have unbound, the GATT client is closed and the field cleared, so a
		// later connect opens a new connection.
		close();
		return super.onUnbind(intent);
	}

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				sendBroadcast(new Intent(ConstantData.ACTION_GATT_CONNECTED));
				// Discovery starts only after the link is up; a failed discovery sends no
				// broadcast, so listeners wait for nothing further.
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Only the connected and disconnected states are broadcast; intermediate states
				// are ignored.
				sendBroadcast(new Intent(ConstantData.ACTION_GATT_DISCONNECTED));
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				sendBroadcast(new Intent(ConstantData.ACTION_GATT_SERVICES_DISCOVERED));
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			onDataReceived(characteristic.getValue());
		}

		// Both overloads route here: the older one reads the value from the characteristic, this
		// one receives it directly.
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
				byte[] value) {
			onDataReceived(value);
		}
	};

	private void onDataReceived(byte[] value) {
		// Null or empty payloads are dropped, so AssembleBlueData always gets at least one byte
		// with a matching length.
		if (value != null && value.length > 0) {
			AssembleBlueData.getInstance().combinedData(value, value.length);
		}
	}

	/**
	 * Connects to the device at address; false when there is no adapter or no such device.
	 */
	public boolean connect(String address) {
		if (mBluetoothAdapter == null) {
			BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			mBluetoothAdapter = manager == null ? null : manager.getAdapter();
		}
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			return false;
		}
		// A true result only means the attempt started; the connected state arrives later through
		// mGattCallback.
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		return mBluetoothGatt != null;
	}

	public void disconnect() {
		if (mBluetoothGatt != null) {
			// The disconnected broadcast follows through the callback; the object is kept for
			// close.
			mBluetoothGatt.disconnect();
		}
	}

	public void close() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	public List<BluetoothGattService> getSupportedGattServices() {
		// Null before connect or after close; the list has content only after discovery has
		// completed.
		return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
	}

	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.readCharacteristic(characteristic);
		}
	}

	/**
	 * Turns notifications of the characteristic on or off, locally and in its 0x2902 descriptor.
	 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// If the characteristic lacks this descriptor, only the local flag changes and the dongle
		// is not told to send notifications.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID
				.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	/**
	 * Writes one chunk of a frame to the dongle's FFE0/FFE1 characteristic. level is the caller's
	 * priority and does not change the write.
	 */
	public void writeLlsAlertLevel(int level, byte[] bytes) {
		if (mBluetoothGatt == null) {
			return;
		}
		// A missing connection, service or characteristic drops the chunk without any error.
		BluetoothGattService service = mBluetoothGatt.getService(ConstantData.SERVIE_UUID1);
		if (service == null) {
			return;
		}
		BluetoothGattCharacteristic characteristic = service.getCharacteristic(ConstantData.UUID_KEY_DATA);
		if (characteristic == null) {
			return;
		}
		characteristic.setValue(bytes);
		// Write without response: the call does not wait for the dongle to acknowledge the chunk.
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		mBluetoothGatt.writeCharacteristic(characteristic);
	}
}
