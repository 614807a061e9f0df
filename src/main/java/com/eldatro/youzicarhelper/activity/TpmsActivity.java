/*
 * Displays tire-pressure state from CarInfo snapshots. onCreate renders an empty CarInfo or the
 * shared instance, depending on the Bluetooth link. After that, ParseData's listener re-renders
 * each new snapshot, and the disconnect broadcast renders an empty one and hides the wheel views.
 * Each render runs on the UI thread: it turns each wheel's deviation from the four-wheel mean
 * speed into a percentage label, then picks the status text, learning hint and warning colors from
 * the snapshot's flags. onResume queues a command and enables a fresh orientation listener, which
 * onPause disables; an upright reading ends the screen.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.myview.MyCircleView;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

public class TpmsActivity extends FatherActivity implements OnClickListener {

	ImageView img_jiaoyan;
	ImageView img_tongyong;
	ImageView img_saveState;
	TextView text_warn;
	TextView text_lf_balance;
	TextView text_rf_balance;
	TextView text_lr_balance;
	TextView text_rr_balance;
	TextView text_link_state;
	ImageView img_tpms_warn;
	TextView mTpmsLearn;
	MyCircleView img_lf_circle;
	MyCircleView img_lr_circle;
	MyCircleView img_rf_circle;
	MyCircleView img_rr_circle;

	/**
	 * Mean of the four wheel speeds from the latest snapshot. initCarInforData writes it on the UI
	 * thread just before deriving each wheel's deviation from it.
	 */
	private float averageWheelSpeed;
	/**
	 * Counts consecutive connected renders whose save state is 0. It is reset to 0 whenever that
	 * state is nonzero, and the learning hint is hidden once it reaches 30.
	 */
	int mSaveCount;

	/**
	 * Written only by the orientation listener; the back key finishes the activity only while this
	 * is true.
	 */
	private boolean isPort = false;// 屏幕方向,true为竖屏
	/**
	 * Compared with the current time so that an upright reading within the first second after
	 * creation does not close the screen.
	 */
	private long survivalTime;// 界面创建时间

	/**
	 * Replaced by a new instance on every onResume and disabled in onPause.
	 */
	private OrientationEventListener eventListener;

	/**
	 * The "eldatro" preferences: "bondSuccess" is read on each render and "currentItem" is written
	 * on a fling.
	 */
	private SharedPreferences preferences;

	RelativeLayout mLayoutFullScreen;
	private GestureDetector mGestureDetector;

	/**
	 * Built lazily on the first img_jiaoyan click and reused by later clicks.
	 */
	AlertDialog alertDialog;
	/**
	 * requestWindowFeature must be called before content is added, so the window flags come before
	 * super.onCreate and setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tpms);
		preferences = getSharedPreferences("eldatro", MODE_PRIVATE);
		survivalTime = System.currentTimeMillis();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initGestureDetector();
		initView();

		// While disconnected, an empty CarInfo is rendered so the shared instance's values are not
		// shown.
		if (!BluetoothControl.getInstance().getConnectedState()) {
			// 未连接时使用空数据
			initCarInforData(new CarInfo());
		} else {
			initCarInforData(CarInfo.getInstance());
		}

		// 设置广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.eldatro.disconnect");

		registerReceiver(mReceiver, filter);
		// initCarInforData posts its work to the UI thread, so this callback may arrive on any
		// thread.
		ParseData.getInstance().settpmsPortChangedListener(new CarInfoDataChengeListener() {

			@Override
			public void onCarInfoDataChangedListener(CarInfo carInfo) {
				initCarInforData(carInfo);
			}
		});

	}

	/**
	 * runOnUiThread runs at once on the UI thread or posts in call order otherwise, so this hiding
	 * Runnable always runs after the render queued just before it and overrides the visibility
	 * that render set.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.eldatro.disconnect".equals(intent.getAction())) {

				initCarInforData(new CarInfo());
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						img_lf_circle.stop();
						img_lr_circle.stop();
						img_rf_circle.stop();
						img_rr_circle.stop();
						// 关闭view
						img_lf_circle.setVisibility(View.INVISIBLE);
						img_lr_circle.setVisibility(View.INVISIBLE);
						img_rf_circle.setVisibility(View.INVISIBLE);
						img_rr_circle.setVisibility(View.INVISIBLE);

						text_lf_balance.setVisibility(View.INVISIBLE);
						text_rf_balance.setVisibility(View.INVISIBLE);
						text_lr_balance.setVisibility(View.INVISIBLE);
						text_rr_balance.setVisibility(View.INVISIBLE);

						mTpmsLearn.setVisibility(View.INVISIBLE);
						// Replaces whatever status text setTpmsAlarm wrote during the render
						// above.
						text_link_state.setText("蓝牙未连接");
					}
				});
			}
		}
	};

	/**
	 * Must be called after initView. The steps run in this order: balance labels, then alarm state
	 * through setTpmsAlarm, then the circles. This order matters because setTpmsAlarm may blank
	 * the labels that setWheelBalance just wrote.
	 */
	protected void initCarInforData(final CarInfo carInfo) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 计算平均车速
				averageWheelSpeed = (carInfo.getM_lfWheelSpeed() + carInfo.getM_rfWheelSpeed()
						+ carInfo.getM_lrWheelSpeed() + carInfo.getM_rrWheelSpeed()) / 4.0f;

				// The labels are hidden while disconnected; the bonded branch below can show them
				// again.
				if (BluetoothControl.getInstance().getConnectedState()) {
					text_lf_balance.setVisibility(View.VISIBLE);
					text_rf_balance.setVisibility(View.VISIBLE);
					text_lr_balance.setVisibility(View.VISIBLE);
					text_rr_balance.setVisibility(View.VISIBLE);
				} else {
					text_lf_balance.setVisibility(View.INVISIBLE);
					text_rf_balance.setVisibility(View.INVISIBLE);
					text_lr_balance.setVisibility(View.INVISIBLE);
					text_rr_balance.setVisibility(View.INVISIBLE);
				}

				// 计算四轮偏离度,显示
				setWheelBalance(0, carInfo.getM_lfWheelSpeed() - averageWheelSpeed);
				setWheelBalance(1, carInfo.getM_rfWheelSpeed() - averageWheelSpeed);
				setWheelBalance(2, carInfo.getM_lrWheelSpeed() - averageWheelSpeed);
				setWheelBalance(3, carInfo.getM_rrWheelSpeed() - averageWheelSpeed);

				// 胎压报警
				setTpmsAlarm(carInfo);
				// The circles start only when "bondSuccess" is stored and the link is up.
				// Otherwise they keep their current state, and only the disconnect receiver stops
				// them.
				if (preferences.getBoolean("bondSuccess", false) && BluetoothControl.getInstance().getConnectedState()) {
					img_lf_circle.start();
					img_lr_circle.start();
					img_rf_circle.start();
					img_rr_circle.start();

					// 开启view
					img_lf_circle.setVisibility(View.VISIBLE);
					img_lr_circle.setVisibility(View.VISIBLE);
					img_rf_circle.setVisibility(View.VISIBLE);
					img_rr_circle.setVisibility(View.VISIBLE);

					text_lf_balance.setVisibility(View.VISIBLE);
					text_rf_balance.setVisibility(View.VISIBLE);
					text_lr_balance.setVisibility(View.VISIBLE);
					text_rr_balance.setVisibility(View.VISIBLE);
				}

			}
		});

	}

	/**
	 * The status line and learning hint come from the first matching case, in order: TPMS
	 * unsupported, data-on flag 1, both link flags 0, connected. If none matches, for example when
	 * disconnected with TPMS supported, the status text is left as it was. The save icon and
	 * warning display are then set from the warning level: 1 is red, 0 is yellow, and any other
	 * value is normal.
	 */
	protected void setTpmsAlarm(CarInfo carInfo) {
		// 胎压检测是否支持
		if (carInfo.getM_iSupportTpms() == 0) {

			// 当前车型不支持
			System.out.println("=======柚子不支持胎压");
			text_link_state.setText("当前车型不支持TPMS");
			text_link_state.setTextColor(Color.parseColor("#FF0000"));
			text_link_state.setVisibility(View.VISIBLE);

			mTpmsLearn.setVisibility(View.INVISIBLE);

		} else if (carInfo.getM_iTpmsDataOn() == 1) {
			System.out.println("=======柚子数据中断");
			text_link_state.setText("与TPMS设备通讯中断，请检查接线!");
			text_link_state.setTextColor(Color.parseColor("#FF0000"));
			text_link_state.setVisibility(View.VISIBLE);

			mTpmsLearn.setVisibility(View.INVISIBLE);
		} else if (carInfo.getM_iTpmsLink1() == 0 && carInfo.getM_iTpmsLink2() == 0) {
			System.out.println("=======柚子数据线不通");
			text_link_state.setTextColor(Color.parseColor("#FF0000"));
			text_link_state.setText("与TPMS设备通讯中断，请检查接线!!");
			text_link_state.setVisibility(View.VISIBLE);
			mTpmsLearn.setVisibility(View.INVISIBLE);
		} else if (BluetoothControl.getInstance().getConnectedState()) {
			System.out.println("=======柚子数据正常");
			text_link_state.setTextColor(Color.parseColor("#00FF00"));
			text_link_state.setText("TPMS胎压监测系统已启动");
			text_link_state.setVisibility(View.VISIBLE);

			// Save state 0 shows the completed text and keeps it visible for up to 30 consecutive
			// renders. The hint is hidden on the 30th render in a row with state 0.
			if (carInfo.getM_tirePressureSaveState() == 0) {
				mTpmsLearn.setText("学习已完成！");
				// 连续30次后隐藏
				mSaveCount++;
				if (mSaveCount >= 30) {
					mTpmsLearn.setVisibility(View.INVISIBLE);
				}
			} else {
				mSaveCount = 0;
				mTpmsLearn.setText("请行驶几公里，以完成整个学习过程！");
				mTpmsLearn.setVisibility(View.VISIBLE);
			}
		}

		// Set for every snapshot, connected or not.
		if (carInfo.getM_tirePressureSaveState() == 0) {
			img_saveState.setVisibility(View.VISIBLE);
		} else {
			img_saveState.setVisibility(View.GONE);
		}

		// Resets all four circles to white so that only the wheel flagged in this snapshot gets a
		// color below.
		setWhite();

		// Only the first flagged wheel, checked in the order left front, right front, left rear,
		// right rear, is named and colored. Any other flagged wheel stays white.
		if (carInfo.getM_warnLevel() == 1) {// 一级异常
			text_warn.setVisibility(View.VISIBLE);
			text_warn.setTextColor(Color.parseColor("#FF0000"));
			Drawable drawable = getResources().getDrawable(R.drawable.warn_red);
			text_warn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			if (carInfo.getM_leftFrontTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("左前轮胎异常");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_lf_small_land);
				img_lf_circle.setColor("#FF0000");
			} else if (carInfo.getM_rightFrontTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("右前轮胎异常");
				img_rf_circle.setColor("#FF0000");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_rf_small_land);
			} else if (carInfo.getM_leftRearTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("左后轮胎异常");
				img_lr_circle.setColor("#FF0000");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_lr_small_land);
			} else if (carInfo.getM_rightRearTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("右后轮胎异常");
				img_rr_circle.setColor("#FF0000");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_rr_small_land);
			} else {
				img_tpms_warn.setImageResource(R.drawable.wheel_normal_small_land);
				text_warn.setVisibility(View.INVISIBLE);
				setWhite();
				text_warn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}

			// If any wheel is flagged, all four balance percentages are blanked. Because
			// initCarInforData calls this after setWheelBalance, the labels it just wrote are
			// cleared.
			if (carInfo.getM_leftFrontTP() == 1 || carInfo.getM_rightFrontTP() == 1
					|| carInfo.getM_leftRearTP() == 1 || carInfo.getM_rightRearTP() == 1) {
				text_lf_balance.setText("");
				text_rf_balance.setText("");
				text_lr_balance.setText("");
				text_rr_balance.setText("");
			}

		} else if (carInfo.getM_warnLevel() == 0) {// 二级异常
			text_warn.setVisibility(View.VISIBLE);
			text_warn.setTextColor(Color.parseColor("#ECBE13"));
			Drawable drawable = getResources().getDrawable(R.drawable.warn_yellow);
			text_warn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

			if (carInfo.getM_leftFrontTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("左前轮胎异常");
				img_lf_circle.setColor("#D6B507");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_lf_y_small_land);
			} else if (carInfo.getM_rightFrontTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("右前轮胎异常");
				img_rf_circle.setColor("#D6B507");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_rf_y_small_land);
			} else if (carInfo.getM_leftRearTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("左后轮胎异常");
				img_lr_circle.setColor("#D6B507");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_lr_y_small_land);
			} else if (carInfo.getM_rightRearTP() == 1) {
				text_link_state.setVisibility(View.INVISIBLE);
				text_warn.setText("右后轮胎异常");
				img_rr_circle.setColor("#D6B507");
				img_tpms_warn.setImageResource(R.drawable.wheel_warn_rr_y_small_land);
			} else {
				img_tpms_warn.setImageResource(R.drawable.wheel_normal_small_land);
				text_warn.setVisibility(View.INVISIBLE);
				setWhite();
				text_warn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}

			if (carInfo.getM_leftFrontTP() == 1 || carInfo.getM_rightFrontTP() == 1
					|| carInfo.getM_leftRearTP() == 1 || carInfo.getM_rightRearTP() == 1) {
				text_lf_balance.setText("");
				text_rf_balance.setText("");
				text_lr_balance.setText("");
				text_rr_balance.setText("");
			}
		} else {
			img_tpms_warn.setImageResource(R.drawable.wheel_normal_small_land);
			text_warn.setVisibility(View.INVISIBLE);
			setWhite();
		}
	}

	private void setWhite() {
		img_lf_circle.setColor("#FFFFFF");
		img_lr_circle.setColor("#FFFFFF");
		img_rf_circle.setColor("#FFFFFF");
		img_rr_circle.setColor("#FFFFFF");
	}

	/**
	 * The deviation's magnitude is mapped to a step from 0 to 6 using these bands: exactly 0,
	 * (0,0.5), [0.5,1), [1,1.5), [1.5,2), [2,3), 3 and above. The label is 100 plus the step for a
	 * non-negative deviation and 100 minus it for a negative one, so it ranges from 94% to 106%.
	 * Example: -0.7 gives step 2, shown as "98%".
	 */
	protected void setWheelBalance(int wheelNum, float balance) {
		int step = 0;
		float absBalance = Math.abs(balance);
		if (absBalance == 0) {
			step = 0;
		} else if (absBalance > 0 && absBalance < 0.5) {
			step = 1;
		} else if ((absBalance >= 0.5) && (absBalance < 1)) {
			step = 2;
		} else if ((absBalance >= 1) && (absBalance < 1.5)) {
			step = 3;
		} else if ((absBalance >= 1.5) && (absBalance < 2)) {
			step = 4;
		} else if ((absBalance >= 2) && (absBalance < 3)) {
			step = 5;
		} else if (absBalance >= 3) {
			step = 6;
		}

		// The indices follow the call order in initCarInforData: 0 is left front, 1 right front, 2
		// left rear, 3 right rear. Any other value changes no label.
		switch (wheelNum) {
		case 0:
			if (balance >= 0) {
				text_lf_balance.setText(String.valueOf(100 + step) + "%");
			} else {
				text_lf_balance.setText(String.valueOf(100 - step) + "%");
			}
			break;
		case 1:
			if (balance >= 0) {
				text_rf_balance.setText(String.valueOf(100 + step) + "%");
			} else {
				text_rf_balance.setText(String.valueOf(100 - step) + "%");
			}
			break;
		case 2:
			if (balance >= 0) {
				text_lr_balance.setText(String.valueOf(100 + step) + "%");
			} else {
				text_lr_balance.setText(String.valueOf(100 - step) + "%");
			}
			break;
		case 3:
			if (balance >= 0) {
				text_rr_balance.setText(String.valueOf(100 + step) + "%");
			} else {
				text_rr_balance.setText(String.valueOf(100 - step) + "%");
			}
			break;
		}
	}

	/**
	 * Runs in onCreate before the first render, because the render methods use these fields
	 * directly.
	 */
	private void initView() {
		img_jiaoyan = (ImageView) findViewById(R.id.img_jiaoyan);
		img_tongyong = (ImageView) findViewById(R.id.img_tongyong);
		img_jiaoyan.setOnClickListener(this);
		img_tongyong.setOnClickListener(this);

		text_warn = (TextView) findViewById(R.id.text_warn);

		text_lf_balance = (TextView) findViewById(R.id.text_lf_balance);
		text_rf_balance = (TextView) findViewById(R.id.text_rf_balance);
		text_lr_balance = (TextView) findViewById(R.id.text_lr_balance);
		text_rr_balance = (TextView) findViewById(R.id.text_rr_balance);

		text_link_state = (TextView) findViewById(R.id.text_link_state);
		img_tpms_warn = (ImageView) findViewById(R.id.img_tpms_warn);

		img_saveState = (ImageView) findViewById(R.id.img_saveState);
		mTpmsLearn = (TextView) findViewById(R.id.tv_learn_state);

		// The setBack indices do not follow the balance index: 1 is left rear and 2 is right front.
		img_lf_circle = (MyCircleView) findViewById(R.id.img_lf_circle);
		img_lf_circle.setBack(0);
		img_lr_circle = (MyCircleView) findViewById(R.id.img_lr_circle);
		img_lr_circle.setBack(1);
		img_rf_circle = (MyCircleView) findViewById(R.id.img_rf_circle);
		img_rf_circle.setBack(2);
		img_rr_circle = (MyCircleView) findViewById(R.id.img_rr_circle);
		img_rr_circle.setBack(3);
	}

	/**
	 * Touches on the full-screen layout are routed to the GestureDetector.
	 * SimpleOnGestureListener's onDown returns false, so the layout must be clickable to consume
	 * ACTION_DOWN and keep receiving the later events a fling needs.
	 */
	private void initGestureDetector() {
		mLayoutFullScreen = (RelativeLayout) findViewById(R.id.layout_tpms_fullscreen);

		// 设置手势监听
		mGestureDetector = new GestureDetector(new SimpleGestureListener());

		mLayoutFullScreen.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		});

		mLayoutFullScreen.setFocusable(true);
		mLayoutFullScreen.setClickable(true);
		mLayoutFullScreen.setLongClickable(true);

	}

	/**
	 * Readings are snapped to 0, 90, 180 or 270 only inside narrow windows, and all other angles
	 * are ignored. 90 or 270 sets isPort false. 0 or 180 finishes the activity and sets isPort
	 * true, but only once more than 1000 ms have passed since onCreate. Example: 355 snaps to 0
	 * and closes a screen older than one second, while 45 falls outside every window and is
	 * ignored.
	 */
	class MyOrientionEventListener extends OrientationEventListener {
		public MyOrientionEventListener(Context context, int rate) {
			super(context, rate);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			if (orientation == ORIENTATION_UNKNOWN) {
				return; // 手机平放时，检测不到有效的角度
			}
			// 把orientation转换为0、90、180、270,其他角度忽略
			int newOrientation;
			if (orientation > 350 || orientation < 10) {
				newOrientation = 0;
			} else if (orientation > 70 && orientation < 110) {
				newOrientation = 90;
			} else if (orientation > 160 && orientation < 200) {
				newOrientation = 180;
			} else if (orientation > 250 && orientation < 290) {
				newOrientation = 270;
			} else {
				return;
			}
			// Within the first second, a reading of 0 or 180 neither finishes the activity nor
			// changes isPort.
			if (newOrientation != 0 && newOrientation != 180) {
				isPort = false;
				return;
			}
			// 界面创建1秒内不因竖屏而退出
			if (System.currentTimeMillis() - survivalTime > 1000) {
				finish();
				isPort = true;
			}
		}
	}

	private class SimpleGestureListener extends SimpleOnGestureListener {

		/**
		 * Compared with a horizontal drag in pixels and with the fling velocity in pixels per
		 * second.
		 */
		final int FLING_MIN_DISTANCE = 100, FLING_MIN_VELOCITY = 100;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Only a rightward drag of more than 100 px with horizontal speed above 100 opens
			// MirrorActivity. Every fling returns true, whether or not it qualifies.
			if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// 向右滑动
				Intent intent = new Intent(TpmsActivity.this, MirrorActivity.class);
				startActivity(intent);
				// 动画
				overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
				// Stores 2 under "currentItem"; commit writes it synchronously.
				preferences.edit().putInt("currentItem", 2).commit();
			}
			return true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queues this fixed command array each time the screen resumes, not only on the first
		// start.
		BluetoothControl.getInstance().addArrayCmd(new Integer[]{217, 72, 73, 80});
		// 注册方向传感器监听器
		registerOrientionListener();
	}

	/**
	 * If orientation cannot be detected, the listener stays disabled and a toast says so; onPause
	 * still calls disable on this instance.
	 */
	private void registerOrientionListener() {
		eventListener = new MyOrientionEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
		if (eventListener.canDetectOrientation()) {
			eventListener.enable();
		} else {
			Toast.makeText(this, "无法获取屏幕方向", Toast.LENGTH_SHORT).show();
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
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(mReceiver);
	}

	/**
	 * Returns true for every key code, so all keys are consumed here. Back finishes the activity
	 * only while isPort is true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isPort) {
				finish();
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_tongyong:
			Intent intent = new Intent(this, DeviceSetActivity.class);
			startActivity(intent);
			break;
		case R.id.img_jiaoyan:
			// On the first click the dialog is shown before its window alpha and custom content
			// are set. Later clicks reshow the same instance with its listeners already attached.
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.show();
				// 加载布局
				Window window = alertDialog.getWindow();
				WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
				lp.alpha = 0.8f;
				alertDialog.getWindow().setAttributes(lp);
				alertDialog.setContentView(R.layout.mydialog);
				alertDialog.setCanceledOnTouchOutside(true);
				// 获取控件
				TextView btn_yes = (TextView) window.findViewById(R.id.btn_dialog_yes);
				TextView btn_no = (TextView) window.findViewById(R.id.btn_dialog_no);
				// 设置监听事件
				btn_yes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The second argument is 1 when the shared CarInfo's data-on flag is 1,
						// the same flag setTpmsAlarm reports as a communication loss, and 0
						// otherwise.
						if (CarInfo.getInstance().getM_iTpmsDataOn() == 1) {// 通讯中断
							BluetoothControl.getInstance().sendTpmsChekc(0x01,0x01);
						} else {
							BluetoothControl.getInstance().sendTpmsChekc(0x01,0x00);
						}
						alertDialog.dismiss();
					}
				});
				btn_no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
			} else {
				alertDialog.show();
			}

			
			break;
		}
	}
}
