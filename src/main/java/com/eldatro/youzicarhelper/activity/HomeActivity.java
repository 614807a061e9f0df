/*
 * Shows a dashboard of vehicle readings (speed, battery voltage, trip time, average speed, trip
 * and total mileage) and the bond and connection state of a Bluetooth device. Live values arrive
 * through a listener registered with ParseData and are applied on the UI thread by
 * initCarInforData. When no device is connected, setDefaultDisplay fills the views from strings
 * saved in shared preferences instead. Connection events reach mHandler as message codes from
 * BluetoothControl and ParseData, and a self-reposting message 100 blinks the Bluetooth icon while
 * disconnected. A leftward fling opens InstrumentActivity, and turning the device to 0 or 180
 * degrees closes the page once it has been open over a second.
 */
package com.eldatro.youzicarhelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.networkutil.GetConfiguration;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

public class HomeActivity extends FatherActivity implements OnClickListener {
	ImageView img_yonghu, img_bt, img_homeState;
	TextView text_battery, text_thisDriTime, text_averageSpeed, text_speed, text_onceMileage, text_Mileage,
			text_state;
	LinearLayout ll_distance, mLayoutFullScreen;
	private SharedPreferences preferences;
	/**
	 * Tick counter for the blink loop; an even value hides the Bluetooth icon and an odd value
	 * shows it.
	 */
	private int btFlag;
	/**
	 * Becomes true only when the orientation listener finishes the page; onKeyDown lets Back
	 * finish the page only while it is true.
	 */
	private boolean isPort = false;
	private GestureDetector mGestureDetector;
	private OrientationEventListener eventListener;
	/**
	 * Creation time in milliseconds; the orientation listener ignores 0 and 180 degree readings
	 * until a second after it.
	 */
	private long survivalTime;
	private boolean isBondSuccess;
	/**
	 * Static and public, so it outlives this page: set true when the user taps the Bluetooth icon
	 * to disconnect, and cleared when message 200 reports a connection.
	 */
	public static boolean handDisconnect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_home);
		preferences = getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		// Taken before the orientation listener exists, so the one-second delay counts from page
		// creation.
		survivalTime = System.currentTimeMillis();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持常亮的状态
		initGestureDetector();// 初始化手势
		// initView must run before getState and the display methods, because they use the view
		// fields it sets.
		initView();
		getState();

		// Initial values come from the shared CarInfo when a device is connected, otherwise from
		// the saved strings.
		if (BluetoothControl.getInstance().getConnectedState()) {
			initCarInforData(CarInfo.getInstance());
		} else {
			setDefaultDisplay();
		}

		// Unregistered in onDestroy; the broadcast resets the page to the unbound display.
		registerReceiver(mReceiver, new IntentFilter("com.eldatro.unbind"));

		// 下面这个是刷新数据
		ParseData.getInstance().setHomePortListener(new CarInfoDataChengeListener() {

			@Override
			public void onCarInfoDataChangedListener(CarInfo carInfo) {
				initCarInforData(carInfo);
			}
		});

	}

	/** 根据绑定和连接状态显示页面 */
	private void getState() {
		preferences = getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		// Three states result: bonded and connected, bonded but not connected, or not bonded. In
		// both unconnected states the blink loop is restarted, and pending 100 messages are
		// removed first so only one loop runs, since each tick posts the next.
		isBondSuccess = preferences.getBoolean("bondSuccess", false);
		System.out.println("isBondSuccess ==" + isBondSuccess);
		if (isBondSuccess) {
			if (!BluetoothControl.getInstance().getConnectedState()) {
				img_homeState.setImageResource(R.drawable.selector_connect_land);
				text_state.setText("未连接设备");
				mHandler.removeMessages(100);
				mHandler.sendEmptyMessage(100);
			} else {
				text_state.setText("蓝牙已连接");
				img_homeState.setImageResource(R.drawable.connect_successed_land);
			}
		} else {
			img_homeState.setImageResource(R.drawable.selector_bonddevice_land);
			text_state.setText("未绑定设备");

			mHandler.removeMessages(100);
			mHandler.sendEmptyMessage(100);
		}

	}

	/**
	 * Each group of readings is shown only when its matching "Able" flag equals 1, otherwise the
	 * dash placeholder is shown. Mileage text uses size 30 for real values and 20 for
	 * placeholders.
	 */
	protected void initCarInforData(final CarInfo carInfo) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (carInfo.getM_totalDistanceAble() == 1) {
					text_onceMileage.setTextSize(30);
					text_Mileage.setTextSize(30);
					text_thisDriTime.setText(carInfo.getM_drivingTimeSinceStart() + " ");
					text_averageSpeed.setText(carInfo.getM_averageSpeedSinceStart() + " ");
					text_onceMileage.setText(carInfo.getM_mileageSinceStart() + "");
					text_Mileage.setText(carInfo.getM_totalMileage() + "");
					ll_distance.setVisibility(View.VISIBLE);
				} else {
					text_onceMileage.setTextSize(20);
					text_Mileage.setTextSize(20);
					text_thisDriTime.setText("一 一");
					text_averageSpeed.setText("一 一");
					text_onceMileage.setText("一 一");
					text_Mileage.setText("一 一");
					// The distance block is hidden only while a device is bonded;
					// setDefaultDisplay shows it again only when none is bonded.
					if (preferences.getBoolean("bondSuccess", false))
						ll_distance.setVisibility(View.INVISIBLE);
				}
				if (carInfo.getM_batteryVoltageAble() == 1) {
					text_battery.setText(carInfo.getM_batteryVoltage() + " ");
				} else {
					text_battery.setText("一 一");
				}
				boolean bLimit = false;
				System.out.println("=====行车速速=" + carInfo.getM_instantSpeed());
				// Speed turns red above the saved limit, 120 by default: with no saved limit, 121
				// is red and 120 stays white. The color is set even when the speed text is
				// replaced by a placeholder below.
				if (carInfo.getM_instantSpeed() > preferences.getInt("speedlimit", 120)) {
					bLimit = true;
				}
				if (bLimit) {
					text_speed.setTextColor(Color.RED);
				} else {
					text_speed.setTextColor(Color.WHITE);
				}
				if (carInfo.getM_carSpeedAble() == 1) {
					// The cast drops the fraction, so 87.9 is shown as "87 ".
					text_speed.setText((int) carInfo.getM_instantSpeed() + " ");
				} else {// 已连接且已绑定时也显示车速
					if (BluetoothControl.getInstance().getConnectedState()
							&& preferences.getBoolean("bondSuccess", false)) {
						text_speed.setText((int) carInfo.getM_instantSpeed() + " ");
					} else {
						text_speed.setText("一 一");
					}
				}

			}
		});

	}

	private void initView() {
		img_yonghu = (ImageView) findViewById(R.id.img_yonghu);
		img_bt = (ImageView) findViewById(R.id.img_bluetooth);
		img_homeState = (ImageView) findViewById(R.id.img_home_state);
		img_yonghu.setOnClickListener(this);
		img_bt.setOnClickListener(this);
		img_homeState.setOnClickListener(this);
		text_battery = (TextView) findViewById(R.id.text_home_battery);
		text_thisDriTime = (TextView) findViewById(R.id.text_home_thisDriTime);
		text_averageSpeed = (TextView) findViewById(R.id.text_home_averageSpeed);
		text_speed = (TextView) findViewById(R.id.text_home_fastSpeed);
		text_onceMileage = (TextView) findViewById(R.id.text_oncemileage_main);
		text_Mileage = (TextView) findViewById(R.id.text_mileage_main);
		text_state = (TextView) findViewById(R.id.text_state);
		ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
		// Registering mHandler with both ParseData and BluetoothControl is how the status codes
		// handled below reach this page.
		ParseData.getInstance().setBtHomeHandler(mHandler);
		BluetoothControl.getInstance().setHomePortHandler(mHandler);
	}

	@SuppressWarnings("deprecation")
	private void initGestureDetector() {
		mLayoutFullScreen = (LinearLayout) findViewById(R.id.layout_fullscreen);
		mGestureDetector = new GestureDetector(new SimpleGestureListener());
		mLayoutFullScreen.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		});

		// The layout is made clickable and long-clickable so it keeps receiving the rest of a
		// touch sequence after the down event, which the detector needs to recognise a fling.
		mLayoutFullScreen.setFocusable(true);
		mLayoutFullScreen.setClickable(true);
		mLayoutFullScreen.setLongClickable(true);

	}

	/**
	 * A fling counts only when the finger travels more than 100 pixels leftward and the horizontal
	 * speed exceeds 100 pixels per second; a start x of 500 and end x of 350 passes the distance
	 * test (150 > 100). Every fling returns true, whether or not it navigates.
	 */
	private class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

		final int FLING_MIN_DISTANCE = 100;// 最短距离
		final int FLING_MIN_VELOCITY = 100;// 最小速度

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// 手势从右向左
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				System.out.println("HomeActivity    GestureDetector  =" + preferences.getInt("currentItem", 0));
				Intent intent = new Intent(HomeActivity.this, InstrumentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
				// currentItem is stored as 1 each time the fling opens the instrument page.
				preferences.edit().putInt("currentItem", 1).commit();
			}
			return true;
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// BluetoothControl keeps this handler after the page is closed; its messages are ignored then.
			if (isDestroyed()) {
				return;
			}
			// 888 rechecks bond and connection and fetches configuration when both hold; 100 is
			// one blink tick; 500 stops blinking and posts 200; 200 restores the icon and fetches
			// configuration if bonded; 800 restarts blinking and falls back to saved values.
			switch (msg.what) {
			case 888:
				if (preferences.getBoolean("bondSuccess", false)) {
					if (BluetoothControl.getInstance().getConnectedState()) {
						System.out.println("=======Bluetoothab连接成功");
						img_homeState.setImageResource(R.drawable.connect_successed_land);
						new GetConfiguration(HomeActivity.this).execute("");
					} else {
						img_homeState.setImageResource(R.drawable.selector_connect_land);
					}
				} else {
					img_homeState.setImageResource(R.drawable.selector_bonddevice_land);
				}
				break;
			// 未连接时蓝牙图标闪烁
			case 100:
				if (btFlag % 2 == 0) {// 根据标志位 当标志为双数的时候
					img_bt.setVisibility(View.INVISIBLE);
				} else {
					img_bt.setVisibility(View.VISIBLE);
				}
				btFlag++;
				// Reposting every 500 ms makes the icon change between hidden and shown each half
				// second until message 100 is removed.
				mHandler.sendEmptyMessageDelayed(100, 500);
				break;
			// 当连接成功的时候
			case 200:
				img_bt.setVisibility(View.VISIBLE);
				img_bt.setImageResource(R.drawable.lanya_w);
				handDisconnect = false;

				if (preferences.getBoolean("bondSuccess", false)) {
					System.out.println("=======Bluetoothaa连接成功");
					img_homeState.setImageResource(R.drawable.connect_successed_land);
					new GetConfiguration(HomeActivity.this).execute("");
				}
				break;
			// 连接成功
			case 500:
				// Pending ticks are removed before 200 is posted, so none can hide the icon again
				// after 200 makes it visible.
				mHandler.removeMessages(100);
				mHandler.sendEmptyMessage(200);
				text_state.setText("蓝牙已连接");
				break;
			// 断开连接
			case 800:
				mHandler.removeMessages(100);
				// Removing before sending keeps a single blink loop running.
				mHandler.sendEmptyMessage(100);
				img_bt.setImageResource(R.drawable.selector_lanya);
				text_state.setText("已断开连接");
				if (preferences.getBoolean("bondSuccess", false)) {
					img_homeState.setImageResource(R.drawable.selector_connect_land);
				} else {
					img_homeState.setImageResource(R.drawable.selector_bonddevice_land);

				}
				// Live readings are replaced by the saved values once the link drops.
				setDefaultDisplay();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each reading comes from its saved preference string as stored, or the dash placeholder when
	 * the string is missing or empty. Mileage text size is set to 20 for all of them.
	 */
	protected void setDefaultDisplay() {
		text_onceMileage.setTextSize(20);
		text_Mileage.setTextSize(20);
		String thisDriTime = preferences.getString("drivingtime", "");
		if (!TextUtils.isEmpty(thisDriTime)) {
			text_thisDriTime.setText(thisDriTime);
		} else {
			text_thisDriTime.setText("一 一");
		}
		String averageSpeed = preferences.getString("averageSpeed", "");
		if (!TextUtils.isEmpty(averageSpeed)) {
			text_averageSpeed.setText(averageSpeed);
		} else {
			text_averageSpeed.setText("一 一");
		}
		String speed = preferences.getString("speed", "");
		if (!TextUtils.isEmpty(speed)) {
			text_speed.setText(speed);
		} else {
			text_speed.setText("一 一");
		}
		String battery = preferences.getString("batteryVol", "");
		if (!TextUtils.isEmpty(battery)) {
			text_battery.setText(battery);
		} else {
			text_battery.setText("一 一");
		}
		String onceMileage = preferences.getString("onceMileage", "");
		if (!TextUtils.isEmpty(onceMileage)) {
			text_onceMileage.setText(onceMileage);
		} else {
			text_onceMileage.setText("一 一");
		}
		String totalMileage = preferences.getString("totalMileage", "");
		if (!TextUtils.isEmpty(totalMileage)) {
			text_Mileage.setText(totalMileage);
		} else {
			text_Mileage.setText("一 一");
		}
		// The distance block is shown only when no device is bonded; when one is bonded its
		// visibility is left as it was.
		if (!preferences.getBoolean("bondSuccess", false))
			ll_distance.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This fixed list of command codes is queued with BluetoothControl on every resume.
		BluetoothControl.getInstance().addArrayCmd(new Integer[] { 217, 210, 216, 211, 244, 72, 209 });
		// 这个是横竖屏切换的时候用的
		registerOrientionListener();
		System.out.println("HomeActivity onResume onResume!");
	}

	/**
	 * 屏幕方向监听器
	 */
	private void registerOrientionListener() {
		eventListener = new MyOrientionEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);

		// When orientation cannot be detected, only a toast is shown and the page is never closed
		// by rotation.
		if (eventListener.canDetectOrientation()) {
			eventListener.enable();
		} else {
			Toast.makeText(this, "无法获取屏幕方向", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 屏幕方向监听器
	 */
	class MyOrientionEventListener extends OrientationEventListener {
		public MyOrientionEventListener(Context context, int rate) {
			super(context, rate);
		}

		@Override
		public void onOrientationChanged(int orientation) {

			if (orientation == ORIENTATION_UNKNOWN) {
				// 传感器数据错误
				return;
			}
			int defaultOrientation = 0;
			// A reading maps to a right angle only inside these open ranges: 0 within 10 degrees,
			// 90 and 270 and 180 within 20. Anything between them, such as 45, returns without
			// changing anything.
			if (orientation > 350 || orientation < 10) { // 正方向
				defaultOrientation = 0;
			} else if (orientation > 70 && orientation < 110) { // 右正方向
				defaultOrientation = 90;
			} else if ((orientation > 160 && orientation < 200)) { // 反正方向
				defaultOrientation = 180;
			} else if ((orientation > 250 && orientation < 290)) { // 左正方向
				defaultOrientation = 270;
			} else {
				return;
			}

			// 90 and 270 only clear isPort. 0 and 180 finish the page once more than 1000 ms have
			// passed since creation: a reading of 5 degrees at 1500 ms closes it, at 800 ms it
			// does nothing.
			if (defaultOrientation != 0 && defaultOrientation != 180) {
				isPort = false;
			} else {
				long delay = System.currentTimeMillis() - survivalTime;
				if (delay > 1000) {
					finish();
					isPort = true;
				}
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A new listener is made on every resume, so the old one is stopped here.
		eventListener.disable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		// Ends the blink loop, which reposts itself.
		mHandler.removeMessages(100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press is consumed: Back finishes the page only when isPort is true, and other
		// keys are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && isPort) {
			finish();
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_yonghu:
			Intent intent = new Intent(HomeActivity.this, SettingActivity.class);// 跳转到设置页面
			startActivity(intent);
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			break;
		case R.id.img_bluetooth:
			// The Bluetooth icon acts only while connected: it saves manualDisconnect, stops
			// scanning and pending connection work, disconnects, sets handDisconnect, and resets
			// the state icon according to the bond flag.
			if (BluetoothControl.getInstance().getConnectedState()) {
				preferences.edit().putBoolean("manualDisconnect", true).commit();
				BluetoothControl.getInstance().removeScanMessage();
				BluetoothControl.getInstance().removeConnectHandler();
				BluetoothControl.getInstance().scanDevice(false);
				BluetoothControl.getInstance().getBluetoothLeService().disconnect();
				// 标记为手动断开蓝牙连接
				handDisconnect = true;
				BluetoothControl.getInstance().removeAll();
				if (preferences.getBoolean("bondSuccess", false)) {
					img_homeState.setImageResource(R.drawable.selector_connect_land);
				} else {
					img_homeState.setImageResource(R.drawable.selector_bonddevice_land);
				}
			}

			break;
		case R.id.img_home_state:
			// The state icon opens ConnectActivity when bonded but not connected, BondBTActivity
			// when not bonded, and nothing when already connected.
			if (preferences.getBoolean("bondSuccess", false)) {
				if (!BluetoothControl.getInstance().getConnectedState()) {
					Intent intent2 = new Intent(HomeActivity.this, ConnectActivity.class);
					startActivity(intent2);
				}
			} else {
				Intent intent2 = new Intent(HomeActivity.this, BondBTActivity.class);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}

	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the unbind action is handled; it shows the unbound icon and text and refills
			// the readings from saved values.
			if ("com.eldatro.unbind".equals(intent.getAction())) {
				if (img_homeState != null) {
					img_homeState.setImageResource(R.drawable.selector_bonddevice_land);
					text_state.setText("未绑定设备");
					setDefaultDisplay();
				}
			}

		};
	};

}
