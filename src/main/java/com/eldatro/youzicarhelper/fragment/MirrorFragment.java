package com.eldatro.youzicarhelper.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.activity.Main;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.interfaceutil.DisPlayItem;
import com.eldatro.youzicarhelper.interfaceutil.checkChangedListener;
import com.eldatro.youzicarhelper.myview.MyNumTextView;
import com.eldatro.youzicarhelper.myview.NumberPickerView;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

/**
 * Portrait HUD page of Main (page 2), twin of MirrorActivity: three user-chosen car values
 * (prefs item1..item3), a clock and a vertical mirror mode. Tapping the page slides the top panel
 * out and asks Main to hide its bottom bar, or brings both back.
 */
public class MirrorFragment extends Fragment {
	/** Main's bottom-bar switch: disPlayOrHide(true) hides the bar, false shows it. */
	private static DisPlayItem mDisPlayItem;

	float battery;
	int speed;
	int engineSpeed;
	int restOil;
	int coolWater;
	int mileageSinceStart;
	int drivingTimeSinceStart;
	int averageSinceStart;

	private Button btn_left;
	private Button btn_right;
	private Button btn_bottom;
	private CheckBox check_mirror;
	private LinearLayout layout_mirror;
	private RelativeLayout layout_hud;
	private RelativeLayout layout_picker;
	private RelativeLayout layout_hudBac;
	private NumberPickerView mNumberPickerView;
	private MyNumTextView num_left;
	private MyNumTextView num_right;
	private MyNumTextView num_bottom;
	private TextView unit_left;
	private TextView unit_right;
	private TextView unit_bottom;
	private TextView timeText;
	private ImageView hud_setting;
	private Time time = new Time();

	/** Slot being chosen: 1 left (item1), 2 bottom (item2), 3 right (item3). */
	private int currentItem = 0;
	private int currentChildItem;

	private Animation topOut;
	private Animation topIn;
	/** true while the top panel is slid out and Main's bar is hidden. */
	private boolean isOut = false;
	private boolean isMirror = false;

	private SharedPreferences preferences;

	private String[] unitText = { "电压V", "车速Km/h", "转速RPM", "剩余油量%",
			"冷却液温度℃", "本次行驶时间Min", "本次行驶里程Km", "本次平均车速Km/h" };

	private String[] unitList = { "电压", "车速", "转速", "剩余油量", "冷却液温度",
			"本次行驶时间", "本次行驶里程", "本次平均车速" };

	public static void setDisplayListener(DisPlayItem disPlayItem) {
		mDisPlayItem = disPlayItem;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 600:// 5 s after the last setting action: hide the panel, buttons and picker
				if (!isOut) {
					hidePanel();
				}
				hideSetting();
				break;
			case 101:// 设置时钟
				time.setToNow();
				String hourText = time.hour < 10 ? "0" + time.hour : "" + time.hour;
				String minuteText = time.minute < 10 ? "0" + time.minute : "" + time.minute;
				timeText.setText(hourText + " : " + minuteText);
				mHandler.sendEmptyMessageDelayed(101, 15000);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hud, container, false);
		preferences = getActivity().getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		initView(view);
		setListener();
		if (!BluetoothControl.getInstance().getConnectedState()) {
			initCarInforData(new CarInfo());
		} else {
			initCarInforData(CarInfo.getInstance());
		}
		mHandler.sendEmptyMessage(101);// 时钟
		getActivity().registerReceiver(mReceiver, new IntentFilter("com.eldatro.disconnect"));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(mReceiver);
		mHandler.removeMessages(101);
		mHandler.removeMessages(600);
	}

	private void initView(View view) {
		layout_hudBac = (RelativeLayout) view.findViewById(R.id.layout_hudBac);
		check_mirror = (CheckBox) view.findViewById(R.id.check_mirror_port);
		layout_mirror = (LinearLayout) view.findViewById(R.id.layout_mirror_port);
		layout_hud = (RelativeLayout) view.findViewById(R.id.layout_hud_rr);
		hud_setting = (ImageView) view.findViewById(R.id.img_hud_setting);
		layout_picker = (RelativeLayout) view.findViewById(R.id.layout_picker);

		num_left = (MyNumTextView) view.findViewById(R.id.numText_left);
		num_right = (MyNumTextView) view.findViewById(R.id.numText_right);
		num_bottom = (MyNumTextView) view.findViewById(R.id.numText_bottom_big);
		unit_left = (TextView) view.findViewById(R.id.unitText_left);
		unit_right = (TextView) view.findViewById(R.id.unitText_right);
		unit_bottom = (TextView) view.findViewById(R.id.unitText_bottom);
		btn_left = (Button) view.findViewById(R.id.spinner_left);
		btn_right = (Button) view.findViewById(R.id.spinner_right);
		btn_bottom = (Button) view.findViewById(R.id.spinner_bottom_big);
		timeText = (TextView) view.findViewById(R.id.timeText_port);

		// fillAfter keeps the panel where the animation leaves it.
		topOut = AnimationUtils.loadAnimation(getActivity(), R.anim.top_out);
		topOut.setFillAfter(true);
		topIn = AnimationUtils.loadAnimation(getActivity(), R.anim.top_in);
		topIn.setFillAfter(true);

		mNumberPickerView = (NumberPickerView) view.findViewById(R.id.number_picker1);
		mNumberPickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
				// The picked index is shown in the chosen slot and stored under its item key.
				currentChildItem = newVal;
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setItemInfor(currentItem, currentChildItem);
						if (currentItem == 1) {
							preferences.edit().putInt("item1", currentChildItem).commit();
						} else if (currentItem == 2) {
							preferences.edit().putInt("item2", currentChildItem).commit();
						} else if (currentItem == 3) {
							preferences.edit().putInt("item3", currentChildItem).commit();
						}
						layout_picker.setVisibility(View.GONE);
						mHandler.removeMessages(600);
						mHandler.sendEmptyMessageDelayed(600, 5000);
					}
				});
			}
		});
		// Same order as unitText, so a picker value is a unitText index.
		mNumberPickerView.refreshByNewDisplayedValues(unitList);
	}

	private void setListener() {
		check_mirror.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {// 镜像
					layout_mirror.setScaleY(-1);
					hideSetting();
					if (!isOut) {
						hidePanel();
					}
					isMirror = true;
				} else {// 不镜像
					layout_mirror.setScaleY(1);
					isMirror = false;
				}
			}
		});

		ParseData.getInstance().setMirrorDataChangedPortListener(new CarInfoDataChengeListener() {

			@Override
			public void onCarInfoDataChangedListener(CarInfo carInfo) {
				initCarInforData(carInfo);
			}
		});

		// Main reports every tab change; leaving this page Main shows its bar again, so the panel
		// comes back too and the pending auto-hide is dropped. The clock only runs on this page.
		((Main) getActivity()).setCheckChangedListener(new checkChangedListener() {

			@Override
			public void onCheckChanged(int currentId) {
				mHandler.removeMessages(101);
				if (currentId == 2) {
					mHandler.sendEmptyMessage(101);
				} else {
					mHandler.removeMessages(600);
					hideSetting();
					if (isOut) {
						layout_hud.startAnimation(topIn);
						check_mirror.setClickable(true);
						check_mirror.setVisibility(View.VISIBLE);
						isOut = false;
					}
				}
			}
		});

		layout_hudBac.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isOut) {
					hidePanel();
				} else {
					layout_hud.startAnimation(topIn);
					check_mirror.setClickable(true);
					check_mirror.setVisibility(View.VISIBLE);
					isOut = false;
					if (mDisPlayItem != null) {
						mDisPlayItem.disPlayOrHide(false);
					}
				}
				hideSetting();
			}
		});

		hud_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slot buttons are offered only while not mirrored.
				if (!isMirror) {
					btn_left.setVisibility(View.VISIBLE);
					btn_right.setVisibility(View.VISIBLE);
					btn_bottom.setVisibility(View.VISIBLE);
					check_mirror.setVisibility(View.INVISIBLE);
				}
				mHandler.removeMessages(600);
				mHandler.sendEmptyMessageDelayed(600, 5000);
			}
		});

		btn_left.setOnClickListener(new SlotClickListener(1));
		btn_bottom.setOnClickListener(new SlotClickListener(2));
		btn_right.setOnClickListener(new SlotClickListener(3));
	}

	/** Opens the picker for one slot and restarts the 5 s auto-hide. */
	private class SlotClickListener implements OnClickListener {
		private final int item;

		SlotClickListener(int item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			currentItem = item;
			layout_picker.setVisibility(View.VISIBLE);
			mHandler.removeMessages(600);
			mHandler.sendEmptyMessageDelayed(600, 5000);
		}
	}

	/** Slides the top panel out and asks Main to hide its bottom bar. */
	private void hidePanel() {
		layout_hud.startAnimation(topOut);
		check_mirror.setClickable(false);
		check_mirror.setVisibility(View.INVISIBLE);
		isOut = true;
		if (mDisPlayItem != null) {
			mDisPlayItem.disPlayOrHide(true);
		}
	}

	/** Hides the slot buttons and the picker. */
	private void hideSetting() {
		btn_left.setVisibility(View.INVISIBLE);
		btn_right.setVisibility(View.INVISIBLE);
		btn_bottom.setVisibility(View.INVISIBLE);
		layout_picker.setVisibility(View.GONE);
	}

	/**
	 * Same rules as MirrorActivity: a value is replaced only when its availability flag is 1;
	 * the listener may call this from the Bluetooth thread.
	 */
	private void initCarInforData(final CarInfo carInfo) {
		// The listener stays with ParseData after the page is detached; it is ignored then.
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (carInfo.getM_batteryVoltageAble() == 1) {
					battery = carInfo.getM_batteryVoltage();
				}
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
				if (carInfo.getM_totalDistanceAble() == 1) {
					drivingTimeSinceStart = carInfo.getM_drivingTimeSinceStart();// 本次行驶时间
					mileageSinceStart = carInfo.getM_mileageSinceStart();// 本次行驶里程
					averageSinceStart = carInfo.getM_averageSpeedSinceStart();// 本次平均车速
				}
				// Defaults: left 6 (trip mileage), bottom 0 (voltage), right 1 (speed).
				setItemInfor(1, preferences.getInt("item1", 6));
				setItemInfor(2, preferences.getInt("item2", 0));
				setItemInfor(3, preferences.getInt("item3", 1));
			}
		});
	}

	/** 1 is the left slot, 2 the bottom one, 3 the right one. */
	private void setItemInfor(int itemPosition, int selectedPosition) {
		switch (itemPosition) {
		case 1:
			setDetailCarInfor(num_left, unit_left, selectedPosition);
			break;
		case 2:
			setDetailCarInfor(num_bottom, unit_bottom, selectedPosition);
			break;
		case 3:
			setDetailCarInfor(num_right, unit_right, selectedPosition);
			break;
		}
	}

	/** Shows value selectedPositon (a unitText index) with its unit; "--" when unavailable. */
	private void setDetailCarInfor(TextView numText, TextView unitText, int selectedPositon) {
		if (selectedPositon < 0 || selectedPositon >= this.unitText.length) {
			return;
		}
		switch (selectedPositon) {
		case 0:
			if (battery == 0) {
				numText.setText(CarInfo.getInstance().getM_batteryVoltageAble() == 1 ? "0" : "--");
			} else {
				numText.setText("" + battery);
			}
			break;
		case 1:
			if (BluetoothControl.getInstance().getConnectedState()) {
				// Speeds outside 0 to 240 leave the previous text on screen.
				if (speed < 241 && speed >= 0) {
					numText.setText("" + speed);
				}
			} else {
				numText.setText("--");
			}
			break;
		case 2:
			numText.setText(CarInfo.getInstance().getM_engineSpeedAble() == 1 ? "" + engineSpeed : "--");
			break;
		case 3:
			numText.setText(CarInfo.getInstance().getM_residualOilAble() == 1 ? "" + restOil : "--");
			break;
		case 4:
			numText.setText(CarInfo.getInstance().getM_coolantTemperatureAble() == 1 ? "" + coolWater : "--");
			break;
		case 5:
			numText.setText(CarInfo.getInstance().getM_totalDistanceAble() == 1 ? "" + drivingTimeSinceStart : "--");
			break;
		case 6:
			numText.setText(CarInfo.getInstance().getM_totalDistanceAble() == 1 ? "" + mileageSinceStart : "--");
			break;
		case 7:
			numText.setText(CarInfo.getInstance().getM_totalDistanceAble() == 1 ? "" + averageSinceStart : "--");
			break;
		}
		unitText.setText(this.unitText[selectedPositon]);
	}

	/** Blanks the values when Bluetooth reports a disconnect. */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.eldatro.disconnect".equals(intent.getAction())) {
				initCarInforData(new CarInfo());
			}
		}
	};
}
