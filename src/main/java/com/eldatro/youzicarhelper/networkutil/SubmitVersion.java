package com.eldatro.youzicarhelper.networkutil;

import android.os.AsyncTask;

/**
 * Reports the device's current software version
 * (Viss_VersionManagement.php?Eldatro_CurrentVersion=...&Eldatro_sn=...). Fire and forget: the
 * answer ("OK") is not used.
 */
public class SubmitVersion extends AsyncTask<String, Integer, String> {

	@Override
	protected String doInBackground(String... params) {
		return ServerAddress.get(params[0]);
	}
}
