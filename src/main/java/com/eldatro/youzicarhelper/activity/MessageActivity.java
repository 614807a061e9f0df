/*
 * Shows the usage-guide list and opens the chosen article in WebActivity. Row count, row text and
 * row image all come from the parallel ConstantData arrays.
 */
package com.eldatro.youzicarhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.constant.ConstantData;

/**
 * 使用说明: lists the ConstantData.MORETEXT articles with their MOREIMG pictures; row i opens
 * MORECONTENT[i] in WebActivity with MORETEXT[i] as its title.
 */
public class MessageActivity extends FatherActivity {
	private ListView lv_news;
	private ImageView img_back;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_message);
		initView();
		setListener();
	}

	private void initView() {
		lv_news = (ListView) findViewById(R.id.lv_news);
		img_back = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_head);
		titleText.setText("使用说明");
		lv_news.setAdapter(new MoreAdapter());
	}

	private void setListener() {
		lv_news.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageActivity.this, WebActivity.class);
				// The row position indexes MORECONTENT and MORETEXT directly, so both arrays, and
				// MOREIMG in getView, need at least as many entries as MORETEXT has rows.
				intent.putExtra("webUrl", ConstantData.MORECONTENT[position]);
				intent.putExtra("title", ConstantData.MORETEXT[position]);
				startActivity(intent);
			}
		});
		img_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * One item_more row per ConstantData.MORETEXT entry.
	 */
	private class MoreAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ConstantData.MORETEXT.length;
		}

		@Override
		public Object getItem(int position) {
			return ConstantData.MORETEXT[position];
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, since rows map one-to-one to array indexes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when there is no view to recycle. Text and image are set
			// on every call so a recycled row shows its new entry.
			if (convertView == null) {
				convertView = View.inflate(MessageActivity.this, R.layout.item_more, null);
			}
			TextView text_news = (TextView) convertView.findViewById(R.id.text_news);
			ImageView img_news = (ImageView) convertView.findViewById(R.id.img_news);
			text_news.setText(ConstantData.MORETEXT[position]);
			img_news.setImageResource(ConstantData.MOREIMG[position]);
			return convertView;
		}
	}
}
