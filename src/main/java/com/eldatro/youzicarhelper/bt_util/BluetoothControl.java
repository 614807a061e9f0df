/*
 * Keeps one shared BLE link to a paired device: it scans for a device, connects through a
 * BluetoothLeService, reacts to GATT broadcasts, and frames and sends command bytes. Callers must
 * call setContext before initBluetoothAdapter, registerBluetoothReceiver or any scan, because
 * those paths read context and preferences. All timing runs through the private mHandler, keyed by
 * message codes: 819 drives scan restarts, 1312 and 1313 drive reconnects, 400 repeats a clock
 * command, 20 polls the request list and 200 writes a framed buffer. Connection state lives in
 * mConnected and bConnected, which onReceive sets. Other screens learn of changes through their
 * registered handlers (500 on connect, 800 on disconnect) and through the OnBluetoothListener.
 */
package com.eldatro.youzicarhelper.bt_util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.widget.Toast;

import com.eldatro.youzicarhelper.constant.ConstantData;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;
import com.eldatro.youzicarhelper.parsedata.ParseIAPData;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the broadcast receiver for its own GATT actions; the single static INSTANCE is the
 * object that gets registered and used everywhere.
 */
public class BluetoothControl extends BroadcastReceiver {

	private static final String UUID = "";
	private Context context;
	/**
	 * Static, so registration state is shared across the class; the register and unregister
	 * methods check it so the receiver is never registered twice or unregistered while not
	 * registered.
	 */
	private static boolean isReceiverRegisted = false;
	private List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
	private boolean isPhoneSupportBt = false;
	public static boolean mScaning;
	/**
	 * Milliseconds each scan window lasts before message 819 fires.
	 */
	private static final int SCAN_PERIOD = 2000;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothLeService BLUESERVICE;
	private SharedPreferences preferences;
	private boolean mConnected;
	private Handler homePortHandler, mainHandler, connectedHandler,
			stateHandler, hudHandler, mirrorHandler, stopeRotateHandler;
	private BluetoothManager mBluetoothManager;
	private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;
	private List<Integer> requestList = new ArrayList<Integer>();
	/**
	 * Counts connect attempts for one address: startConnect sets it to 1, message 1313 adds up to
	 * two retries, and it returns to 0 once it reaches 3 or on success.
	 */
	private int connectFlag;
	/**
	 * Set on the connected broadcast and cleared on disconnect; requestConnectCmd and
	 * sendFinalBufferData drop their work while it is false.
	 */
	private boolean bConnected = false;
	/**
	 * Poll counter for requestConnectCmd; it starts at 1 and is only ever incremented, so the
	 * rotation position carries over between connections.
	 */
	private int mNum = 1;
	Time time = new Time();
	private OnBluetoothListener onBluetoothListener;
	/**
	 * True until the first services-discovered broadcast after a connect, so the clock and poll
	 * loops start once per connection; a disconnect sets it back to true.
	 */
	private boolean isSendFirst = true;

	private static BluetoothControl INSTANCE = new BluetoothControl();

	public static BluetoothControl getInstance() {
		return INSTANCE;
	}
	

	/**
	 * Must run before anything that reads preferences or context, such as the scan callback, the
	 * handler cases or initBluetoothAdapter.
	 */
	public void setContext(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		
	}

	public void setHomePortHandler(Handler homePortHandler) {
		this.homePortHandler = homePortHandler;
	}

	public void setMainHandler(Handler mainHandler) {
		this.mainHandler = mainHandler;
	}

	public void setHandler(Handler connectedHandler) {
		this.connectedHandler = connectedHandler;
	}

	public void setStateHandler(Handler stateHandler) {
		this.stateHandler = stateHandler;
	}

	public void setHudHandler(Handler hudHandler) {
		this.hudHandler = hudHandler;
	}

	public void setMirrorHandler(Handler mirrorHandler) {
		this.mirrorHandler = mirrorHandler;
	}
	

	public void setStopRotateHandler(Handler stopRotateHandler) {
		this.stopeRotateHandler = stopRotateHandler;
	}

	public void setBluetoothLeService(BluetoothLeService bluetoothLeService) {
		BLUESERVICE = bluetoothLeService;
	}

	public BluetoothLeService getBluetoothLeService() {
		return BLUESERVICE;
	}

	public boolean getConnectedState() {
		return mConnected;
	}



	/**
	 * 移除定时发送时间命令的Messages
	 */
	public void removeTimeHandler() {
		// Stops the clock loop, which otherwise re-posts itself every 5 s.
		mHandler.removeMessages(400);
	}

	public void removeScanMessage() {
		// Cancels the pending scan-window timeout so that a device already found does not get a
		// later stop/restart cycle.
		mHandler.removeMessages(819);
	}

	public BluetoothAdapter getmBluetoothAdapter() {
		if (mBluetoothAdapter != null) {
			return mBluetoothAdapter;
		}
		return null;
	}

	/**
	 * Needs setContext first; isPhoneSupportBt records whether the system returned an adapter.
	 */
	public void initBluetoothAdapter() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter != null) {
			isPhoneSupportBt = true;
		} else {
			isPhoneSupportBt = false;
		}
	}

	
	public void sendConnectMessage() {
		// Starts the 1312 auto-reconnect loop, which only acts when bondSuccess is stored as true.
		mHandler.sendEmptyMessage(1312);
	}

	public boolean isPhoneSupport() {

		return isPhoneSupportBt;
	}

	public boolean isBTEnable() {

		return mBluetoothAdapter != null ? mBluetoothAdapter.isEnabled()
				: false;
	}

	public void openBt() {

		if (mBluetoothAdapter != null) {
			if (!mBluetoothAdapter.isEnabled()) {
				mBluetoothAdapter.enable();
			}
		}
	}

	/**
	 * Starting a scan also posts 819 after SCAN_PERIOD, which drives the restart cycle. Stopping
	 * does nothing unless mScaning is set. With no adapter, enable=true still sets mScaning but
	 * posts nothing.
	 */
	public void scanDevice(boolean enable) {
		if (enable) {
			mScaning = true;
			if (mBluetoothAdapter != null) {
				mBluetoothAdapter.startLeScan(mLeScanCallBack);
				mHandler.sendEmptyMessageDelayed(819, SCAN_PERIOD);
			}
		} else {
			if (mScaning) {
				if (mBluetoothAdapter != null) {
					mBluetoothAdapter.stopLeScan(mLeScanCallBack);
				}
				mScaning = false;
			}
		}
	}

	/**
	 * 注册蓝牙广播
	 */
	public void registerBluetoothReceiver() {
		if (!isReceiverRegisted) {
			context.registerReceiver(this, makeGattUpdateIntentFilter());
			isReceiverRegisted = true;
		}
	}

	/**
	 * 注销蓝牙广播
	 */
	public void unRegisterBluetoothReceiver() {
		if (isReceiverRegisted) {
			context.unregisterReceiver(this);
			isReceiverRegisted = false;
		}
	}

	public void clearList() {
		deviceList.clear();
	}

	public void setBluetoothListener(OnBluetoothListener listener) {
		onBluetoothListener = listener;
	}

	public interface OnBluetoothListener {
		void addBluetoothDevice(BluetoothDevice device);

		void connectedSuccessed();

		void disConnected();
	}
	
	private int scanTimes = 0;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every case runs on the handler's thread, so scan, reconnect, clock and write steps
			// are serialized with each other.
			switch (msg.what) {
			// Poll loop: each pass sends one request through sendBytes, which clears pending 20s
			// and posts one at 500 ms. This case then posts another at 200 ms, which fires first
			// and clears the 500 ms one, so while connected the polls run about every 200 ms.
			case 20:
				if (getBluetoothLeService() != null) {
					System.out.println("");
					// 发送连接命令
					requestConnectCmd();
					mHandler.sendEmptyMessageDelayed(20, 200);
				}
				break;
			case 200:
				// msg.obj holds a finished frame from sendDataHandler, which sendBuffer splits
				// into packets.
				byte[] cmd = (byte[]) msg.obj;
				sendBuffer(cmd, cmd.length);
				break;
			case 296:
				// Posted 8 s after connecting to an unbonded device; if no MCU reply has set
				// returnMCU by then, the link is dropped and scanning restarts.
				if (!ParseData.getInstance().returnMCU) {
					BluetoothControl.getInstance().getBluetoothLeService()
							.disconnect();
					BluetoothControl.getInstance().scanDevice(true);
				}
				break;
			case 400:
				time.setToNow();
				// 发送时间命令
				byte[] timeCmd = new byte[12];
				timeCmd[0] = 10;
				timeCmd[1] = 62;
				timeCmd[2] = (byte) (time.year - 2000);
				timeCmd[3] = (byte) (time.month + 1);
				timeCmd[4] = (byte) time.monthDay;
				timeCmd[5] = (byte) time.hour;
				timeCmd[6] = (byte) time.minute;
				timeCmd[7] = (byte) time.second;
				// The frame is two head bytes, the payload and one checksum byte computed over the
				// payload only, so 12 bytes become 15.
				byte[] sendCmd = new byte[timeCmd.length + 3];
				sendCmd[0] = ConstantData.HEAD1;
				sendCmd[1] = ConstantData.HEAD2;
				System.arraycopy(timeCmd, 0, sendCmd, 2, timeCmd.length);
				sendCmd[timeCmd.length + 2] = UtilityClass.addCheckSum(timeCmd,
						timeCmd.length);
				sendBuffer(sendCmd, sendCmd.length);
				// Repeats every 5 s until removeTimeHandler or removeAll clears it.
				mHandler.sendEmptyMessageDelayed(400, 5000);
				break;
			case 819:
				System.out.println("");
				// Trace from scanTimes 0: the even values 0, 2 and 4 stop the scan and come back
				// in 100 ms, while the odd values 1, 3 and 5 restart it for another SCAN_PERIOD.
				// At 6 the cycle ends, so one outside scan plus three restarts run before the
				// toast and message 1347.
				if(scanTimes <= 5){
					if(scanTimes%2 == 0){
						scanDevice(false);
						mHandler.sendEmptyMessageDelayed(819, 100);
					}else {
						scanDevice(true);
						// scanDevice(true) has posted its own 819; only one may be pending
						mHandler.removeMessages(819);
						mHandler.sendEmptyMessageDelayed(819, SCAN_PERIOD);
					}
				}else {
					scanDevice(false);
					mHandler.removeMessages(819);
					scanTimes = 0;
					Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					if (stopeRotateHandler != null) {
						stopeRotateHandler.sendEmptyMessage(1347);
					}
					// the next scan starts again at 0
					break;
				}
				scanTimes++;
				break;
			case 1312:
				// Reconnect loop for a bonded device: every 3 s it reconnects to the saved address
				// if not connected. The connected broadcast removes pending 1312s, and a
				// disconnect restarts the loop unless manualDisconnect is set.
				if (preferences.getBoolean("bondSuccess", false)) {
					System.out.println("======自动连接开始");
					if (!getConnectedState()) {
						String savedAddress = preferences.getString(
								"saveAddress", "");
						System.out.println("========Bluetooth绑定"+ savedAddress);
						if (!TextUtils.isEmpty(savedAddress)
								&& !savedAddress.equals("")) {
							if (BLUESERVICE != null) {
								BLUESERVICE.close();
								System.out.println("" + savedAddress);
								BLUESERVICE.connect(savedAddress);
							}
						}
					}
					mHandler.sendEmptyMessageDelayed(1312, 3000);
				}
				break;
			case 1313:
				System.out.println("======开始连接重连");
				// Trace from startConnect, where connectFlag is 1: retries at 1 s raise it to 2
				// and then 3, and the next pass at 3 resets it and stops. An address therefore
				// gets three connect attempts unless a connection shows up first.
				if (getConnectedState()) {
					mHandler.removeMessages(1313);
					connectFlag = 0;
				} else if (connectFlag != 3) {
					String address = (String) msg.obj;
					if (!TextUtils.isEmpty(address)) {
						if (BLUESERVICE != null) {
							BLUESERVICE.close();
							BLUESERVICE.connect(address);
							connectFlag += 1;
							Message message = mHandler.obtainMessage(1313, address);
							mHandler.sendMessageDelayed(message, 1000);
						}
					}
				} else {
					connectFlag = 0;
					mHandler.removeMessages(1313);
				}
				break;
			default:
				break;
			}
		}
	};

	private BluetoothAdapter.LeScanCallback mLeScanCallBack = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Bonded: only the saved address is accepted, and finding it ends scanning and
			// connects directly. Unbonded: the first new device with one of the three listed names
			// is taken, its address and name are stored, and startConnect begins the retry loop.
			if (preferences.getBoolean("bondSuccess", false)) {
				String savedAddress = preferences.getString(
						"saveAddress", "");
				if (savedAddress.equals(device.getAddress())) {
					if (onBluetoothListener != null)
						onBluetoothListener.addBluetoothDevice(device);
					removeScanMessage();
					scanDevice(false);
					if (BLUESERVICE != null) {
						BLUESERVICE.close();
						BLUESERVICE.connect(savedAddress);
					}
				}
			}else {
				if ("BT05-A".equals(device.getName())
						|| "ELDATRO".equals(device.getName())
						|| "OBDII".equals(device.getName())) {
						// deviceList keeps the same device from being handled twice until
						// clearList empties it.
						if(!deviceList.contains(device)){
							if(onBluetoothListener != null){
								System.out.println("");
								onBluetoothListener.addBluetoothDevice(device);
							}														
							deviceList.add(device);
							scanDevice(false);
							removeScanMessage();
							scanDevice(false);
							if (BLUESERVICE != null) {
								BLUESERVICE.close();
								// The address and name are written only inside this service check,
								// so nothing is stored while no service is set.
								preferences.edit().putString("saveAddress", device.getAddress() ).commit();
								preferences.edit().putString("deviceName",device.getName()).commit();
								System.out.println(""+device.getName());
								startConnect(device);
							}
						}
					}
			}		
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		// Cancels pending 1312 reconnects and sends 500 to the handlers. For a device not yet
		// bonded, it arms case 296 to check for an MCU reply after 8 s.
		if (ConstantData.ACTION_GATT_CONNECTED.equals(action)) {// 蓝牙连接成功
			System.out.println("======Bluetooth蓝牙连接成功");
			preferences.edit().putBoolean("manualDisconnect",
					false).commit();
			mHandler.removeMessages(1312);
			mConnected = true;
			if (onBluetoothListener != null)
				onBluetoothListener.connectedSuccessed();
			if (connectedHandler != null)
				connectedHandler.sendEmptyMessage(500);
			if (homePortHandler != null)
				homePortHandler.sendEmptyMessage(500);
			if (mainHandler != null)
				mainHandler.sendEmptyMessage(500);

			bConnected = true;
			if (!preferences.getBoolean("bondSuccess", false)) {// 尚未绑定成功
				mHandler.sendEmptyMessageDelayed(296, 8000);
			}
		} else if (ConstantData.ACTION_GATT_DISCONNECTED
				.equals(action)) {// 蓝牙断开
			System.out.println("");
			// For a bonded device, the last CarInfo readings are stored as strings so they outlive
			// the link; speed is cast to int before storing.
			if (preferences.getBoolean("bondSuccess", false)) {// 表示第一次蓝牙连接成功
				preferences.edit()
						.putString(
								"drivingtime",
								CarInfo.getInstance().getM_drivingTimeSinceStart() + "")
						.commit();
				preferences.edit()
						.putString(
								"averageSpeed",
								CarInfo.getInstance().getM_averageSpeedSinceStart() + "")
						.commit();
				preferences.edit()
						.putString(
								"speed",
								(int) CarInfo.getInstance().getM_instantSpeed() + "")
						.commit();
				preferences.edit()
						.putString(
								"batteryVol",
								CarInfo.getInstance().getM_batteryVoltage()
										+ "").commit();
				preferences.edit()
						.putString(
								"onceMileage",
								CarInfo.getInstance().getM_mileageSinceStart()
										+ "").commit();
				preferences.edit()
						.putString(
								"totalMileage",
								CarInfo.getInstance().getM_totalMileage() + "")
						.commit();

				// Auto-reconnect restarts unless the disconnect was marked manual; the next
				// successful connect clears that mark.
				if (!preferences.getBoolean("manualDisconnect",
						false)) {
					// 发送重连命令
					mHandler.sendEmptyMessage(1312);
					System.out.println("======自动发送重连信息");
				}
			}
			mConnected = false;
			if (onBluetoothListener != null)
				onBluetoothListener.disConnected();
			// Resetting returnMCU makes the 296 check after the next connect wait for a fresh
			// reply.
			ParseData.getInstance().returnMCU = false;
			if (connectedHandler != null)
				connectedHandler.sendEmptyMessage(800);
			if (homePortHandler != null)
				homePortHandler.sendEmptyMessage(800);
			if (mainHandler != null)
				mainHandler.sendEmptyMessage(800);
			if (stateHandler != null)
				stateHandler.sendEmptyMessage(800);
			if (hudHandler != null)
				hudHandler.sendEmptyMessage(800);
			if (mirrorHandler != null)
				mirrorHandler.sendEmptyMessage(800);
			bConnected = false;
			// Together with removing pending 20s, this stops the poll until the next
			// services-discovered broadcast starts it again.
			isSendFirst = true;
			mHandler.removeMessages(20);
			context.sendBroadcast(new Intent().setAction("com.eldatro.disconnect"));
		} else if (ConstantData.ACTION_GATT_SERVICES_DISCOVERED//发现蓝牙连接服务
				.equals(action)) {
			// Only the first discovery in each connection resets the request list to 0 and 243,
			// then starts the clock command at 500 ms and the poll at 1000 ms.
			displayGattServices(BLUESERVICE.getSupportedGattServices());
			if (isSendFirst) {
				initRequestArray();
				//发送时间命令
				mHandler.sendEmptyMessageDelayed(400, 500);
				mHandler.sendEmptyMessageDelayed(20, 1000);
				System.out.println("");
				isSendFirst = false;
			}
		}
	}

	private IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction(ConstantData.ACTION_GATT_CONNECTED);//连接成功
		intentFilter
				.addAction(ConstantData.ACTION_GATT_DISCONNECTED);//断开连接
		intentFilter
				.addAction(ConstantData.ACTION_GATT_SERVICES_DISCOVERED);//发现服务
		intentFilter
				.addAction(ConstantData.ACTION_DATA_AVAILABLE);//数据可用
		intentFilter.addAction(ConstantData.ACTION_DATA_CARPC);
		return intentFilter;
	}

	/**
	 * Rebuilds mGattCharacteristics as one list per service, and for the characteristic whose UUID
	 * equals the literal below it turns on notification and issues a read; a null service list
	 * leaves the previous lists in place.
	 */
	private void displayGattServices(List<BluetoothGattService> gattServices) {
		if (gattServices == null)
			return;
		String uuid = null;
		mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();

		for (BluetoothGattService gattService : gattServices) {
			uuid = gattService.getUuid().toString();
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService
					.getCharacteristics();
			ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<BluetoothGattCharacteristic>();
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				charas.add(gattCharacteristic);
				if (gattCharacteristic.getUuid().toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb")) {
					BLUESERVICE.setCharacteristicNotification(
							gattCharacteristic, true);
					BLUESERVICE.readCharacteristic(gattCharacteristic);
					BLUESERVICE.setCharacteristicNotification(
							gattCharacteristic, true);
				}
			}
			mGattCharacteristics.add(charas);
		}
	}
	
	/**
	 * Resets polling to two entries, 0 and 243, and so returns 2.
	 */
	public int initRequestArray() {  
        requestList.clear();  
        requestList.add(0);  
        requestList.add(243);
        return requestList.size();  
    } 
	

	private static final byte[] SEND_IAP_header = { 0x2, 0x4d};

	/**
	 * The payload is the two header bytes plus cmd and cmdType, which sendBytes turns into a
	 * 7-byte frame after adding the heads and checksum.
	 */
	public void sendTpmsChekc(int cmd, int cmdType) {
		byte[] buffer = new byte[4];
		System.arraycopy(SEND_IAP_header, 0, buffer, 0, SEND_IAP_header.length);
		buffer[2] = (byte) cmd;
		buffer[3] = (byte) cmdType;
		sendBytes(buffer, 1);
	}

	private static final byte[] SEND_IAP_header2 = { 0x4, 0x3b};
	/**
	 * Byte 4 stays zero and cmd2 goes into byte 5.
	 */
	public void sendDeviceInfo(int flag, int cmd1, int cmd2) {
		byte[] buffer = new byte[6];
		System.arraycopy(SEND_IAP_header2, 0, buffer, 0,
				SEND_IAP_header2.length);
		buffer[2] = (byte) flag;
		buffer[3] = (byte) cmd1;
		buffer[5] = (byte) cmd2;
		sendBytes(buffer, 1);
	}

	private static final byte[] SEND_IAP_header3 = { 0x3, 0x6a, 0x0b, 0x1};
	/**
	 * Sends the four header bytes followed by one zero byte.
	 */
	public void sendOneKeyMedical() {
		byte[] buffer = new byte[5];
		System.arraycopy(SEND_IAP_header3, 0, buffer, 0,
				SEND_IAP_header3.length);
		sendBytes(buffer, 1);
	}
	
	/**
	 * With an empty payload only the poll reschedule in sendBytes happens; no frame is sent.
	 */
	public void sendUpdateViss(){
		byte[] buffer = new byte[]{};
		sendBytes(buffer, 1);
	}

	/**
	 * Picks one entry per call by mNum. Example with the list [0, 243] and update off: mNum % 2
	 * picks index 1 when mNum is 1 and index 0 when it is 2. With update on, the cycle gains one
	 * slot: mNum % 3 gives indexes 0 and 1, and on 0 it sends an IAP command at the stored index.
	 * Both the bonded and unbonded paths end in sendMcuCmd.
	 */
	private void requestConnectCmd() {
		if (!bConnected) {
			return;
		}
		if (requestList.size() > 0) {
			int mCount = requestList.size();
			boolean bUpdate = UtilityClass.getPrefrenceUpdate(context,
					"update");
			int iNum;
			if (mCount < 1) {
				if (preferences.getBoolean("bondSuccess", false)) {
					sendRequestCmd(requestList.get(0).byteValue());
				} else {
					sendMcuCmd(requestList.get(0).byteValue());
				}
			} else {
				if (bUpdate) {
					System.out.println("" + mCount);
					if (mNum % (mCount + 1) == 0) {
						int index = UtilityClass.getPrefrenceIndex(context,
								"index");
						ParseIAPData.getInstance().sendIapCmd(index);
						System.out.println("========iapsendIapIndex = " + index);
					} else {
						iNum = mNum % (mCount + 1) - 1;
						if (iNum >= 0) {
							if (preferences.getBoolean("bondSuccess", false)) {
								sendRequestCmd(requestList.get(iNum).byteValue());
							} else {
								sendMcuCmd(requestList.get(iNum).byteValue());
							}
						}
					}
				} else {
					iNum = mNum % mCount;
					if (preferences.getBoolean("bondSuccess", false)) {
						sendRequestCmd(requestList.get(iNum).byteValue());
					} else {
						sendMcuCmd(requestList.get(iNum).byteValue());
					}
				}
			}
			mNum++;
		}
	}

	/**
	 * Delegates to sendMcuCmd with no change.
	 */
	public void sendRequestCmd(byte cmd) {
		sendMcuCmd(cmd);
	}

	private static final byte[] SEND_MCU_header = { 0x3, 0x6a, 0x05};
	/**
	 * The payload is three header bytes, a zero at index 3 and cmd at index 4, which gives an
	 * 8-byte frame.
	 */
	public void sendMcuCmd(byte cmd) {
		byte[] buffer = new byte[5];
		System.arraycopy(SEND_MCU_header, 0, buffer, 0, SEND_MCU_header.length);
		buffer[4] = cmd;
		sendBytes(buffer, 1);
	}

	/**
	 * Level 1 pushes the next poll back to 500 ms. The frame is HEAD1, HEAD2, the payload, then
	 * addCheckSum over the payload. It is handed to mHandler instead of being written directly, so
	 * writes happen on the handler thread in the order they were posted.
	 */
	public void sendBytes(byte[] txbuf, int level) {
		if (level == 1) {
			mHandler.removeMessages(20);
			mHandler.sendEmptyMessageDelayed(20, 500);
		}
		if (txbuf != null && txbuf.length > 0) {
			int len = txbuf.length;
			byte[] buffer = new byte[len + 3];
			buffer[0] = ConstantData.HEAD1;
			buffer[1] = ConstantData.HEAD2;
			System.arraycopy(txbuf, 0, buffer, 2, len);
			buffer[len + 2] = UtilityClass.addCheckSum(txbuf, len);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < buffer.length; i++) {
				sb.append(String.format("", buffer[i]));
			}
			if (buffer != null) {
				sendDataHandler(buffer, buffer.length);
			}
		}
	}

	public void sendDataHandler(byte[] txbuf, int length) {
		mHandler.obtainMessage(200, txbuf)
			.sendToTarget();
	}

	/**
	 * Example: with a packet size of 20, a 45-byte frame goes out as 20, 20 and 5 bytes, with a
	 * SEND_PERIOD sleep after each packet that blocks the handler thread.
	 */
	private void sendBuffer(byte[] txbuf, int length) {
		if (txbuf != null && length > 0) {
			int iLength = length;
			int offset = 0;

			// 按每包最多20字节分包发送
			while (iLength > 0) {
				int size = Math.min(ConstantData.BLUETOOTHDATA_VOLUME, iLength);
				byte[] newsend = new byte[size];
				System.arraycopy(txbuf, offset, newsend, 0, size);
				sendFinalBufferData(newsend);
				iLength -= size;
				offset += size;
				try {
					Thread.sleep(ConstantData.SEND_PERIOD);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Packets are dropped while no service is set or bConnected is false.
	 */
	private void sendFinalBufferData(byte[] txbuf) {
		if (BLUESERVICE == null || !bConnected) {
			return;
		}
		byte[] newData = new byte[txbuf.length];
		System.arraycopy(txbuf, 0, newData, 0, txbuf.length);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < newData.length; i++) {
			sb.append(String.format("", newData[i]));
		}
		BLUESERVICE.writeLlsAlertLevel(2, txbuf);
	}

	public int clearRequestArray() {
		if (requestList.size() > 0) {
			requestList.clear();
		}
		return 0;
	}

	/**
	 * Passing an Integer makes requestList.remove work by value, not by index.
	 */
	public int removeArrayCmd(Integer cmd) {  
        int index = requestList.indexOf(cmd);  
        if (index != -1) {  
            requestList.remove(cmd); 
        }  
        return requestList.size();  
    }  
  
    public int removeArrayCmd(Integer[] arrayCmd) {  
        for (int i = 0; i < arrayCmd.length; i++) {  
            removeArrayCmd(arrayCmd[i]);  
        }  
  
        return requestList.size();  
    }  
  
    public int addArrayCmd(Integer cmd) {  
        int index = requestList.indexOf(cmd);  
        if (index == -1) {  
            requestList.add(cmd);  
        }  
        return requestList.size();  
    }  
  
    public int addArrayCmd(Integer[] arrayCmd) {  
        for (int i = 0; i < arrayCmd.length; i++) {  
            addArrayCmd(arrayCmd[i]);  
        }  
        return requestList.size();  
    }  
  
    /**
     * Moves cmd to the front so it comes first in the list order, with no duplicate left behind.
     */
    public int addRealtimeRequestCmd(Integer cmd) {  
        removeArrayCmd(cmd);  
        requestList.add(0,cmd);  
        return requestList.size();  
    }



	/**
	 * Starts a connect and arms the 1313 retry loop 1 s later; the retry message is posted even
	 * when no service is set, and the method always returns false.
	 */
	private boolean startConnect(BluetoothDevice device) {
			if (BLUESERVICE != null) {
				BLUESERVICE.close();
				BLUESERVICE.connect(device.getAddress());
				connectFlag += 1;
			}
		Message message = mHandler.obtainMessage(1313, device.getAddress());
		mHandler.sendMessageDelayed(message, 1000);
		return false;
	}

	/**
	 * 移除连接时候的Messages
	 */

	public void removeConnectHandler() {
		mHandler.removeMessages(1312);
		mHandler.removeMessages(1313);
	}

	/**
	 * 移除所有的Message
	 */

	public void removeAll() {
		// Clears every pending message, which stops the scan timer, the reconnect, clock and poll
		// loops, and any queued writes.
		mHandler.removeCallbacksAndMessages(null);
	}
	
}
