package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Records the finished Bluetooth bind with the server:
 * Eldatro_phonebluebound.php?Eldatro_mcu=SERIAL&Eldatro_blueuuidmac=MAC. The answer ("OK") is
 * only logged.
 */
public class MyAsyncTask extends AsyncTask<String, Integer, String> {

	public MyAsyncTask(Context context) {
		super();
	}

	@Override
	protected String doInBackground(String... params) {
		return ServerAddress.get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("======绑定记录上传 " + result);
	}
}
