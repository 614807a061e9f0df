package com.eldatro.youzicarhelper.networkutil;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Reports the device's current software version
 * (Viss_VersionManagement.php?Eldatro_CurrentVersion=...&Eldatro_sn=...). Fire and forget: the
 * answer ("OK") is not used.
 */
public class SubmitVersion extends AsyncTask<String, Integer, String> {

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
}
