/*
 * Shows a fixed repair-advice message under a back button that closes the page.
 */
package com.eldatro.youzicarhelper.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;

/**
 * Advice page opened from a row of ReportActivity; it receives nothing, so the advice is the same
 * for every row.
 */
public class SuggestActivity extends FatherActivity {
	private ImageView img_back;
	private TextView titleText;
	private TextView text_suggest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_suggest);

		titleText = (TextView) findViewById(R.id.title_head);
		titleText.setText("维修建议");
		text_suggest = (TextView) findViewById(R.id.suggest_car);
		// The message is a constant and does not depend on any extra passed in.
		text_suggest.setText("检测项的数值超出参考范围时，建议您尽快到4S店或专业维修店对车辆进行检查。");
		img_back = (ImageView) findViewById(R.id.btn_back);
		img_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
