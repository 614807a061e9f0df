package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.eldatro.youzicarhelper.activity.Main;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;

/**
 * Asks the server whether it wants the device's option data (frame 0x52). Callers pass "";
 * the address is this class's own:
 * http://203.0.113.10/EldatroDrivingConnect/Eldatro_Configuration.php?Eldatro_sn=SN
 * (SN = pref "sn"). The server answers "1" (wanted) or "0"; on "1" Main.ispostOption is set,
 * so ParseData uploads the 0x52 frame through SubmitOption, and 0x52 is requested from the device.
 */
public class GetConfiguration extends AsyncTask<String, Integer, String> {

	private static final String PATH = "http://203.0.113.10/EldatroDrivingConnect/Eldatro_Configuration.php?Eldatro_sn=";
	private SharedPreferences preferences;

	public GetConfiguration(Context context) {
		super();
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	@Override
	protected String doInBackground(String... params) {
		return ServerAddress.get(PATH + preferences.getString("sn", ""));
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("======功能配置询问 " + result);
		if (result != null && "1".equals(result.trim())) {
			Main.ispostOption = true;
			BluetoothControl.getInstance().sendMcuCmd((byte) 0x52);
		}
	}
}
