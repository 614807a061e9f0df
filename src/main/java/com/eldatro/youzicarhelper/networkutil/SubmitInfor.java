package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Uploads the bind information (Eldatro_Bindinguploadinfo.php?Bindupload=1&...).
 * Success = the answer is "OK": "sendInfo" becomes false so the upload is not repeated;
 * otherwise ParseData tries again with a later frame.
 */
public class SubmitInfor extends AsyncTask<String, Integer, String> {

	private SharedPreferences preferences;

	public SubmitInfor(Context context) {
		super();
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	@Override
	protected String doInBackground(String... params) {
		return ServerAddress.get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("======绑定信息上传 " + result);
		if (result != null && "OK".equals(result.trim())) {
			preferences.edit().putBoolean("sendInfo", false).commit();
		}
	}
}
