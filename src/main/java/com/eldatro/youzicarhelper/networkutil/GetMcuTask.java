package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

/**
 * Binds by SN: Eldatro_phonebluebound.php?Eldatro_sn=SN.
 * Success = the answer is the device's 32-hex-digit serial; any other answer ("fail") or no
 * answer is a refusal. On success the serial (upper case, as ParseData compares it with the
 * F5 frame) is saved as "mcu" and the SN as "sn", and the handler gets 100; otherwise 200.
 */
public class GetMcuTask extends AsyncTask<String, Integer, String> {

	private SharedPreferences preferences;
	private Handler resultHandler;
	private String sn;

	public GetMcuTask(Context context) {
		super();
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	public void setResultHandler(Handler handler) {
		this.resultHandler = handler;
	}

	@Override
	protected String doInBackground(String... params) {
		// the SN is the value of the address's Eldatro_sn parameter
		sn = params[0].substring(params[0].indexOf("Eldatro_sn=") + "Eldatro_sn=".length()).split("&")[0];
		return ServerAddress.get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("======绑定结果 " + result);
		if (result != null && result.trim().matches("[0-9A-Fa-f]{32}")) {
			preferences.edit().putString("mcu", result.trim().toUpperCase()).commit();
			preferences.edit().putString("sn", sn).commit();
			resultHandler.sendEmptyMessage(100);
		} else {
			resultHandler.sendEmptyMessage(200);
		}
	}
}
