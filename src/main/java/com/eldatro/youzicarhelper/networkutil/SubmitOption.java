package com.eldatro.youzicarhelper.networkutil;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Uploads the 0x52 option data. The argument is the form body "sn=...&time=...&data=...",
 * POSTed as it is to this class's own address:
 * http://203.0.113.10/EldatroDrivingConnect/Eldatro_Optionupload.php
 * The answer ("OK") is only logged.
 */
public class SubmitOption extends AsyncTask<String, Integer, String> {

	private static final String PATH = "http://203.0.113.10/EldatroDrivingConnect/Eldatro_Optionupload.php";

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection connection = ServerAddress.open(PATH, "POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream os = connection.getOutputStream();
			os.write(params[0].getBytes("UTF-8"));
			os.close();
			return ServerAddress.answer(connection);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("======功能配置上传 " + result);
	}
}
