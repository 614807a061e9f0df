package com.eldatro.youzicarhelper.networkutil;

import android.os.AsyncTask;

import com.eldatro.youzicarhelper.interfaceutil.OnDataReceivedListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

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
		if (result == null) {
			mListener.onConnectTimeOut();
		} else if (result.length() == 0) {
			mListener.onNull();
		} else {
			mListener.onDataReceived(result);
		}
	}
}
