/*
 * Shows trip data from a Bluetooth device on the home page, along with whether the device is bound
 * and connected. onCreateView binds the views and hands mHandler to BluetoothControl and
 * ParseData. It then loads the "eldatro" preferences, registers an unbind receiver, and fills the
 * page from CarInfo when connected or from cached preference strings otherwise. Connection changes
 * arrive as handler messages (100 blink tick, 500 connected, 200 steady icon, 888 state refresh,
 * 800 disconnected), and new data arrives through the ParseData callback. The "bondSuccess" flag
 * picks the state image and what a tap on it opens.
 */
package com.eldatro.youzicarhelper.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.activity.BondBTActivity;
import com.eldatro.youzicarhelper.activity.ConnectActivity;
import com.eldatro.youzicarhelper.activity.SettingActivity;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.networkutil.GetConfiguration;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

/**
 * 首页
 */
@SuppressLint("HandlerLeak")
public class HomeFragment extends Fragment {

	private ImageView img_bt;
	private LinearLayout ll_distance;
	/**
	 * Counts blink ticks: the icon is hidden on even counts and shown on odd ones, so only its
	 * parity matters.
	 */
	private int btFlag;
	/**
	 * Shared by every instance and open to other classes; set true after the user taps the
	 * Bluetooth icon to disconnect, and cleared by message 200 when a connection is reported.
	 */
	public static boolean handDisconnect = false;//判断是否是手动断开/
	private ImageView img_yonghu;
	private TextView text_battery;
	private TextView text_thisDriTime;
	private TextView text_averageSpeed;
	private TextView text_speed;
	private TextView text_onceMileage;
	private TextView text_Mileage;
	private ImageView img_homeState;
	private TextView text_state;
	private SharedPreferences preferences;
	/**
	 * Written only by getState; the other branches re-read "bondSuccess" from preferences each
	 * time, so they see binds and unbinds that happen later.
	 */
	private boolean isBondSuccess;

	/**
	 * Runs on the main looper, so messages queued while onCreateView runs are handled only after
	 * getState has set preferences. BluetoothControl keeps it after the page is detached; its
	 * messages are ignored then.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}

			switch (msg.what) {
			case 100:
				// 蓝牙图标闪烁
				if (btFlag % 2 == 0) {
					img_bt.setVisibility(View.INVISIBLE);

				} else {
					img_bt.setVisibility(View.VISIBLE);

				}
				btFlag++;
				// Re-posts itself every 500 ms, so a single message 100 keeps the icon blinking
				// until removeMessages(100) is called; one hidden-then-shown cycle takes 1 s.
				mHandler.sendEmptyMessageDelayed(100, 500);
				break;
			case 200:
				// Forced visible because case 500 removes the blink loop, which may have stopped
				// on an invisible tick.
				img_bt.setVisibility(View.VISIBLE);
				img_bt.setImageResource(R.drawable.lanya_w);
				handDisconnect = false;
				if (preferences.getBoolean("bondSuccess", false)) {
					System.out.println("=======Bluetooth" + "aa" + "连接成功");
					img_homeState.setImageResource(R.drawable.connect_successed);
					// The GetConfiguration task starts only when the device is bound; an unbound
					// connection just gets the steady icon.
					new GetConfiguration(getActivity()).execute("");
				}

				break;
			case 500:
				// 按钮刷新
				mHandler.removeMessages(100);
				// Queued rather than run inline, so case 200 runs after this message finishes.
				mHandler.sendEmptyMessage(200);
				text_state.setText("蓝牙已连接");
				break;
			// Refreshes only the state image: bound and connected shows success and reloads
			// configuration, bound but not connected shows the connect selector, and unbound shows
			// the bind selector.
			case 888:
				if (preferences.getBoolean("bondSuccess", false)) {
					if (BluetoothControl.getInstance().getConnectedState()) {
						System.out.println("=======Bluetooth" + "ab" + "连接成功");
						img_homeState.setImageResource(R.drawable.connect_successed);
						new GetConfiguration(getActivity()).execute("");
					} else {
						img_homeState.setImageResource(R.drawable.selector_connect);
					}

				} else {

					img_homeState.setImageResource(R.drawable.selector_bonddevice);
				}

				break;
			case 800:
				// 蓝牙未连接/断开连接
				mHandler.removeMessages(100);
				// The earlier removeMessages keeps a single blink loop; without it, two loops
				// could run at once and toggle the icon twice per period.
				mHandler.sendEmptyMessage(100);
				img_bt.setImageResource(R.drawable.selector_lanya);
				text_state.setText("已断开连接");
				// The status text always says disconnected, while the image still depends on
				// whether a device is bound.
				if (preferences.getBoolean("bondSuccess", false)) {
					img_homeState.setImageResource(R.drawable.selector_connect);
				} else {

					img_homeState.setImageResource(R.drawable.selector_bonddevice);
				}
				// 数据默认初始化
				setDefaultDisplay();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so it is live only while the
	 * view exists.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only this action is in the filter; it switches the page to the unbound look and then
			// to cached or dashed values.
			if ("com.eldatro.unbind".equals(action)) {
				if (img_homeState != null ) {
					img_homeState.setImageResource(R.drawable.selector_bonddevice);
					// 未绑定
					text_state.setText("未绑定设备");	
					setDefaultDisplay();
				}
				
			}

		}
	};

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_main, container, false);

		// Order matters here: initView binds the views that setListener and getState use, and
		// getState sets preferences before setDefaultDisplay reads it.
		initView(view);

		// 设置监听
		setListener();
		// 校验蓝牙状态
		getState();
		// 注册广播接收者
		getActivity().registerReceiver(mReceiver, new IntentFilter("com.eldatro.unbind"));
		// 根据蓝牙连接状态来切换显示界面
		if (BluetoothControl.getInstance().getConnectedState()) {
			// When connected, the page shows the current CarInfo singleton's values; otherwise it
			// shows the last cached strings.
			initCarInforData(CarInfo.getInstance());
		} else {
			setDefaultDisplay();
		}

		return view;
	}

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// 反注册广播接收者
		getActivity().unregisterReceiver(mReceiver);
		// Stops the self-posting blink loop; any other messages still delivered are dropped by the
		// null-activity check in the handler.
		mHandler.removeMessages(100);
	}

	/**
	 * 校验蓝牙状态
	 */
	private void getState() {
		// Also sets the preferences field that the handler, click listeners and setDefaultDisplay
		// read, so it must run before any of them.
		preferences = getActivity().getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		isBondSuccess = preferences.getBoolean("bondSuccess", false);
		// Three cases: bound and connected, bound but not connected, and unbound.
		if (isBondSuccess) {// 已经绑定成功
			if (!BluetoothControl.getInstance().getConnectedState()) {
				// 未连接
				text_state.setText("未连接设备");

				img_homeState.setImageResource(R.drawable.selector_connect);
			} else {
				// 连接成功
				text_state.setText("蓝牙已连接");
				img_homeState.setImageResource(R.drawable.connect_successed);
			}

		} else {
			// 未绑定
			img_homeState.setImageResource(R.drawable.selector_bonddevice);
			text_state.setText("未绑定设备");
		}
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}

	private void setListener() {
		// 用户信息
		img_yonghu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

			}
		});

		// 手动断开蓝牙连接
		img_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Does nothing while not connected, so tapping the blinking icon has no effect.
				if (BluetoothControl.getInstance().getConnectedState()) {

					// 手动断开
					preferences.edit().putBoolean("manualDisconnect", true).commit();

					// 断开连接
					BluetoothControl.getInstance().removeScanMessage();
					// "manualDisconnect" is written with commit, which writes synchronously,
					// before these calls; pending scan and connect work is dropped and scanning
					// stopped before the service disconnects.
					BluetoothControl.getInstance().removeConnectHandler();
					BluetoothControl.getInstance().scanDevice(false);
					BluetoothControl.getInstance().getBluetoothLeService().disconnect();
					handDisconnect = true;
					BluetoothControl.getInstance().removeAll();
					if (preferences.getBoolean("bondSuccess", false)) {
						img_homeState.setImageResource(R.drawable.selector_connect);
					} else {
						// 未绑定
						img_homeState.setImageResource(R.drawable.selector_bonddevice);
					}
				}
			}
		});

		// 蓝牙连接状态
		img_homeState.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断是否绑定/未连接成功

				if ((preferences.getBoolean("bondSuccess", false)) && !BluetoothControl.getInstance().getConnectedState()) {// 已绑定

					// Bound but not connected opens ConnectActivity and unbound opens
					// BondBTActivity; when bound and connected, the tap does nothing.
					Intent intent = new Intent(getActivity(), ConnectActivity.class);
					getActivity().startActivity(intent);

				} else if (!preferences.getBoolean("bondSuccess", false)) {
					// 未绑定

					Intent intent = new Intent(getActivity(), BondBTActivity.class);
					getActivity().startActivity(intent);
				}

			}
		});

		// 首页数据实体对象的回调
		ParseData.getInstance().sethomeDataChangedListener(new CarInfoDataChengeListener() {

			@Override
			public void onCarInfoDataChangedListener(final CarInfo carInfo) {
				// ParseData holds this listener and so this fragment; initCarInforData returns
				// early once there is no activity.
				initCarInforData(carInfo);
			}
		});
		// BT ICON 改变Handler
		BluetoothControl.getInstance().setHandler(mHandler);
	}

	/**
	 * 拼接数据
	 *
	 * @param carInfo
	 */
	private void initCarInforData(final CarInfo carInfo) {

		// Posted to the UI thread because the same method is used as the ParseData callback, which
		// stays with ParseData after the page is detached.
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A value of 1 means total distance is supported and uses size-30 text; any other
				// value shows dashes in size-20 text.
				if (carInfo.getM_totalDistanceAble() == 1) {// 判断是否支持总里程信息
					// 支持

					// 设置一次里程 </总里程字体
					text_onceMileage.setTextSize(30);
					text_Mileage.setTextSize(30);

					// 本次行驶时间
					text_thisDriTime.setText(carInfo.getM_drivingTimeSinceStart() + " ");
					// 平均速度
					text_averageSpeed.setText(carInfo.getM_averageSpeedSinceStart() + " ");
					// 本次里程
					text_onceMileage.setText(carInfo.getM_mileageSinceStart() + "");
					// 总里程
					text_Mileage.setText(carInfo.getM_totalMileage() + "");

					ll_distance.setVisibility(View.VISIBLE);
				} else {
					// 不支持
					text_onceMileage.setTextSize(20);
					text_Mileage.setTextSize(20);

					text_thisDriTime.setText("一 一");
					text_averageSpeed.setText("一 一");
					text_onceMileage.setText("一 一");
					text_Mileage.setText("一 一");

					// When unbound, the distance row keeps whatever visibility it already had.
					if (preferences.getBoolean("bondSuccess", false)) {
						ll_distance.setVisibility(View.INVISIBLE);
					}
				}
				if (carInfo.getM_batteryVoltageAble() == 1) {// 判断是否支持电瓶电压
					// 支持 电瓶电压
					text_battery.setText(carInfo.getM_batteryVoltage() + " ");
				} else {
					// 不支持
					text_battery.setText("一 一");
				}
				// 判断当前速率是否超速
				System.out.println("=====行车速速=" + carInfo.getM_instantSpeed());
				boolean bLimit = false;
				// The check is strictly greater than the limit: with the default 120, a speed of
				// 120 stays white and 121 turns red.
				if (carInfo.getM_instantSpeed() > preferences.getInt("speedlimit", 120)) {
					bLimit = true;
				}
				if (bLimit) {
					// 超速
					// 超速字体变红
					text_speed.setTextColor(Color.RED);
				} else {
					// 不超速
					text_speed.setTextColor(Color.WHITE);
				}

				// The int cast drops any fraction before display, and a trailing space is
				// appended.
				if (carInfo.getM_carSpeedAble() == 1) {// 判断是否支持瞬时车速
					// 支持 单位 km/h
					text_speed.setText((int) carInfo.getM_instantSpeed() + " ");
				} else {
					// 不支持

					// 判断是否已连接
					if (!BluetoothControl.getInstance().getConnectedState()
							|| !preferences.getBoolean("bondSuccess", false)) {

						text_speed.setText("一 一");
					} else {
						// Even without speed support, a bound and connected device still shows the
						// numeric value; dashes appear only when disconnected or unbound.
						text_speed.setText((int) carInfo.getM_instantSpeed() + " ");
					}
				}

			}
		});
	}

	/**
	 * 初始化控件
	 *
	 * @param view
	 */
	private void initView(View view) {
		// 头像
		img_yonghu = (ImageView) view.findViewById(R.id.img_yonghu);
		// 蓝牙图标
		img_bt = (ImageView) view.findViewById(R.id.img_bluetooth);
		// 当前里程

		ll_distance = (LinearLayout) view.findViewById(R.id.ll_distance);
		// 蓝牙连接状态: the icon blinks only while disconnected
		mHandler.removeMessages(100);
		if (!BluetoothControl.getInstance().getConnectedState()) {
			mHandler.sendEmptyMessage(100);
		}
		// 母线电量

		text_battery = (TextView) view.findViewById(R.id.text_home_battery);
		// 本次行驶时间
		text_thisDriTime = (TextView) view.findViewById(R.id.text_home_thisDriTime);
		// 平均车速
		text_averageSpeed = (TextView) view.findViewById(R.id.text_home_averageSpeed);
		// 当前速度
		text_speed = (TextView) view.findViewById(R.id.text_home_fastSpeed);
		// 一次里程
		text_onceMileage = (TextView) view.findViewById(R.id.text_oncemileage_main);
		// 总里程
		text_Mileage = (TextView) view.findViewById(R.id.text_mileage_main);
		// 蓝牙连接方式&状态
		img_homeState = (ImageView) view.findViewById(R.id.img_home_state);
		// 连接状态文字
		text_state = (TextView) view.findViewById(R.id.text_state);
		// BT ICON 改变Handler
		ParseData.getInstance().setBtIconHandler(mHandler);

	}

	/**
	 * 界面默认显示
	 */
	private void setDefaultDisplay() {

		// 设置一次里程 </总里程字体
		text_onceMileage.setTextSize(20);
		// Size 20 matches the unsupported-data layout in initCarInforData; size 30 is used only
		// when total distance is shown.
		text_Mileage.setTextSize(20);

		// 本次行驶时间
		
		String thisDriTime = preferences.getString("drivingtime", "");
		// Each cached value is stored as text and shown as saved; a missing or empty string falls
		// back to dashes.
		if (!TextUtils.isEmpty(thisDriTime)) {
			text_thisDriTime.setText(thisDriTime);
		} else {
			text_thisDriTime.setText("一 一");
		}
		// 平均速度
		String averageSpeed = preferences.getString("averageSpeed", "");
		if (!TextUtils.isEmpty(averageSpeed)) {
			text_averageSpeed.setText(averageSpeed);
		} else {
			text_averageSpeed.setText("一 一");
		}
		String speed = preferences.getString("speed", "");
		if (!TextUtils.isEmpty(speed)) {
			text_speed.setText(speed);
		}else {
			text_speed.setText("一 一");
		}
		String battery = preferences.getString("batteryVol", "");
		if (!TextUtils.isEmpty(battery)) {
			text_battery.setText(battery);
		}else {
			text_battery.setText("一 一");
		}
		String onceMileage = preferences.getString("onceMileage", "");
		if (!TextUtils.isEmpty(onceMileage)) {
			text_onceMileage.setText(onceMileage);
		}else {
			text_onceMileage.setText("一 一");
		}
		String totalMileage = preferences.getString("totalMileage", "");
		if (!TextUtils.isEmpty(totalMileage)) {
			text_Mileage.setText(totalMileage);
		}else {
			text_Mileage.setText("一 一");
		}
		// Only the unbound case forces the distance row visible; when a device is bound, the row's
		// visibility is left as initCarInforData set it.
		if (!preferences.getBoolean("bondSuccess", false)) {
			ll_distance.setVisibility(View.VISIBLE);
		}

	} 

}
