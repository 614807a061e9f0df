/*
 * Lists nearby OBD Bluetooth adapters and shows the link state. It drives the shared
 * BluetoothControl singleton and takes parsed results from ParseData. onCreate builds the views,
 * binds DeviceAdapter over deviceList and registers listeners, then hands mHandler to
 * BluetoothControl and ParseData so the messages they post are handled on the UI thread. Scan,
 * connect and disconnect events arrive through one OnBluetoothListener, and each callback is
 * reposted with runOnUiThread before it touches deviceList or the adapter. A self-rescheduling
 * message keeps the Bluetooth on/off icon current, and onPause and onDestroy stop scanning and
 * drop queued requests.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.adapter.DeviceAdapter;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl.OnBluetoothListener;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

import java.util.ArrayList;
import java.util.List;

public class ConnectActivity extends FatherActivity {
	/** 	保存扫描的设备 	***/
	private List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
	/** 	Listview 	***/
	private ListView list_device;
	/**	listview的适配器	****/
	private DeviceAdapter mAdapter;
	private ImageView img_back;/** 返回	****/
	/**		扫描新设备按钮	***/
	private Button btn_scan;
	/**
	 * Frame animation taken from img_loading's background in initView; it is started by a scan and
	 * stopped by handler messages 666, 999 and 1347, or by connectedSuccessed once bondSuccess is
	 * stored true.
	 */
	private AnimationDrawable animationDrawable;
	private TextView titleText;
	private TextView img_blueState;
	private ImageView img_loading,img_obd_postion;
	private TextView text_softwareVersion;
	private ImageView img_help;
	private String path="https://help.example/obd-position";
	/**
	 * Opened in initView on the "eldatro" file; this class reads deviceName, saveAddress and
	 * bondSuccess from it and writes only saveName.
	 */
	private SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消应用的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置布局为全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_connect);
		// initView must run first, because it creates preferences and list_device, which
		// setAdapter and setDefaultState dereference straight away.
		initView();
		setAdapter();
		setListener();
		setDefaultState();//设置默认连接状态
		initCarInfo(CarInfo.getInstance());//初始化车辆信息
		// Gives BluetoothControl this activity's handler, so the messages it posts reach the
		// switch in mHandler.
		BluetoothControl.getInstance().setStopRotateHandler(mHandler);
	}
	/**
	 * 设置默认连接状态
	 */
	private void setDefaultState() {
		// When already connected, the scan list is emptied and a footer replaces it; a stored
		// deviceName "OBDII" gives "OBDII设备已连接", and an empty name leaves only the suffix.
		if(BluetoothControl.getInstance().getConnectedState()){
			deviceList.clear();
			mAdapter.notifyDataSetChanged();
			TextView textView=new TextView(this);
			String deviceName = preferences.getString("deviceName", "");
			System.out.println("=======获取设备名"+deviceName);
			textView.setText(deviceName+"设备已连接");
			textView.setPadding(100, 30, 0, 30);
			textView.setTextColor(Color.WHITE);
			list_device.addFooterView(textView);
		}
	}
	/**
	 * 检查手机蓝牙的状态
	 */
	protected void onResume() {
		if (!BluetoothControl.getInstance().isBTEnable()) {
			Toast.makeText(this, "请打开蓝牙", Toast.LENGTH_SHORT).show();
		}
		// Any pending 4660 is cleared before sending one, so the icon refreshes at once; the
		// handler then reschedules itself every 1000 ms.
		mHandler.removeMessages(4660);
		mHandler.sendEmptyMessage(4660);
		sendRequestCmd();
		super.onResume();
	}
	/**
	 * 发送蓝牙请求的命令
	 */
	private void sendRequestCmd() {
		// Clearing first leaves the version query as the only pending request from this screen;
		// onPause clears the queue again.
		BluetoothControl.getInstance().clearRequestArray();
		// 发送查询版本号的命令
		Integer[] cmd=new Integer[1];
		// Per the comment above, 243 is the version query, sent as a one-element command array.
		cmd[0]=243;
		BluetoothControl.getInstance().addArrayCmd(cmd);
	}

	private void initView() {
		// The scan button, version text, help icon and spinner live in a header layout added to
		// the ListView, so they are looked up on view rather than on the activity.
		View view =View.inflate(this, R.layout.head_devicelist, null);
		img_back = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_head);
		titleText.setText("连接设备");
		btn_scan = (Button) view.findViewById(R.id.btn_scan);
		text_softwareVersion = (TextView) view.findViewById(R.id.text_softwareVersion);
		img_help = (ImageView) view.findViewById(R.id.img_help);
		img_loading = (ImageView) view.findViewById(R.id.img_loading);
		// The animation is set as the background so that getBackground on the next line can be
		// cast to AnimationDrawable.
		img_loading.setBackgroundResource(R.anim.loading_img);
		animationDrawable = (AnimationDrawable) img_loading.getBackground();

		list_device = (ListView) findViewById(R.id.list_device);
		list_device.addHeaderView(view);
		img_blueState = (TextView) findViewById(R.id.text_bluestate);
		
		img_obd_postion = (ImageView) findViewById(R.id.img_obd_postion);
		text_softwareVersion.setText("固件版本："+"--");
		preferences = getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		
		// ParseData keeps this context and handler, which links its parsed results back to this
		// screen.
		ParseData.getInstance().setConnectContext(this);
		ParseData.getInstance().setMcuhandler(mHandler);
	}

	/**
	 * 为 true 时隐藏扫描相关的控件，否则显示
	 */
	protected void setConnectBlue(boolean connectedState) {
		if (connectedState) {
			img_obd_postion.setVisibility(View.GONE);
			btn_scan.setVisibility(View.GONE);
			img_help.setVisibility(View.GONE);
		}else{
			img_obd_postion.setVisibility(View.VISIBLE);
			btn_scan.setVisibility(View.VISIBLE);
			img_help.setVisibility(View.VISIBLE);
		}
	}

	private void setAdapter() {
		mAdapter = new DeviceAdapter(deviceList, this);
		list_device.setAdapter(mAdapter);

	}

	private void setListener() {


		img_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btn_scan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Scanning is refused while connected; otherwise both this list and
				// BluetoothControl's own list are emptied before the scan, so results from an
				// earlier scan are not shown again.
				if (!BluetoothControl.getInstance().getConnectedState()) {
					deviceList.clear();
					BluetoothControl.getInstance().clearList();
					BluetoothControl.getInstance().scanDevice(true);
					System.out.println("==========Bluetooth正在扫描");
					setConnectBlue(true);
					img_loading.setVisibility(View.VISIBLE);
					// A tap while the animation runs stops it instead of restarting it.
					if (animationDrawable.isRunning()) {
						animationDrawable.stop();
					}else{
						animationDrawable.start();
					}
				}else{
					Toast.makeText(ConnectActivity.this, "蓝牙已连接，无需扫描", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		img_help.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConnectActivity.this,WebActivity.class);
				intent.putExtra("webUrl", path);
				startActivity(intent);
			}
		});

		// One listener is registered for this screen; each callback body is posted with
		// runOnUiThread before it touches views or deviceList.
		BluetoothControl.getInstance().setBluetoothListener(new OnBluetoothListener() {

			@Override
			public void disConnected() {
				ConnectActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(mAdapter!=null){
							mAdapter.setConnected(false, 0);
							mAdapter.notifyDataSetChanged();
						}
						System.out.println("========开始连接失败Activity");
					}
				});

			}

			@Override
			public void connectedSuccessed() {

				ConnectActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The spinner is hidden here only when bondSuccess is stored true;
						// otherwise it keeps running until a handler message stops it.
						if (preferences.getBoolean("bondSuccess", false)) {
							if (animationDrawable.isRunning()) {
								animationDrawable.stop();
							}
							img_loading.setVisibility(View.GONE);
						}
						
						// The saved address is matched against the scanned devices and the first
						// match is marked connected; if it equals deviceList.get(2).getAddress(),
						// row 2 is marked. An empty address marks no row.
						String connecAddress=preferences.getString("saveAddress", "");
						System.out.println("===========无语"+connecAddress);
						if (deviceList!=null) {
							for (int i = 0; i < deviceList.size(); i++) {
								if (!TextUtils.isEmpty(connecAddress)) {
									if(connecAddress.equals(deviceList.get(i).getAddress())){
										System.out.println("===========无语=="+"i=="+i);
										mAdapter.setConnected(true, i);
										mAdapter.notifyDataSetChanged();
										break;
									}
								}
								
							}
						}
						SharedPreferences preferences = getSharedPreferences("eldatro", Context.MODE_PRIVATE);
						preferences.edit().putString("saveName", saveName).commit();
						
					}
				});
			}

			@Override
			public void addBluetoothDevice(final BluetoothDevice device) {

				ConnectActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Only devices named BT05-A, ELDATRO or OBDII are listed. A device already
						// in the list is skipped, since BluetoothDevice equality is by address.
						if (deviceList!=null && device!=null && !deviceList.contains(device)) {
							if ("BT05-A".equals(device.getName())||"ELDATRO".equals(device.getName())
									||"OBDII".equals(device.getName())) {
							    deviceList.add(device);
								mAdapter.notifyDataSetChanged();
							}
						}
					}
				});

			}
		});
		
		// Each version update goes through initCarInfo, which posts to the UI thread, so this
		// listener may be called from any thread.
		ParseData.getInstance().setSofeWareVersionListener(new CarInfoDataChengeListener() {
			
			@Override
			public void onCarInfoDataChangedListener(CarInfo carInfo) {
				initCarInfo(carInfo);
			}
		});
	}
	/**
	 * 刷新车辆信息
	 * @param carInfo
	 */
	private void initCarInfo(final CarInfo carInfo) {
		// Posted because both onCreate and the ParseData listener call this; on the UI thread
		// runOnUiThread runs the action at once.
		ConnectActivity.this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				text_softwareVersion.setText("固件版本："+carInfo.getM_sofewareVersion());
			}
		});
		
	}

	private String saveName;
	// 蓝牙连接的Handler
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 666:// 蓝牙匹配已经完成
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				img_loading.setVisibility(View.GONE);
				// msg.obj must be an Integer; 1 shows the connected toast and any other value the
				// paired toast.
				int resultType=(Integer)msg.obj;
				if (resultType==1) {
					Toast.makeText(ConnectActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ConnectActivity.this, "匹配成功", Toast.LENGTH_SHORT).show();
				}
				break;
			// 999 and 1347 only stop and hide the spinner, with no toast.
			case 999:
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				img_loading.setVisibility(View.GONE);
				break;
			case 1347:
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				img_loading.setVisibility(View.GONE);
				break;
			case 4660:// 每秒刷新一次蓝牙开关状态图标
				Drawable drawable = getResources().getDrawable(R.drawable.white_yes);// 已打开的
				Drawable btIcon = getResources().getDrawable(R.drawable.icon_openbt);
				btIcon.setBounds(0, 0, btIcon.getMinimumWidth(),
						btIcon.getMinimumHeight());
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				// When Bluetooth is off the right-hand drawable becomes white_no; the left-hand
				// btIcon never changes.
				if (!BluetoothControl.getInstance().isBTEnable()) {
					drawable = getResources().getDrawable(R.drawable.white_no);// 已关闭的
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
				}

				img_blueState.setCompoundDrawables(btIcon, null, drawable, null);
				// Removing before re-posting keeps a single pending refresh, so the loop ticks
				// once a second until onDestroy clears the queue.
				mHandler.removeMessages(4660);
				mHandler.sendEmptyMessageDelayed(4660, 1000);
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops scanning and drops queued requests; onResume queues the version
		// query again.
		BluetoothControl.getInstance().removeScanMessage();
		BluetoothControl.getInstance().scanDevice(false);
		BluetoothControl.getInstance().clearRequestArray();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the refresh loop and every pending message, so none are handled after the
		// activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		BluetoothControl.getInstance().removeScanMessage();
		BluetoothControl.getInstance().removeScanMessage();
		BluetoothControl.getInstance().scanDevice(false);
		deviceList.clear();
		deviceList = null;
	}

}
