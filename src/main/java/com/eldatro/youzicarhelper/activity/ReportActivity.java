/*
 * Presents an engine test report as a list built from four parallel arrays, one row per index,
 * under a header view. Tapping any data row opens SuggestActivity. A MyTestCheck toggle switches
 * between a scroll area and a second layout.
 */
package com.eldatro.youzicarhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.adapter.TestAdapter;
import com.eldatro.youzicarhelper.myview.MeasureListView;
import com.eldatro.youzicarhelper.myview.MyTestCheck;

/**
 * Description:电脑检测页面
 * 
 */
public class ReportActivity extends Activity {
	/**
	 * Nine entries at fixed positions; unit, value and range must keep the same length and order,
	 * because TestAdapter receives all four together.
	 */
	private String[] name = { "电脑（ECU）中存储的故障码数量", "冻结故障码", "引擎启动后的运行时间",
			"计算发动机负荷值", "节气门相对位置", "操作节气门制动器", "油门踏板相对位置", "喷油提前角",
			"引擎的实际转矩百分比" };
	private String[] unit = { "个", "个", "s", "%", "%", "%", "%", "°", "%" };
	private String[] value = { "2", "5", "2000", "32", "3", "5", "50", "20",
			"8" };
	/**
	 * "--" stands for a row with no reference range.
	 */
	private String[] range = { "--", "--", "0--65535", "0--40", "0--5", "--",
			"0--100", "15--35", "--" };
	private TextView txt_title;
	private ImageView img_back;
	private MeasureListView engineList;
	private LinearLayout layout_test;
	private ScrollView scroll_test;
	private MyTestCheck check;
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testreport);
		initView();
		setListener();
	}

	private void setListener() {
		// 返回键
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ReportActivity.this.finish();
			}
		});

		engineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The header added in initView takes position 0, so only positions from 1 on are
				// data rows that open the suggestion screen.
				if (position > 0) {
					Intent intent = new Intent(ReportActivity.this,
							SuggestActivity.class);
					startActivity(intent);
				}
			}
		});

		check.setOnCLickListener(new MyTestCheck.OnClickListener() {

			@Override
			public void onClickListener(boolean isChecked) {
				// Exactly one of the two containers is visible at a time: checked shows the scroll
				// view, and unchecked shows the linear layout.
				if (isChecked) {
					scroll_test.setVisibility(View.VISIBLE);
					layout_test.setVisibility(View.GONE);
				} else {
					scroll_test.setVisibility(View.GONE);
					layout_test.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initView() {
		view = View.inflate(this, R.layout.header_list, null);
		engineList = (MeasureListView) findViewById(R.id.lv_engine);
		// The header is added before setAdapter, because older ListView versions reject
		// addHeaderView after an adapter is set.
		engineList.addHeaderView(view);
		txt_title = (TextView) findViewById(R.id.title_head);
		txt_title.setText("爱车体检");
		img_back = (ImageView) findViewById(R.id.btn_back);
		scroll_test = (ScrollView) findViewById(R.id.scroll_test);
		layout_test = (LinearLayout) findViewById(R.id.layout_test);
		check = (MyTestCheck) findViewById(R.id.check_test);
		TestAdapter mAdapter = new TestAdapter(name, unit, value, range, this);
		engineList.setAdapter(mAdapter);
	}
}
