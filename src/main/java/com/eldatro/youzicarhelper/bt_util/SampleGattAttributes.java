package com.eldatro.youzicarhelper.bt_util;

/**
 * GATT attribute UUIDs used by the Bluetooth LE link.
 */
public class SampleGattAttributes {

	/** The client characteristic configuration descriptor that turns notifications on. */
	public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

	public static final String HEART_RATE_MEASUREMENT = CLIENT_CHARACTERISTIC_CONFIG;
}
