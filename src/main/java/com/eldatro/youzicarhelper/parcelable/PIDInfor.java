/*
 * Serializable value holder for one reading: a number, name, unit, text value, four raw int data
 * slots, a min/max pair, a normal-range text and a flag, each with a plain getter and setter.
 */
package com.eldatro.youzicarhelper.parcelable;

import java.io.Serializable;

public class PIDInfor implements Serializable {

	/**
	 * Kept fixed so that instances serialized earlier still deserialize after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Set only through setIsNormal; nothing here derives it from value, minValue or maxValue, so
	 * callers must keep them consistent.
	 */
	private boolean isNormal;
	private String value;
	private int pidNum;
	private String pidName;
	private String pidUnit;
	private String normalRange;
	private int pidData0;
	private int pidData1;
	private int pidData2;
	private int pidData3;

	/**
	 * The setters store these floats as given, with no check that minValue is at most maxValue.
	 */
	private float minValue;
	private float maxValue;

	public int getPidNum() {
		return pidNum;
	}

	public void setPidNum(int pidNum) {
		this.pidNum = pidNum;
	}

	public int getPidData0() {
		return pidData0;
	}

	public void setPidData0(int pidData0) {
		this.pidData0 = pidData0;
	}

	public int getPidData1() {
		return pidData1;
	}

	public void setPidData1(int pidData1) {
		this.pidData1 = pidData1;
	}

	public int getPidData2() {
		return pidData2;
	}

	public void setPidData2(int pidData2) {
		this.pidData2 = pidData2;
	}

	public int getPidData3() {
		return pidData3;
	}

	public void setPidData3(int pidData3) {
		this.pidData3 = pidData3;
	}

	public float getMinValue() {
		return minValue;
	}

	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}

	public float getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public boolean isNormal() {
		return isNormal;
	}

	public void setIsNormal(boolean isNormal) {
		this.isNormal = isNormal;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPidName() {
		return pidName;
	}

	public void setPidName(String pidName) {
		this.pidName = pidName;
	}

	public String getPidUnit() {
		return pidUnit;
	}

	public void setPidUnit(String pidUnit) {
		this.pidUnit = pidUnit;
	}

	public String getNormalRange() {
		return normalRange;
	}

	public void setNormalRange(String normalRange) {
		this.normalRange = normalRange;
	}
}
