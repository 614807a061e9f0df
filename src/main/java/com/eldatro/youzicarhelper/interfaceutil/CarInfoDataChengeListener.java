/*
 * Callback interface that hands a changed CarInfo object to its implementer.
 */
package com.eldatro.youzicarhelper.interfaceutil;

import com.eldatro.youzicarhelper.parcelable.CarInfo;

public interface CarInfoDataChengeListener {
	
	public void onCarInfoDataChangedListener(CarInfo carInfo);
}
