package com.eldatro.youzicarhelper.parsedata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import com.eldatro.youzicarhelper.parcelable.CarInfo;

/*
 * Resets the warning flags when the car turns off, checks tyre pressure states,
 * keeps a rolling average of fuel readings, and sends warning broadcasts.
 */
public class ParseData {
	private Context context;
	private boolean lfDoorFlag = false;
	private boolean rfDoorFlag = false;
	private boolean lrDoorFlag = false;
	private boolean rrDoorFlag = false;

	private boolean lfTyreFlag = false;
	private boolean rfTyreFlag = false;
	private boolean lrTyreFlag = false;
	private boolean rrTyreFlag = false;

	private int[] warnArray = new int[3];

	private boolean handBrakeFlag = false;
	private boolean safeBeltFlag = false;
	private boolean tailBoxFlag = false;
	private boolean hoodFlag = false;
	private boolean coolTempFlag = false;
	private boolean accFlag = false;
	private boolean residualOilFlag = false;
	private boolean tripmeter_dirvingTimeFlag = false;

	private int[] mFuels = new int[30];

	private void getOBDFaultCode(int data0, int data1) {
	}

	@SuppressLint("DefaultLocale")
	private String accurateTwo(float value) {
		return String.format("%.2f", value);
	}

	public void setAccOff() {
		accFlag = false;
		// After clearing, getAvgFuel returns 0 until 30 fresh readings arrive.
		for (int i = 0; i < mFuels.length; i++)
			mFuels[i] = 0;

		// Each latched warning sends one value-0 broadcast as its flag clears.
		if (tripmeter_dirvingTimeFlag) {
			tripmeter_dirvingTimeFlag = false;
			sendWarnBroadcase(6, 0, 0);
		}
		if (residualOilFlag) {
			residualOilFlag = false;
			sendWarnBroadcase(9, 0, 0);
		}
		if (coolTempFlag) {
			coolTempFlag = false;
			sendWarnBroadcase(8, 0, 0);
		}
		if (tailBoxFlag) {
			tailBoxFlag = false;
			sendWarnBroadcase(3, 0, 0);
		}
		if (hoodFlag) {
			hoodFlag = false;
			sendWarnBroadcase(4, 0, 0);
		}
		if (safeBeltFlag) {
			safeBeltFlag = false;
			sendWarnBroadcase(2, 0, 0);
		}
		if (handBrakeFlag) {
			handBrakeFlag = false;
			sendWarnBroadcase(1, 0, 0);
		}

		if (lfDoorFlag) {
			lfDoorFlag = false;
			sendWarnBroadcase(0, 0, 0);
		}
		if (rfDoorFlag) {
			rfDoorFlag = false;
			sendWarnBroadcase(0, 2, 0);
		}
		if (lrDoorFlag) {
			lrDoorFlag = false;
			sendWarnBroadcase(0, 1, 0);
		}
		if (rrDoorFlag) {
			rrDoorFlag = false;
			sendWarnBroadcase(0, 3, 0);
		}

		if (lfTyreFlag) {
			lfTyreFlag = false;
			// The tyre state is reset too, so a stale 1 does not latch it again.
			CarInfo.getInstance().setM_leftFrontTP(0);
			sendWarnBroadcase(7, 0, 0);
		}
		if (rfTyreFlag) {
			rfTyreFlag = false;
			CarInfo.getInstance().setM_rightFrontTP(0);
			sendWarnBroadcase(7, 2, 0);
		}
		if (lrTyreFlag) {
			lrTyreFlag = false;
			CarInfo.getInstance().setM_leftRearTP(0);
			sendWarnBroadcase(7, 1, 0);
		}
		if (rrTyreFlag) {
			rrTyreFlag = false;
			CarInfo.getInstance().setM_rightRearTP(0);
			sendWarnBroadcase(7, 3, 0);
		}
	}

	private void sendHtpmsSpeak() {
		// The else-if chain latches at most one tyre per call, the first in state 1 in the order
		// left front, right front, left rear, right rear.
		if (CarInfo.getInstance().getM_leftFrontTP() == 1)
			lfTyreFlag = true;
		else if (CarInfo.getInstance().getM_rightFrontTP() == 1)
			rfTyreFlag = true;
		else if (CarInfo.getInstance().getM_leftRearTP() == 1)
			lrTyreFlag = true;
		else if (CarInfo.getInstance().getM_rightRearTP() == 1)
			rrTyreFlag = true;

		// A latched tyre clears, sending value 0, only when its state returns to 0.
		if (lfTyreFlag && CarInfo.getInstance().getM_leftFrontTP() == 0) {
			lfTyreFlag = false;
			sendWarnBroadcase(7, 0, 0);
		}
		if (rfTyreFlag && CarInfo.getInstance().getM_rightFrontTP() == 0) {
			rfTyreFlag = false;
			sendWarnBroadcase(7, 2, 0);
		}
		if (lrTyreFlag && CarInfo.getInstance().getM_leftRearTP() == 0) {
			lrTyreFlag = false;
			sendWarnBroadcase(7, 1, 0);
		}
		if (rrTyreFlag && CarInfo.getInstance().getM_rightRearTP() == 0) {
			rrTyreFlag = false;
			sendWarnBroadcase(7, 3, 0);
		}
	}

	private int getAvgFuel(int temp) {
		int mNum = 0;
		int mAvg = 0;

		// Each reading moves one slot toward the end and the oldest is dropped, so slot 0 always
		// holds the newest.
		for (int i = mFuels.length - 1; i > 0; i--)
			mFuels[i] = mFuels[i - 1];
		mFuels[0] = temp;
		// Returns 0 until the last slot is nonzero, which means 30 readings since the window was
		// cleared; a 0 reading in that slot also gives 0.
		if (mFuels[mFuels.length - 1] != 0) {
			for (int i = 0; i < mFuels.length; i++)
				mNum = mNum + mFuels[i];
			// Integer division truncates: 29 readings of 40 and one of 41 sum to 1201, giving 40.
			mAvg = mNum / mFuels.length;
		}

		return mAvg;
	}

	/**
	 * type 0:door 1:handBrake 2:safeBelt 3:tailBox 4:hood 6:trip/driving time
	 * 7:tyre pressure 8:coolant temp 9:residual oil; index picks the door or
	 * tyre (0:left front 1:left rear 2:right front 3:right rear)
	 */
	private void sendWarnBroadcase(int type, int index, int value) {
		Intent mIntent = new Intent("com.hiworld.broadcast.warn.toapp");
		// Lets the broadcast reach receivers in apps that are in the stopped state.
		mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		warnArray[0] = type;
		warnArray[1] = index;
		warnArray[2] = value;
		mIntent.putExtra("warnArray", warnArray);
		context.sendBroadcast(mIntent);
	}
}
