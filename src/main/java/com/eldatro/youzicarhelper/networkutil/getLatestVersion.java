/*
 * Background task that fetches a text reply from the server, reads a six-digit version from its
 * last six characters and saves it. When a version saved earlier differs, it deletes that
 * version's .iap file from external storage and resets the saved update progress. If the new
 * version is above the version recorded as installed, it starts GetDownLoadUrl for it.
 */
package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.eldatro.youzicarhelper.bt_util.UtilityClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class getLatestVersion extends AsyncTask<String, Integer, String> {

	private Context context;
	private SharedPreferences preferences;

	public getLatestVersion(Context context) {
		super();
		this.context = context;
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	@Override
	protected String doInBackground(String... params) {

		try {
			// A bad URL, an I/O error, a non-200 code or an empty body all give null, which
			// onPostExecute ignores.
			URL url = ServerAddress.url(params[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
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
				String result = bos.toString();
				if (!TextUtils.isEmpty(result)) {
					return result;
				} else {
					return null;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		int netIapVersion;
		System.out.println("update   result  ==" + result);
		// The reply must be longer than six characters; if its last six are all digits they become
		// the version (a reply ending in 170315 gives 170315), otherwise the default 160101 is
		// used.
		if (!TextUtils.isEmpty(result) && !"null".equals(result) && result.length() > 6) {
			String latestVersion = result.substring(result.length() - 6, result.length());
			boolean isNum = latestVersion.matches("[0-9]+");
			if (isNum) {
				netIapVersion = Integer.valueOf(latestVersion);
			} else {
				netIapVersion = 160101;
			}
			
			//如果网络版本与本地保存的版本不同,删除旧的iap版本
				if(preferences.getInt("iapVersion", 160101)!=160101 && netIapVersion!=preferences.getInt("iapVersion", 160101)){
					// Reached only when a non-default version was saved before and the new one
					// differs, so the file deleted is named after the old version, such as
					// 170101.iap.
					int storageIap = preferences.getInt("iapVersion", 160101);
					String fileName = String.valueOf(storageIap)+".iap";
					File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
					if(file.exists()){
						file.delete();
						preferences.edit().putBoolean("downLoad", false).commit();
					}
					// These resets are the same ones ParseIAPData performs after a finished
					// update, so the next update starts again from block zero.
					preferences.edit().putBoolean("startUpdate", true).commit();
					UtilityClass.setPrefrenceUpdate(context, "update", false);
					UtilityClass.setPrefrenceIndex(context, "index", 0);
					UtilityClass.setPrefrenceIndex(context, "count", 0);
					UtilityClass.setPrefrenceIndex(context, "check", 0);
					UtilityClass.setPrefrenceBytes(context, "data", "");
				}
			preferences.edit().putInt("iapVersion", netIapVersion).commit();
			int vissIapVersion = preferences.getInt("vissIapVersion", 160101);
			System.out.println("=======捕获网络版本" + netIapVersion + ",VISS实际版本" + vissIapVersion);
			// vissIapVersion also defaults to 160101, so with nothing recorded any parsed version
			// above it triggers a download.
			if (netIapVersion > vissIapVersion) {
				new GetDownLoadUrl(context).execute("http://203.0.113.1/Viss_VersionManagement.php?Version_Date=T1-" + netIapVersion);
			}
		}
	}
}
