/*
 * Shows a vehicle check report as seven grids of PIDInfor items, one per system, and keeps the
 * latest report in SharedPreferences so it can be opened again. onCreate runs initView, which
 * opens the "eldatro" preferences and shows any stored check time, then setAdapter. If the
 * starting Intent carries any of the seven lists, setAdapter removes every stored list, saves and
 * shows the non-empty ones as Gson JSON and stamps a new check time. If it carries none,
 * getStorageStateList rebuilds the grids from the saved JSON. In both paths the problem and total
 * counts come from preferences, not from the Intent.
 */
package com.eldatro.youzicarhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.adapter.GirdReportAdapter;
import com.eldatro.youzicarhelper.myview.LineGridView;
import com.eldatro.youzicarhelper.parcelable.PIDInfor;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 体检报告页面
 */
public class ExperienceReportActivity extends FatherActivity {

	private ImageView img_back;
	/**
	 * Seven grids, one per system; a grid gets an adapter only when its list is non-empty,
	 * otherwise it stays blank.
	 */
	private LineGridView mGridView,electricGridView,fireGridView,lubricateGridView,dischargeGridView;
	private LineGridView coolGridView,fuelAndAirGridView;
	/**
	 * Each adapter is paired with the grid of the same system and is replaced whenever that grid
	 * is filled again.
	 */
	private GirdReportAdapter mAdapter;
	private GirdReportAdapter elecAdapter;
	private GirdReportAdapter fireAdapter;
	private GirdReportAdapter lubricateAdapter;
	private GirdReportAdapter coolAdapter;
	private GirdReportAdapter fuelAndAirAdapter;
	private GirdReportAdapter dischargeAdapter;
	private ScrollView mScrollView;
	private TextView titleText;
	private TextView checkTime,problemNum;
	private SharedPreferences preferences;
	/**
	 * Set only when a fresh report arrives; the four strings below hold the zero-padded parts of
	 * its time.
	 */
	private Time time;
	private String monthString,dayString,hourString,minuteString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		initView();
		setAdapter();
		setListener();
		// The scroll is posted with a 50 ms delay, so it runs after onCreate returns and the
		// filled grids have been laid out, which puts the view back at the top.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
			}
		}, 50);
	}
	/**
	 * 读取保存的诊断状态信息
	 */
	private void getStorageStateList() {
		// Each key holds a JSON array of PIDInfor written by setAdapter; a missing key reads as
		// null and leaves that grid blank.
		String listdata = preferences.getString("engineList", null);
		if (listdata != null) {
			Gson gson = new Gson();
			// The TypeToken keeps the generic element type, so Gson builds PIDInfor objects rather
			// than maps.
			Type type = new TypeToken<ArrayList<PIDInfor>>() {}.getType();
			ArrayList<PIDInfor> alterSamples = new ArrayList<PIDInfor>();
			alterSamples = gson.fromJson(listdata, type);

			// A stored empty array would be skipped, though setAdapter writes only non-empty
			// lists.
			if (alterSamples.size() > 0) {
				mAdapter = new GirdReportAdapter(alterSamples, ExperienceReportActivity.this);
				mGridView.setAdapter(mAdapter);
			}

		}
		// The same read, parse and bind steps repeat for each remaining key; a key renamed here
		// must also be renamed where setAdapter writes it.
		listdata = preferences.getString("electricList", null);
		if (listdata != null) {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<PIDInfor>>() {}.getType();
			ArrayList<PIDInfor> alterSamples = new ArrayList<PIDInfor>();
			alterSamples = gson.fromJson(listdata, type);
			if (alterSamples.size() > 0) {
				elecAdapter = new GirdReportAdapter(alterSamples, ExperienceReportActivity.this);
				electricGridView.setAdapter(elecAdapter);
			}
		}
		
		listdata = preferences.getString("fireList", null);
		if (listdata != null) {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<PIDInfor>>() {}.getType();
			ArrayList<PIDInfor> alterSamples = new ArrayList<PIDInfor>();
			alterSamples = gson.fromJson(listdata, type);

			if (alterSamples.size() > 0) {
				fireAdapter = new GirdReportAdapter(alterSamples, ExperienceReportActivity.this);
				fireGridView.setAdapter(fireAdapter);
			}
		}
		listdata = preferences.getString("lubricateList", null);
		if (listdata != null) {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<PIDInfor>>() {}.getType();
			ArrayList<PIDInfor> alterSamples = new ArrayList<PIDInfor>();
			alterSamples = gson.fromJson(listdata, type);

			if (alterSamples.size() > 0) {
				lubricateAdapter = new GirdReportAdapter(alterSamples, ExperienceReportActivity.this);
				lubricateGridView.setAdapter(lubricateAdapter);
			}
		}
		listdata = preferences.getString("coolList", null);
		if (listdata != null) {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<PIDInfor>>() {}.getType();
			ArrayList<PIDInfor> alterSamples = new ArrayList<PIDInfor>();
			alterSamples = gson.fromJson(listdata, type);

			if (alterSamples.size() > 0) {
				coolAdapter = new GirdReportAdapter(alterSamples, ExperienceReportActivity.this);
				coolGridView.setAdapter(coolAdapter);
			}
		}
		listdata = preferences.getString("fuelAndAirList", null);
		if (listdata != null) {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<PIDInfor>>() {}.getType();
			ArrayList<PIDInfor> alterSamples = new ArrayList<PIDInfor>();
			alterSamples = gson.fromJson(listdata, type);

			if (alterSamples.size() > 0) {
				fuelAndAirAdapter = new GirdReportAdapter(alterSamples, ExperienceReportActivity.this);
				fuelAndAirGridView.setAdapter(fuelAndAirAdapter);
			}
		}
		listdata = preferences.getString("dischargeList", null);
		if (listdata != null) {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<PIDInfor>>() {}.getType();
			ArrayList<PIDInfor> alterSamples = new ArrayList<PIDInfor>();
			alterSamples = gson.fromJson(listdata, type);

			if (alterSamples.size() > 0) {
				dischargeAdapter = new GirdReportAdapter(alterSamples, ExperienceReportActivity.this);
				dischargeGridView.setAdapter(dischargeAdapter);
			}
		}
		// Both counts default to 0, so with nothing stored the text reads "0/0".
		int numQuestion=preferences.getInt("problemCount", 0);
		int totalNum=preferences.getInt("totalCount", 0);
		problemNum.setText("有问题项/检测总项数:"+numQuestion+"/"+totalNum);
	}
	private void setAdapter() {
		// A list missing from the Intent reads as null, and the cast is unchecked, so an extra of
		// another type fails only when it is used.
		Intent intent = getIntent();
		// Each list is named after its extra, and the extra names match the preference keys.
		ArrayList<PIDInfor> engineList = (ArrayList<PIDInfor>) intent.getSerializableExtra("engineList");
		ArrayList<PIDInfor> fireList = (ArrayList<PIDInfor>) intent.getSerializableExtra("fireList");
		ArrayList<PIDInfor> electricList = (ArrayList<PIDInfor>) intent.getSerializableExtra("electricList");
		ArrayList<PIDInfor> lubricateList = (ArrayList<PIDInfor>) intent.getSerializableExtra("lubricateList");
		ArrayList<PIDInfor> coolList = (ArrayList<PIDInfor>) intent.getSerializableExtra("coolList");
		ArrayList<PIDInfor> fuelAndAirList = (ArrayList<PIDInfor>) intent.getSerializableExtra("fuelAndAirList");
		ArrayList<PIDInfor> dischargeList = (ArrayList<PIDInfor>) intent.getSerializableExtra("dischargeList");
		
		// The counts are read from preferences only, and nothing in this class writes them.
		int numQuestion=preferences.getInt("problemCount", 0);
		int totalNum=preferences.getInt("totalCount", 0);
		problemNum.setText("有问题项/检测总项数:"+numQuestion+"/"+totalNum);
		// A new check replaces all stored lists, so a section it leaves empty shows nothing later.
		if (engineList!=null || fireList!=null || electricList!=null || lubricateList!=null || coolList!=null || fuelAndAirList!=null || dischargeList!=null) {
			preferences.edit().remove("engineList").remove("electricList").remove("fireList").remove("lubricateList")
					.remove("coolList").remove("fuelAndAirList").remove("dischargeList").commit();
		}
		// Each non-empty list is saved as JSON under its own key and bound at once, so a later
		// open without extras shows the same grid.
		if (engineList != null && engineList.size() > 0) {
			Gson gson = new Gson();
			String listdata = gson.toJson(engineList);
			preferences.edit().putString("engineList", listdata).commit();
			mAdapter = new GirdReportAdapter(engineList, ExperienceReportActivity.this);
			mGridView.setAdapter(mAdapter);
		}
		if (electricList != null && electricList.size() > 0) {
			Gson gson = new Gson();
			String listdata = gson.toJson(electricList);
			preferences.edit().putString("electricList", listdata).commit();
			elecAdapter = new GirdReportAdapter(electricList, ExperienceReportActivity.this);
			electricGridView.setAdapter(elecAdapter);
		}
		if (fireList != null && fireList.size() > 0) {
			Gson gson = new Gson();
			String listdata = gson.toJson(fireList);
			preferences.edit().putString("fireList", listdata).commit();
			fireAdapter = new GirdReportAdapter(fireList, ExperienceReportActivity.this);
			fireGridView.setAdapter(fireAdapter);
		}
		if (lubricateList != null && lubricateList.size() > 0) {
			Gson gson = new Gson();
			String listdata = gson.toJson(lubricateList);
			preferences.edit().putString("lubricateList", listdata).commit();
			lubricateAdapter = new GirdReportAdapter(lubricateList, ExperienceReportActivity.this);
			lubricateGridView.setAdapter(lubricateAdapter);
		}
		if (coolList != null && coolList.size() > 0) {
			Gson gson = new Gson();
			String listdata = gson.toJson(coolList);
			preferences.edit().putString("coolList", listdata).commit();
			coolAdapter = new GirdReportAdapter(coolList, ExperienceReportActivity.this);
			coolGridView.setAdapter(coolAdapter);
		}
		if (fuelAndAirList != null && fuelAndAirList.size() > 0) {
			Gson gson = new Gson();
			String listdata = gson.toJson(fuelAndAirList);
			preferences.edit().putString("fuelAndAirList", listdata).commit();
			fuelAndAirAdapter = new GirdReportAdapter(fuelAndAirList, ExperienceReportActivity.this);
			fuelAndAirGridView.setAdapter(fuelAndAirAdapter);
		}
		if (dischargeList != null && dischargeList.size() > 0) {
			Gson gson = new Gson();
			String listdata = gson.toJson(dischargeList);
			preferences.edit().putString("dischargeList", listdata).commit();
			dischargeAdapter = new GirdReportAdapter(dischargeList, ExperienceReportActivity.this);
			dischargeGridView.setAdapter(dischargeAdapter);
		}
		// With no extras at all, the screen reopens the last report: the stored lists are shown
		// and the stored check time set in initView is kept.
		if (engineList==null && fireList==null && electricList==null && lubricateList==null && coolList==null&&fuelAndAirList==null && dischargeList==null) {
			getStorageStateList();
		}else{
			time = new Time();
			time.setToNow();
			// Time.month counts from 0, hence the +1; a month field of 2 becomes 3 and pads to
			// "03".
			int month = time.month+1;
			int monthDay = time.monthDay;
			int hour = time.hour;
			int minute = time.minute;
			// Each part is padded to two digits; minute 5 becomes "05", while hour 14 stays "14".
			if (month<10) {
				monthString="0"+month;
			}else{
				monthString=month+"";
			}
			if (monthDay<10) {
				dayString="0"+monthDay;
			}else{
				dayString=monthDay+"";
			}
			if (hour<10) {
				hourString="0"+hour;
			}else{
				hourString=hour+"";
			}
			if (minute<10) {
				minuteString="0"+minute;
			}else{
				minuteString=minute+"";
			}
			// The text runs year-month-day hour:minute and is saved as timeCheck, so initView can
			// show it on a later open.
			String timeCheckState = "检测时间："+time.year+"-"+monthString+"-"+dayString+" "+hourString+":"+minuteString;
			checkTime.setText(timeCheckState);
			preferences.edit().putString("timeCheck", timeCheckState).commit();
		}
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.title_head);
		titleText.setText("体检报告");
		mGridView = (LineGridView) findViewById(R.id.gridView_engineSystem);
		electricGridView = (LineGridView) findViewById(R.id.gridView_electricSystem);
		fireGridView = (LineGridView) findViewById(R.id.gridView_fireSystem);
		lubricateGridView = (LineGridView) findViewById(R.id.gridView_lubricateSystem);
		coolGridView = (LineGridView) findViewById(R.id.gridView_coolSystem);
		fuelAndAirGridView = (LineGridView) findViewById(R.id.gridView_fuelAndAirSystem);
		dischargeGridView = (LineGridView) findViewById(R.id.gridView_dischargeSystem);
		img_back = (ImageView) findViewById(R.id.btn_back);
		mScrollView = (ScrollView) findViewById(R.id.report_scroll);
		checkTime = (TextView) findViewById(R.id.text_checkTime);
		problemNum = (TextView) findViewById(R.id.text_problemNum);
		// preferences is opened here, so initView must run before setAdapter, which reads it at
		// once.
		preferences = getSharedPreferences("eldatro", Context.MODE_PRIVATE);
		String timeCheck = preferences.getString("timeCheck", null);
		// A stored time is shown first; if a fresh report arrives, setAdapter overwrites it with
		// the new time.
		if (!TextUtils.isEmpty(timeCheck)) {
			checkTime.setText(timeCheck);
		}

	}
	
	private void setListener() {
		img_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
