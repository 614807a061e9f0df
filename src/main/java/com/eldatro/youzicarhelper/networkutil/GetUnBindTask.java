/*
 * Sends the unbind address given to execute as a GET on a background thread. It reports the result
 * to the handler on the main thread, and the Context argument is not kept.
 */
package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

/**
 * Unbinds: Eldatro_phoneblueunwrap.php?Eldatro_mcu=...
 * Success = the answer is "success" (handler gets 200); "fail" or no answer gives 400.
 */
public class GetUnBindTask extends AsyncTask<String, Integer, String> {

	/**
	 * Must be set before execute, because onPostExecute sends to it without a null check.
	 */
	private Handler resultHandler;

	public GetUnBindTask(Context context) {
		super();
	}

	public void setResultHandler(Handler handler) {
		this.resultHandler = handler;
	}

	@Override
	protected String doInBackground(String... params) {
		return ServerAddress.get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("======解绑结果 " + result);
		// Trimming still counts "success" with a trailing newline. A null from ServerAddress.get,
		// caused by a failed request or a non-200 status, falls to 400.
		if (result != null && "success".equals(result.trim())) {
			resultHandler.sendEmptyMessage(200);
		} else {
			resultHandler.sendEmptyMessage(400);
		}
	}
}
