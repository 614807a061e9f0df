package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Uploads the vehicle brand (Eldatro_Bindinguploadinfo.php?latestupload=1&...).
 * Success = the answer is "OK": "vehicleBrand" becomes true so the upload is not repeated;
 * otherwise ParseData tries again with the next 0xD1 frame.
 */
public class UploadVehicleBrand extends AsyncTask<String, Integer, String> {

	private SharedPreferences preferences;

	public UploadVehicleBrand(Context context) {
		super();
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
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
		System.out.println("======品牌上传 " + result);
		if (result != null && "OK".equals(result.trim())) {
			preferences.edit().putBoolean("vehicleBrand", true).commit();
		}
	}
}
