/*
 * Shows a progress dialog that the user cannot cancel, waits for a firmware update over the
 * Bluetooth link to finish, then closes itself. onCreate loads the "eldatro" preferences and then
 * calls forceUpdate. Only if the bond flag is set and the link reports connected does forceUpdate
 * show the dialog and post two delayed handler messages. The 0x88 message, after 2 s, calls
 * sendUpdateViss and removes the downloaded .iap file. The 0x44 message, after 17 s, dismisses the
 * dialog, queues commands 72 and 243 and finishes. Separately, onResume resets the request queue
 * to command 72.
 */
package com.eldatro.youzicarhelper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;

import java.io.File;

public class UpdateSuccessedActivity extends Activity {

	private SharedPreferences preferences;
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0x88:
				BluetoothControl.getInstance().clearRequestArray();
				BluetoothControl.getInstance().sendUpdateViss();
				// The flag is cleared before the file check, so it ends up false whether or not
				// the file exists.
				preferences.edit().putBoolean("startUpdate", false).commit();
				// The file name comes from the stored version number, so a version of 12 gives
				// "12.iap" in the root of external storage, and an unset version gives "0.iap".
				String name = preferences.getInt("iapVersion", 0) + ".iap";
				File file = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath(), name);
				System.out.println("=======iap接受完毕");
				// The downLoad flag is reset only when a file was actually found and deleted.
				if (file.exists()) {
					file.delete();
					preferences.edit().putBoolean("downLoad", false).commit();
				}
				break;
			case 0x44:
				// The dialog is created in the same step that posts 0x44, so this check passes
				// whenever the message came from forceUpdate, and the activity finishes only
				// inside it.
				if(mProgressDialog != null){
					mProgressDialog.dismiss();
					
					BluetoothControl.getInstance().addArrayCmd(
							new Integer[]{72, 243});
					System.out.println("========关闭弹框");
				
					finish();
				}
				break;
			}
		}
	};

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatesuccessed);
		preferences = getSharedPreferences("eldatro", MODE_PRIVATE);
		forceUpdate();
	}

	private void forceUpdate() {
			// Preferences must already be loaded, because onCreate assigns them just before this
			// call. If the device is not bonded or not connected, nothing is shown or posted and
			// the activity stays open.
			if (preferences.getBoolean("bondSuccess", false)) {
				if(BluetoothControl.getInstance().getConnectedState()){
					System.out.println("=======发送升级开始");
					if (mProgressDialog == null) {
						mProgressDialog = new ProgressDialog(UpdateSuccessedActivity.this);
						mProgressDialog.setMessage("正在升级，请耐心等候15秒");
						mProgressDialog.setCancelable(false);
						mProgressDialog.show();
						// The 17000 ms delay is longer than the 15 seconds promised in the dialog
						// text, so the dialog closes only after that time has passed.
						mHandler.sendEmptyMessageDelayed(0x44, 17000);
						System.out.println("=======发送完成");
					} else {
						System.out.println("======发送OK");
	
					}
					mHandler.sendEmptyMessageDelayed(0x88, 2000);
				}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves every touch unconsumed at the activity level.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendRequestCmd();
	}

	private void sendRequestCmd() {
		// The queue is cleared first, so command 72 is the only pending request afterwards.
		BluetoothControl.getInstance().clearRequestArray();
		BluetoothControl.getInstance().addArrayCmd(new Integer[]{72});
	}
}
