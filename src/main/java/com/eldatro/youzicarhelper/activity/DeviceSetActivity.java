package com.eldatro.youzicarhelper.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.UtilityClass;

/**
 * 设备设置: the speed limit ("speedlimit", default 120), the speed correction ("speedCheck",
 * default 0) and the voice warning switches read by Main, all kept in the "eldatro" preferences.
 */
public class DeviceSetActivity extends FatherActivity {
	/** Speed limit in km/h, changed in steps of 10 within these bounds. */
	private static final int LIMIT_MIN = 60, LIMIT_MAX = 200, LIMIT_STEP = 10;
	/** Speed correction in km/h added to readings of 15 and above, changed in steps of 1. */
	private static final int CHECK_MIN = -10, CHECK_MAX = 10;

	/** Warning switch keys, in the same order as the box ids below. */
	private static final String[] WARN_KEYS = { "pcDoorWarn", "pcHandBrake", "pcSafeBelt", "pcTiredDrive",
			"pcOilnWarn", "pcTurnWarn" };
	private static final int[] WARN_BOXES = { R.id.box_doorWarn, R.id.box_handbrake, R.id.box_safebelt,
			R.id.box_tiredDriving, R.id.box_oilWarn, R.id.box_turnLight };

	private SharedPreferences preferences;
	private TextView value_speedlimit;
	private TextView value_speedCheck;
	private int speedLimit;
	private int speedCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_deviceset);
		preferences = getSharedPreferences("eldatro", MODE_PRIVATE);

		((TextView) findViewById(R.id.title_head)).setText("设备设置");
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initSpeed();
		initWarnBoxes();
	}

	private void initSpeed() {
		value_speedlimit = (TextView) findViewById(R.id.value_speedlimit);
		value_speedCheck = (TextView) findViewById(R.id.value_speedCheck);
		speedLimit = preferences.getInt("speedlimit", 120);
		speedCheck = preferences.getInt("speedCheck", 0);
		value_speedlimit.setText(speedLimit + "");
		value_speedCheck.setText(speedCheck + "");

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_limit_add:
					setSpeedLimit(speedLimit + LIMIT_STEP);
					break;
				case R.id.btn_limit_dec:
					setSpeedLimit(speedLimit - LIMIT_STEP);
					break;
				case R.id.btn_plus:
					setSpeedCheck(speedCheck + 1);
					break;
				case R.id.btn_minus:
					setSpeedCheck(speedCheck - 1);
					break;
				default:
					break;
				}
			}
		};
		findViewById(R.id.btn_limit_add).setOnClickListener(listener);
		findViewById(R.id.btn_limit_dec).setOnClickListener(listener);
		findViewById(R.id.btn_plus).setOnClickListener(listener);
		findViewById(R.id.btn_minus).setOnClickListener(listener);
	}

	/** Stores a new limit unless it falls outside LIMIT_MIN..LIMIT_MAX. */
	private void setSpeedLimit(int value) {
		if (value < LIMIT_MIN || value > LIMIT_MAX) {
			return;
		}
		speedLimit = value;
		preferences.edit().putInt("speedlimit", speedLimit).commit();
		value_speedlimit.setText(speedLimit + "");
	}

	/** Stores a new correction unless it falls outside CHECK_MIN..CHECK_MAX. */
	private void setSpeedCheck(int value) {
		if (value < CHECK_MIN || value > CHECK_MAX) {
			return;
		}
		speedCheck = value;
		preferences.edit().putInt("speedCheck", speedCheck).commit();
		value_speedCheck.setText(speedCheck + "");
	}

	/** Each box shows and writes one warning switch; a switch never set is on. */
	private void initWarnBoxes() {
		for (int i = 0; i < WARN_BOXES.length; i++) {
			final String key = WARN_KEYS[i];
			CheckBox box = (CheckBox) findViewById(WARN_BOXES[i]);
			box.setChecked(UtilityClass.getPrefrenceBoolean(this, key));
			box.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					UtilityClass.setPrefrenceBoolean(DeviceSetActivity.this, key, isChecked);
				}
			});
		}
	}
}
