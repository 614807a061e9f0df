/*
 * Main screen of a car-assistant app: a swipeable five-page pager with a matching bottom radio
 * bar, a Bluetooth link to the car and a GPS speed loop. Tabs and swipes keep currentItem in step,
 * and currentItem chooses which command set sendRequestCmd queues on the shared BluetoothControl
 * singleton. onResume rebuilds the Bluetooth binding, orientation listener and GPS thread, and
 * onPause tears down the orientation listener and GPS source. Turning the phone sideways opens a
 * full-screen activity for the current page. Broadcast warning arrays are turned into local voice
 * clips.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.adapter.MainPagerAdapter;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.bt_util.BluetoothLeService;
import com.eldatro.youzicarhelper.bt_util.UtilityClass;
import com.eldatro.youzicarhelper.constant.ConstantData;
import com.eldatro.youzicarhelper.fragment.ExperienceFragment;
import com.eldatro.youzicarhelper.fragment.HomeFragment;
import com.eldatro.youzicarhelper.fragment.InstrumentFragment;
import com.eldatro.youzicarhelper.fragment.MirrorFragment;
import com.eldatro.youzicarhelper.fragment.TPMSFragment;
import com.eldatro.youzicarhelper.gps.GpsLocation;
import com.eldatro.youzicarhelper.interfaceutil.DisPlayItem;
import com.eldatro.youzicarhelper.interfaceutil.checkChangedListener;
import com.eldatro.youzicarhelper.myview.MyTransFormer;
import com.eldatro.youzicarhelper.myview.ViewPagerScroller;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;
import com.eldatro.youzicarhelper.parsedata.ParseIAPData;
import com.eldatro.youzicarhelper.parsedata.SoundVoice;

public class Main extends FragmentActivity {

	private ViewPager mViewPager; // 页码主页面
	private RadioGroup mGroup; // 底层radiobutton

	private MainPagerAdapter mAdapter; // 主页面适配器
	private Fragment[] fragments; // 主页面fragment数组

	private HomeFragment fragment;
	/**
	 * Index of the shown page, stored under "currentItem" so onResume can reopen the same page.
	 */
	private int currentItem = 0;

	private long mExitTime; // 记录第一次点击退出时间，实现双击退出功能

	public static String savedAddress;
	/**
	 * Stays 0 until the first onPause, so initBluetoothControl auto-connects to the saved address
	 * only on the first resume.
	 */
	private int firstConnect = 0; // 第一次连接蓝牙

	private BluetoothLeService mBluetoothLeService;
	// checkBox的监听事件
	private checkChangedListener mListener;

	private SharedPreferences preferences;

	private MediaPlayer mPlayer;
	private ProgressDialog mProgressDialog;
	// 屏幕旋转监听
	private OrientationEventListener eventListener;
	/**
	 * Times of the last landscape and last portrait readings; their gap decides whether a sideways
	 * turn opens a landscape activity.
	 */
	private long landTime;
	private long portTime;

	// 底部栏动画
	private Animation bottomOut;
	private Animation bottomIn;

	public static boolean isMainScaning = false;

	// 底部栏是否显示
	public static boolean isBottomHide = false;

	// Main第一次获得焦点
	public static boolean isMainFocus = true;

	// 是否已完成连接上后的一次询问请求
	public static boolean ispostOption = false;

	/**
	 * Set only in onDestroy; the polling loop tests it on each pass.
	 */
	boolean threadGpsDisable = false;// 置为true后结束Gps后台线程
	/**
	 * Latches true once speed reaches the limit and resets below it, so the warning sound plays
	 * once per overspeed spell.
	 */
	boolean bSpeedLimite = false; // 降低语音提醒的灵敏度，仅有切换到超速后提醒一次即可
	private volatile GpsLocation mGpsLocaton = null;
	/**
	 * Creates the location source and one polling thread, but only while mGpsLocaton is null.
	 * closeGps() in onPause nulls it, which ends that thread, so each onResume builds a new one.
	 */
	private void initGpsLocation() {// 开启Gps定位
		if (mGpsLocaton == null) {
			System.out.println("initGpsLocation initGpsLocation! threadGpsDisable =" + threadGpsDisable);
			mGpsLocaton = new GpsLocation(Main.this);
			// The thread keeps this local copy, so once closeGps nulls or a later resume replaces
			// mGpsLocaton, the loop condition fails and the old thread stops.
			final GpsLocation gps = mGpsLocaton;

			new Thread(new Runnable() {
				@Override
				public void run() {
					float speed = 0.0f;
					// Polls every 3000 ms until closeGps() in onPause drops this source, or
					// onDestroy sets the flag.
					while (!threadGpsDisable && mGpsLocaton == gps) {
						// GPS speed is used only while the car link is connected and the bond flag
						// is saved.
						if (BluetoothControl.getInstance().getConnectedState()
								&& preferences.getBoolean("bondSuccess", false)) {
							// Speed is written into CarInfo only when getM_carSpeedAble() returns
							// 0.
							if (CarInfo.getInstance().getM_carSpeedAble() == 0) {
								if (mGpsLocaton != null) {
									int speedCheck = preferences.getInt("speedCheck", 0);

									speed = 0.0f;
									if (gps.getLocation() != null) {
										// Location speed is in m/s, so 5 m/s becomes 18 km/h; with
										// no fix the speed stays 0.
										speed = gps.getLocation().getSpeed() * 3.6f; // m/s to km/h
									}
									// The "speedCheck" offset is applied only at 15 km/h or more:
									// 20 km/h with offset -3 gives 17, while 10 km/h stays 10
									// whatever the offset.
									if (((speed + speedCheck) > 0)&&(speed>=15)) {// Gps速度必须大于0才算有定位
										speed = speed + speedCheck;
									}
									CarInfo.getInstance().setM_instantSpeed(speed);
									// 更换显示内容为Gps速度
									if (speed >= preferences.getInt("speedlimit", 120)) {// 车速提醒

										if (!bSpeedLimite) {
											bSpeedLimite = true;
											SoundVoice.getInsatnce().playSound(0, 0);
											System.out.println("车速=====您已超速");
										}
									} else {
										bSpeedLimite = false;
									}

									System.out
											.println("initGpsLocation mGpsLocaton.getLocation()  ==" + gps.getLocation());
								}

							}
						}
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Releases the location source and nulls the field, which also stops the polling thread.
	 */
	private void closeGps() {
		if (mGpsLocaton != null) {
			System.out.println("initGpsLocation closeGps!");
			mGpsLocaton.closeLocation();
			mGpsLocaton = null;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages arrive here from BluetoothControl, which gets this handler in onCreate, and
			// from this activity.
			switch (msg.what) {
			case 300:
				sendRequestCmd(); // 发送询问命令
				break;
			// Schedules message 300 one second later, but only while Main has focus, so no request
			// is sent after onPause.
			case 500: // 启动定时询问机制
				if (isMainFocus) {
					mHandler.sendEmptyMessageDelayed(300, 1000);
				}
				break;

			case 800:
				System.out.println("initGpsLocation 蓝牙断开");
				break;
			case 819:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();// 没连接上提示可以不用响应了
					sendRequestCmd(); // 连接上了再发一次命令
				}
				break;

			// Sent 500 ms after each bucketed orientation reading; clearing the flag lets a later
			// sideways turn open an activity again.
			case 1092:
				bTurnActivity = false;
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String mPhoneModel = Build.MODEL;
		System.out.println("=========手机型号" + mPhoneModel);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// 特定广播监听消息
		registerReceiver(mReceiver, new IntentFilter(ConstantData.WARN_TO_APP));

		// Views must exist before the adapter and listeners touch mGroup and mViewPager.
		initView();
		initFragment();
		// Runs before setListener, so checking radio 0 here fires no listener; the listener writes
		// to preferences, which is still null at this point.
		initPagerAdapter();
		setListener();
		ParseData.getInstance().setContext(this);
		BluetoothControl.getInstance().setContext(this);

		BluetoothControl.getInstance().initBluetoothAdapter();
		BluetoothControl.getInstance().setMainHandler(mHandler); // 初始化蓝牙控制类（全局唯一）

		// All state (page, bond flag, saved address, limits) lives in the "eldatro" private
		// preferences.
		preferences = getSharedPreferences(
				"eldatro", Context.MODE_PRIVATE);
		preferences.edit().putBoolean("isFirstStart", false).commit();

		try {
			PackageManager pm = this.getPackageManager();

			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);

			String appVersion = pi.versionName;

			preferences.edit().putString("appVersion", appVersion).commit();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		SoundVoice.getInsatnce().initSound(this);

		ParseIAPData.getInstance().setContext(this);

	}

	public void setCheckChangedListener(checkChangedListener listener) {

		mListener = listener;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the page saved last time without animation, so the pager does not scroll through
		// the pages between.
		currentItem = preferences.getInt("currentItem", 0);
		mViewPager.setCurrentItem(currentItem, false);
		initBluetoothControl(); // 初始化蓝牙控制
		registerOrientionListener();
		// Queues the commands for the restored page once the link is up.
		sendRequestCmd();
		isMainFocus = true;
		initGpsLocation();

	}

	@Override
	protected void onPause() {
		super.onPause();
		isMainScaning = false;
		// The listener is built anew in each onResume, so it is disabled here.
		eventListener.disable();
		BluetoothControl.getInstance().clearRequestArray();// 在切换界面时，清除主界面的请求数组中内容
		isMainFocus = false;
		// Marks that the first resume is over, so later resumes do not auto-connect again.
		firstConnect = 1;

		closeGps();

	}

	/**
	 * 对当前显示的界面发送询问命令
	 */
	private void sendRequestCmd() {

		// Clearing first makes a page switch replace the queued commands rather than add to them.
		BluetoothControl.getInstance().clearRequestArray();// 清除请求数组

		// With no connection or no saved bond, the queue is left empty.
		if (BluetoothControl.getInstance().getConnectedState()
				&& preferences.getBoolean("bondSuccess", false)) {
			// The indexes follow the fragments array order: 0 home, 1 instrument, 2 mirror, 3
			// TPMS. Any other value (4, the check) queues nothing.
			switch (currentItem) {
			case 0:
				BluetoothControl.getInstance().addArrayCmd(
						new Integer[] { 0xd9, 0xd2, 0xd8, 0xd3, 0xf4, 0x48, 0xd1 });// 添加待发送的命令集合
				break;
			case 1:
				BluetoothControl.getInstance().addArrayCmd(
						new Integer[] { 0xd9, 0xd2, 0xd3, 0xd8, 0x48 });// 添加待发送的命令集合

				break;
			case 2:
				BluetoothControl.getInstance().addArrayCmd(
						new Integer[] { 0xd9, 0xd3, 0xd8, 0x48 });// 添加待发送的命令集合
				break;
			case 3:
				BluetoothControl.getInstance().addArrayCmd(
						new Integer[] { 0xd9, 0x48, 0x49, 0x50 });// 添加待发送的命令集合
				break;
			}
		}
	}

	/**
	 * 初始化与蓝牙相关的类
	 */
	private void initBluetoothControl() {
		BluetoothControl.getInstance().openBt();
		// When the link is already connected, binding and the receiver are skipped.
		if (!BluetoothControl.getInstance().getConnectedState()) { // 若蓝牙正处于连接中，就不再重新获取bluetoothLeservice了

			Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
			bindService(gattServiceIntent, connection, Context.BIND_AUTO_CREATE);
			BluetoothControl.getInstance().registerBluetoothReceiver();

			if (!BluetoothControl.getInstance().isPhoneSupport()) { // 该手机是否支持蓝牙
				Toast.makeText(this, "当前手机不支持蓝牙", Toast.LENGTH_SHORT).show();
			}

			// Auto-connect needs all of these: first resume, a saved bond, a saved address other
			// than the "a" default or empty, Bluetooth switched on and no link yet.
			if (firstConnect == 0 && preferences.getBoolean("bondSuccess", false)) {
				String address = preferences.getString("saveAddress", "a");
				if (!TextUtils.isEmpty(address) && !"a".equals(address)) {
					savedAddress = address;
					if (BluetoothControl.getInstance().isBTEnable()) {// 已打开蓝牙
						if (!BluetoothControl.getInstance().getConnectedState()) {// 连接状态断开
							isMainScaning = true;
							BluetoothControl.getInstance().sendConnectMessage();// 发送连接蓝牙的指令
						}

					}
				}
			}

		}

	}

	// 开启了功能后检即开始对手机方向监听
	private void registerOrientionListener() {
		// A new listener is built on each resume; onPause disables the old one.
		eventListener = new MyOrientionEventListener(Main.this,
				SensorManager.SENSOR_DELAY_NORMAL);
		if (eventListener.canDetectOrientation()) {
			eventListener.enable();
		} else {
			Toast.makeText(Main.this, "无法获取屏幕方向", Toast.LENGTH_SHORT).show();
		}
	}

	private void initFragment() {

		fragment = new HomeFragment();
		fragments = new Fragment[] { fragment, new InstrumentFragment(),
				new MirrorFragment(), new TPMSFragment(), new ExperienceFragment() };
	}

	private void setListener() {
		// Radio child index i is taken as pager page i, so the bar's children must follow the
		// fragments array order.
		final int count = mGroup.getChildCount();

		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Finds the first checked button; its index becomes the page, is saved, and causes
				// a resend of commands for that page.
				for (int i = 0; i < count; i++) {
					RadioButton rb = (RadioButton) mGroup.getChildAt(i);
					if (rb.isChecked()) {
						mViewPager.setCurrentItem(i, false);// 设置只要滑一页
						currentItem = i;
						preferences.edit()
								.putInt("currentItem", currentItem).commit();
						sendRequestCmd(); // 当切换标签栏时，重发一次请求命令

						// Page 2 is the mirror page, which hides the bar itself; leaving any other
						// way brings the bar back if hidden.
						if (i != 2 && isBottomHide) { // 将底部栏再显示出来
                            mGroup.startAnimation(bottomIn);
                            isBottomHide = false;
                        }
						// 调用接口传值，主要用于actionbar中日期的更改
						if (mListener != null) {
							mListener.onCheckChanged(i);
						}
						return;
					}
				}
			}
		});

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

				// A swipe also checks the matching radio button, which runs onCheckedChanged and
				// so resends the request commands for the new page.
				currentItem = position;
				preferences.edit().putInt("currentItem", currentItem).commit();

				((RadioButton) mGroup.getChildAt(position)).setChecked(true);

			}
		});

		// 设置镜子界面是否显示底部栏
		MirrorFragment.setDisplayListener(new DisPlayItem() {

			@Override
			public void disPlayOrHide(final boolean flag) {
				// The callback may come from any thread, so the animation is posted to the UI
				// thread.
				Main.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (flag) {

							mGroup.startAnimation(bottomOut);
							isBottomHide = true;

						} else {

							mGroup.startAnimation(bottomIn);
							isBottomHide = false;

						}

					}
				});

			}
		});
	}

	private void initPagerAdapter() {

		// The adapter gets the fragments array built in initFragment, so initFragment must run
		// first.
		mAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		((RadioButton) mGroup.getChildAt(0)).setChecked(true);
		// 5 covers the 4 other pages, so no page fragment is ever torn down while you swipe.
		mViewPager.setOffscreenPageLimit(5);
		mViewPager.setPageTransformer(true, new MyTransFormer());
	}

	private void initView() {

		mGroup = (RadioGroup) findViewById(R.id.bottomBar);
		mViewPager = (ViewPager) findViewById(R.id.viewpage_main);

		// 设置mviewpager的滑动时间
		ViewPagerScroller mScroll = new ViewPagerScroller(this);
		// Page changes animate over 1000 ms.
		mScroll.setScrollDuration(1000);
		mScroll.initViewPagerScroll(mViewPager);

		// 底部radiobutton从无到有的动画效果
		bottomOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
		// Fill-after keeps the bar in its hidden or shown end state after the animation.
		bottomOut.setFillAfter(true);
		bottomIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
		bottomIn.setFillAfter(true);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 1200 ms exit: a press at t shows the toast, one at t+800 ms
			// finishes. Since mExitTime starts at 0, the first press always shows the toast.
			if ((System.currentTimeMillis() - mExitTime) > 1200) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
				return true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		preferences.edit().putBoolean("vehicleBrand", false).commit();// 关闭APP后将车辆识别开关去掉

		if (BluetoothControl.getInstance().getBluetoothLeService() != null) {
			BluetoothControl.getInstance().getBluetoothLeService().disconnect();
			BluetoothControl.getInstance().getBluetoothLeService().close();
		}
		BluetoothControl.getInstance().unRegisterBluetoothReceiver();
		BluetoothControl.getInstance().removeAll();
		unbindService(connection);

		SoundVoice.getInsatnce().colseVoice();
		// Ends the GPS polling loop on its next pass.
		threadGpsDisable = true;
		BluetoothControl.getInstance().clearList();

		ispostOption = false;// 退出程序时.为再次进入询问机制做准备
		
		// Killing the process means static fields such as isMainFocus and isBottomHide start again
		// from their initial values on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());

		if (mPlayer != null)
			mPlayer.release();

	}

	/**
	 * 蓝牙LE服务连接监听，用来控制Ble 的操作，及数据的处理。
	 */
	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to the service's LocalBinder and handed to BluetoothControl,
			// which the rest of the app and onDestroy use for disconnect and close.
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
			// 将mBluetoothLeService对象传递到BluetoothControl中，并不影响离在其他Activity中对mBluetoothleService的访问
			BluetoothControl.getInstance().setBluetoothLeService(
					mBluetoothLeService); 
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

			mBluetoothLeService.close();
			mBluetoothLeService = null;

		}

	};

	/**
	 * Set when a landscape activity is launched, so further readings do not start it twice;
	 * message 1092 clears it.
	 */
	boolean bTurnActivity = false;

	class MyOrientionEventListener extends OrientationEventListener {

		public MyOrientionEventListener(Context context, int rate) {
			super(context, rate);
			
		}

		@Override
		public void onOrientationChanged(int orientation) {

			// Readings in the gaps between buckets, such as 45, return early, so they leave the
			// timestamps and the 1092 message alone.
			if (orientation == ORIENTATION_UNKNOWN)
				return;

			// Snaps to the nearest quarter turn within ±10 or ±20 degrees: 355 becomes 0 and 95
			// becomes 90.
			if (orientation > 350 || orientation < 10) { // 0度，用户竖拿手机
				orientation = 0;
			} else if (orientation > 70 && orientation < 110) { // 90度，用户右侧横拿手机
				orientation = 90;
			} else if (orientation > 160 && orientation < 200) { // 180度，用户反向拿手机
				orientation = 180;
			} else if (orientation > 250 && orientation < 290) { // 270度，用户左侧横拿手机
				orientation = 270;
			} else {
				return;
			}

			// 处理横屏竖屏
			if (orientation != 90 && orientation != 270) {
				// Example: portrait read at 1000 ms, landscape at 1500 ms gives a 500 ms gap over
				// 400, so the page's activity opens; a landscape reading at 1200 ms gives 200, but
				// if held, later readings push landTime on until the gap passes 400.
				portTime = System.currentTimeMillis();
			} else {
				landTime = System.currentTimeMillis();
			}

			// Pages 0 to 3 each open their own landscape activity; page 4 has none.
			if (currentItem == 0) { // 首页时，纵向横拿手机后进入巡航界面
				if ((orientation == 90 || orientation == 270) && Math.abs(landTime - portTime) > 400 && !bTurnActivity) {
					System.out
							.println("Main    GestureDetector  orientation=" + orientation + ", Math.abs(landTime - portTime)="
									+ Math.abs(landTime - portTime));
					bTurnActivity = true;
					Intent intent = new Intent(Main.this, HomeActivity.class);
					startActivity(intent);
				}
			} else if (currentItem == 1) {
				if ((orientation == 90 || orientation == 270) && Math.abs(landTime - portTime) > 400 && !bTurnActivity) {
					System.out.println("=======翻转时间间隔" + Math.abs(landTime - portTime));
					bTurnActivity = true;
					Intent intent = new Intent(Main.this, InstrumentActivity.class);
					startActivity(intent);
				}
			} else if (currentItem == 2) {
				if ((orientation == 90 || orientation == 270) && Math.abs(landTime - portTime) > 400 && !bTurnActivity) {
					bTurnActivity = true;
					Intent intent = new Intent(Main.this, MirrorActivity.class);
					startActivity(intent);
				}

			} else if (currentItem == 3) {
				if ((orientation == 90 || orientation == 270) && Math.abs(landTime - portTime) > 400 && !bTurnActivity) {
					bTurnActivity = true;
					Intent intent = new Intent(Main.this,
							TpmsActivity.class);
					startActivity(intent);

				}
			}
			// 500ms后允许再次跳转
			mHandler.sendEmptyMessageDelayed(1092, 500);
		}

	}

	/**
	 * 广播
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Handles only the action registered in onCreate.
			if (ConstantData.WARN_TO_APP.equals(action)) {
				int[] temArray = intent.getIntArrayExtra("warnArray");
				// The array must have exactly three entries: [0] the warning kind, [1] a variant
				// used by kinds 0 and 7, and [2] which must be 1 for a sound to play.
				if (temArray != null && temArray.length == 3) {
					MediaPlayer oldPlayer = mPlayer;
					// Most kinds also need their preference switch; kinds 7 and 8 play with no
					// switch, and kind 5 plays nothing.
					switch (temArray[0]) {
					case 0:
						// 未关门
						if (temArray[2] == 1
								&& UtilityClass.getPrefrenceBoolean(Main.this,
										"pcDoorWarn")) {
							// The variant chooses the clip: {0,1,1} with "pcDoorWarn" on plays
							// VOICE_WARN[7], and a variant outside 0 to 3 plays nothing.
							if (temArray[1] == 0) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[5]);// 这里使用本地音乐
								mPlayer.start();
							} else if (temArray[1] == 1) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[7]);// 这里使用本地音乐
								mPlayer.start();
							} else if (temArray[1] == 2) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[6]);// 这里使用本地音乐
								mPlayer.start();
							} else if (temArray[1] == 3) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[8]);// 这里使用本地音乐
								mPlayer.start();
							}
						}

						break;
					case 1:
						// 手刹提醒
						if (temArray[2] == 1
								&& UtilityClass.getPrefrenceBoolean(Main.this,
										"pcHandBrake")) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[9]);// 这里使用本地音乐
							mPlayer.start();
						}
						break;
					case 2:
						// 安全带
						if (UtilityClass.getPrefrenceBoolean(Main.this,
								"pcSafeBelt")
								&& temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[4]);// 这里使用本地音乐
							mPlayer.start();
						}
						break;
					case 3:
						// 左侧盲点
						if (UtilityClass.getPrefrenceBoolean(Main.this,
								"pcDoorWarn")
								&& temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[13]);// 这里使用本地音乐
							mPlayer.start();
						}
						break;
					case 4:
						// 右侧盲点
						if (UtilityClass.getPrefrenceBoolean(Main.this,
								"pcDoorWarn")
								&& temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[14]);// 这里使用本地音乐
							mPlayer.start();
						}
						break;
					// Kind 5 creates no player, so the release hook below is skipped.
					case 5:
						break;
					case 6:
						// 疲劳驾驶
						if (UtilityClass.getPrefrenceBoolean(Main.this,
								"pcTiredDrive")
								&& temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[12]);// 这里使用本地音乐
							mPlayer.start();
						}

						break;
					case 7:
						// 前方刹车
						if (temArray[2] == 1) {
							// Variant order differs from the door case: {7,2,1} plays
							// VOICE_WARN[1] and {7,1,1} plays VOICE_WARN[2].
							if (temArray[1] == 0) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[0]);// 这里使用本地音乐
								mPlayer.start();
							} else if (temArray[1] == 1) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[2]);// 这里使用本地音乐
								mPlayer.start();
							} else if (temArray[1] == 2) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[1]);// 这里使用本地音乐
								mPlayer.start();
							} else if (temArray[1] == 3) {
								mPlayer = MediaPlayer.create(Main.this,
										ConstantData.VOICE_WARN[3]);// 这里使用本地音乐
								mPlayer.start();
							}
						}

						break;
					case 8:
						// 前方车距
						if (temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[11]);// 这里使用本地音乐
							mPlayer.start();
						}

						break;
					case 9:
						// 低油量提醒
						if (UtilityClass.getPrefrenceBoolean(Main.this,
								"pcOilnWarn")
								&& temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[10]);// 这里使用本地音乐
							mPlayer.start();
						}

						break;
					case 10:
						// 左车道偏移
						if (UtilityClass.getPrefrenceBoolean(Main.this,
								"pcTurnWarn")
								&& temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[15]);// 这里使用本地音乐
							mPlayer.start();
						}
						break;
					case 11:
						// 右车道偏移
						if (UtilityClass.getPrefrenceBoolean(Main.this,
								"pcTurnWarn")
								&& temArray[2] == 1) {
							mPlayer = MediaPlayer.create(Main.this,
									ConstantData.VOICE_WARN[16]);// 这里使用本地音乐
							mPlayer.start();
						}
						break;
					}
					// A new player is released once its sound has played.
					if (mPlayer != oldPlayer) {
						mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
					}
				}
			}
		}
	};
}
