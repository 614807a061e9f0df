package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Unbinds: Eldatro_phoneblueunwrap.php?Eldatro_mcu=...
 * Success = the answer is "success" (handler gets 200); "fail" or no answer gives 400.
 */
public class GetUnBindTask extends AsyncTask<String, Integer, String> {

	private Handler resultHandler;

	public GetUnBindTask(Context context) {
		super();
	}

	public void setResultHandler(Handler handler) {
		this.resultHandler = handler;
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
		System.out.println("======解绑结果 " + result);
		if (result != null && "success".equals(result.trim())) {
			resultHandler.sendEmptyMessage(200);
		} else {
			resultHandler.sendEmptyMessage(400);
		}
	}
}
