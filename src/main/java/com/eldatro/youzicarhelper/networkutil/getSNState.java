package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.os.AsyncTask;

import com.eldatro.youzicarhelper.activity.BondBTActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Asks Eldatro_phonebluebound.php?query_sn=SN whether the SN is known and still free.
 * The server answers "1" (known and free) or "0"; anything else, or no answer, counts as "0".
 * The outcome goes to BondBTActivity.isSNusable.
 */
public class getSNState extends AsyncTask<String, Integer, String> {

	private String sn;

	public getSNState(Context context, String sn) {
		super();
		this.sn = sn;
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
		BondBTActivity.isSNusable = result != null && "1".equals(result.trim());
		System.out.println("======SN状态 " + sn + " : " + result + " -> " + BondBTActivity.isSNusable);
	}
}
