package com.eldatro.youzicarhelper.networkutil;

import android.content.Context;
import android.os.AsyncTask;

import com.eldatro.youzicarhelper.activity.BondBTActivity;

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
		return ServerAddress.get(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		BondBTActivity.isSNusable = result != null && "1".equals(result.trim());
		System.out.println("======SN状态 " + sn + " : " + result + " -> " + BondBTActivity.isSNusable);
	}
}
