package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;

import com.eldatro.youzicarhelper.parsedata.ParseIAPData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Downloads the firmware (Viss_VersionManagement.php?Version_Date=T1-VERSION; the answer body is
 * the firmware itself) and saves it as VERSION.iap in the external-storage root, the name
 * getLatestVersion and MyDeviceActivity delete. Success = HTTP 200 with a body: "downLoad"
 * becomes true and ParseIAPData loads the file for the update.
 */
public class GetDownLoadUrl extends AsyncTask<String, Integer, String> {

	private SharedPreferences preferences;

	public GetDownLoadUrl(Context context) {
		super();
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	/** Returns the saved file's path, or null if nothing was saved. */
	@Override
	protected String doInBackground(String... params) {
		String version = params[0].substring(params[0].indexOf("T1-") + 3).replaceAll("[^0-9].*", "");
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), version + ".iap");
		try {
			HttpURLConnection connection = ServerAddress.open(params[0], "GET");
			if (connection.getResponseCode() == 200) {
				InputStream is = connection.getInputStream();
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				int total = 0;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
				}
				fos.close();
				is.close();
				if (total > 0) {
					return file.getAbsolutePath();
				}
				file.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String path) {
		super.onPostExecute(path);
		System.out.println("======固件下载 " + path);
		if (path != null) {
			preferences.edit().putBoolean("downLoad", true).commit();
			ParseIAPData.getInstance().clickUpdateIap(path);
		}
	}
}
