/*
 * Singleton that sends a path to one of two fixed host prefixes through RequestData and, after two
 * consecutive failures, flips to the other prefix and re-sends the last path. The counter, the
 * prefix choice and the last path are state shared by every caller.
 */
package com.eldatro.youzicarhelper.networkutil;

import com.eldatro.youzicarhelper.interfaceutil.OnDataReceivedListener;

public class NetWorlUtil {

	private static final NetWorlUtil INSTANCE = new NetWorlUtil();
	private String currentPath;

	public static NetWorlUtil getInstance() {
		return INSTANCE;
	}

	private static final String ALIHEAD = "http://203.0.113.1/";
	private static final String TENCENTHEAD = "http://203.0.113.2/";
	private int connectCount = 0;
	private boolean useAli = true;

	public void execute(String path) {
		currentPath = path;
		RequestData request = new RequestData(mListener);
		if (useAli) {
			request.execute(ALIHEAD + path);
		} else {
			request.execute(TENCENTHEAD + path);
		}
	}

	private OnDataReceivedListener mListener = new OnDataReceivedListener() {

		@Override
		public void onNull() {

		}

		@Override
		public void onDataReceived(String result) {
			// Only this fixed failure reply or a timeout counts as a miss; any other reply resets
			// the count, so the two misses must come one after the other.
			if ("数据库连接失败".equals(result)) {
				connectCount++;
				if (connectCount == 2) {
					useAli = useAli ? false : true;
					connectCount = 0;
					execute(currentPath);
				}
			} else {
				connectCount = 0;
			}

		}

		@Override
		public void onConnectTimeOut() {
			connectCount++;
			if (connectCount == 2) {
				useAli = !useAli;
				connectCount = 0;
				execute(currentPath);
			}
		}
	};
}
