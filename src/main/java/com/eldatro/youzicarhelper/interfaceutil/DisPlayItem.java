/*
 * Callback telling an implementing item to show itself or hide.
 */
package com.eldatro.youzicarhelper.interfaceutil;

public interface DisPlayItem {
	
	public void disPlayOrHide(boolean isDisPlay);

}
