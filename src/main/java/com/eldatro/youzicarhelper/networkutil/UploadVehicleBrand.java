package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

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
		return ServerAddress.get(params[0]);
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
