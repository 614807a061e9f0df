/*
 * Shows a full-screen, untitled menu of five entries and opens a screen for the entry the user
 * taps. Labels, icons and target classes sit in parallel arrays indexed by list position, so all
 * three must keep the same order. The first entry reads a saved bond flag to choose between the
 * connect and bonding screens. While the screen is in the foreground, a receiver listens for the
 * disconnect broadcast and shows a prepared toast, which onPause cancels.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.adapter.SettingAdapter;

public class SettingActivity extends FatherActivity {

	private ListView list_setting;
	private ImageView img_back;
	private String[] itemNames;
	private ImageView setting_logo;
	private int[] leftIcons;
	private SettingAdapter mAdapter;
	private SharedPreferences preferences;
	/**
	 * Indexed by list position; element 0 is never read here, because position 0 is routed by the
	 * bond flag instead.
	 */
	private Class[] classList =  { ConnectActivity.class, MyDeviceActivity.class,MessageActivity.class,
			DeviceSetActivity.class,AboutActivity.class};
	TextView titleText;
	
	private Toast toast;
	/**
	 * Set once the disconnect toast has shown so onPause knows to cancel it; it is never reset to
	 * false.
	 */
	private boolean showToast =false;
	
	@SuppressLint("ShowToast")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to run before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting);
		initView();
		setAdapter();
		setListener();
		
		// Built only here, after the views are set up; the receiver checks it for null before
		// showing it.
		toast = Toast.makeText(this, "蓝牙已断开连接", Toast.LENGTH_SHORT);
	}

	private void initView() {
		list_setting = (ListView) findViewById(R.id.list_setting);
		list_setting.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		img_back = (ImageView) findViewById(R.id.btn_back);
		img_back.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		setting_logo = (ImageView) findViewById(R.id.setting_logo);
		setting_logo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		titleText = (TextView) findViewById(R.id.title_head);
		titleText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		titleText.setText("我的");
		preferences = getSharedPreferences("eldatro", MODE_PRIVATE);
	}

	private void setAdapter() {
		itemNames = new String[] { "连接设备", "我的设备", "使用说明", "设备设置","关于" };
		leftIcons = new int[] { R.drawable.icon_connect,
				R.drawable.icon_mine, R.drawable.icon_message ,R.drawable.icon_setting,R.drawable.icon_about};
		mAdapter = new SettingAdapter(itemNames, leftIcons, SettingActivity.this);
		list_setting.setAdapter(mAdapter);
	}

	private void setListener() {
		list_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(position == 0){
					
					// Falls back to false when the key was never saved, so an unbonded device goes
					// to BondBTActivity.
					boolean bondSucess = preferences.getBoolean("bondSuccess", false);
					
					if(bondSucess){
						Intent intent = new Intent(SettingActivity.this, ConnectActivity.class);
						startActivity(intent);					
					}else{
						Intent intent = new Intent(SettingActivity.this, BondBTActivity.class);
						startActivity(intent);	
					}
				}else{
					// Positions 1 to 4 map straight into classList; for example, tapping position
					// 3 opens DeviceSetActivity.
					Intent intent = new Intent(SettingActivity.this, classList[position]);
					startActivity(intent);
				}
			}
		});
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if("com.eldatro.disconnect".equals(intent.getAction()) && toast!=null){
				toast.show();
				showToast = true;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Registering in onResume and unregistering in onPause pairs every registration with one
		// removal and limits the toast to when this screen is visible.
		registerReceiver(mReceiver, new IntentFilter("com.eldatro.disconnect"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(mReceiver);
		if(showToast){
			toast.cancel();			
		}
	}

}
