/*
 * Draws the landscape instrument panel from CarInfo updates and keeps it in step with the
 * Bluetooth link and the phone's orientation. ParseData's listener hands each update to
 * initCarInforData, which switches to the UI thread and sets the mileage, speed digits, gear,
 * lamps and warning icons. The hazard and turn lamps blink through messages on mHandler that
 * repost themselves, and the same handler gets BluetoothControl's state messages. onResume queues
 * request codes and starts a new orientation listener; onPause clears the queue and disables that
 * listener; onDestroy stops the blink loops. Fuel-warning counters persist across updates and are
 * reset on disconnect.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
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
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

/**
 * Landscape twin of InstrumentFragment: lights, warning icons, speed digits, gear and mileage.
 * Turning the phone upright closes it; flings open HomeActivity (right) and MirrorActivity (left).
 */
public class InstrumentActivity extends FatherActivity {
	private ImageView img_icon_showWidth, img_icon_far, img_icon_double, img_icon_left, img_icon_right, img_icon_oil,
			img_speed_num1, img_speed_num2, img_speed_num3;
	private ImageView img_icon_coolWater, img_icon_safeBelt, img_icon_battery, img_icon_handBrake, img_icon_tpms;
	private TextView text_oneMileage, text_totalMileage;
	/** Gear images in P, N, R, D, S order, with their highlighted and plain drawables. */
	private ImageView[] img_gears;
	private int[] gearFocusId = new int[] { R.drawable.geap_p_white, R.drawable.geap_n_white,
			R.drawable.geap_r_white, R.drawable.geap_d_white, R.drawable.geap_s_white };
	private int[] gearGreyId = new int[] { R.drawable.geap_p_grey, R.drawable.geap_n_grey,
			R.drawable.geap_r_grey, R.drawable.geap_d_grey, R.drawable.geap_s_grey };
	/**
	 * lowOilFlag counts up to 10 fuel samples between 0 and 15, and oilWarn sums them. highOilFlag
	 * and highWarn do the same for up to 3 samples outside that range.
	 */
	private int lowOilFlag = 0;
	private int highOilFlag = 0;
	private int oilWarn;
	private int highWarn;
	/**
	 * Each lamp has a tick counter whose parity picks visibility, and a boolean that marks its
	 * loop as running. Stopping a loop does not reset the counter, so a restarted loop starts from
	 * the parity it stopped at.
	 */
	private int doubleFlag;
	private boolean doubleFlash;
	private int leftFlag;
	private boolean leftFlash;
	private int rightFlag;
	private boolean rightFlash;
	private SharedPreferences preferences;

	/**
	 * Set to true only on the upright reading that also calls finish; onKeyDown checks it.
	 */
	private boolean isPort = false;
	/**
	 * Creation time in milliseconds, which the orientation listener compares against.
	 */
	private long survivalTime;
	private OrientationEventListener eventListener;
	private RelativeLayout mLayoutFullScreen;
	private GestureDetector mGestureDetector;

	/**
	 * 100/200/300 blink the hazard, left and right lamps as in InstrumentFragment; 800 comes from
	 * BluetoothControl on disconnect and blanks the display.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// An even count hides the lamp and an odd count shows it, so the first tick after
				// start hides it. Each phase lasts 400 ms, so a full on-off cycle takes 800 ms.
				if (doubleFlag % 2 == 0) {
					img_icon_double.setVisibility(View.INVISIBLE);
				} else {
					img_icon_double.setVisibility(View.VISIBLE);
				}
				doubleFlag++;
				// The loop runs until removeMessages(100) drops the pending message; cases 200 and
				// 300 work the same way.
				mHandler.sendEmptyMessageDelayed(100, 400);
				break;
			case 200:
				if (leftFlag % 2 == 0) {
					img_icon_left.setVisibility(View.INVISIBLE);
				} else {
					img_icon_left.setVisibility(View.VISIBLE);
				}
				leftFlag++;
				mHandler.sendEmptyMessageDelayed(200, 400);
				break;
			case 300:
				if (rightFlag % 2 == 0) {
					img_icon_right.setVisibility(View.INVISIBLE);
				} else {
					img_icon_right.setVisibility(View.VISIBLE);
				}
				rightFlag++;
				mHandler.sendEmptyMessageDelayed(300, 400);
				break;
			case 800:// 蓝牙断开
				// Redraws through the same path as a disconnected start, which also stops any
				// blink loops whose lamp value is not 1.
				initCarInforData(new CarInfo());
				// The oil averaging starts fresh after the next connection.
				lowOilFlag = 0;
				highOilFlag = 0;
				oilWarn = 0;
				highWarn = 0;
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_instrument);
		// Read by setSpeedImage, so it is loaded before the first initCarInforData.
		preferences = getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		// Start of the 1000 ms grace period checked by the orientation listener.
		survivalTime = System.currentTimeMillis();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持常亮
		initGestureDetector();
		initView();

		// Updates may arrive off the UI thread, which is why initCarInforData wraps its work in
		// runOnUiThread.
		ParseData.getInstance().setDataChangedListener(new CarInfoDataChengeListener() {

			@Override
			public void onCarInfoDataChangedListener(CarInfo carInfo) {
				initCarInforData(carInfo);
			}
		});
		// Passing mHandler to BluetoothControl is how disconnect messages reach case 800.
		BluetoothControl.getInstance().setStateHandler(mHandler);

		// While disconnected a new CarInfo is shown instead of the shared instance.
		if (!BluetoothControl.getInstance().getConnectedState()) {
			initCarInforData(new CarInfo());
		} else {
			initCarInforData(CarInfo.getInstance());
		}
	}

	private void initView() {
		img_icon_showWidth = (ImageView) findViewById(R.id.light_showWidth);
		img_icon_far = (ImageView) findViewById(R.id.light_far);
		img_icon_double = (ImageView) findViewById(R.id.light_double);
		img_icon_left = (ImageView) findViewById(R.id.light_left);
		img_icon_right = (ImageView) findViewById(R.id.light_right);

		img_icon_oil = (ImageView) findViewById(R.id.icon_oil);
		img_icon_coolWater = (ImageView) findViewById(R.id.icon_coolwater);
		img_icon_safeBelt = (ImageView) findViewById(R.id.icon_safebelt);
		img_icon_battery = (ImageView) findViewById(R.id.icon_battery);
		img_icon_handBrake = (ImageView) findViewById(R.id.icon_handBrake);
		img_icon_tpms = (ImageView) findViewById(R.id.icon_tpms);

		img_speed_num1 = (ImageView) findViewById(R.id.speed_num1);
		img_speed_num2 = (ImageView) findViewById(R.id.speed_num2);
		img_speed_num3 = (ImageView) findViewById(R.id.speed_num3);

		text_oneMileage = (TextView) findViewById(R.id.text_oneMileage);
		text_totalMileage = (TextView) findViewById(R.id.text_totalMileage);

		// The order must match gearFocusId and gearGreyId, because setGear uses the same index i
		// for all three arrays.
		img_gears = new ImageView[] { (ImageView) findViewById(R.id.geap_p), (ImageView) findViewById(R.id.geap_n),
				(ImageView) findViewById(R.id.geap_r), (ImageView) findViewById(R.id.geap_d),
				(ImageView) findViewById(R.id.geap_s) };
	}

	@SuppressWarnings("deprecation")
	private void initGestureDetector() {
		mLayoutFullScreen = (RelativeLayout) findViewById(R.id.layout_instrument_fullscreen);
		mGestureDetector = new GestureDetector(new SimpleGestureListener());
		mLayoutFullScreen.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the full-screen layout goes to the detector, which calls
				// SimpleGestureListener.onFling.
				return mGestureDetector.onTouchEvent(event);
			}
		});
		// Clickable so the view keeps receiving the move and up events of a fling.
		mLayoutFullScreen.setFocusable(true);
		mLayoutFullScreen.setClickable(true);
		mLayoutFullScreen.setLongClickable(true);
	}

	/**
	 * Highlights gear index 0-4 (P, N, R, D, S); any other index leaves every gear plain.
	 */
	private void setGear(int index) {
		// For example, setGear(3) draws D white and P, N, R and S grey.
		for (int i = 0; i < img_gears.length; i++) {
			img_gears[i].setImageResource(i == index ? gearFocusId[i] : gearGreyId[i]);
		}
	}

	/**
	 * Same rules as InstrumentFragment.initCarInforData; the listener may call it from the Bluetooth
	 * thread, so the views are updated on the UI thread.
	 */
	private void initCarInforData(final CarInfo carInfo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each group's Able field must be 1 for its values to be shown; otherwise the
				// group shows "--" or is hidden.
				if (carInfo.getM_totalDistanceAble() == 1) {
					text_totalMileage.setText(carInfo.getM_totalMileage() + " Km");
					text_oneMileage.setText(carInfo.getM_mileageSinceStart() + " Km");
				} else {
					text_totalMileage.setText("--");
					text_oneMileage.setText("--");
				}

				// The cast truncates the speed, so 99.9 is drawn as 99.
				int speed = (int) carInfo.getM_instantSpeed();
				setSpeedImage(speed);
				if (carInfo.getM_gearsAble() == 1) {
					// Codes as InstrumentFragment reads them: 1 P, 2 N, 3 R, 4 D, 5 S; 6 keeps the
					// gear shown, anything else greys all gears.
					switch (carInfo.getM_gear()) {
					// For example, gear code 4 calls setGear(3), which highlights D.
					case 1:
						setGear(0);
						break;
					case 2:
						setGear(1);
						break;
					case 3:
						setGear(2);
						break;
					case 4:
						setGear(3);
						break;
					case 5:
						setGear(4);
						break;
					case 6:
						break;
					default:
						setGear(-1);
						break;
					}
				} else {
					setGear(-1);
				}
				if (carInfo.getM_outerLightStateAble() == 1) {
					if (carInfo.getM_showWidthLight() == 1 || carInfo.getM_ill() == 1) {
						img_icon_showWidth.setVisibility(View.VISIBLE);
					} else {
						img_icon_showWidth.setVisibility(View.INVISIBLE);
					}
					if (carInfo.getM_farLight() == 1) {
						img_icon_far.setVisibility(View.VISIBLE);
					} else {
						img_icon_far.setVisibility(View.INVISIBLE);
					}
					// Each flag keeps a single blink loop running per lamp.
					if (carInfo.getM_doubleLight() == 1) {
						if (!doubleFlash) {
							mHandler.sendEmptyMessage(100);
							doubleFlash = true;
						}
					} else {
						// Hiding the icon here matters because the loop may have stopped in its
						// visible phase.
						mHandler.removeMessages(100);
						img_icon_double.setVisibility(View.INVISIBLE);
						doubleFlash = false;
					}
					if (carInfo.getM_leftLight() == 1) {
						if (!leftFlash) {
							mHandler.sendEmptyMessage(200);
							leftFlash = true;
						}
					} else {
						mHandler.removeMessages(200);
						img_icon_left.setVisibility(View.INVISIBLE);
						leftFlash = false;
					}
					if (carInfo.getM_rightLight() == 1) {
						if (!rightFlash) {
							mHandler.sendEmptyMessage(300);
							rightFlash = true;
						}
					} else {
						mHandler.removeMessages(300);
						img_icon_right.setVisibility(View.INVISIBLE);
						rightFlash = false;
					}
				} else {
					// All three flags are cleared so that the next lamp value of 1 starts its loop
					// again.
					mHandler.removeMessages(100);
					mHandler.removeMessages(200);
					mHandler.removeMessages(300);
					leftFlash = false;
					rightFlash = false;
					doubleFlash = false;
					img_icon_showWidth.setVisibility(View.INVISIBLE);
					img_icon_far.setVisibility(View.INVISIBLE);
					img_icon_double.setVisibility(View.INVISIBLE);
					img_icon_left.setVisibility(View.INVISIBLE);
					img_icon_right.setVisibility(View.INVISIBLE);
				}
				// Fuel warning shows after 10 low samples averaging under 15 and hides after 3 high
				// samples averaging over 25.
				if (carInfo.getM_residualOilAble() == 1) {
					// Trace: ten samples of 10 give oilWarn 100 and a count of 10, and 100 / 10 =
					// 10 is under 15, so the icon shows. After that the count stays at 10, so
					// later low samples add nothing and only repeat the check. Low samples need
					// not come in a row, because high samples reset the low counters only when the
					// icon is hidden.
					if (carInfo.getM_residualOil() < 15 && carInfo.getM_residualOil() > 0) {
						if (lowOilFlag < 10) {
							oilWarn += carInfo.getM_residualOil();
							lowOilFlag++;
						}
						// Each counted sample is at most 14, so the average is under 15 whenever
						// the count reaches 10.
						if (lowOilFlag == 10 && oilWarn / 10 < 15) {
							highOilFlag = 0;
							highWarn = 0;
							img_icon_oil.setVisibility(View.VISIBLE);
						}
					} else {
						// This branch also takes samples of 0 or less. Trace: samples 20, 30 and
						// 30 sum to 80, and 80 / 3 = 26 is above 25, so the icon hides and the low
						// counters reset. Samples 20, 20 and 20 average 20, so the high counters
						// restart and need three new samples.
						if (highOilFlag < 3) {
							highWarn += carInfo.getM_residualOil();
							highOilFlag++;
						}
						if (highOilFlag == 3 && highWarn / 3 > 25) {
							lowOilFlag = 0;
							oilWarn = 0;
							img_icon_oil.setVisibility(View.INVISIBLE);
						} else if (highOilFlag == 3) {
							highOilFlag = 0;
							highWarn = 0;
						}
					}
				} else {
					img_icon_oil.setVisibility(View.INVISIBLE);
				}
				// The threshold is strict: 110 itself does not show the icon.
				if (carInfo.getM_coolantTemperatureAble() == 1 && carInfo.getM_coolantTemperature() > 110) {
					img_icon_coolWater.setVisibility(View.VISIBLE);
				} else {
					img_icon_coolWater.setVisibility(View.INVISIBLE);
				}
				// A belt value of 0 means unbuckled.
				if (carInfo.getM_leftFrontLifeBeltAble() == 1 && carInfo.getM_leftFrontLifeBelt() == 0) {
					img_icon_safeBelt.setVisibility(View.VISIBLE);
				} else {
					img_icon_safeBelt.setVisibility(View.INVISIBLE);
				}
				// This check has no Able field, unlike the others.
				if (carInfo.getM_acc() == 1 && carInfo.getM_engineSpeed() == 0) {
					img_icon_battery.setVisibility(View.VISIBLE);
				} else {
					img_icon_battery.setVisibility(View.INVISIBLE);
				}
				if (carInfo.getM_handBrakeStateAble() == 1 && carInfo.getM_handBrakeHike() == 1) {
					img_icon_handBrake.setVisibility(View.VISIBLE);
				} else {
					img_icon_handBrake.setVisibility(View.INVISIBLE);
				}
				// The icon shows if any one of the four tyre values is 1; none of these values has
				// an Able check.
				if (carInfo.getM_leftFrontTP() == 1 || carInfo.getM_leftRearTP() == 1
						|| carInfo.getM_rightFrontTP() == 1 || carInfo.getM_rightRearTP() == 1) {
					img_icon_tpms.setVisibility(View.VISIBLE);
				} else {
					img_icon_tpms.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Draws up to three digits; above the "speedlimit" preference (default 120) the _limit digits
	 * are used. Speeds below 0 or above 240 leave the digits unchanged.
	 */
	private void setSpeedImage(int speed) {
		// With the default limit of 120, a speed of 121 uses the _limit digits and 120 uses the
		// plain ones.
		boolean bLimit = speed > preferences.getInt("speedlimit", 120);
		if (speed < 10 && speed >= 0) {
			img_speed_num1.setVisibility(View.VISIBLE);
			img_speed_num2.setVisibility(View.GONE);
			img_speed_num3.setVisibility(View.GONE);
			setSingleSpeedImage(img_speed_num1, speed, bLimit);
		} else if (speed < 100 && speed >= 10) {
			img_speed_num1.setVisibility(View.VISIBLE);
			img_speed_num2.setVisibility(View.VISIBLE);
			img_speed_num3.setVisibility(View.GONE);
			setSingleSpeedImage(img_speed_num1, speed / 10, bLimit);
			setSingleSpeedImage(img_speed_num2, speed % 10, bLimit);
		} else if (speed >= 100 && speed < 241) {
			img_speed_num1.setVisibility(View.VISIBLE);
			img_speed_num2.setVisibility(View.VISIBLE);
			img_speed_num3.setVisibility(View.VISIBLE);
			setSingleSpeedImage(img_speed_num1, speed / 100, bLimit);
			setSingleSpeedImage(img_speed_num2, (speed % 100) / 10, bLimit);
			setSingleSpeedImage(img_speed_num3, speed % 10, bLimit);
		}
	}

	/**
	 * Indexed by digit value: entry 0 is the drawable for 0, and so on up to 9.
	 */
	private static final int[] SPEED_NUM = { R.drawable.middle0, R.drawable.middle1, R.drawable.middle2,
			R.drawable.middle3, R.drawable.middle4, R.drawable.middle5, R.drawable.middle6, R.drawable.middle7,
			R.drawable.middle8, R.drawable.middle9 };
	private static final int[] SPEED_NUM_LIMIT = { R.drawable.middle0_limit, R.drawable.middle1_limit,
			R.drawable.middle2_limit, R.drawable.middle3_limit, R.drawable.middle4_limit, R.drawable.middle5_limit,
			R.drawable.middle6_limit, R.drawable.middle7_limit, R.drawable.middle8_limit, R.drawable.middle9_limit };

	private void setSingleSpeedImage(ImageView img, int num, boolean bLimit) {
		// Keeps the digit within the ten-entry arrays.
		if (num >= 0 && num <= 9) {
			img.setImageResource(bLimit ? SPEED_NUM_LIMIT[num] : SPEED_NUM[num]);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 补发仪表页的询问指令 (the same set Main sends for the instrument page)
		BluetoothControl.getInstance().addArrayCmd(new Integer[] { 0xD9, 0xD2, 0xD3, 0xD8, 0x48 });
		registerOrientionListener();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the addArrayCmd in onResume, so the request codes are queued only while this
		// page is in front.
		BluetoothControl.getInstance().clearRequestArray();
		// A new listener is made on every resume, so the old one is stopped here.
		eventListener.disable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the blink loops, which repost themselves.
		mHandler.removeMessages(100);
		mHandler.removeMessages(200);
		mHandler.removeMessages(300);
	}

	/**
	 * 屏幕方向监听器
	 */
	private void registerOrientionListener() {
		// If orientation cannot be detected, a toast is shown and the listener is left disabled;
		// onPause still calls disable on it.
		eventListener = new MyOrientionEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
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
		public void onOrientationChanged(int orientation) {
			if (orientation == ORIENTATION_UNKNOWN) {
				return;
			}
			// Only readings near 0, 90, 180 or 270 count; the gaps between change nothing.
			int newOrientation;
			// For example, 355 maps to 0, 95 to 90 and 45 is ignored.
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
			// Landscape readings only clear isPort. An upright reading more than 1000 ms after
			// creation, for example 5 at 1.5 s, closes the page.
			if (newOrientation != 0 && newOrientation != 180) {
				isPort = false;
			} else if (System.currentTimeMillis() - survivalTime > 1000) {
				// 界面创建1秒内不因竖屏而退出
				finish();
				isPort = true;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page only after an upright reading; every key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && isPort) {
			finish();
		}
		return true;
	}

	private class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
		final int FLING_MIN_DISTANCE = 100;// 最短距离
		final int FLING_MIN_VELOCITY = 100;// 最小速度

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A move from x 500 to x 350 covers 150 px, which is past the 100 px minimum. Together
			// with a horizontal speed above 100, this counts as a left swipe. This activity is not
			// finished, so it stays under the page it opens.
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// 向左滑动: the next page, the mirror
				Intent intent = new Intent(InstrumentActivity.this, MirrorActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
				// Stores the page index in the shared preferences: 2 when the mirror opens and 0
				// when home opens.
				preferences.edit().putInt("currentItem", 2).commit();
			} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// 向右滑动: the previous page, home
				Intent intent = new Intent(InstrumentActivity.this, HomeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
				preferences.edit().putInt("currentItem", 0).commit();
			}
			// The fling is consumed even when it is too short or too slow to switch pages.
			return true;
		}
	}
}
