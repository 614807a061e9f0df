/*
 * Shows the bound Bluetooth device's name, serial and software version from the "eldatro"
 * preferences, and lets the user unbind it through a server request. An unbind goes from a button
 * click to a GetUnBindTask, which reports back to mHandler. mHandler retries on failure and, on
 * success, broadcasts the unbind, clears the stored binding and trip state, and tears down the
 * Bluetooth link. Listeners on the ParseData and ParseIAPData singletons push the software version
 * and firmware update progress into the views on the UI thread. onResume and onPause pair the
 * disconnect receiver registration with queuing or clearing the request command.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.bt_util.UtilityClass;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.interfaceutil.IapUpdateListener;
import com.eldatro.youzicarhelper.networkutil.GetUnBindTask;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;
import com.eldatro.youzicarhelper.parsedata.ParseIAPData;

import java.io.File;

/**
 * Description:我的设备
 * 
 */
public class MyDeviceActivity extends FatherActivity {
	private TextView text_btName, text_num, text_mcu, text_progress,
			text_tips;
	private Button btn_unBind;
	private ImageView img_back;
	/**
	 * Replaced on every attempt, including each retry, because each attempt runs on a new task.
	 */
	private GetUnBindTask unBindTask;
	/**
	 * One shared Toast whose text is swapped, so a new message replaces the one on screen instead
	 * of queuing behind it.
	 */
	private Toast toast;
	private SharedPreferences preferences;
	private ConnectivityManager manager;
	private ProgressBar bar_progress;
	private Intent intent;
	/**
	 * Total update packet count, read once from the "count" preference and divided into progress
	 * to give a percentage.
	 */
	private int mCount;
	/**
	 * Prefix of the unbind request; the bound mcu serial is appended, and mHandler alternates this
	 * with the next URL on retries.
	 */
	private String path = "http://203.0.113.10/Eldatro_phoneblueunwrap.php?Eldatro_mcu=";
	private String tencentPath = "http://203.0.113.11/Eldatro_phoneblueunwrap.php?Eldatro_mcu=";
	/**
	 * Set once the disconnect toast has been shown, so onPause knows to cancel it.
	 */
	private boolean showToast = false;
	private boolean getMCount = false;
	/**
	 * Kept in a field so that mHandler's retries resend the same serial that the click read.
	 */
	private String mcuNum;
	/**
	 * Failed attempts for the current unbind; 200 resets it, and it also goes back to zero after
	 * the last retry.
	 */
	private int connectCount = 0;
	/**
	 * Once a success has been handled, later 200 messages in this instance skip the whole cleanup.
	 */
	private boolean unBindFlag = false;

	@Override
	protected void onCreate(Bundle savedinstance) {
		super.onCreate(savedinstance);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_mydevice);
		// initView must run before getStorageState, which writes into the views. getStorageState
		// also loads preferences, which the unbind click and mHandler rely on.
		initView();
		getStorageState();
		setListener();
	}
	
	private void sendRequestCmd(){
		// Clears any queued requests first, so that each resume leaves only this one command
		// pending.
		BluetoothControl.getInstance().clearRequestArray();
		BluetoothControl.getInstance().addArrayCmd(new Integer[]{0x48,0xF3});
	}

	private void setListener() {
		// 解绑定
		btn_unBind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unbinding needs an active, available network and a bound serial (pref "mcu"),
				// which is what gets sent to the server.
				NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
				if (mNetworkInfo != null) {
					if (mNetworkInfo.isAvailable()) {
						// 将绑定的mcu编号传递过去
						mcuNum = preferences.getString("mcu", "");
						if (!TextUtils.isEmpty(mcuNum)) {
							unBindTask = new GetUnBindTask(MyDeviceActivity.this);
							unBindTask.setResultHandler(mHandler);
							unBindTask
									.execute(path + mcuNum);
						} else {
							toast.setText("您暂未绑定设备");
							toast.show();
						}
					} else {
						toast.setText("请检查当前网络状态");
						toast.show();
					}
				} else {
					toast.setText("请检查当前网络状态");
					toast.show();
				}
			}
		});
		// 返回
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//获得软件版本号
		ParseData.getInstance().setMyDeviceListener(new CarInfoDataChengeListener() {
			
			@Override
			public void onCarInfoDataChangedListener(final CarInfo carInfo) {
				System.out.println("======MyDevice收到软件版本号"+carInfo.getM_sofewareVersion());
				// The view is updated on the UI thread, so the parser may call this listener from
				// any thread.
				MyDeviceActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						text_mcu.setText(carInfo.getM_sofewareVersion());
					}
				});
			}
		});
		//获得升级情况
		ParseIAPData.getInstance().setCurrentProgressListener(
				new IapUpdateListener() {

					@Override
					public void getCurrentProgress(final int progress) {
						MyDeviceActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (!getMCount) {
									// Cached via getMCount, so a "count" written after the first
									// progress callback is not picked up by this activity
									// instance.
									mCount = UtilityClass
											.getPrefrenceIndex(
													MyDeviceActivity.this,
													"count");
									getMCount = true;
								}
								System.out.println("========总数" + mCount
										+ "===iapIndex" + progress);
								// A zero count would divide by zero, so nothing is shown until a
								// positive total is known. Integer division truncates: with mCount
								// 200 and progress 50 the text reads 25%, and it reaches 100% only
								// when progress ≥ mCount.
								if (progress >= 0 && mCount > 0) {
									text_progress
											.setVisibility(View.VISIBLE);
									bar_progress
											.setVisibility(View.VISIBLE);
									text_progress.setText((progress * 100)
											/ mCount + "%");
									bar_progress.setProgress((progress * 100)
											/ mCount);
									if ((progress * 100) / mCount >= 100) {
										text_tips
												.setText("升级完成，请重新校准胎压！");
									} else {
										text_tips.setText("正在传输升级文件");
									}
									text_tips.setVisibility(View.VISIBLE);
								}
							}
						});

					}

					@Override
					public void finishUpdate(boolean isFinish) {
						// A false result leaves the progress views as they are.
						if (isFinish) {
							MyDeviceActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// Queues a command once the transfer has completed, then hides
									// the progress views.
									BluetoothControl.getInstance().addArrayCmd(
											0xF3);
									text_progress
											.setVisibility(View.INVISIBLE);
									text_tips.setVisibility(View.INVISIBLE);
									bar_progress
											.setVisibility(View.INVISIBLE);
								}
							});
						}
					}
				});
	}

	@SuppressLint("ShowToast")
	private void initView() {
		text_btName = (TextView) findViewById(R.id.text_btName);
		text_num = (TextView) findViewById(R.id.text_num);
		text_mcu = (TextView) findViewById(R.id.text_mcu);
		btn_unBind = (Button) findViewById(R.id.btn_unBind);
		img_back = (ImageView) findViewById(R.id.btn_back);
		text_progress = (TextView) findViewById(R.id.text_updateProgress);
		bar_progress = (ProgressBar) findViewById(R.id.iapSendBar);
		text_tips = (TextView) findViewById(R.id.text_tips);
		intent = new Intent();
		intent.setAction("com.eldatro.unbind");
		manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Created empty so that each message can set its text on the same instance.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
	}

	private void getStorageState() {
		preferences = getSharedPreferences("eldatro", MODE_PRIVATE);
		// The view fields show stored values only while "bondSuccess" is true. Otherwise they are
		// blanked and the name shows the unbound label.
		if (preferences.getBoolean("bondSuccess", false)) {
			System.out.println("=========Bluetooth已绑定");
			String deviceNames = preferences.getString("deviceName", "");
			System.out.println("=======获取设备名我的" + deviceNames);
			String nums = preferences.getString("sn", "");
			String mcuString = preferences.getString("softwareVersion", "");
			text_btName.setText(deviceNames);
			text_num.setText(nums);
			text_mcu.setText(mcuString);
		} else {
			System.out.println("=========Bluetooth未绑定");
			text_btName.setText("未绑定设备");
			text_num.setText("");
			text_mcu.setText("");
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 200 means success. 85 opens the update-success screen. 400 counts failures and
			// retries with alternating URLs.
			if (msg.what == 200) {
				connectCount = 0;
				if (!unBindFlag) {
					Toast.makeText(MyDeviceActivity.this, "解绑成功",
							Toast.LENGTH_SHORT).show();
					// Sends the "com.eldatro.unbind" action prepared in initView, after the success
					// toast and before the stored state is cleared.
					sendBroadcast(intent);
					// Each key is cleared with its own editor and commit, so the keys are written
					// one after another rather than in one batch.
					preferences.edit().putString("sn", "").commit();
					preferences.edit().putString("mcu", "").commit();
					preferences.edit().putBoolean("bondSuccess", false)
							.commit();
					preferences.edit().putBoolean("manualDisconnect", true)
							.commit();
					preferences.edit().putString("drivingtime", "").commit();
					preferences.edit().putString("averageSpeed", "").commit();
					preferences.edit().putString("speed", "").commit();
					preferences.edit().putString("batteryVol", "").commit();
					preferences.edit().putString("onceMileage", "").commit();
					preferences.edit().putString("totalMileage", "").commit();
					preferences.edit().putBoolean("hasProvince", false).commit();
					preferences.edit().putBoolean("hasCity", false).commit();
					preferences.edit().putBoolean("hasBrand", false).commit();
					preferences.edit().putBoolean("hasSoft", false).commit();
					preferences.edit().putBoolean("sendInfo", true).commit();
					preferences.edit().putBoolean("vehicleBrand", false).commit();
					text_btName.setText("未绑定设备");
					text_num.setText("");
					text_mcu.setText("");
					// The Bluetooth teardown runs only while the LE service exists; scanning stops
					// before the disconnect and the list is cleared last.
					if (BluetoothControl.getInstance().getBluetoothLeService() != null) {

						BluetoothControl.getInstance().removeAll();
						BluetoothControl.getInstance().removeScanMessage();
						BluetoothControl.getInstance().removeConnectHandler();
						BluetoothControl.getInstance().scanDevice(false);
						BluetoothControl.getInstance().getBluetoothLeService()
								.disconnect();
						BluetoothControl.getInstance().clearList();
					}
					int netIapVersion = preferences.getInt("iapVersion", 0);
					// The firmware file name comes from the stored version, e.g. iapVersion 3
					// gives "3.iap" in the external storage root; with no stored version it is
					// "0.iap".
					String iapName = netIapVersion + ".iap";
					File file = new File(Environment
							.getExternalStorageDirectory().getAbsolutePath(),
							iapName);
					// The downLoad flag is reset only when the file was found and deleted.
					if (file.exists()) {
						file.delete();
						preferences.edit().putBoolean("downLoad", false)
								.commit();
					}
					// Resets the update flag, the packet index and count, the check value and the
					// stored data bytes, so a later update starts from zero.
					UtilityClass.setPrefrenceUpdate(MyDeviceActivity.this,
							"update", false);
					UtilityClass.setPrefrenceIndex(MyDeviceActivity.this,
							"index", 0);
					UtilityClass.setPrefrenceIndex(MyDeviceActivity.this,
							"count", 0);
					UtilityClass.setPrefrenceIndex(MyDeviceActivity.this,
							"check", 0);
					UtilityClass
							.setPrefrenceBytes(MyDeviceActivity.this, "data", "");
					unBindFlag = true;
				}
			} else if (msg.what == 85) {
				Intent intent = new Intent();
				intent.setAction("com.eldatro.updatesuccessed");
				startActivity(intent);
			}else if (msg.what==400) {
				// Failures 1 and 3 retry the alternate URL and failure 2 retries path. The fourth
				// failure shows a server error and resets the counter, so a new click starts over.
				connectCount++;
				if (connectCount==2) {
					unBindTask = new GetUnBindTask(MyDeviceActivity.this);
					unBindTask.setResultHandler(mHandler);
					unBindTask
							.execute(path + mcuNum);
					System.out.println("========网络延时链接第三次"+path);
				}else if (connectCount==1) {
					unBindTask = new GetUnBindTask(MyDeviceActivity.this);
					unBindTask.setResultHandler(mHandler);
					unBindTask
							.execute(tencentPath + mcuNum);
					System.out.println("========网络延时链接第二次"+tencentPath);
				}else if (connectCount==3) {
					unBindTask = new GetUnBindTask(MyDeviceActivity.this);
					unBindTask.setResultHandler(mHandler);
					unBindTask
							.execute(tencentPath + mcuNum);
					System.out.println("========网络延时链接第四次"+tencentPath);
				}else {
					System.out.println("========网络延时链接第五次出错");
					connectCount = 0;
					Toast.makeText(MyDeviceActivity.this, "服务器出错",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and unregistered in onPause, so the receiver is registered only while
		// the activity is in the foreground; unregistering a receiver that was never registered
		// throws.
		registerReceiver(mReceiver, new IntentFilter(
				"com.eldatro.disconnect"));
		System.out.println("========重新发送");
		sendRequestCmd();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(mReceiver);
		// Drops the pending request so that it is not sent while this screen is in the background.
		BluetoothControl.getInstance().clearRequestArray();
		if (showToast)
			toast.cancel();
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The null check on toast covers a broadcast arriving before initView has created it.
			if ("com.eldatro.disconnect".equals(intent.getAction())
					&& toast != null) {
				toast.setText("蓝牙已断开连接");
				toast.show();
				showToast = true;
			}
		}
	};
}
