/*
 * Holds constants shared across the app: the Bluetooth packet size and header bytes, message IDs,
 * wheel-speed thresholds, broadcast action names and GATT UUIDs. It also holds parallel resource
 * tables for the "more" page and the warning voices. Fields declared in an interface are
 * implicitly public static final, so implementing classes can use them without qualification.
 */
package com.eldatro.youzicarhelper.constant;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.SampleGattAttributes;

import java.util.UUID;

public interface ConstantData {

	int SEND_PERIOD = 1;

	// 蓝牙数据大小20字节
	int BLUETOOTHDATA_VOLUME = 20;

	// 蓝牙数据包头
	byte HEAD1 = 0x5A;
	/**
	 * The cast is needed because 0xA5 (165) exceeds the byte maximum of 127, so it is stored as
	 * -91. Together with HEAD1 it forms the two-byte packet header.
	 */
	byte HEAD2 = (byte) 0xA5;

	int ID_FUNCTIONCHECK = 0x50; // 0x50    80
	int ID_CONFIGURATION = 0x51; // 0x51    81
	int ID_CONFIGURATION1 = 0x52; // 0x52   82
	/**
	 * 0x48 is the same value, 72, that UpdateSuccessedActivity queues as a request command.
	 */
	int ID_HTPMSWARN = 0x48; // 0x48        72 胎压相关数据+报警值
	int ID_WHEELSPEED = 0x49; // 0x49       73 轮速

	/**
	 * 0xE8 is 232 in decimal.
	 */
	int ID_LASTDRIVING = 0xE8; // 0xE8      最后一次行驶信息

	int ID_BASEINFO = 0xD1; // 0xD1         209基本信息
	int ID_STATEINFO = 0xD2; // 0xD2        210驾车安全系统状态信息
	int ID_DRIVINGINFO = 0xD3; // 0xD3      211驾车安全系统驾车信息
	int ID_BACKUPINFO = 0xD4; // 0xD4       212备份信息
	int ID_ENTERTAININFO = 0xD5; // 0xD5    213娱乐信息
	int ID_WARNINGINFO = 0xD6; // 0xD6      214控制类报警信息
	int ID_RADARINFO = 0xD7; // 0xD7        215雷达信息
	int ID_DISTANCEINFO = 0xD8; // 0xD8     216车道偏移信息
	int ID_KEYEN = 0xD9; // 0xD9            217按键信息
	int ID_DEVICEINFO = 0xE0; // 0xE0       224设备信息

	/**
	 * 0xF4 and 0xF5 are 244 and 245 in decimal.
	 */
	int ID_HARDWAREVERSION = 0xF4; // 0xF4     硬件版本号
	int ID_MCUSERIAL = 0xF5; // 0xF5          MCU序列号

	/**
	 * The four levels are in ascending order: 10, 30, 50 and 80.
	 */
	int WHEEL_SPEED_LEVEL1 = 10;
	int WHEEL_SPEED_LEVEL2 = 30;
	int WHEEL_SPEED_LEVEL3 = 50;
	int WHEEL_SPEED_LEVEL4 = 80;

	/**
	 * Broadcasts only match when the sender and the receiver use exactly these strings.
	 */
	String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
	String EXTRA_CARPC = "com.example.bluetooth.le.EXTRA_CARPC";
	String ACTION_DATA_CARPC = "com.example.bluetooth.le.CARPC";

	String WARN_TO_APP = "com.hiworld.broadcast.warn.toapp";

	/**
	 * These UUIDs use the Bluetooth base UUID form, which expands the 16-bit short IDs FFF4, FFE0
	 * and FFE1 with the suffix -0000-1000-8000-00805f9b34fb.
	 */
	public static final UUID RED_LIGHT_CONTROL_UUID = UUID
			.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");
	// 服务的UUID
	public static final UUID SERVIE_UUID1 = UUID
			.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");

	/* 特征值UUID */
	public static final UUID UUID_KEY_DATA = UUID
			.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

	/**
	 * UUID.fromString throws IllegalArgumentException during interface initialisation if the
	 * referenced string is malformed.
	 */
	public static final UUID UUID_HEART_RATE_MEASUREMENT = UUID
			.fromString(SampleGattAttributes.HEART_RATE_MEASUREMENT);

	/**
	 * MORECONTENT, MORETEXT and MOREIMG are parallel arrays with two entries each, so index i
	 * pairs a link with its title and its image.
	 */
	String[] MORECONTENT = {"http://articles.example/more/intro",
		"http://articles.example/more/install"};
	String[] MORETEXT = {"柚子智能行车轮胎报警器基本介绍","柚子智能行车轮胎报警器安装说明"};
	int[] MOREIMG = {R.drawable.message1,R.drawable.message2};
	
	// 报警语音资源
	int[] VOICE_WARN = {R.raw.tpms_lf,R.raw.tpms_rf,R.raw.tpms_lr,R.raw.tpms_rr,R.raw.safebelt,
			R.raw.door_lf,R.raw.door_rf,R.raw.door_lr,R.raw.door_rr,
			R.raw.handbrake,
			R.raw.oil_low,R.raw.coolwater,
			R.raw.drive_tired,R.raw.trunk,R.raw.bonnet,R.raw.left,R.raw.right};

}
