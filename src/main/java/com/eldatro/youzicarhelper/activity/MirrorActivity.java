/*
 * Runs a full-screen head-up display that shows three selectable vehicle readings and a clock, and
 * can flip its content upside down. Vehicle data arrives as a CarInfo, either at creation or
 * through the ParseData listener. initCarInforData copies the available values into fields and
 * redraws the top, bottom and right slots, using quantity indices stored in preferences. The
 * handler mHandler runs the clock (message 101), hides the settings controls five seconds after
 * the last interaction (600), and resets the readings (800, posted by BluetoothControl, which is
 * given this handler). Turning the device to portrait closes the screen, and a horizontal fling
 * opens the neighbouring screens.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.myview.CustomTextView;
import com.eldatro.youzicarhelper.myview.MyNumTextView;
import com.eldatro.youzicarhelper.myview.NumberPickerView;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

public class MirrorActivity extends FatherActivity {
	/**
	 * Last values shown on the display. Most are overwritten only when their availability flag
	 * equals 1, so a reading keeps its previous value when its flag is off; speed is always
	 * overwritten.
	 */
	float battery;
	int speed;
	int engineSpeed;
	int restOil;
	int coolWater;
	int mileageSinceStart;
	int drivingTimeSinceStart;
	int averageSinceStart;
	/**
	 * Zero-padded clock parts built by message 101 and joined into the time text.
	 */
	private String hourText;
	private String minuteText;

	private Button btn_bottom;
	private Button btn_left;
	private Button btn_right;
	private CheckBox check_mirror;
	private LinearLayout layout_mirror;
	private RelativeLayout layout_hud;
	private RelativeLayout layout_picker;
	private NumberPickerView mNumberPickerView;
	private RelativeLayout layout_fullScreen;
	private MyNumTextView num1_top;
	private MyNumTextView num1_bottom;
	private MyNumTextView num1_right;
	private TextView unit_top;
	private TextView unit_botom;
	private TextView unit_right;
	private CustomTextView timeText;
	/**
	 * A single Time object is reused on every clock tick instead of making a new one.
	 */
	private Time time = new Time();

	private Toast toast;

	private OrientationEventListener eventListener;

	/**
	 * Slot being edited: 1 top, 2 bottom, 3 right. It stays 0 until a slot button is tapped, and
	 * setItemInfor ignores 0.
	 */
	private int currentItem = 0;// 当前被点击的item
	// 一数字选择器选中的值//
	private int currentChildItem;

	// 镜像动画//
	Animation mirrorOut;
	Animation mirrorIn;

	ImageView hud_setting;

	// 镜像的标志位////
	boolean isMirror = false;

	// 左中右存储的对象//
	private SharedPreferences preferences;
	/**
	 * Indices into unitText for the three slots, read from preferences under item1 to item3 with
	 * defaults 6, 0 and 1.
	 */
	private int item1;
	private int item2;
	private int item3;

	/**
	 * The index order here must match the switch in setDetailCarInfor and the picker entries in
	 * unitList, because the picker's selected index is used directly as the quantity index.
	 */
	private String[] unitText = { "电压V", "车速Km/h", "转速RPM", "剩余油量%",
			"冷却液温度℃", "本次行驶时间Min", "本次行驶里程Km", "本次平均车速Km/h" };

	private String[] unitList = { "电压", "车速", "转速", "剩余油量", "冷却液温度",
			"本次行驶时间", "本次行驶里程", "本次平均车速" };

	/**
	 * Creation time, used to ignore portrait readings during the first second after the screen
	 * opens.
	 */
	private long survivalTime;
	/**
	 * Set when a portrait orientation closed the screen; onKeyDown reads it.
	 */
	private boolean isPort = false;

	private GestureDetector mGestureDetector;

	Animation topOut;
	Animation topIn;

	// 是否滑出消息////
	private boolean isOut = false;

	/**
	 * The window features are requested before setContentView. initView runs before setListener
	 * because the listeners need the views. getStoragedPosition must run before initCarInforData,
	 * because its runnable reads preferences, and runOnUiThread runs it at once when already on
	 * the UI thread.
	 */
	@SuppressLint("ShowToast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
		setContentView(R.layout.activity_hud);

		survivalTime = System.currentTimeMillis();

		initView();// 获取控件
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setListener();// 设置监听

		getStoragedPosition();

		// When disconnected, a fresh CarInfo is used instead of the shared instance.
		if (!BluetoothControl.getInstance().getConnectedState()) {
			initCarInforData(new CarInfo()); // 填充界面信息 蓝牙断开时显示
		} else {
			initCarInforData(CarInfo.getInstance());
		}

		// Starts the clock loop; each 101 message schedules the next one.
		mHandler.sendEmptyMessage(101); // 时钟时间
		// The toast is built once, so onPause can cancel the same instance the receiver showed.
		toast = Toast.makeText(this, "蓝牙已断开连接", Toast.LENGTH_SHORT);
		initGestureDetector();
	}

	/**
	 * 初始化手势滑动监听
	 */
	private void initGestureDetector() {
		// Swipes on the full-screen layout are passed to this detector, and SimpleGestureListener
		// handles flings.
		mGestureDetector = new GestureDetector(new SimpleGestureListener());
		layout_fullScreen.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector's result is returned, so when it does not consume a touch, the
				// view's click listener still gets the tap.
				return mGestureDetector.onTouchEvent(event);
			}
		});
		// 设置可触屏///
		layout_fullScreen.setFocusable(true);
		layout_fullScreen.setClickable(true);
		// The layout must be clickable for a full gesture sequence to reach the touch listener.
		layout_fullScreen.setLongClickable(true);
	}

	/**
	 * 获取保存的选择的item
	 */
	private void getStoragedPosition() {
		// Opens the private preferences file that holds the slot choices and the last screen index
		// written on fling.
		preferences = getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	/**
	 * 更新页面的值
	 * 
	 * @param carInfo
	 */
	private void initCarInforData(final CarInfo carInfo) {
		// Posting to the UI thread lets callers on any thread redraw the views.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (carInfo.getM_batteryVoltageAble() == 1) {
					battery = carInfo.getM_batteryVoltage();
				}
				// Speed has no availability flag, so it is copied on every update; range checking
				// happens when it is displayed.
				speed = (int) carInfo.getM_instantSpeed();
				if (carInfo.getM_engineSpeedAble() == 1) {
					engineSpeed = carInfo.getM_engineSpeed();
				}
				if (carInfo.getM_residualOilAble() == 1) {
					restOil = carInfo.getM_residualOil();
				}
				if (carInfo.getM_coolantTemperatureAble() == 1) {
					coolWater = carInfo.getM_coolantTemperature();
				}
				// The three trip values share the total-distance flag and are updated together.
				if (carInfo.getM_totalDistanceAble() == 1) {
					// 本次行驶时间//
					drivingTimeSinceStart = carInfo
							.getM_drivingTimeSinceStart();

					// 本次行驶里程//
					mileageSinceStart = carInfo.getM_mileageSinceStart();

					// 本次平均车速//
					averageSinceStart = carInfo.getM_averageSpeedSinceStart();
				}

				// The slot choices are re-read on every update, so picker changes saved to
				// preferences take effect on the next data change.
				item1 = preferences.getInt("item1", 6);
				item2 = preferences.getInt("item2", 0);
				item3 = preferences.getInt("item3", 1);
				setItemInfor(1, item1);
				setItemInfor(2, item2);
				setItemInfor(3, item3);
			}
		});
	}

	/**
	 * 给选择的值赋值
	 * 
	 * @param itemPosition
	 *            item
	 * 
	 * @param selectedPosition
	 *            value
	 */
	private void setItemInfor(int itemPosition, int selectedPosition) {
		// Positions outside 1 to 3 match no case and change nothing.
		switch (itemPosition) {
		case 1:
			setDetailCarInfor(num1_top, unit_top, selectedPosition);
			break;

		case 2:
			setDetailCarInfor(num1_bottom, unit_botom, selectedPosition);
			break;
		case 3:
			setDetailCarInfor(num1_right, unit_right, selectedPosition);
			break;
		}
	}

	/**
	 * 给详细数据赋值
	 * 
	 * @param numText
	 * @param unitImg
	 * @param selectedPositon
	 */
	private void setDetailCarInfor(TextView numText, TextView unitImg,
			int selectedPositon) {
		// Indices outside the range leave both the number and the unit text untouched.
		if (selectedPositon >= 0 && selectedPositon <= unitText.length) {
			switch (selectedPositon) {
			case 0:
				// A zero battery value is checked against the shared instance's flag, not the
				// passed carInfo: "0" when the voltage is marked available, "--" otherwise.
				if (battery == 0) {
					if (CarInfo.getInstance().getM_batteryVoltageAble() == 1) {
						numText.setText("0");
					} else {
						numText.setText("--");
					}

				} else {
					numText.setText("" + battery);
				}

				break;
			case 1:
				// Speed is shown only while Bluetooth is connected. A value outside 0 to 240, for
				// example 250, leaves the previous text in place instead of showing it.
				if (BluetoothControl.getInstance().getConnectedState()) {// 蓝牙处于连接状态
					if (speed < 241 && speed >= 0) {
						numText.setText("" + speed);// 设置当前车速
					}
				} else {
					numText.setText("--");
				}
				break;

			case 2:
				// Cases 2 to 7 all test flags on CarInfo.getInstance(), so a reset with a fresh
				// CarInfo still shows values when the shared instance marks them available.
				if (CarInfo.getInstance().getM_engineSpeedAble() == 1) {
					numText.setText("" + engineSpeed);// 设置发动机转速
				} else {
					numText.setText("--");
				}
				break;
			case 3:
				if (CarInfo.getInstance().getM_residualOilAble() == 1) {
					numText.setText("" + restOil);
				} else {
					numText.setText("--");
				}

				break;

			case 4:
				if (CarInfo.getInstance().getM_coolantTemperatureAble() == 1) {
					numText.setText("" + coolWater);
				} else {
					numText.setText("--");
				}

				break;
			case 5:

				if (CarInfo.getInstance().getM_totalDistanceAble() == 1) {
					numText.setText("" + drivingTimeSinceStart);
				} else {
					numText.setText("--");
				}

				break;
			case 6:
				if (CarInfo.getInstance().getM_totalDistanceAble() == 1) {
					numText.setText("" + mileageSinceStart);
				} else {
					numText.setText("--");
				}
				break;
			case 7:
				if (CarInfo.getInstance().getM_totalDistanceAble() == 1) {
					numText.setText("" + averageSinceStart);
				} else {
					numText.setText("--");
				}
				break;
			}
			// The unit label is set after the switch, so it follows the chosen quantity even when
			// the number shows "--".
			unitImg.setText(unitText[selectedPositon]);// 设置单位文本
		}
	}

	/**
	 * 获取控件
	 */
	private void initView() {
		check_mirror = (CheckBox) findViewById(R.id.check_mirror_land);
		layout_mirror = (LinearLayout) findViewById(R.id.layout_mirror_land);

		// 3块数据//
		num1_top = (MyNumTextView) findViewById(R.id.numText_top_land);
		num1_bottom = (MyNumTextView) findViewById(R.id.numText_bottom_land);
		num1_right = (MyNumTextView) findViewById(R.id.numText_right_land);

		// 单位
		unit_top = (TextView) findViewById(R.id.text_unit_top_img);
		unit_botom = (TextView) findViewById(R.id.text_unit_bottom_img);
		unit_right = (TextView) findViewById(R.id.text_unit_right_img);

		// 时间//
		timeText = (CustomTextView) findViewById(R.id.timeText_land);

		layout_fullScreen = (RelativeLayout) findViewById(R.id.layout_hud_fullScreen);
		// 镜像动画//
		mirrorOut = AnimationUtils.loadAnimation(this, R.anim.mirror_out);
		// fillAfter keeps the view in its final animated state instead of snapping back.
		mirrorOut.setFillAfter(true);

		mirrorIn = AnimationUtils.loadAnimation(this, R.anim.mirror_in);
		mirrorIn.setFillAfter(true);

		hud_setting = (ImageView) findViewById(R.id.iv_hud_setting);// 整个上滑弹框的设置

		layout_picker = (RelativeLayout) findViewById(R.id.layout_picker_land);// 整个选择器布局
		btn_left = (Button) findViewById(R.id.spinner_left_land);
		btn_right = (Button) findViewById(R.id.spinner_right_land);
		btn_bottom = (Button) findViewById(R.id.spinner_bottom_land);

		// 包含左中右选择器按钮的布局//
		layout_hud = (RelativeLayout) findViewById(R.id.layout_hud_rr_land);
		// topOut slides the settings panel away and topIn brings it back. isOut tracks which one
		// ran last, so the same animation is not replayed.
		topOut = AnimationUtils.loadAnimation(this, R.anim.top_out);
		topOut.setFillAfter(true);

		topIn = AnimationUtils.loadAnimation(this, R.anim.top_in);
		topIn.setFillAfter(true);

		mNumberPickerView = (NumberPickerView) findViewById(R.id.number_picker_land);
		// 初始化设置
		mNumberPickerView
				.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {

					@Override
					public void onValueChange(NumberPickerView picker,
							int oldVal, int newVal) {
						// The picker's new index becomes the quantity for whichever slot button
						// was tapped last.
						currentChildItem = newVal;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The slot is redrawn, its unit is set, and the choice is saved
								// with commit. Then the picker is hidden and the five-second hide
								// timer is restarted, so the other controls stay visible a little
								// longer.
								setItemInfor(currentItem, currentChildItem);
								if (currentItem == 1) {
									setTextUnit(unit_top, currentChildItem);
									preferences
											.edit()
											.putInt("item1", currentChildItem)
											.commit();
								} else if (currentItem == 2) {
									setTextUnit(unit_botom, currentChildItem);
									preferences
											.edit()
											.putInt("item2", currentChildItem)
											.commit();
								} else if (currentItem == 3) {
									setTextUnit(unit_right, currentChildItem);
									preferences
											.edit()
											.putInt("item3", currentChildItem)
											.commit();
								}
								layout_picker.setVisibility(View.GONE);
								mHandler.removeMessages(600);
								mHandler.sendEmptyMessageDelayed(600, 5000);
							}
						});
					}
				});
		// The picker entries are unitList in index order, so entry n selects unitText[n].
		mNumberPickerView.refreshByNewDisplayedValues(unitList);
	}

	/**
	 * 设置文本底下的单位文本
	 * 
	 * @param textView
	 * @param position
	 */
	protected void setTextUnit(TextView textView, int position) {
		if (position >= 0 && position <= unitText.length) {
			textView.setText(unitText[position]);
		}
	}

	/**
	 * 各控件的设置监听
	 */
	private void setListener() {
		// 镜像//
		check_mirror
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {// 镜像
							// A Y scale of -1 flips the readings vertically, around the layout's
							// pivot.
							layout_mirror.setScaleY(-1);// 镜像
							// Turning mirroring on also hides the slot buttons, the panel and the
							// checkbox, and shrinks unit labels back to 14.
							btn_left.setVisibility(View.INVISIBLE);
							btn_right.setVisibility(View.INVISIBLE);
							btn_bottom.setVisibility(View.INVISIBLE);

							unit_top.setTextSize(14);
							unit_right.setTextSize(14);
							unit_botom.setTextSize(14);
							layout_hud.startAnimation(topOut);
							isOut = true;
							check_mirror.setVisibility(View.INVISIBLE);
							isMirror = true;
						} else {// 不镜像
							// Turning it off only restores the scale; the hidden controls come
							// back on the next tap.
							layout_mirror.setScaleY(1);
							isMirror = false;
						}
					}
				});

		// 接口数据改变监听//
		ParseData.getInstance().setMirrorDataChangedListerer(
				new CarInfoDataChengeListener() {

					@Override
					public void onCarInfoDataChangedListener(CarInfo carInfo) {
						initCarInforData(carInfo);
					}
				});

		// Passing the handler lets BluetoothControl post message 800 to reset the readings.
		BluetoothControl.getInstance().setMirrorHandler(mHandler);

		// Each tap on the display toggles the panel and the mirror checkbox, and always hides the
		// slot buttons.
		layout_fullScreen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// isOut = true收回 isOut = false推出
				if (!isOut) {
					layout_hud.startAnimation(topOut);
					check_mirror.setClickable(false);
					check_mirror.setVisibility(View.INVISIBLE);
					isOut = true;
				} else {
					layout_hud.startAnimation(topIn);
					check_mirror.setClickable(true);
					check_mirror.setVisibility(View.VISIBLE);
					isOut = false;
				}

				btn_left.setVisibility(View.INVISIBLE);
				btn_right.setVisibility(View.INVISIBLE);
				btn_bottom.setVisibility(View.INVISIBLE);

				unit_top.setTextSize(14);
				unit_right.setTextSize(14);
				unit_botom.setTextSize(14);
			}
		});

		hud_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slot buttons only appear when the display is not mirrored; the unit labels
				// shrink to 10 to make room for them. The hide timer restarts either way.
				if (!isMirror) {
					btn_left.setVisibility(View.VISIBLE);
					btn_right.setVisibility(View.VISIBLE);
					btn_bottom.setVisibility(View.VISIBLE);

					unit_top.setTextSize(10);
					unit_right.setTextSize(10);
					unit_botom.setTextSize(10);
					check_mirror.setVisibility(View.INVISIBLE);
				}

				mHandler.removeMessages(600);
				mHandler.sendEmptyMessageDelayed(600, 5000);
			}
		});

		// 弹出设置第一项单位
		btn_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Remembers which slot the picker will change, shows the picker, and restarts the
				// five-second hide timer.
				currentItem = 1;// 设置当前item
				layout_picker.setVisibility(View.VISIBLE);
				mHandler.removeMessages(600);
				mHandler.sendEmptyMessageDelayed(600, 5000);
			}
		});

		// 弹出设置第三项单位
		btn_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same as the left button, for the right slot.
				currentItem = 3;// 设置当前item
				layout_picker.setVisibility(View.VISIBLE);
				mHandler.removeMessages(600);
				mHandler.sendEmptyMessageDelayed(600, 5000);
			}
		});

		btn_bottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same as the left button, for the bottom slot.
				currentItem = 2;
				layout_picker.setVisibility(View.VISIBLE);
				mHandler.removeMessages(600);
				mHandler.sendEmptyMessageDelayed(600, 5000);

			}
		});
	}

	/**
	 * Created on the UI thread, so every message is handled there. Message codes: 800 resets, 600
	 * hides the controls, 101 updates the clock.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 800:
				// A fresh CarInfo changes only the values whose flags are set, so most fields keep
				// their old numbers. What is shown still depends on the shared instance's flags.
				initCarInforData(new CarInfo());// 数据置空
				break;

			case 600:// 隐藏左中右三个按钮和文本
				// The panel is only animated out when it is not already out, so a second timeout
				// does not replay topOut.
				if (!isOut) {
					layout_hud.startAnimation(topOut);
					isOut = true;
					check_mirror.setVisibility(View.INVISIBLE);
				}

				btn_left.setVisibility(View.INVISIBLE);
				btn_right.setVisibility(View.INVISIBLE);
				btn_bottom.setVisibility(View.INVISIBLE);
				// Hides the picker and the slot buttons, and restores the larger unit text.
				layout_picker.setVisibility(View.GONE);
				unit_top.setTextSize(14);
				unit_right.setTextSize(14);
				unit_botom.setTextSize(14);
				break;
			case 101:// 设置时钟
				time.setToNow();
				int hour = time.hour;
				int minute = time.minute;
				// Pads both parts to two digits: 9:05 becomes "09 : 05".
				if (hour < 10) {
					hourText = "0" + hour;
				} else {
					hourText = "" + hour;
				}
				if (minute < 10) {
					minuteText = "0" + minute;
				} else {
					minuteText = "" + minute;
				}
				timeText.setText(hourText + " : " + minuteText);
				// Reschedules itself every 15 seconds, so the minute shown can lag by up to 15
				// seconds. onDestroy removes the pending message.
				mHandler.sendEmptyMessageDelayed(101, 15000);
				break;
			}
		}
	};

	/**
	 * 蓝牙断开广播接收者
	 */
	private boolean showToast = false;
	/**
	 * Shows the disconnect toast when the disconnect broadcast arrives, and sets showToast so
	 * onPause knows to cancel it.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.eldatro.disconnect".equals(action)) {
				if (toast != null) {
					toast.show();
					showToast = true;
				}
			}
		}
	};

	protected void onResume() {
		super.onResume();
		// 补发获取车辆信息的指令//
		BluetoothControl.getInstance().addArrayCmd(
				new Integer[] { 0xD9, 0xD3, 0xD8, 0x48 });
		// Registered here and unregistered in onPause, so nothing listens while the screen is in
		// the background.
		registerOrientionListener();
		// 连接断开时显示的广播//
		registerReceiver(mReceiver, new IntentFilter("com.eldatro.disconnect"));
	}

	/**
	 * 转屏的监听
	 */
	private void registerOrientionListener() {
		// A new listener is made on each resume. When the sensor cannot report orientation, only a
		// toast is shown.
		eventListener = new MyOrientionEventListener(this,
				SensorManager.SENSOR_DELAY_NORMAL);

		if (eventListener.canDetectOrientation()) {
			eventListener.enable();
		} else {
			Toast.makeText(this, "无法获取屏幕方向", Toast.LENGTH_SHORT).show();
		}
	}

	class MyOrientionEventListener extends OrientationEventListener {

		public MyOrientionEventListener(Context context, int rate) {
			super(context, rate);
		}

		@Override
		public void onOrientationChanged(int rotation) {
			if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN)
				return;
			int orientation = 0;
			// Only readings within about 10 to 20 degrees of a right angle count. For example, 95
			// maps to 90, while 30 or 300 return early without changing anything.
			if (rotation > 350 || rotation < 10) {
				orientation = 0;
			} else if (rotation > 70 && rotation < 110) {
				orientation = 90;
			} else if (rotation > 160 && rotation < 200) {
				orientation = 180;
			} else if (rotation > 250 && rotation < 290) {
				orientation = 270;
			} else {
				return;
			}
			// Portrait readings (0 or 180) close the screen, but only after the first second, so
			// readings taken right at launch are ignored.
			if (orientation == 0 || orientation == 180) {
				if (System.currentTimeMillis() - survivalTime > 1000) {
					finish();
					isPort = true;
				}
			} else {
				isPort = false;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Matches onResume: clears the queued requests, unregisters the receiver, and cancels the
		// toast only if it was shown.
		BluetoothControl.getInstance().clearRequestArray();
		unregisterReceiver(mReceiver);
		if (showToast)
			toast.cancel();
		// A new listener is made on every resume, so the old one is stopped here.
		eventListener.disable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the clock loop, so the handler stops posting to a destroyed screen.
		mHandler.removeMessages(101);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key. Back only closes the screen when isPort is set.
		if (keyCode == KeyEvent.KEYCODE_BACK && isPort) {
			// 如果仪表处于竖屏状态
			finish();
		}
		return true;
	}

	/**
	 * 手势监听内部类///
	 * 
	 * 
	 */
	private class SimpleGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		/**
		 * A fling must travel more than 100 pixels horizontally at more than 100 pixels per
		 * second.
		 */
		final int FLING_MIN_DISTANCE = 100;
		final int FLING_MIN_VELOCITY = 100;

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A leftward fling opens TpmsActivity and saves 3 under currentItem. A rightward fling
			// opens InstrumentActivity and saves 1. Each uses its own slide transition, and every
			// fling is reported as consumed.
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// Fling left
				Intent intent = new Intent(MirrorActivity.this,
						TpmsActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_right_out);
				preferences.edit()
						.putInt("currentItem", 3).commit();
			} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// Fling right
				Intent intent = new Intent(MirrorActivity.this,
						InstrumentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_left_out);
				preferences.edit()
						.putInt("currentItem", 1).commit();
			}
			return true;
		}
	}

}
