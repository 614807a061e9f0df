package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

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
		try {
			HttpURLConnection connection = (HttpURLConnection) ServerAddress.url(params[0]).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() == 200) {
				InputStream is = connection.getInputStream();
				byte[] buffer = new byte[512];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len = 0;
				while ((len = is.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				is.close();
				return bos.toString("UTF-8");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("======绑定记录上传 " + result);
	}
}
