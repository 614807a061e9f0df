/*
 * Callback for a received string buffer, an empty or null result, or a connection timeout.
 */
package com.eldatro.youzicarhelper.interfaceutil;

public interface OnDataReceivedListener {
	public void onDataReceived(String receiveBuffer);
	public void onNull();
	public void onConnectTimeOut();
}
