/*
 * Callback that reports integer update progress and, at the end, whether the update succeeded.
 */
package com.eldatro.youzicarhelper.interfaceutil;

public interface IapUpdateListener {
	
	public void getCurrentProgress(int pregress);
	
	public void finishUpdate(boolean isSuccess);

}
