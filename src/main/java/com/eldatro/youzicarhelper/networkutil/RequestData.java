package com.eldatro.youzicarhelper.networkutil;

import android.os.AsyncTask;

import com.eldatro.youzicarhelper.interfaceutil.OnDataReceivedListener;

/**
 * GET for NetWorlUtil. The body goes to onDataReceived, an empty body to onNull, and a
 * timeout or any other failure (no connection, status other than 200) to onConnectTimeOut.
 */
public class RequestData extends AsyncTask<String, Integer, String> {

	private OnDataReceivedListener mListener;

	public RequestData(OnDataReceivedListener listener) {
		super();
		this.mListener = listener;
	}

	/** Returns the body ("" if empty), or null on failure. */
	@Override
	protected String doInBackground(String... params) {
		return ServerAddress.get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result == null) {
			mListener.onConnectTimeOut();
		} else if (result.length() == 0) {
			mListener.onNull();
		} else {
			mListener.onDataReceived(result);
		}
	}
}
