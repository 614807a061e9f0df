package com.eldatro.youzicarhelper.parsedata;

import com.eldatro.youzicarhelper.parcelable.PIDInfor;

import java.util.ArrayList;

/**
 * Sorts decoded PID readings into one list per vehicle system and keeps totals across calls. The
 * Chinese field comments name each system.
 */
public class ParseData {
	/** 发动机故障信息 */
	private ArrayList<PIDInfor> engineList;
	/** 燃油系统信息 */
	private ArrayList<PIDInfor> fuelAndAirList;
	/** 点火系统信息 */
	private ArrayList<PIDInfor> fireList;
	/** 电子电路信息 */
	private ArrayList<PIDInfor> electricList;
	/** 润滑系统信息 */
	private ArrayList<PIDInfor> ubricateList;
	/** 冷却系统信息 */
	private ArrayList<PIDInfor> coolList;
	/** 排放系统信息 */
	private ArrayList<PIDInfor> dischargeList;
	
	/**
	 * Counts entries added, not PIDs. The two-entry cases such as 0x14 or 0x24 add 2, and an
	 * unknown PID adds 0.
	 */
	private int toalCount = 0;
	/**
	 * Counts entries whose value is outside the range checked in their case. It is always less
	 * than or equal to toalCount.
	 */
	private int problemCount = 0;
	
	/**
	 * The entry being filled. The method stores it in a list as it is, so it must not be reused
	 * for a later PID.
	 */
	private PIDInfor pidInfor;
	
	/** 发动机故障信息（告警） */
	private boolean engineFlag;
	/** 燃油系统信息（告警） */
	private boolean fuelFlag;
	/** 电子电路告警信息 */
	private boolean electricFlag;
	/** 排放系统告警信息 */
	private boolean paifangFlag;
	/** 点火系统告警信息 */
	private boolean fireFlag;
	/** 润滑系统告警信息 */
	private boolean lubricateFlag;
	
	// Fills pidInfor from the PID's data bytes, checks it against its normal range
	// and files it into the list of its system.
	private void getPidType(int PID,int data0,int data1,int data2,int data3){
			// Writes into the pidInfor field and adds that same object to a list by reference, so
			// the caller must hand in a fresh PIDInfor before every call. Reusing one object would
			// make earlier list entries change with each later PID. setIsNormal(true) marks a
			// reading outside its range, and every such reading also adds one to problemCount.
			// This method only increments the counters and only sets the system flags to true. It
			// never resets them. The lists must exist before the first call, because entries are
			// added with no null check.
			switch (PID) {
			case 0x01:
				pidInfor.setPidName("ECU中存储的故障码数量");
				pidInfor.setPidNum(0x01);
				pidInfor.setNormalRange("--");
				// Informational PIDs never set isNormal to true, never touch problemCount and
				// never set a flag. The min/max pair written here is not read by any check in this
				// method.
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue("0");
				pidInfor.setPidUnit("个");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x02:
				pidInfor.setPidName("冻结故障码");
				pidInfor.setPidNum(0x02);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue("0");
				pidInfor.setPidUnit("个");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x03:
				pidInfor.setPidName("燃油系统1状态");
				pidInfor.setPidNum(0x03);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x04:
				int engineLoad = 100*data0/255;
				// Integer division truncates before the range check. data0=104 gives
				// 10400/255=40.78, which becomes 40 and stays normal. data0=105 gives 41 and is
				// counted.
				if (engineLoad>40 || engineLoad<0) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("计算发动机负荷");
				pidInfor.setPidNum(0x04);
				// The range text, the min/max pair and the literals in the if above are kept
				// separately. Only the if literals decide isNormal and problemCount, so changing
				// the text alone changes nothing else.
				pidInfor.setNormalRange("0--40");
				pidInfor.setMinValue(0);
				pidInfor.setMaxValue(40);
				pidInfor.setValue(engineLoad+"");
				pidInfor.setPidUnit("%");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x05:
				// The byte carries a 40 degree offset. data0=120 gives 80, which is normal, 119
				// gives 79, which is counted, and 150 gives 110, which is normal.
				int engineCoolTemp = data0 - 40;
				if (engineCoolTemp<80 || engineCoolTemp>110) {
					pidInfor.setIsNormal(true);
					problemCount++;
					lubricateFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("发动机冷却液温度");
				pidInfor.setPidNum(0x05);
				pidInfor.setNormalRange("80--110");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(engineCoolTemp+"");
				pidInfor.setPidUnit("°C");
				coolList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x06:
				int shortFuelAdjustment = (data0-128)*100/128;
				// The int division truncates toward zero, so both edges stretch by almost one
				// percent. data0=142 gives 1400/128=10.9, which becomes 10 and is normal, and 143
				// gives 11. On the low side, 114 gives -10.9, which becomes -10 and is normal, and
				// 113 gives -11. data0=128 is 0 %.
				if (shortFuelAdjustment<(-10) || shortFuelAdjustment>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("短期燃油调整（缸组1）");
				pidInfor.setPidNum(0x06);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(shortFuelAdjustment+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x07:
				int longFuelAdjustment = (data0-128)*100/128;
				// Same truncation as the short trim, with ±20 as the limit. data0=154 gives 20 and
				// 155 gives 21. data0=102 gives -20 and 101 gives -21.
				if (longFuelAdjustment<(-20) || longFuelAdjustment>20) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("长期燃油调整（缸组1）");
				pidInfor.setPidNum(0x07);
				pidInfor.setNormalRange("-20--20");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(longFuelAdjustment+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x08:
				int shortFuelAdjustment2 = (data0-128)*100/128;
				if (shortFuelAdjustment2<(-10) || shortFuelAdjustment2>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("短期燃油调整（缸组2）");
				pidInfor.setPidNum(0x08);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(shortFuelAdjustment2+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x09:
				int longFuelAdjustment2 = (data0-128)*100/128;
				if (longFuelAdjustment2<(-20) || longFuelAdjustment2>20) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("长期燃油调整（缸组2）");
				pidInfor.setPidNum(0x09);
				pidInfor.setNormalRange("-20--20");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(longFuelAdjustment2+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x0a:
				// The byte is in steps of 3 kPa. data0=50 gives 150, which is normal. 49 gives 147
				// and 201 gives 603, both counted.
				int hydraulicOilRail = data0*3;
				if (hydraulicOilRail<150 || hydraulicOilRail>600) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("油轨油压");
				pidInfor.setPidNum(0x0a);
				pidInfor.setNormalRange("150--600");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(hydraulicOilRail+"");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x0b:
				// The raw byte is already in kPa. 45 is normal and 46 is counted.
				int intakeTubePressure = data0;
				if (intakeTubePressure>45 || intakeTubePressure<0) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("进气管绝对压力");
				pidInfor.setPidNum(0x0b);
				pidInfor.setNormalRange("0--45");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(intakeTubePressure+"");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x0c:
				// Two bytes, high byte first, in quarter rpm. 0x0B,0xB8 gives 3000/4=750 rpm.
				// Because of truncation, 3603 still gives 900 and is normal, while 3604 gives 901.
				int engineSpeed = (256*data0+data1)/4;
				if (engineSpeed>900 || engineSpeed<600) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("引擎转速");
				pidInfor.setPidNum(0x0c);
				pidInfor.setNormalRange("600--900");
				pidInfor.setMinValue(600);
				pidInfor.setMaxValue(900);
				pidInfor.setValue(engineSpeed+"");
				pidInfor.setPidUnit("rpm");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x0d:
				int speed = data0;
				pidInfor.setPidName("车速");
				pidInfor.setPidNum(0x0d);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(speed+"");
				pidInfor.setPidUnit("Km/h");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x0e:
				// The halving truncates before the offset is subtracted, so an odd data0 loses
				// half a degree. 148 and 149 both give 74-64=10. 138 is the lowest normal byte,
				// giving 5, and 160 gives 16, which is counted.
				int advanceAngleOfIgnition = data0/2 - 64;
				if (advanceAngleOfIgnition>15 || advanceAngleOfIgnition<5) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fireFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				System.out.println("=========pid数量点火提前角");
				pidInfor.setPidName("点火提前角");
				pidInfor.setPidNum(0x0e);
				pidInfor.setNormalRange("5--15");
				pidInfor.setMinValue(5);
				pidInfor.setMaxValue(15);
				pidInfor.setValue(advanceAngleOfIgnition+"");
				pidInfor.setPidUnit("度");
				fireList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x0f:
				int airTemp = data0 - 40;
				if (airTemp<(-40) || airTemp>70) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("进气温度");
				pidInfor.setPidNum(0x0f);
				pidInfor.setNormalRange("-40-70");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(airTemp+"");
				pidInfor.setPidUnit("°C");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x10:
				// Two bytes in hundredths of g/s. 0x01,0x2C gives 300, which is 3.00 g/s.
				float mafSpeed = (256*data0+data1)/100f;
				// 1.8 is a double here. 180/100f is 1.8f, which is just under it, so bytes 0,180
				// count as out of range and 181 is the first normal value. 500/100f is exactly 5.0
				// and stays normal.
				if (mafSpeed<1.8 || mafSpeed>5) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("MAF空气流速");
				pidInfor.setPidNum(0x10);
				pidInfor.setNormalRange("1.8--5");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(mafSpeed)+"");
				pidInfor.setPidUnit("g/s");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x11:
				int throttlePosition = 100*data0/255;
				// data0=50 gives 19.6, which truncates to 19 and is normal. 51 gives 20, which is
				// counted.
				if (throttlePosition<0 || throttlePosition>19) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("节气门位置");
				pidInfor.setPidNum(0x11);
				pidInfor.setNormalRange("0--19");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(throttlePosition+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x12:
				pidInfor.setPidName("指令的二次空气喷射状态");
				pidInfor.setPidNum(0x12);
				pidInfor.setNormalRange("ON/OFF");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				dischargeList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x13:
				pidInfor.setPidName("氧传感器当前状态");
				pidInfor.setPidNum(0x13);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x14:
				float oxygenSensorV11 = data0/200f;
				// The float is compared with the double literals 0.01 and 0.8. 160/200f is 0.8f,
				// which is slightly above 0.8 as a double, so data0=160 counts as out of range.
				// Likewise 2/200f is slightly below 0.01, so data0=2 counts too. In practice only
				// data0 from 3 to 159 counts as normal. The same edges apply to 0x15 through 0x1b.
				if (oxygenSensorV11<0.01 || oxygenSensorV11>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组1.传感器1）");
				pidInfor.setPidNum(0x14);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV11)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				// The first entry is already in fuelAndAirList, so a new object is needed before
				// filling the second one. Without this line the second entry would overwrite the
				// first, and the list would hold the same object twice. After the call, the field
				// still refers to this second entry.
				pidInfor = new PIDInfor();
				// When data1 is 0xff, the second entry shows "--", is never counted as a problem
				// and sets no flag. It is still added to the list and still adds one to toalCount.
				if (data1!=0xff) {
					float shortFuelCorrect11 = (data1-128)*100f/128;
					// Float arithmetic here, so nothing is truncated. data1=115 gives -10.16,
					// which is counted. 116 gives -9.375, which is normal. 254 gives 98.44.
					if (shortFuelCorrect11<-10 || shortFuelCorrect11>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect11)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组1.传感器1）");
				pidInfor.setPidNum(0x14);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x15:
				float oxygenSensorV12 = data0/200f;
				if (oxygenSensorV12<0.01 || oxygenSensorV12>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组1.传感器2）");
				pidInfor.setPidNum(0x15);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV12)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float shortFuelCorrect12 = (data1-128)*100f/128;
					if (shortFuelCorrect12<-10 || shortFuelCorrect12>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect12)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组1.传感器2）");
				pidInfor.setPidNum(0x15);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x16:
				float oxygenSensorV13 = data0/200f;
				if (oxygenSensorV13<0.01 || oxygenSensorV13>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组1.传感器3）");
				pidInfor.setPidNum(0x16);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV13)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float shortFuelCorrect13 = (data1-128)*100f/128;
					if (shortFuelCorrect13<-10 || shortFuelCorrect13>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect13)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组1.传感器3）");
				pidInfor.setPidNum(0x16);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x17:
				float oxygenSensorV14 = data0/200f;
				if (oxygenSensorV14<0.01 || oxygenSensorV14>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组1.传感器4）");
				pidInfor.setPidNum(0x17);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV14)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float shortFuelCorrect14 = (data1-128)*100f/128;
					if (shortFuelCorrect14<-10 || shortFuelCorrect14>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect14)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组1.传感器4）");
				pidInfor.setPidNum(0x17);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x18:
				float oxygenSensorV21 = data0/200f;
				if (oxygenSensorV21<0.01 || oxygenSensorV21>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组2.传感器1）");
				pidInfor.setPidNum(0x18);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV21)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float shortFuelCorrect21 = (data1-128)*100f/128;
					if (shortFuelCorrect21<-10 || shortFuelCorrect21>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect21)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组2.传感器1）");
				pidInfor.setPidNum(0x18);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x19:
				float oxygenSensorV22 = data0/200f;
				if (oxygenSensorV22<0.01 || oxygenSensorV22>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组2.传感器2）");
				pidInfor.setPidNum(0x19);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV22)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float shortFuelCorrect22 = (data1-128)*100f/128;
					if (shortFuelCorrect22<-10 || shortFuelCorrect22>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect22)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组2.传感器2）");
				pidInfor.setPidNum(0x19);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x1a:
				float oxygenSensorV23 = data0/200f;
				if (oxygenSensorV23<0.01 || oxygenSensorV23>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组2.传感器3）");
				pidInfor.setPidNum(0x1a);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV23)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float shortFuelCorrect23 = (data1-128)*100f/128;
					if (shortFuelCorrect23<-10 || shortFuelCorrect23>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect23)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组2.传感器3）");
				pidInfor.setPidNum(0x1a);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x1b:
				float oxygenSensorV24 = data0/200f;
				if (oxygenSensorV24<0.01 || oxygenSensorV24>0.8) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器输出电压（缸组2.传感器4）");
				pidInfor.setPidNum(0x1b);
				pidInfor.setNormalRange("0.01--0.8");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensorV24)+"");
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float shortFuelCorrect24 = (data1-128)*100f/128;
					if (shortFuelCorrect24<-10 || shortFuelCorrect24>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(shortFuelCorrect24)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("短期燃油修正（缸组2.传感器4）");
				pidInfor.setPidNum(0x1b);
				pidInfor.setNormalRange("-10--99.2");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x1c:
				pidInfor.setPidName("当前车辆所使用的OBD标准");
				pidInfor.setPidNum(0x1c);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x1d:
				pidInfor.setPidName("氧传感器当前状态");
				pidInfor.setPidNum(0x1d);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x1e:
				pidInfor.setPidName("辅助输入状态");
				pidInfor.setPidNum(0x1e);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x1f:
				int engineRunTime = 256*data0+data1;
				// With data0 and data1 both in 0..255, the sum is at most 255*256+255 = 0xffff. So
				// this branch only fires for larger inputs.
				if (engineRunTime>0xffff) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("引擎启动后的运行时间");
				pidInfor.setPidNum(0x1f);
				pidInfor.setNormalRange("0--" + 0xffff);
				pidInfor.setMinValue(0);
				pidInfor.setMaxValue(0xffff);
				pidInfor.setValue(engineRunTime+"");
				pidInfor.setPidUnit("s");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x21:
				int MilDistance = 256*data0+data1;
				pidInfor.setPidName("故障指示灯亮的情况下行驶的距离");
				pidInfor.setPidNum(0x21);
				pidInfor.setNormalRange("0--" + 0xffff);
				pidInfor.setMinValue(12);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(MilDistance+"");
				pidInfor.setPidUnit("Km");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x22:
				// The product is a double and the cast truncates. 1280*0.079=101.12 becomes 101.
				// 1266 gives 100.01, which becomes 100 and is normal, while 1265 gives 99.94,
				// which becomes 99 and is counted.
				int fuelRailPressure = (int) ((256*data0+data1)*0.079);
				if (fuelRailPressure<100 || fuelRailPressure>500) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("油轨压力（相对与歧管真空度）");
				pidInfor.setPidNum(0x22);
				pidInfor.setNormalRange("100--500");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(fuelRailPressure+"");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x23:
				// Steps of 10 kPa. Bytes 0,200 give 2000, the lower edge, which is normal. The
				// largest two-byte value gives 655350.
				int hignFuelRailPressure = (256*data0+data1)*10;
				if (hignFuelRailPressure<2000 || hignFuelRailPressure>200000) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("高压油轨压力（直喷柴油或汽油压力）");
				pidInfor.setPidNum(0x23);
				pidInfor.setNormalRange("2000--200000");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(hignFuelRailPressure+"");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x24:
				// 0x80,0x00 gives 32768/32768 = 1.0, which is stoichiometric and in range. Raw
				// 31785 gives about 0.9700 and is normal, while 31784 is counted.
				float oxygenSensor1Rate = (256*data0+data1)/32768f;
				if (oxygenSensor1Rate<0.97 || oxygenSensor1Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器1线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x24);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor1Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				// Whether the voltage entry shows a number depends on data1, while its value comes
				// from data2 and data3. The ratio entry above always uses data0 and data1.
				if (data1!=0xff) {
					// data2=0x40,data3=0 gives 16384/8192 = 2.0 V. 27279 gives 3.32996 and is
					// normal, while 27280 gives 3.33008 and is counted.
					float oxygenSensor1V = (256*data2+data3)/8192f;
					if (oxygenSensor1V<1.25 || oxygenSensor1V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor1V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器1线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x24);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x25:
				float oxygenSensor2Rate = (256*data0+data1)/32768f;
				if (oxygenSensor2Rate<0.97 || oxygenSensor2Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器2线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x25);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor2Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float oxygenSensor2V = (256*data2+data3)/8192f;
					if (oxygenSensor2V<1.25 || oxygenSensor2V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor2V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器2线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x25);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x26:
				float oxygenSensor3Rate = (256*data0+data1)/32768f;
				if (oxygenSensor3Rate<0.97 || oxygenSensor3Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器3线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x26);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor3Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float oxygenSensor3V = (256*data2+data3)/8192f;
					if (oxygenSensor3V<1.25 || oxygenSensor3V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor3V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器3线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x26);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x27:
				float oxygenSensor4Rate = (256*data0+data1)/32768f;
				if (oxygenSensor4Rate<0.97 || oxygenSensor4Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器4线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x27);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor4Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float oxygenSensor4V = (256*data2+data3)/8192f;
					if (oxygenSensor4V<1.25 || oxygenSensor4V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor4V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器4线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x27);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x28:
				float oxygenSensor5Rate = (256*data0+data1)/32768f;
				if (oxygenSensor5Rate<0.97 || oxygenSensor5Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器5线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x28);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor5Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float oxygenSensor5V = (256*data2+data3)/8192f;
					if (oxygenSensor5V<1.25 || oxygenSensor5V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor5V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器5线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x28);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x29:
				float oxygenSensor6Rate = (256*data0+data1)/32768f;
				if (oxygenSensor6Rate<0.97 || oxygenSensor6Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器6线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x29);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor6Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float oxygenSensor6V = (256*data2+data3)/8192f;
					if (oxygenSensor6V<1.25 || oxygenSensor6V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor6V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器6线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x29);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x2a:
				float oxygenSensor7Rate = (256*data0+data1)/32768f;
				if (oxygenSensor7Rate<0.97 || oxygenSensor7Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器7线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x2a);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor7Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float oxygenSensor7V = (256*data2+data3)/8192f;
					if (oxygenSensor7V<1.25 || oxygenSensor7V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor7V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器7线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x2a);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x2b:
				float oxygenSensor8Rate = (256*data0+data1)/32768f;
				if (oxygenSensor8Rate<0.97 || oxygenSensor8Rate>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("氧传感器8线性或宽带式氧传感器当量比");
				pidInfor.setPidNum(0x2b);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(accurateTwo(oxygenSensor8Rate)+"");
				pidInfor.setPidUnit("N/A");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				if (data1!=0xff) {
					float oxygenSensor8V = (256*data2+data3)/8192f;
					if (oxygenSensor8V<1.25 || oxygenSensor8V>3.33) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(accurateTwo(oxygenSensor8V)+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器8线性或宽带式氧传感器电压");
				pidInfor.setPidNum(0x2b);
				pidInfor.setNormalRange("1.25--3.33");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("V");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x2c:
				int egr = 100*data0/255;
				pidInfor.setPidName("设置废弃再循环");
				pidInfor.setPidNum(0x2c);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(egr+"");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				dischargeList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x2d:
				// data0=64 gives 100*(-64)/128 = -50 %, and 128 gives 0 %.
				int egrError = 100*(data0-128)/128;
				pidInfor.setPidName("废弃再循环误差");
				pidInfor.setPidNum(0x2d);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(egrError+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				dischargeList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x2e:
				int evaporation = 100*data0/255;
				// 100*data0/255 only exceeds 100 when data0 is above 255. So with byte input this
				// entry is never counted. 0x52 to 0x54 and 0x5a use the same check.
				if (evaporation<0 || evaporation>100) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("可控蒸发净化");
				pidInfor.setPidNum(0x2e);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(evaporation+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x2f:
				int oilInput= 100*data0/255;
				pidInfor.setPidName("燃油液位输入");
				pidInfor.setPidNum(0x2f);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(oilInput+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x31:
				int drivingDistance = 256*data0+data1;
				pidInfor.setPidName("故障码清除后行驶的里程");
				pidInfor.setPidNum(0x31);
				pidInfor.setNormalRange("0--" + 0xffff);
				pidInfor.setMinValue(12);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(drivingDistance+"");
				pidInfor.setPidUnit("Km");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x32:
				// Quarter-kPa steps. Bytes 0,200 give 50. 80 to 83 raw all give 20, which is
				// normal, and 79 gives 19, which is counted.
				int steamPressure = (data0*256+data1)/4;
				if (steamPressure<20 || steamPressure>100) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("燃油蒸汽排放系统蒸汽绝对压力");
				pidInfor.setPidNum(0x32);
				pidInfor.setNormalRange("20--100");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(steamPressure+"");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x33:
				int airPressure = data0;
				if (airPressure<60 || airPressure>105) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("大气压");
				pidInfor.setPidNum(0x33);
				pidInfor.setNormalRange("60--105");
				pidInfor.setMinValue(60);
				pidInfor.setMaxValue(105);
				pidInfor.setValue(airPressure+"");
				pidInfor.setPidUnit("KPa");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x34:
				if (data1!=0xff) {
					// The integer division by 256 drops data3 for any value from 0 to 255, so the
					// result equals data2 - 128. data2=130 gives 2 mA, and 125 gives -3, which is
					// counted. With data2 at most 255 the result is at most 127, so the upper
					// limit of 128 can only be passed by larger inputs. The same formula is used
					// for 0x35 to 0x3b.
					int oxygenSensor1A = (256*data2+data3)/256 - 128;
					if (oxygenSensor1A<-2 || oxygenSensor1A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor1A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器1线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x34);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x35:
				if (data1!=0xff) {
					int oxygenSensor2A = (256*data2+data3)/256 - 128;
					if (oxygenSensor2A<-2 || oxygenSensor2A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor2A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器2线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x35);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x36:
				if (data1!=0xff) {
					int oxygenSensor3A = (256*data2+data3)/256 - 128;
					if (oxygenSensor3A<-2 || oxygenSensor3A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor3A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器3线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x36);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x37:
				if (data1!=0xff) {
					int oxygenSensor4A = (256*data2+data3)/256 - 128;
					if (oxygenSensor4A<-2 || oxygenSensor4A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor4A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器4线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x37);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x38:
				if (data1!=0xff) {
					int oxygenSensor5A = (256*data2+data3)/256 - 128;
					if (oxygenSensor5A<-2 || oxygenSensor5A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor5A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器5线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x38);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x39:
				if (data1!=0xff) {
					int oxygenSensor6A = (256*data2+data3)/256 - 128;
					if (oxygenSensor6A<-2 || oxygenSensor6A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor6A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器6线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x39);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x3a:
				if (data1!=0xff) {
					int oxygenSensor7A = (256*data2+data3)/256 - 128;
					if (oxygenSensor7A<-2 || oxygenSensor7A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor7A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器7线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x3a);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x3b:
				if (data1!=0xff) {
					int oxygenSensor8A = (256*data2+data3)/256 - 128;
					if (oxygenSensor8A<-2 || oxygenSensor8A>128) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
					}else {
						pidInfor.setIsNormal(false);
					}

					pidInfor.setValue(oxygenSensor8A+"");
				}else {
					pidInfor.setIsNormal(false);
					pidInfor.setValue("--");
				}
				pidInfor.setPidName("氧传感器8线性或宽带式氧传感器电流");
				pidInfor.setPidNum(0x3b);
				pidInfor.setNormalRange("-2--128");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setPidUnit("mA");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				break;
			case 0x3c:
				// Tenths of a degree with a 40 degree offset. 0x17,0x70 gives 6000/10-40 = 560 °C.
				// Raw 3400 to 3409 all give 300, which is normal.
				int catalyst11 = (256*data0+data1)/10 - 40;
				if (catalyst11<300 || catalyst11>900) {
					pidInfor.setIsNormal(true);
					problemCount++;
					paifangFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("缸组1的1号传感器催化剂温度");
				pidInfor.setPidNum(0x3c);
				pidInfor.setNormalRange("300--900");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(catalyst11+"");
				pidInfor.setPidUnit("°C");
				dischargeList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x3d:
				int catalyst21 = (256*data0+data1)/10 - 40;
				if (catalyst21<300 || catalyst21>900) {
					pidInfor.setIsNormal(true);
					problemCount++;
					paifangFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("缸组2的1号传感器催化剂温度");
				pidInfor.setPidNum(0x3d);
				pidInfor.setNormalRange("300--900");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(catalyst21+"");
				pidInfor.setPidUnit("°C");
				dischargeList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x3e:
				int catalyst12 = (256*data0+data1)/10 - 40;
				if (catalyst12<300 || catalyst12>900) {
					pidInfor.setIsNormal(true);
					problemCount++;
					paifangFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("缸组1的2号传感器催化剂温度");
				pidInfor.setPidNum(0x3e);
				pidInfor.setNormalRange("300--900");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(catalyst12+"");
				pidInfor.setPidUnit("°C");
				dischargeList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x3f:
				int catalyst22 = (256*data0+data1)/10 - 40;
				if (catalyst22<300 || catalyst22>900) {
					pidInfor.setIsNormal(true);
					problemCount++;
					paifangFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("缸组2的2号传感器催化剂温度");
				pidInfor.setPidNum(0x3f);
				pidInfor.setNormalRange("300--900");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(catalyst22+"");
				pidInfor.setPidUnit("°C");
				dischargeList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x42:
				// Millivolts. 0x36,0xB0 gives 14000, which is 14.00 V.
				float moduleVoltage = (256*data0+data1)/1000f;
				// 15.1 is a double. 15100/1000f is 15.1f, which is slightly above it, so 15.100 V
				// counts as out of range while 15.099 V does not. 12000/1000f is exactly 12.0 and
				// stays normal.
				if (moduleVoltage>15.1 || moduleVoltage<12) {
					pidInfor.setIsNormal(true);
					problemCount++;
					electricFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("控制模块电压");
				pidInfor.setPidNum(0x42);
				pidInfor.setNormalRange("12--15.1");
				pidInfor.setMinValue(12);
				pidInfor.setMaxValue(15.1f);
				pidInfor.setValue(accurateTwo(moduleVoltage)+"");
				pidInfor.setPidUnit("V");
				electricList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x43:
				// Scaled by 100/255 over two bytes. 0,51 gives 5100/255 = 20 %. The largest
				// two-byte value gives 6553500/255 = 25700, which still fits in int.
				int absoluteLoad = 100*(256*data0+data1)/255;
				if (absoluteLoad<14 || absoluteLoad>30) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("绝对负荷");
				pidInfor.setPidNum(0x43);
				pidInfor.setNormalRange("14--30");
				pidInfor.setMinValue(14);
				pidInfor.setMaxValue(30);
				pidInfor.setValue(absoluteLoad+"");
				pidInfor.setPidUnit("%");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x44:
				// Same scaling as 0x24. 0x80,0x00 gives 1.0.
				float equivalentRatio = (256*data0+data1)/32768f;
				if (equivalentRatio<0.97 || equivalentRatio>1.03) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("可控当量比");
				pidInfor.setPidNum(0x44);
				pidInfor.setNormalRange("0.97--1.03");
				pidInfor.setMinValue(0.97f);
				pidInfor.setMaxValue(1.03f);
				pidInfor.setValue(accurateTwo(equivalentRatio)+"");
				pidInfor.setPidUnit("N/A");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x45:
				int restrictorPosition = 100*data0/255;
				// data0=15 gives 5.88, which truncates to 5 and is normal. 16 gives 6 and is
				// counted.
				if (restrictorPosition>5 || restrictorPosition<0) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("节气门相对位置");
				pidInfor.setPidNum(0x45);
				pidInfor.setNormalRange("0--5");
				pidInfor.setMinValue(0);
				pidInfor.setMaxValue(5);
				pidInfor.setValue(restrictorPosition+"");
				pidInfor.setPidUnit("%");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x46:
				// data0=65 gives 25 °C. A byte of 0 gives -40, the lower edge, which stays normal.
				int environmentTemp = data0 - 40;
				if (environmentTemp<-40 || environmentTemp>60) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("环境空气温度");
				pidInfor.setPidNum(0x46);
				pidInfor.setNormalRange("-40-60");
				pidInfor.setMinValue(-40);
				pidInfor.setMaxValue(60);
				pidInfor.setValue(environmentTemp+"");
				pidInfor.setPidUnit("°C");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x47:
				int restrictorPositionB = 100*data0/255;
				if (restrictorPositionB>19 || restrictorPositionB<0) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("节气门绝对位置B");
				pidInfor.setPidNum(0x47);
				pidInfor.setNormalRange("0--19");
				pidInfor.setMinValue(0);
				pidInfor.setMaxValue(19);
				pidInfor.setValue(restrictorPositionB+"");
				pidInfor.setPidUnit("%");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x48:
				int restrictorPositionC = 100*data0/255;
				if (restrictorPositionC>19 || restrictorPositionC<0) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("节气门绝对位置C");
				pidInfor.setPidNum(0x48);
				pidInfor.setNormalRange("0--19");
				pidInfor.setMinValue(0);
				pidInfor.setMaxValue(19);
				pidInfor.setValue(restrictorPositionC+"");
				pidInfor.setPidUnit("%");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x49:
				int acceleratorPedalD = 100*data0/255;
				pidInfor.setPidName("油门踏板位置D");
				pidInfor.setPidNum(0x49);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(acceleratorPedalD+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x4a:
				int acceleratorPedalE = 100*data0/255;
				pidInfor.setPidName("油门踏板位置E");
				pidInfor.setPidNum(0x4a);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(acceleratorPedalE+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x4b:
				int acceleratorPedalF = 100*data0/255;
				pidInfor.setPidName("油门踏板位置F");
				pidInfor.setPidNum(0x4b);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(acceleratorPedalF+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x4c:
				int throttleBrake = 100*data0/255;
				pidInfor.setPidName("操作节气门制动器");
				pidInfor.setPidNum(0x4c);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(throttleBrake+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x4d:
				int runingTime = 256*data0+data1;
				pidInfor.setPidName("故障指示灯亮起后的运行时间");
				pidInfor.setPidNum(0x4d);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(runingTime+"");
				pidInfor.setPidUnit("min");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x4e:
				int clearRunningTime = 256*data0+data1;
				pidInfor.setPidName("故障码被清理后的运行时间");
				pidInfor.setPidNum(0x4e);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(clearRunningTime+"");
				pidInfor.setPidUnit("min");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x51:
				pidInfor.setPidName("燃油类型");
				pidInfor.setPidNum(0x51);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("--");
				pidInfor.setIsNormal(false);
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x52:
				int alcoholPercent = 100*data0/255;
				if (alcoholPercent<0 || alcoholPercent>100) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("乙醇燃料百分比");
				pidInfor.setPidNum(0x52);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(alcoholPercent+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x53:
				int evaporativeCooling = 100*data0/255;
				if (evaporativeCooling<0 || evaporativeCooling>100) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("蒸发冷却系统绝对蒸汽压");
				pidInfor.setPidNum(0x53);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x54:
				int realEvaporativeCooling = 100*data0/255;
				if (realEvaporativeCooling<0 || realEvaporativeCooling>100) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("蒸发冷却系统蒸汽压");
				pidInfor.setPidNum(0x54);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue("--");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x55:
				int shortOxgyne1Adjust = (data0-128)*100/128;
				if (shortOxgyne1Adjust<-10 || shortOxgyne1Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("短周期缸组1二次氧传感器燃油调整");
				pidInfor.setPidNum(0x55);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(shortOxgyne1Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				// Unlike the 0x14 to 0x1b pairs, data1 is not tested for 0xff here. 0xff gives
				// 127*100/128=99 and is counted as a problem. 0x56 to 0x58 behave the same way.
				int shortOxgyne3Adjust = (data1-128)*100/128;
				if (shortOxgyne3Adjust<-10 || shortOxgyne3Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("短周期缸组3二次氧传感器燃油调整");
				pidInfor.setPidNum(0x55);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(shortOxgyne3Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x56:
				int longOxgyne1Adjust = (data0-128)*100/128;
				if (longOxgyne1Adjust<-10 || longOxgyne1Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("长周期缸组1二次氧传感器燃油调整");
				pidInfor.setPidNum(0x56);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(longOxgyne1Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				int longOxgyne3Adjust = (data1-128)*100/128;
				if (longOxgyne3Adjust<-10 || longOxgyne3Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("长周期缸组3二次氧传感器燃油调整");
				pidInfor.setPidNum(0x56);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(longOxgyne3Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x57:
				int shortOxgyne2Adjust = (data0-128)*100/128;
				if (shortOxgyne2Adjust<-10 || shortOxgyne2Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("短周期缸组2二次氧传感器燃油调整");
				pidInfor.setPidNum(0x57);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(shortOxgyne2Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				int shortOxgyne4Adjust = (data1-128)*100/128;
				if (shortOxgyne4Adjust<-10 || shortOxgyne4Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("短周期缸组4二次氧传感器燃油调整");
				pidInfor.setPidNum(0x57);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(shortOxgyne4Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x58:
				int longOxgyne2Adjust = (data0-128)*100/128;
				if (longOxgyne2Adjust<-10 || longOxgyne2Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("长周期缸组2二次氧传感器燃油调整");
				pidInfor.setPidNum(0x58);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(longOxgyne2Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;

				pidInfor = new PIDInfor();
				int longOxgyne4Adjust = (data1-128)*100/128;
				if (longOxgyne4Adjust<-10 || longOxgyne4Adjust>10) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("长周期缸组4二次氧传感器燃油调整");
				pidInfor.setPidNum(0x58);
				pidInfor.setNormalRange("-10--10");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(longOxgyne4Adjust+"");
				pidInfor.setPidUnit("%");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x59:
				int absoluteFuelRailPressure = (256*data0+data1)*10;
				// Same scaling as 0x23 but with a limit of 20000. Bytes 0x07,0xD0 give 20000,
				// which is normal, and one more raw step gives 20010, which is counted.
				if (absoluteFuelRailPressure<2000 || absoluteFuelRailPressure>20000) {
					pidInfor.setIsNormal(true);
					problemCount++;
					fuelFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("油轨压力（绝对压力）");
				pidInfor.setPidNum(0x59);
				pidInfor.setNormalRange("2000--20000");
				pidInfor.setMinValue(80);
				pidInfor.setMaxValue(110);
				pidInfor.setValue(absoluteFuelRailPressure+"");
				pidInfor.setPidUnit("kPa");
				fuelAndAirList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x5a:
				int acceleratorPedal = 100*data0/255;
				if (acceleratorPedal>100 || acceleratorPedal<0) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("油门踏板相对位置");
				pidInfor.setPidNum(0x5a);
				pidInfor.setNormalRange("0--100");
				pidInfor.setMinValue(0);
				pidInfor.setMaxValue(100);
				pidInfor.setValue(acceleratorPedal+"");
				pidInfor.setPidUnit("%");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x5b:
				int restLifeTime = 100*data0/255;
				pidInfor.setPidName("混合动力电池组的剩余寿命");
				pidInfor.setPidNum(0x5b);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(restLifeTime+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				electricList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x5c:
				// data0=130 gives 90 °C. The check only counts bytes above 160, which give more
				// than 120.
				int lubeTemp = data0 - 40;
				if (lubeTemp<-40 || lubeTemp>120) {
					pidInfor.setIsNormal(true);
					problemCount++;
					lubricateFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("引擎润滑油温");
				pidInfor.setPidNum(0x5c);
				pidInfor.setNormalRange("-40--120");
				pidInfor.setMinValue(-40);
				pidInfor.setMaxValue(120);
				pidInfor.setValue(lubeTemp+"");
				pidInfor.setPidUnit("°C");
				ubricateList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x5d:
				// The 0x6900 offset is removed before dividing by 128. 0x73,0x00 gives
				// (29440-26880)/128 = 20, which is normal. The division truncates toward zero.
				int advanceAngleOfInjection = ((256*data0+data1)-0x6900)/128;
				if (advanceAngleOfInjection<15 || advanceAngleOfInjection>35) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("喷油提前角");
				pidInfor.setPidNum(0x5d);
				pidInfor.setNormalRange("15--35");
				pidInfor.setMinValue(15);
				pidInfor.setMaxValue(35);
				pidInfor.setValue(advanceAngleOfInjection+"");
				pidInfor.setPidUnit("°");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x5e:
				// 0.05 L/h steps computed in double and then narrowed to float. Bytes 0,200 give
				// 10.
				float engineOilRate = (float) ((256*data0+data1)*0.05);
				pidInfor.setPidName("发动机燃油消耗率");
				pidInfor.setPidNum(0x5e);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(accurateTwo(engineOilRate) + "");
				pidInfor.setPidUnit("L/h");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x61:
				// 125 is subtracted from the byte. data0=125 gives 0 %, 225 gives 100 %, and 0
				// gives -125 %. 0x62 and 0x64 use the same offset.
				int enginePercent = data0 - 125;
				pidInfor.setPidName("驾驶者需求的引擎转矩百分比");
				pidInfor.setPidNum(0x61);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(enginePercent+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x62:
				int realEnginePercent = data0 - 125;
				pidInfor.setPidName("引擎的实际转矩百分比");
				pidInfor.setPidNum(0x62);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(realEnginePercent+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x63:
				int referenceTorque = 256*data0+data1;
				pidInfor.setPidName("引擎的实际转矩百分比");
				pidInfor.setPidNum(0x63);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(referenceTorque+"");
				pidInfor.setPidUnit("Nm");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x64:
				int engineInfor = data0 - 125;
				pidInfor.setPidName("引擎的实际转矩百分比");
				pidInfor.setPidNum(0x64);
				pidInfor.setNormalRange("--");
				pidInfor.setMinValue(0x0c);
				pidInfor.setMaxValue(14.5f);
				pidInfor.setValue(engineInfor+"");
				pidInfor.setPidUnit("%");
				pidInfor.setIsNormal(false);
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			// Any other PID adds nothing to a list, leaves both counters and all flags unchanged,
			// and leaves pidInfor unused.
			default:
				break;
			}

	}

}
