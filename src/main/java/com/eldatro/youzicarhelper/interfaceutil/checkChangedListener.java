/*
 * Callback that reports the id passed in when a check selection changes.
 */
package com.eldatro.youzicarhelper.interfaceutil;

public interface checkChangedListener {
	
	public void onCheckChanged(int currentId);

}
