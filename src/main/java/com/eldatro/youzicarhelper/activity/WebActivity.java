package com.eldatro.youzicarhelper.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;

/**
 * Shows the page named by the extra "webUrl", with the optional extra "title" as the heading.
 * ConnectActivity passes no title, so the heading then stays empty.
 */
public class WebActivity extends FatherActivity {
	private WebView webView;
	private ImageView img_back;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_web);
		initView();

		String title = getIntent().getStringExtra("title");
		if (title != null) {
			titleText.setText(title);
		}
		// Links opened from the page stay in this WebView instead of going to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("webUrl"));
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.web_viss);
		titleText = (TextView) findViewById(R.id.title_head);
		img_back = (ImageView) findViewById(R.id.btn_back);
		img_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
