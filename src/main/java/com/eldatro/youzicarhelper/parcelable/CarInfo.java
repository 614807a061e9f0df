/*
 * Keeps one snapshot of vehicle and head-unit state: enable flags, door, window, lock and light
 * states, driving and mileage figures, warnings, tire-pressure data and device settings, each as a
 * plain int, float or String field behind a getter and setter. Android's Parcelable moves the
 * snapshot between components. writeToParcel writes the instance fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order into a new object through the
 * setters. The two methods must therefore agree field by field on order and on int, float or
 * String type. A static, eagerly built instance returned by getInstance gives callers one shared
 * object, while unparceled copies are separate objects, and no setter checks ranges or takes a
 * lock.
 */
package com.eldatro.youzicarhelper.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class relies on the implicit public no-arg constructor. The shared instance and every object
 * built by CREATOR come from it, so the field initializers below set the starting values for both
 * paths. On the parcel path those starting values are then overwritten by whatever was written.
 */
public class CarInfo implements Parcelable {
    /**
     * Built when the class is initialized and assigned nowhere else in this class, so getInstance
     * never returns null and all callers see each other's setter calls. writeToParcel skips it
     * because it is static.
     */
    private static CarInfo CARINFO = new CarInfo();
    /**
     * This run of "Able" fields, from here through m_lockCarAble, forms the first block of the
     * parcel. Each flag starts at 0. The class stores whatever int it is given and attaches no
     * meaning to a value, so 0, 1 and 0xFF are all kept unchanged.
     */
    private int m_vinAble = 0;// VIN使能，是否使用
    private int m_productionDateAble = 0;//生产日期使能
    private int m_carModelAble = 0;//车型号使能
    private int m_carNumAble = 0;//车型使能
    private int m_gearsAble = 0;//挡位使能
    private int m_lightIntensityAble = 0;//灯光强度使能
    private int m_innerLightStateAble = 0;//内灯状态使能
    private int m_outerLightStateAble = 0;//外灯状态使能
    private int m_handBrakeStateAble = 0;//手刹状态使能
    private int m_basicStateAble = 0;//基本状态信息使能
    private int m_windowsStateAble = 0;//车窗状态信息使能
    private int m_doorsStateAble = 0;//车门状态信息使能
    /**
     * The turn-light flag is stored separately from m_leftLight and m_rightLight. Changing one
     * does not change the others, and each is written as its own int.
     */
    private int m_turnLightAble = 0;//转向灯
    private int m_throttlePositionAble = 0;//节气门位置使能
    private int m_atmosphericPressureAble = 0;//大气压力使能
    private int m_instantFuelAble = 0;//瞬时油耗使能信息
    private int m_coolantTemperatureAble = 0;//冷却液温度使能
    private int m_batteryVoltageAble = 0;//电瓶电压使能
    private int m_engineSpeedAble = 0;//发动机使能转速信息
    private int m_carSpeedAble = 0;//车速
    private int m_backGearInfoAble = 0;//倒车信息使能

    /**
     * The steering, audio, key, warning and radar flags continue the same int block with no break.
     * Their position in the parcel is fixed by where they sit between m_backGearInfoAble and
     * m_mileageFromStartAble.
     */
    private int m_steerWheelAngleAble = 0;//方向盘角度信息使能
    private int m_audioModeAble = 0;//音频模式使能
    private int m_directionKeyAble = 0;//方向盘按键使能
    private int m_failureWarningAble = 0;//故障信息使能
    private int m_radarAble = 0;//雷达信息使能
    private int m_frontRadarAble = 0;//前雷达信息使能
    private int m_rearRadarAble = 0;//后雷达信息使能

    /**
     * The mileage and oil enable flags come next. They sit apart from the values they gate:
     * m_subtotalMileageAble and m_subtotalMileage are written about ninety ints apart, and nothing
     * here ties one to the other.
     */
    private int m_mileageFromStartAble = 0;//此次行程里程信息使能
    private int m_subtotalMileageAble = 0;//里程信息使能
    private int m_drivingMileageAble = 0;//行车信息使能
    private int m_residualOilAble = 0;//油量信息使能
    /**
     * This is the only enable flag with no explicit initializer. Java sets an int field to 0 by
     * default, so it still starts at the same value as the other flags.
     */
    private int m_totalDistanceAble;//总里程使能
    /**
     * The door-lock and seat-belt enable flags shadow the lock and belt state fields further down
     * in the same left-front, right-front, left-rear, right-rear order. The order is the same, but
     * each value is set and parceled on its own.
     */
    private int m_leftFrontDoorLockAble = 0;//左前车门锁
    private int m_rightFrontDoorLockAble = 0;//右前车门锁
    private int m_leftRearDoorLockAble = 0;//左后车门锁
    private int m_rightRearDoorLockAble = 0;//右后车门锁
    private int m_lockCarByRemoteOutsideTheCarAble = 0;//在车外时用钥匙遥控锁车
    private int m_lockCarInnerAble = 0;//上锁车门
    private int m_leftFrontLifeBeltAble = 0;//左前安全带
    private int m_rightFrontLifeBeltAble = 0;//右前安全带
    private int m_leftRearLifeBeltAble = 0;//左后安全带
    private int m_rightRearLifeBeltAble = 0;//右后安全带
    private int m_rearCenterLifeBeltAble = 0;//后中安全带
    /**
     * These are the last five enable flags. The block ends with m_lockCarAble, so the identity
     * fields m_carNum onward begin after exactly this run in both the writer and the reader.
     */
    private int m_footBrakeAble = 0;//脚刹状态使能
    private int m_illAble = 0;//ill状态使能
    private int m_accAble = 0;//acc状态使能
    private int m_firingAble = 0;//点火状态使能
    private int m_lockCarAble = 0;//车锁状态使能
    /**
     * The identity values are stored as raw ints. m_productionDate is a single int, and this class
     * neither splits it into date parts nor validates it.
     */
    private int m_carNum; //车形号
    private int m_carModel;//车型
    private int m_productionDate;//生产日期
    /**
     * The VIN is the first String in the parcel. It stays null until set, and because
     * Parcel.writeString accepts null and readString returns it, an unset VIN arrives as null
     * rather than as an empty string.
     */
    private String m_VehicleIdentificationCode;//VIN
    /**
     * The door and window states are opaque ints here. No open or closed meaning is tested in this
     * class, and each is written in exactly this order: bonnet, trunk, the four doors, then
     * sunroof and the four windows.
     */
    private int m_bonnet;//机盖
    private int m_trunk;//后备箱
    private int m_rightRearDoor;//右后门
    private int m_leftRearDoor;//左后门
    private int m_rightFrontDoor;//右前门
    /**
     * The field name keeps its double "o". The getter, setter, writer and reader all use this
     * exact spelling, so renaming it means changing all four places together.
     */
    private int m_leftFroontDoor;//左前门
    private int m_skyLightWindow;//天窗状态
    private int m_rightRearWindow;//右后车窗
    private int m_leftRearWindow;//左后车窗
    private int m_rightFrontWindow;//右前车窗
    private int m_leftFrontWindow;//左前车窗
    /**
     * The brake, ill, acc, ignition, hand-brake and lock states are read and written as one
     * contiguous run of six ints, directly after the windows.
     */
    private int m_footBrake;//脚刹
    private int m_ill;//ill
    private int m_acc; //acc
    private int m_firing;//点火
    private int m_handBrakeHike;//手刹
    private int m_lockCar; //锁车
    /**
     * Each lamp has its own int even where the comments give two lamps the same gear, as with far
     * and near beams or left light and left assist. Setting m_leftLight to 1 leaves
     * m_turnLeftFillLight at whatever it held before.
     */
    private int m_dayTimeLight;//日间灯 档位0
    private int m_backLight;//示廓灯，档位1
    private int m_stopLight;//制动灯，档位2，灯全亮
    private int m_rearFogLight;//后雾灯，档位2灯全亮
    private int m_frontFogLight;//前雾灯，档位3
    private int m_showWidthLight;//示宽灯，档位4
    private int m_farLight;//远光灯，档位5
    private int m_nearlyLight;//近光灯，档位5
    private int m_doubleLight;//双闪，档位6
    private int m_turnLeftFillLight;//左转向辅助 档位7
    private int m_turnRightFillLight;//右转向辅助，档位8
    private int m_leftLight;//左转向灯，置1有效，档位7
    private int m_rightLight; //右转向等，置1有效，档位8
    /**
     * This head-unit brightness is a separate field from m_box_backLightValue further down. Both
     * are parceled independently, and setting one never updates the other.
     */
    private int m_backLightValue;//车机端背光亮度：范围0x00~0x0A(1~10级)
    /**
     * The starting value 1 is what getM_gear returns on the shared instance until a setter runs.
     * An object rebuilt from a parcel instead takes whatever gear value was written, even 0.
     */
    private int m_gear = 1;// 0x00：N挡,0x01：P挡，0x02：R挡，0x03：D挡
    /**
     * The belt and door-lock states follow the same wheel-position order as their enable flags.
     * The remote-lock and inner-lock values close this run before the first float.
     */
    private int m_leftFrontLifeBelt;//左前安全带
    private int m_rightFrontLifeBelt;//右前安全带
    private int m_leftRearLifeBelt;  //左后安全带
    private int m_rightRearLifeBelt;//右后安全带
    private int m_rearCenterLifeBelt; //后中安全带
    private int m_leftFrontDoorLock;//左前车门
    private int m_rightFrontDoorLock; //右前车门
    private int m_leftRearDoorLock; //左后车门
    private int m_rightRearDoorLock;//右后车门
    private int m_lockCarByRemoteOutsideTheCar;//在车外时用钥匙遥控锁车
    private int m_lockCarInner;//上锁车门
    /**
     * Instant speed is a float while engine speed is an int. The reader has to call readFloat and
     * readInt in exactly this alternation, or every later field is read from the wrong bytes.
     */
    private float m_instantSpeed;//瞬时速度
    private int m_engineSpeed;//发动机转速
    private float m_batteryVoltage;//电瓶电压
    /**
     * Only the unit code is stored. Changing it does not rescale m_instantFuel or
     * m_averageFuelConsumption, so any conversion belongs to the code that displays them.
     */
    private int m_oilConsumptionUnit;//油耗单位：0：L/100，1：美加仑/面积，2：英加仑/面积，3：公里/升
    /**
     * The int type lets readings below zero pass through unchanged. For example, -15 is written
     * with writeInt and read back as -15.
     */
    private int m_coolantTemperature;//冷却液温度,-40~80℃
    private float m_instantFuel;//瞬时油耗
    private int m_atmosphericPressure;//大气压力
    private int m_throttlePosition;//节气门位置
    private int m_steerWheelAngle;//方向盘转角
    private int m_backGearState;//倒车状态 0：前进，1：倒车
    /**
     * The count and the eight slots are independent fields. Setting the count to 3 leaves
     * m_warning4 through m_warning8 holding their earlier values, so readers of the slots should
     * rely on the count and not on zeros.
     */
    private int m_warningCount;//告警数量
    private int m_warning1; //告警内容,枚举定义0~27
    private int m_warning2;
    private int m_warning3;
    private int m_warning4;
    private int m_warning5;
    private int m_warning6;
    private int m_warning7;
    private int m_warning8;
    /**
     * The totals use different scales. m_totalMileage and m_drivingMileage are whole km, but
     * m_subtotalMileage is in tenths, so a stored 1234 means 123.4 km and must be divided by 10
     * before it is compared with a km value.
     */
    private int m_totalMileage;//总里程,整数部分，唯一单位为km
    /**
     * The value is kept in millilitres as an int. For example, 45000 means 45 litres, and the
     * largest int covers far more than any tank.
     */
    private int m_residualOil; //剩余油量，单位为ml
    private int m_drivingMileage; //行车里程,整数部分，单位为km
    private int m_subtotalMileage;//MCU_駕駛里程小計，单位为0.1km
    /**
     * The average speed and average fuel are floats, while driving time stays an int. The parcel
     * order alternates float, float, int at this point.
     */
    private float m_averageSpeed;//MCU_平均车速
    private float m_averageFuelConsumption; //MCU_平均油耗
    private int m_drivingTime;  //MCU_行驶时间，整数部分
    private int m_mileageSinceStart;//MCU_此次行程里程，单位为km
    /**
     * This average speed since start is an int, but m_averageFuelSinceStart right after it is a
     * float. The reader mirrors the mix exactly with readInt then readFloat.
     */
    private int m_averageSpeedSinceStart;
    private float m_averageFuelSinceStart;
    private int m_drivingTimeSinceStart;
    /**
     * The board version and sub-version are two plain ints written one after the other. The MCU
     * serial after them is the second String in the parcel.
     */
    private int m_pcbVersion;//PCB软件版本号
    private int m_pcbSubVersion;//PCB子版本号
    private String m_mcuSerialNum;//MCU序列号//字符串
    /**
     * The shared instance starts at 5, inside the 0x00 to 0x1F range in the comment. setM_volume
     * stores any int as given, so a value such as 40 is kept and also parceled unchanged.
     */
    private int m_volume = 5;//本地音量，0x00~0x1F
    /**
     * This starts at 5 like m_volume. This class has no locking logic of its own, so any re-read
     * happens elsewhere through setM_box_backLightValue.
     */
    private int m_box_backLightValue = 5;//车机端背光，0x00~0x1F,加锁时重新读取
    private int m_volume_auto;//待机音量自动调整设置
    private int m_backLight_auto;//待机背光自动调整设置
    /**
     * Starts at 1 rather than 0, so a fresh shared instance reports 1 until the state is set.
     */
    private int m_tirePressureSaveState = 1;//自学习状态,0：调试前
    /**
     * The four tire-pressure readings start at 0 and are written in the order right rear, left
     * rear, right front, left front. This differs from the left-first order used for belts and
     * locks.
     */
    private int m_rightRearTP = 0;//右后
    private int m_leftRearTP = 0;//左后
    private int m_rightFrontTP = 0; //右前
    private int m_leftFrontTP = 0;//左前
    private int m_tirePressureSwitch;//胎压使能
    private int m_sensitivity = 0;//胎压灵敏度
    private int m_warnLevel;//报警等级
    /**
     * The external-monitor support flag and both link flags start at 1, while m_iPortLink and
     * m_iTpmsDataOn start at Java's default 0. These defaults are what an untouched shared
     * instance reports.
     */
    private int m_iSupportTpms = 1;//是否支持外挂胎压监测器，
    private int m_iTpmsLink1 = 1;
    private int m_iTpmsLink2 = 1;
    private int m_iPortLink;
    private int m_iTpmsDataOn;
    /**
     * The four wheel speeds are floats, parceled as four consecutive writeFloat calls in the order
     * lf, rf, lr, rr.
     */
    private float m_lfWheelSpeed;//左前轮速
    private float m_rfWheelSpeed;//右前轮速
    private float m_lrWheelSpeed;//左后轮速
    private float m_rrWheelSpeed;//右后轮速
    /**
     * Starts at 0xFF, which is 255 in decimal. This is the only field whose default is that value,
     * and an unparceled copy replaces it with whatever was written.
     */
    private int voiceSet = 0xFF;//语音设置，默认FF
    /**
     * The three warning settings start at 0. They form the last ints before the software-version
     * String.
     */
    private int deviceStartWarn;//车辆系统启动警告
    private int handBrakeWarn;//手刹
    private int safeBeltWarn;//安全带警告

    /**
     * The software version is the third and last String in the parcel. It is null until set, and
     * its null state survives the round trip the same way the VIN does.
     */
    private String m_sofewareVersion;//版本

    /**
     * These "last" and "sinceStart" values are separate from the similarly named m_ fields above.
     * For example, sinceStartAverageFuel is an int while m_averageFuelSinceStart is a float, and
     * nothing in this class copies one into the other.
     */
    private int lastTotalMileage;//上次总里程
    private int lastRestOil;//上次剩余油量
    private int lastCruiSingMileage;
    private int lastSubTotalMileage;//上次小计里程
    private int lastSubAverageSpeed;
    private int lastSubAverageFuel;
    private int lastSubDrivingTime;
    private int sinceStartMileage;
    private int sinceStartAverageSpeed;//此次行程平均车速
    private int sinceStartAverageFuel;
    private int sinceStartDrivingTime;
    /**
     * This is the last field written and read. A new field is best appended after it in both
     * writeToParcel and createFromParcel at the same position, so that earlier positions do not
     * shift.
     */
    private int lastFastSpeed;

    /**
     * Returns the one object built at class initialization, never a new one. It therefore never
     * returns an instance that came from a parcel.
     */
    public static CarInfo getInstance() {
        return CARINFO;
    }


    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects. Its
     * reads are a mirror image of writeToParcel and must stay so.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            // Starts from a new object with the initializer defaults. Every instance field is then
            // overwritten below, so defaults such as m_gear = 1 or voiceSet = 0xFF do not survive
            // into the copy.
            CarInfo carInfo = new CarInfo();

            // The enable-flag block is read first, in the same order writeToParcel emits it.
            // Reading flag N into any other setter would move that flag's value onto the wrong
            // field.
            carInfo.setM_vinAble(source.readInt());
            carInfo.setM_productionDateAble(source.readInt());
            carInfo.setM_carModelAble(source.readInt());
            carInfo.setM_carNumAble(source.readInt());
            carInfo.setM_gearsAble(source.readInt());
            carInfo.setM_lightIntensityAble(source.readInt());
            carInfo.setM_innerLightStateAble(source.readInt());
            carInfo.setM_outerLightStateAble(source.readInt());
            carInfo.setM_handBrakeStateAble(source.readInt());
            carInfo.setM_basicStateAble(source.readInt());
            carInfo.setM_windowsStateAble(source.readInt());
            carInfo.setM_doorsStateAble(source.readInt());
            carInfo.setM_turnLightAble(source.readInt());
            carInfo.setM_throttlePositionAble(source.readInt());
            carInfo.setM_atmosphericPressureAble(source.readInt());
            carInfo.setM_instantFuelAble(source.readInt());
            carInfo.setM_coolantTemperatureAble(source.readInt());
            carInfo.setM_batteryVoltageAble(source.readInt());
            carInfo.setM_engineSpeedAble(source.readInt());
            carInfo.setM_carSpeedAble(source.readInt());
            carInfo.setM_backGearInfoAble(source.readInt());
            carInfo.setM_steerWheelAngleAble(source.readInt());
            carInfo.setM_audioModeAble(source.readInt());
            carInfo.setM_directionKeyAble(source.readInt());
            carInfo.setM_failureWarningAble(source.readInt());
            carInfo.setM_radarAble(source.readInt());
            carInfo.setM_frontRadarAble(source.readInt());
            carInfo.setM_rearRadarAble(source.readInt());
            carInfo.setM_mileageFromStartAble(source.readInt());
            carInfo.setM_subtotalMileageAble(source.readInt());
            carInfo.setM_drivingMileageAble(source.readInt());
            carInfo.setM_residualOilAble(source.readInt());
            carInfo.setM_totalDistanceAble(source.readInt());
            carInfo.setM_leftFrontDoorLockAble(source.readInt());
            carInfo.setM_rightFrontDoorLockAble(source.readInt());
            carInfo.setM_leftRearDoorLockAble(source.readInt());
            carInfo.setM_rightRearDoorLockAble(source.readInt());
            carInfo.setM_lockCarByRemoteOutsideTheCarAble(source.readInt());
            carInfo.setM_lockCarInnerAble(source.readInt());
            carInfo.setM_leftFrontLifeBeltAble(source.readInt());
            carInfo.setM_rightFrontLifeBeltAble(source.readInt());
            carInfo.setM_leftRearLifeBeltAble(source.readInt());
            carInfo.setM_rightRearLifeBeltAble(source.readInt());
            carInfo.setM_rearCenterLifeBeltAble(source.readInt());
            carInfo.setM_footBrakeAble(source.readInt());
            carInfo.setM_illAble(source.readInt());
            carInfo.setM_accAble(source.readInt());
            carInfo.setM_firingAble(source.readInt());
            carInfo.setM_lockCarAble(source.readInt());


            // The identity fields follow the flags. VIN is read with readString as the fourth
            // value of this group, matching writeString at the same place on the write side.
            carInfo.setM_carNum(source.readInt());
            carInfo.setM_carModel(source.readInt());
            carInfo.setM_productionDate(source.readInt());
            carInfo.setM_VehicleIdentificationCode(source.readString());
            // The door, window and ignition-state ints come next, read back in the order bonnet,
            // trunk, the four doors, then sunroof and the four windows.
            carInfo.setM_bonnet(source.readInt());
            carInfo.setM_trunk(source.readInt());
            carInfo.setM_rightRearDoor(source.readInt());
            carInfo.setM_leftRearDoor(source.readInt());
            carInfo.setM_rightFrontDoor(source.readInt());
            carInfo.setM_leftFroontDoor(source.readInt());
            carInfo.setM_skyLightWindow(source.readInt());
            carInfo.setM_rightRearWindow(source.readInt());
            carInfo.setM_leftRearWindow(source.readInt());
            carInfo.setM_rightFrontWindow(source.readInt());
            carInfo.setM_leftFrontWindow(source.readInt());
            carInfo.setM_footBrake(source.readInt());
            carInfo.setM_ill(source.readInt());
            carInfo.setM_acc(source.readInt());
            carInfo.setM_firing(source.readInt());
            carInfo.setM_handBrakeHike(source.readInt());
            carInfo.setM_lockCar(source.readInt());
            // The lamp states are read as thirteen consecutive ints, from daytime light through
            // right light, followed by the two brightness and gear ints.
            carInfo.setM_dayTimeLight(source.readInt());
            carInfo.setM_backLight(source.readInt());
            carInfo.setM_stopLight(source.readInt());
            carInfo.setM_rearFogLight(source.readInt());
            carInfo.setM_frontFogLight(source.readInt());
            carInfo.setM_showWidthLight(source.readInt());
            carInfo.setM_farLight(source.readInt());
            carInfo.setM_nearlyLight(source.readInt());
            carInfo.setM_doubleLight(source.readInt());
            carInfo.setM_turnLeftFillLight(source.readInt());
            carInfo.setM_turnRightFillLight(source.readInt());
            carInfo.setM_leftLight(source.readInt());
            carInfo.setM_rightLight(source.readInt());
            carInfo.setM_backLightValue(source.readInt());
            carInfo.setM_gear(source.readInt());
            // The belt and lock states use the same position order as their enable flags. They end
            // with the two remote and inner lock values before the float section.
            carInfo.setM_leftFrontLifeBelt(source.readInt());
            carInfo.setM_rightFrontLifeBelt(source.readInt());
            carInfo.setM_leftRearLifeBelt(source.readInt());
            carInfo.setM_rightRearLifeBelt(source.readInt());
            carInfo.setM_rearCenterLifeBelt(source.readInt());
            carInfo.setM_leftFrontDoorLock(source.readInt());
            carInfo.setM_rightFrontDoorLock(source.readInt());
            carInfo.setM_leftRearDoorLock(source.readInt());
            carInfo.setM_rightRearDoorLock(source.readInt());
            carInfo.setM_lockCarByRemoteOutsideTheCar(source.readInt());
            carInfo.setM_lockCarInner(source.readInt());
            // The types alternate here: instant speed float, engine speed int, battery voltage
            // float, unit and coolant ints, then instant fuel float. Each read method matches the
            // write method at the same position.
            carInfo.setM_instantSpeed(source.readFloat());
            carInfo.setM_engineSpeed(source.readInt());
            carInfo.setM_batteryVoltage(source.readFloat());
            carInfo.setM_oilConsumptionUnit(source.readInt());
            carInfo.setM_coolantTemperature(source.readInt());
            carInfo.setM_instantFuel(source.readFloat());
            carInfo.setM_atmosphericPressure(source.readInt());
            carInfo.setM_throttlePosition(source.readInt());
            carInfo.setM_steerWheelAngle(source.readInt());
            carInfo.setM_backGearState(source.readInt());
            // The warning count is read before the eight slots. Each slot is read regardless of
            // the count, because the writer always emits all eight.
            carInfo.setM_warningCount(source.readInt());
            carInfo.setM_warning1(source.readInt());
            carInfo.setM_warning2(source.readInt());
            carInfo.setM_warning3(source.readInt());
            carInfo.setM_warning4(source.readInt());
            carInfo.setM_warning5(source.readInt());
            carInfo.setM_warning6(source.readInt());
            carInfo.setM_warning7(source.readInt());
            carInfo.setM_warning8(source.readInt());
            // The mileage and oil ints are followed by two floats and an int, then the since-start
            // group mixing int, float and int. Each matches the field's declared type.
            carInfo.setM_totalMileage(source.readInt());
            carInfo.setM_residualOil(source.readInt());
            carInfo.setM_drivingMileage(source.readInt());
            carInfo.setM_subtotalMileage(source.readInt());
            carInfo.setM_averageSpeed(source.readFloat());
            carInfo.setM_averageFuelConsumption(source.readFloat());
            carInfo.setM_drivingTime(source.readInt());
            carInfo.setM_mileageSinceStart(source.readInt());
            carInfo.setM_averageSpeedSinceStart(source.readInt());
            carInfo.setM_averageFuelSinceStart(source.readFloat());
            carInfo.setM_drivingTimeSinceStart(source.readInt());
            // The board versions are two ints. The MCU serial is read as the second String and can
            // come back null.
            carInfo.setM_pcbVersion(source.readInt());
            carInfo.setM_pcbSubVersion(source.readInt());
            carInfo.setM_mcuSerialNum(source.readString());
            // The local device settings: volume, box backlight, and their two auto-adjust
            // settings.
            carInfo.setM_volume(source.readInt());
            carInfo.setM_box_backLightValue(source.readInt());
            carInfo.setM_volume_auto(source.readInt());
            carInfo.setM_backLight_auto(source.readInt());
            // The tire-pressure values are read in the writer's order: save state, the four
            // readings, then switch, sensitivity, level and the five monitor link values.
            carInfo.setM_tirePressureSaveState(source.readInt());
            carInfo.setM_rightRearTP(source.readInt());
            carInfo.setM_leftRearTP(source.readInt());
            carInfo.setM_rightFrontTP(source.readInt());
            carInfo.setM_leftFrontTP(source.readInt());
            carInfo.setM_tirePressureSwitch(source.readInt());
            carInfo.setM_sensitivity(source.readInt());
            carInfo.setM_warnLevel(source.readInt());
            carInfo.setM_iSupportTpms(source.readInt());
            carInfo.setM_iTpmsLink1(source.readInt());
            carInfo.setM_iTpmsLink2(source.readInt());
            carInfo.setM_iPortLink(source.readInt());
            carInfo.setM_iTpmsDataOn(source.readInt());
            // The four wheel speeds are the last floats in the parcel. After them the reader
            // returns to ints for the voice and warning settings.
            carInfo.setM_lfWheelSpeed(source.readFloat());
            carInfo.setM_rfWheelSpeed(source.readFloat());
            carInfo.setM_lrWheelSpeed(source.readFloat());
            carInfo.setM_rrWheelSpeed(source.readFloat());
            carInfo.setVoiceSet(source.readInt());
            carInfo.setDeviceStartWarn(source.readInt());
            carInfo.setHandBrakeWarn(source.readInt());
            carInfo.setSafeBeltWarn(source.readInt());

            carInfo.setM_sofewareVersion(source.readString());
            carInfo.setLastTotalMileage(source.readInt());
            carInfo.setLastRestOil(source.readInt());
            carInfo.setLastCruiSingMileage(source.readInt());
            carInfo.setLastSubTotalMileage(source.readInt());
            carInfo.setLastSubAverageSpeed(source.readInt());
            carInfo.setLastSubAverageFuel(source.readInt());
            carInfo.setLastSubDrivingTime(source.readInt());
            carInfo.setSinceStartMileage(source.readInt());
            carInfo.setSinceStartAverageSpeed(source.readInt());
            carInfo.setSinceStartAverageFuel(source.readInt());
            carInfo.setSinceStartDrivingTime(source.readInt());

            // The final read matches the final write. The reader takes nothing beyond this, so
            // anything a writer appended later would be left unread in the parcel.
            carInfo.setLastFastSpeed(source.readInt());
            // Returns the freshly built copy. The shared CARINFO object is untouched by
            // unparceling.
            return carInfo;
        }

        @Override
        public CarInfo[] newArray(int size) {
            // Creates an array of the requested size whose slots are all null; Android fills it
            // when it unparcels arrays.
            return new CarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor; every one is a primitive or a
        // String.
        return 0;
    }

    /**
     * Writes the current field values in declaration order and ignores flags. Because every value
     * is copied into the parcel, changes made to this object after the call do not reach the copy.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The enable flags go first. Reordering any line in this block without making the same
        // change in createFromParcel would silently swap flag values on the receiving side.
        out.writeInt(m_vinAble);
        out.writeInt(m_productionDateAble);
        out.writeInt(m_carModelAble);
        out.writeInt(m_carNumAble);
        out.writeInt(m_gearsAble);
        out.writeInt(m_lightIntensityAble);
        out.writeInt(m_innerLightStateAble);
        out.writeInt(m_outerLightStateAble);
        out.writeInt(m_handBrakeStateAble);
        out.writeInt(m_basicStateAble);
        out.writeInt(m_windowsStateAble);
        out.writeInt(m_doorsStateAble);
        out.writeInt(m_turnLightAble);
        out.writeInt(m_throttlePositionAble);
        out.writeInt(m_atmosphericPressureAble);
        out.writeInt(m_instantFuelAble);
        out.writeInt(m_coolantTemperatureAble);
        out.writeInt(m_batteryVoltageAble);
        out.writeInt(m_engineSpeedAble);
        out.writeInt(m_carSpeedAble);
        out.writeInt(m_backGearInfoAble);
        out.writeInt(m_steerWheelAngleAble);
        out.writeInt(m_audioModeAble);
        out.writeInt(m_directionKeyAble);
        out.writeInt(m_failureWarningAble);
        out.writeInt(m_radarAble);
        out.writeInt(m_frontRadarAble);
        out.writeInt(m_rearRadarAble);
        out.writeInt(m_mileageFromStartAble);
        out.writeInt(m_subtotalMileageAble);
        out.writeInt(m_drivingMileageAble);
        out.writeInt(m_residualOilAble);
        out.writeInt(m_totalDistanceAble);
        out.writeInt(m_leftFrontDoorLockAble);
        out.writeInt(m_rightFrontDoorLockAble);
        out.writeInt(m_leftRearDoorLockAble);
        out.writeInt(m_rightRearDoorLockAble);
        out.writeInt(m_lockCarByRemoteOutsideTheCarAble);
        out.writeInt(m_lockCarInnerAble);
        out.writeInt(m_leftFrontLifeBeltAble);
        out.writeInt(m_rightFrontLifeBeltAble);
        out.writeInt(m_leftRearLifeBeltAble);
        out.writeInt(m_rightRearLifeBeltAble);
        out.writeInt(m_rearCenterLifeBeltAble);
        out.writeInt(m_footBrakeAble);
        out.writeInt(m_illAble);
        out.writeInt(m_accAble);
        out.writeInt(m_firingAble);
        out.writeInt(m_lockCarAble);
        // The identity ints are written, then the VIN String. writeString handles a null VIN, so
        // an unset code needs no special case here.
        out.writeInt(m_carNum);
        out.writeInt(m_carModel);
        out.writeInt(m_productionDate);
        out.writeString(m_VehicleIdentificationCode);
        // The door and window states and the six ignition-related ints are written as one block.
        // The blank line in the middle does not change the order.
        out.writeInt(m_bonnet);
        out.writeInt(m_trunk);
        out.writeInt(m_rightRearDoor);
        out.writeInt(m_leftRearDoor);
        out.writeInt(m_rightFrontDoor);
        out.writeInt(m_leftFroontDoor);
        out.writeInt(m_skyLightWindow);
        out.writeInt(m_rightRearWindow);
        out.writeInt(m_leftRearWindow);
        out.writeInt(m_rightFrontWindow);
        out.writeInt(m_leftFrontWindow);
        out.writeInt(m_footBrake);
        out.writeInt(m_ill);
        out.writeInt(m_acc);
        out.writeInt(m_firing);

        out.writeInt(m_handBrakeHike);
        out.writeInt(m_lockCar);
        // The daytime light is written before the other lamps. The reader sets it at the same
        // position, ahead of m_backLight.
        out.writeInt(m_dayTimeLight);

        out.writeInt(m_backLight);
        out.writeInt(m_stopLight);
        out.writeInt(m_rearFogLight);
        out.writeInt(m_frontFogLight);
        out.writeInt(m_showWidthLight);
        out.writeInt(m_farLight);
        out.writeInt(m_nearlyLight);
        out.writeInt(m_doubleLight);
        out.writeInt(m_turnLeftFillLight);
        out.writeInt(m_turnRightFillLight);
        out.writeInt(m_leftLight);
        out.writeInt(m_rightLight);
        // The head-unit brightness and the gear come after the lamps. The gear on the shared
        // instance is written as 1 if it was never set.
        out.writeInt(m_backLightValue);
        out.writeInt(m_gear);
        out.writeInt(m_leftFrontLifeBelt);
        out.writeInt(m_rightFrontLifeBelt);
        out.writeInt(m_leftRearLifeBelt);
        out.writeInt(m_rightRearLifeBelt);
        out.writeInt(m_rearCenterLifeBelt);
        out.writeInt(m_leftFrontDoorLock);
        out.writeInt(m_rightFrontDoorLock);
        out.writeInt(m_leftRearDoorLock);
        out.writeInt(m_rightRearDoorLock);
        out.writeInt(m_lockCarByRemoteOutsideTheCar);
        out.writeInt(m_lockCarInner);
        // The float and int mix starts here. The type of each write must match both the field's
        // declared type and the read call at the same position in createFromParcel.
        out.writeFloat(m_instantSpeed);
        out.writeInt(m_engineSpeed);
        out.writeFloat(m_batteryVoltage);
        out.writeInt(m_oilConsumptionUnit);
        out.writeInt(m_coolantTemperature);
        out.writeFloat(m_instantFuel);
        out.writeInt(m_atmosphericPressure);
        out.writeInt(m_throttlePosition);
        out.writeInt(m_steerWheelAngle);
        out.writeInt(m_backGearState);
        // All eight warning slots are always written, whatever m_warningCount holds. The reader
        // therefore always has a fixed number of ints to consume here.
        out.writeInt(m_warningCount);
        out.writeInt(m_warning1);
        out.writeInt(m_warning2);
        out.writeInt(m_warning3);
        out.writeInt(m_warning4);
        out.writeInt(m_warning5);
        out.writeInt(m_warning6);
        out.writeInt(m_warning7);
        out.writeInt(m_warning8);
        // The mileage block mixes units. Subtotal mileage travels in tenths of a km and residual
        // oil in millilitres, and both are written unscaled.
        out.writeInt(m_totalMileage);
        out.writeInt(m_residualOil);
        out.writeInt(m_drivingMileage);
        out.writeInt(m_subtotalMileage);
        out.writeFloat(m_averageSpeed);
        out.writeFloat(m_averageFuelConsumption);
        out.writeInt(m_drivingTime);
        out.writeInt(m_mileageSinceStart);
        out.writeInt(m_averageSpeedSinceStart);
        out.writeFloat(m_averageFuelSinceStart);
        out.writeInt(m_drivingTimeSinceStart);
        // The board versions are followed by the MCU serial as the second String. A null serial is
        // carried through as null.
        out.writeInt(m_pcbVersion);
        out.writeInt(m_pcbSubVersion);
        out.writeString(m_mcuSerialNum);
        // The device settings are written with their current values. On the shared instance,
        // volume and box backlight are written as 5 if never changed.
        out.writeInt(m_volume);
        out.writeInt(m_box_backLightValue);
        out.writeInt(m_volume_auto);
        out.writeInt(m_backLight_auto);
        // The tire-pressure state, readings and monitor link values follow in the same order as
        // their declarations. The four wheel-speed floats come right after.
        out.writeInt(m_tirePressureSaveState);
        out.writeInt(m_rightRearTP);
        out.writeInt(m_leftRearTP);
        out.writeInt(m_rightFrontTP);
        out.writeInt(m_leftFrontTP);
        out.writeInt(m_tirePressureSwitch);
        out.writeInt(m_sensitivity);
        out.writeInt(m_warnLevel);
        out.writeInt(m_iSupportTpms);
        out.writeInt(m_iTpmsLink1);
        out.writeInt(m_iTpmsLink2);
        out.writeInt(m_iPortLink);
        out.writeInt(m_iTpmsDataOn);
        out.writeFloat(m_lfWheelSpeed);
        out.writeFloat(m_rfWheelSpeed);
        out.writeFloat(m_lrWheelSpeed);
        out.writeFloat(m_rrWheelSpeed);
        // The voice setting is written as 255 on a shared instance that was never changed,
        // followed by the three warning settings.
        out.writeInt(voiceSet);
        out.writeInt(deviceStartWarn);
        out.writeInt(handBrakeWarn);
        out.writeInt(safeBeltWarn);

        // The software version String opens the trip-history block of ints.
        out.writeString(m_sofewareVersion);
        out.writeInt(lastTotalMileage);
        out.writeInt(lastRestOil);
        out.writeInt(lastCruiSingMileage);
        out.writeInt(lastSubTotalMileage);
        out.writeInt(lastSubAverageSpeed);
        out.writeInt(lastSubAverageFuel);
        out.writeInt(lastSubDrivingTime);
        out.writeInt(sinceStartMileage);
        out.writeInt(sinceStartAverageSpeed);
        out.writeInt(sinceStartAverageFuel);
        out.writeInt(sinceStartDrivingTime);

        // This is the last value in the parcel, matching the last read in createFromParcel.
        out.writeInt(lastFastSpeed);
    }


    /**
     * Returns the subtotal in tenths of a km, so 1234 here means 123.4 km. It is listed first
     * among the accessors, but that placement has no effect on parcel order, which depends only on
     * the two parcel methods.
     */
    public int getM_subtotalMileage() {
        return m_subtotalMileage;
    }

    /**
     * Stores the value as given with no scaling. A caller holding kilometres must multiply by 10
     * first, so 123.4 km becomes 1234.
     */
    public void setM_subtotalMileage(int m_subtotalMileage) {
        this.m_subtotalMileage = m_subtotalMileage;
    }

    /**
     * The enable-flag accessors from here through getM_lockCarAble read and write their field
     * directly. They have no side effects and no range checks.
     */
    public int getM_vinAble() {
        return m_vinAble;
    }

    /**
     * createFromParcel populates a new object through setters like this one, so a setter that did
     * more than assign would also run during unparceling.
     */
    public void setM_vinAble(int m_vinAble) {
        this.m_vinAble = m_vinAble;
    }

    public int getM_productionDateAble() {
        return m_productionDateAble;
    }

    public void setM_productionDateAble(int m_productionDateAble) {
        this.m_productionDateAble = m_productionDateAble;
    }

    public int getM_carModelAble() {
        return m_carModelAble;
    }

    public void setM_carModelAble(int m_carModelAble) {
        this.m_carModelAble = m_carModelAble;
    }

    public int getM_carNumAble() {
        return m_carNumAble;
    }

    public void setM_carNumAble(int m_carNumAble) {
        this.m_carNumAble = m_carNumAble;
    }

    public int getM_gearsAble() {
        return m_gearsAble;
    }

    public void setM_gearsAble(int m_gearsAble) {
        this.m_gearsAble = m_gearsAble;
    }

    public int getM_lightIntensityAble() {
        return m_lightIntensityAble;
    }

    public void setM_lightIntensityAble(int m_lightIntensityAble) {
        this.m_lightIntensityAble = m_lightIntensityAble;
    }

    public int getM_innerLightStateAble() {
        return m_innerLightStateAble;
    }

    public void setM_innerLightStateAble(int m_innerLightStateAble) {
        this.m_innerLightStateAble = m_innerLightStateAble;
    }

    public int getM_outerLightStateAble() {
        return m_outerLightStateAble;
    }

    public void setM_outerLightStateAble(int m_outerLightStateAble) {
        this.m_outerLightStateAble = m_outerLightStateAble;
    }

    public int getM_handBrakeStateAble() {
        return m_handBrakeStateAble;
    }

    public void setM_handBrakeStateAble(int m_handBrakeStateAble) {
        this.m_handBrakeStateAble = m_handBrakeStateAble;
    }

    public int getM_basicStateAble() {
        return m_basicStateAble;
    }

    public void setM_basicStateAble(int m_basicStateAble) {
        this.m_basicStateAble = m_basicStateAble;
    }

    public int getM_windowsStateAble() {
        return m_windowsStateAble;
    }

    public void setM_windowsStateAble(int m_windowsStateAble) {
        this.m_windowsStateAble = m_windowsStateAble;
    }

    public int getM_doorsStateAble() {
        return m_doorsStateAble;
    }

    public void setM_doorsStateAble(int m_doorsStateAble) {
        this.m_doorsStateAble = m_doorsStateAble;
    }

    public int getM_turnLightAble() {
        return m_turnLightAble;
    }

    public void setM_turnLightAble(int m_turnLightAble) {
        this.m_turnLightAble = m_turnLightAble;
    }

    public int getM_throttlePositionAble() {
        return m_throttlePositionAble;
    }

    public void setM_throttlePositionAble(int m_throttlePositionAble) {
        this.m_throttlePositionAble = m_throttlePositionAble;
    }

    public int getM_atmosphericPressureAble() {
        return m_atmosphericPressureAble;
    }

    public void setM_atmosphericPressureAble(int m_atmosphericPressureAble) {
        this.m_atmosphericPressureAble = m_atmosphericPressureAble;
    }

    public int getM_instantFuelAble() {
        return m_instantFuelAble;
    }

    public void setM_instantFuelAble(int m_instantFuelAble) {
        this.m_instantFuelAble = m_instantFuelAble;
    }

    public int getM_coolantTemperatureAble() {
        return m_coolantTemperatureAble;
    }

    public void setM_coolantTemperatureAble(int m_coolantTemperatureAble) {
        this.m_coolantTemperatureAble = m_coolantTemperatureAble;
    }

    public int getM_batteryVoltageAble() {
        return m_batteryVoltageAble;
    }

    public void setM_batteryVoltageAble(int m_batteryVoltageAble) {
        this.m_batteryVoltageAble = m_batteryVoltageAble;
    }

    public int getM_engineSpeedAble() {
        return m_engineSpeedAble;
    }

    public void setM_engineSpeedAble(int m_engineSpeedAble) {
        this.m_engineSpeedAble = m_engineSpeedAble;
    }

    public int getM_carSpeedAble() {
        return m_carSpeedAble;
    }

    public void setM_carSpeedAble(int m_carSpeedAble) {
        this.m_carSpeedAble = m_carSpeedAble;
    }

    public int getM_backGearInfoAble() {
        return m_backGearInfoAble;
    }

    public void setM_backGearInfoAble(int m_backGearInfoAble) {
        this.m_backGearInfoAble = m_backGearInfoAble;
    }

    public int getM_steerWheelAngleAble() {
        return m_steerWheelAngleAble;
    }

    public void setM_steerWheelAngleAble(int m_steerWheelAngleAble) {
        this.m_steerWheelAngleAble = m_steerWheelAngleAble;
    }

    public int getM_audioModeAble() {
        return m_audioModeAble;
    }

    public void setM_audioModeAble(int m_audioModeAble) {
        this.m_audioModeAble = m_audioModeAble;
    }

    public int getM_directionKeyAble() {
        return m_directionKeyAble;
    }

    public void setM_directionKeyAble(int m_directionKeyAble) {
        this.m_directionKeyAble = m_directionKeyAble;
    }

    public int getM_failureWarningAble() {
        return m_failureWarningAble;
    }

    public void setM_failureWarningAble(int m_failureWarningAble) {
        this.m_failureWarningAble = m_failureWarningAble;
    }

    public int getM_radarAble() {
        return m_radarAble;
    }

    public void setM_radarAble(int m_radarAble) {
        this.m_radarAble = m_radarAble;
    }

    public int getM_frontRadarAble() {
        return m_frontRadarAble;
    }

    public void setM_frontRadarAble(int m_frontRadarAble) {
        this.m_frontRadarAble = m_frontRadarAble;
    }

    public int getM_rearRadarAble() {
        return m_rearRadarAble;
    }

    public void setM_rearRadarAble(int m_rearRadarAble) {
        this.m_rearRadarAble = m_rearRadarAble;
    }

    public int getM_mileageFromStartAble() {
        return m_mileageFromStartAble;
    }

    public void setM_mileageFromStartAble(int m_mileageFromStartAble) {
        this.m_mileageFromStartAble = m_mileageFromStartAble;
    }

    public int getM_subtotalMileageAble() {
        return m_subtotalMileageAble;
    }

    public void setM_subtotalMileageAble(int m_subtotalMileageAble) {
        this.m_subtotalMileageAble = m_subtotalMileageAble;
    }

    public int getM_drivingMileageAble() {
        return m_drivingMileageAble;
    }

    public void setM_drivingMileageAble(int m_drivingMileageAble) {
        this.m_drivingMileageAble = m_drivingMileageAble;
    }

    public int getM_residualOilAble() {
        return m_residualOilAble;
    }

    public void setM_residualOilAble(int m_residualOilAble) {
        this.m_residualOilAble = m_residualOilAble;
    }

    /**
     * Returns 0 on a new object through Java's default int value, even though the field has no
     * explicit initializer.
     */
    public int getM_totalDistanceAble() {
        return m_totalDistanceAble;
    }

    public void setM_totalDistanceAble(int m_totalDistanceAble) {
        this.m_totalDistanceAble = m_totalDistanceAble;
    }

    public int getM_leftFrontDoorLockAble() {
        return m_leftFrontDoorLockAble;
    }

    public void setM_leftFrontDoorLockAble(int m_leftFrontDoorLockAble) {
        this.m_leftFrontDoorLockAble = m_leftFrontDoorLockAble;
    }

    public int getM_rightFrontDoorLockAble() {
        return m_rightFrontDoorLockAble;
    }

    public void setM_rightFrontDoorLockAble(int m_rightFrontDoorLockAble) {
        this.m_rightFrontDoorLockAble = m_rightFrontDoorLockAble;
    }

    public int getM_leftRearDoorLockAble() {
        return m_leftRearDoorLockAble;
    }

    public void setM_leftRearDoorLockAble(int m_leftRearDoorLockAble) {
        this.m_leftRearDoorLockAble = m_leftRearDoorLockAble;
    }

    public int getM_rightRearDoorLockAble() {
        return m_rightRearDoorLockAble;
    }

    public void setM_rightRearDoorLockAble(int m_rightRearDoorLockAble) {
        this.m_rightRearDoorLockAble = m_rightRearDoorLockAble;
    }

    public int getM_lockCarByRemoteOutsideTheCarAble() {
        return m_lockCarByRemoteOutsideTheCarAble;
    }

    public void setM_lockCarByRemoteOutsideTheCarAble(int m_lockCarByRemoteOutsideTheCarAble) {
        this.m_lockCarByRemoteOutsideTheCarAble = m_lockCarByRemoteOutsideTheCarAble;
    }

    public int getM_lockCarInnerAble() {
        return m_lockCarInnerAble;
    }

    public void setM_lockCarInnerAble(int m_lockCarInnerAble) {
        this.m_lockCarInnerAble = m_lockCarInnerAble;
    }

    public int getM_leftFrontLifeBeltAble() {
        return m_leftFrontLifeBeltAble;
    }

    public void setM_leftFrontLifeBeltAble(int m_leftFrontLifeBeltAble) {
        this.m_leftFrontLifeBeltAble = m_leftFrontLifeBeltAble;
    }

    public int getM_rightFrontLifeBeltAble() {
        return m_rightFrontLifeBeltAble;
    }

    public void setM_rightFrontLifeBeltAble(int m_rightFrontLifeBeltAble) {
        this.m_rightFrontLifeBeltAble = m_rightFrontLifeBeltAble;
    }

    public int getM_leftRearLifeBeltAble() {
        return m_leftRearLifeBeltAble;
    }

    public void setM_leftRearLifeBeltAble(int m_leftRearLifeBeltAble) {
        this.m_leftRearLifeBeltAble = m_leftRearLifeBeltAble;
    }

    public int getM_rightRearLifeBeltAble() {
        return m_rightRearLifeBeltAble;
    }

    public void setM_rightRearLifeBeltAble(int m_rightRearLifeBeltAble) {
        this.m_rightRearLifeBeltAble = m_rightRearLifeBeltAble;
    }

    public int getM_rearCenterLifeBeltAble() {
        return m_rearCenterLifeBeltAble;
    }

    public void setM_rearCenterLifeBeltAble(int m_rearCenterLifeBeltAble) {
        this.m_rearCenterLifeBeltAble = m_rearCenterLifeBeltAble;
    }

    public int getM_footBrakeAble() {
        return m_footBrakeAble;
    }

    public void setM_footBrakeAble(int m_footBrakeAble) {
        this.m_footBrakeAble = m_footBrakeAble;
    }

    public int getM_illAble() {
        return m_illAble;
    }

    public void setM_illAble(int m_illAble) {
        this.m_illAble = m_illAble;
    }

    public int getM_accAble() {
        return m_accAble;
    }

    public void setM_accAble(int m_accAble) {
        this.m_accAble = m_accAble;
    }

    public int getM_firingAble() {
        return m_firingAble;
    }

    public void setM_firingAble(int m_firingAble) {
        this.m_firingAble = m_firingAble;
    }

    public int getM_lockCarAble() {
        return m_lockCarAble;
    }

    public void setM_lockCarAble(int m_lockCarAble) {
        this.m_lockCarAble = m_lockCarAble;
    }

    /**
     * The identity accessors pass the raw ints through. This class never decodes the model number,
     * the car number or the production date.
     */
    public int getM_carNum() {
        return m_carNum;
    }

    public void setM_carNum(int m_carNum) {
        this.m_carNum = m_carNum;
    }

    public int getM_carModel() {
        return m_carModel;
    }

    public void setM_carModel(int m_carModel) {
        this.m_carModel = m_carModel;
    }

    public int getM_productionDate() {
        return m_productionDate;
    }

    public void setM_productionDate(int m_productionDate) {
        this.m_productionDate = m_productionDate;
    }

    /**
     * Can return null, both on the shared instance before a VIN is set and on a copy unparceled
     * from an object that never had one.
     */
    public String getM_VehicleIdentificationCode() {
        return m_VehicleIdentificationCode;
    }

    /**
     * Accepts null. writeToParcel can still write a null value, so no placeholder is needed.
     */
    public void setM_VehicleIdentificationCode(String m_VehicleIdentificationCode) {
        this.m_VehicleIdentificationCode = m_VehicleIdentificationCode;
    }

    public int getM_bonnet() {
        return m_bonnet;
    }

    public void setM_bonnet(int m_bonnet) {
        this.m_bonnet = m_bonnet;
    }

    public int getM_trunk() {
        return m_trunk;
    }

    public void setM_trunk(int m_trunk) {
        this.m_trunk = m_trunk;
    }

    public int getM_rightRearDoor() {
        return m_rightRearDoor;
    }

    public void setM_rightRearDoor(int m_rightRearDoor) {
        this.m_rightRearDoor = m_rightRearDoor;
    }

    public int getM_leftRearDoor() {
        return m_leftRearDoor;
    }

    public void setM_leftRearDoor(int m_leftRearDoor) {
        this.m_leftRearDoor = m_leftRearDoor;
    }

    public int getM_rightFrontDoor() {
        return m_rightFrontDoor;
    }

    public void setM_rightFrontDoor(int m_rightFrontDoor) {
        this.m_rightFrontDoor = m_rightFrontDoor;
    }

    /**
     * The accessor names keep the field's spelling. Callers have to use getM_leftFroontDoor and
     * setM_leftFroontDoor exactly.
     */
    public int getM_leftFroontDoor() {
        return m_leftFroontDoor;
    }

    public void setM_leftFroontDoor(int m_leftFroontDoor) {
        this.m_leftFroontDoor = m_leftFroontDoor;
    }

    public int getM_skyLightWindow() {
        return m_skyLightWindow;
    }

    public void setM_skyLightWindow(int m_skyLightWindow) {
        this.m_skyLightWindow = m_skyLightWindow;
    }

    public int getM_rightRearWindow() {
        return m_rightRearWindow;
    }

    public void setM_rightRearWindow(int m_rightRearWindow) {
        this.m_rightRearWindow = m_rightRearWindow;
    }

    public int getM_leftRearWindow() {
        return m_leftRearWindow;
    }

    public void setM_leftRearWindow(int m_leftRearWindow) {
        this.m_leftRearWindow = m_leftRearWindow;
    }

    public int getM_rightFrontWindow() {
        return m_rightFrontWindow;
    }

    public void setM_rightFrontWindow(int m_rightFrontWindow) {
        this.m_rightFrontWindow = m_rightFrontWindow;
    }

    public int getM_leftFrontWindow() {
        return m_leftFrontWindow;
    }

    public void setM_leftFrontWindow(int m_leftFrontWindow) {
        this.m_leftFrontWindow = m_leftFrontWindow;
    }

    public int getM_footBrake() {
        return m_footBrake;
    }

    public void setM_footBrake(int m_footBrake) {
        this.m_footBrake = m_footBrake;
    }

    public int getM_ill() {
        return m_ill;
    }

    public void setM_ill(int m_ill) {
        this.m_ill = m_ill;
    }

    public int getM_acc() {
        return m_acc;
    }

    public void setM_acc(int m_acc) {
        this.m_acc = m_acc;
    }

    public int getM_firing() {
        return m_firing;
    }

    public void setM_firing(int m_firing) {
        this.m_firing = m_firing;
    }

    public int getM_handBrakeHike() {
        return m_handBrakeHike;
    }

    public void setM_handBrakeHike(int m_handBrakeHike) {
        this.m_handBrakeHike = m_handBrakeHike;
    }

    public int getM_lockCar() {
        return m_lockCar;
    }

    public void setM_lockCar(int m_lockCar) {
        this.m_lockCar = m_lockCar;
    }

    /**
     * The lamp getters return each lamp's own int. A display that groups lamps by gear has to read
     * every relevant field, because no lamp value is derived from another.
     */
    public int getM_dayTimeLight() {
        return m_dayTimeLight;
    }

    public void setM_dayTimeLight(int m_dayTimeLight) {
        this.m_dayTimeLight = m_dayTimeLight;
    }

    public int getM_backLight() {
        return m_backLight;
    }

    public void setM_backLight(int m_backLight) {
        this.m_backLight = m_backLight;
    }

    public int getM_stopLight() {
        return m_stopLight;
    }

    public void setM_stopLight(int m_stopLight) {
        this.m_stopLight = m_stopLight;
    }

    public int getM_rearFogLight() {
        return m_rearFogLight;
    }

    public void setM_rearFogLight(int m_rearFogLight) {
        this.m_rearFogLight = m_rearFogLight;
    }

    public int getM_frontFogLight() {
        return m_frontFogLight;
    }

    public void setM_frontFogLight(int m_frontFogLight) {
        this.m_frontFogLight = m_frontFogLight;
    }

    public int getM_showWidthLight() {
        return m_showWidthLight;
    }

    public void setM_showWidthLight(int m_showWidthLight) {
        this.m_showWidthLight = m_showWidthLight;
    }

    public int getM_farLight() {
        return m_farLight;
    }

    public void setM_farLight(int m_farLight) {
        this.m_farLight = m_farLight;
    }

    public int getM_nearlyLight() {
        return m_nearlyLight;
    }

    public void setM_nearlyLight(int m_nearlyLight) {
        this.m_nearlyLight = m_nearlyLight;
    }

    public int getM_doubleLight() {
        return m_doubleLight;
    }

    public void setM_doubleLight(int m_doubleLight) {
        this.m_doubleLight = m_doubleLight;
    }

    public int getM_turnLeftFillLight() {
        return m_turnLeftFillLight;
    }

    public void setM_turnLeftFillLight(int m_turnLeftFillLight) {
        this.m_turnLeftFillLight = m_turnLeftFillLight;
    }

    public int getM_turnRightFillLight() {
        return m_turnRightFillLight;
    }

    public void setM_turnRightFillLight(int m_turnRightFillLight) {
        this.m_turnRightFillLight = m_turnRightFillLight;
    }

    public int getM_leftLight() {
        return m_leftLight;
    }

    public void setM_leftLight(int m_leftLight) {
        this.m_leftLight = m_leftLight;
    }

    public int getM_rightLight() {
        return m_rightLight;
    }

    public void setM_rightLight(int m_rightLight) {
        this.m_rightLight = m_rightLight;
    }

    /**
     * Returns the head-unit brightness. This is a separate value from getM_box_backLightValue, and
     * the two can differ.
     */
    public int getM_backLightValue() {
        return m_backLightValue;
    }

    public void setM_backLightValue(int m_backLightValue) {
        this.m_backLightValue = m_backLightValue;
    }

    /**
     * Returns 1 on the shared instance until setM_gear is called, because of the field
     * initializer. Any other code comes from a setter or a parcel.
     */
    public int getM_gear() {
        return m_gear;
    }

    public void setM_gear(int m_gear) {
        this.m_gear = m_gear;
    }

    public int getM_leftFrontLifeBelt() {
        return m_leftFrontLifeBelt;
    }

    public void setM_leftFrontLifeBelt(int m_leftFrontLifeBelt) {
        this.m_leftFrontLifeBelt = m_leftFrontLifeBelt;
    }

    public int getM_rightFrontLifeBelt() {
        return m_rightFrontLifeBelt;
    }

    public void setM_rightFrontLifeBelt(int m_rightFrontLifeBelt) {
        this.m_rightFrontLifeBelt = m_rightFrontLifeBelt;
    }

    public int getM_leftRearLifeBelt() {
        return m_leftRearLifeBelt;
    }

    public void setM_leftRearLifeBelt(int m_leftRearLifeBelt) {
        this.m_leftRearLifeBelt = m_leftRearLifeBelt;
    }

    public int getM_rightRearLifeBelt() {
        return m_rightRearLifeBelt;
    }

    public void setM_rightRearLifeBelt(int m_rightRearLifeBelt) {
        this.m_rightRearLifeBelt = m_rightRearLifeBelt;
    }

    public int getM_rearCenterLifeBelt() {
        return m_rearCenterLifeBelt;
    }

    public void setM_rearCenterLifeBelt(int m_rearCenterLifeBelt) {
        this.m_rearCenterLifeBelt = m_rearCenterLifeBelt;
    }

    public int getM_leftFrontDoorLock() {
        return m_leftFrontDoorLock;
    }

    public void setM_leftFrontDoorLock(int m_leftFrontDoorLock) {
        this.m_leftFrontDoorLock = m_leftFrontDoorLock;
    }

    public int getM_rightFrontDoorLock() {
        return m_rightFrontDoorLock;
    }

    public void setM_rightFrontDoorLock(int m_rightFrontDoorLock) {
        this.m_rightFrontDoorLock = m_rightFrontDoorLock;
    }

    public int getM_leftRearDoorLock() {
        return m_leftRearDoorLock;
    }

    public void setM_leftRearDoorLock(int m_leftRearDoorLock) {
        this.m_leftRearDoorLock = m_leftRearDoorLock;
    }

    public int getM_rightRearDoorLock() {
        return m_rightRearDoorLock;
    }

    public void setM_rightRearDoorLock(int m_rightRearDoorLock) {
        this.m_rightRearDoorLock = m_rightRearDoorLock;
    }

    public int getM_lockCarByRemoteOutsideTheCar() {
        return m_lockCarByRemoteOutsideTheCar;
    }

    public void setM_lockCarByRemoteOutsideTheCar(int m_lockCarByRemoteOutsideTheCar) {
        this.m_lockCarByRemoteOutsideTheCar = m_lockCarByRemoteOutsideTheCar;
    }

    public int getM_lockCarInner() {
        return m_lockCarInner;
    }

    public void setM_lockCarInner(int m_lockCarInner) {
        this.m_lockCarInner = m_lockCarInner;
    }

    /**
     * Returns the float instant speed. It sits next to the int engine speed, and the two must not
     * be confused in the parcel methods.
     */
    public float getM_instantSpeed() {
        return m_instantSpeed;
    }

    public void setM_instantSpeed(float m_instantSpeed) {
        this.m_instantSpeed = m_instantSpeed;
    }

    public int getM_engineSpeed() {
        return m_engineSpeed;
    }

    public void setM_engineSpeed(int m_engineSpeed) {
        this.m_engineSpeed = m_engineSpeed;
    }

    public float getM_batteryVoltage() {
        return m_batteryVoltage;
    }

    public void setM_batteryVoltage(float m_batteryVoltage) {
        this.m_batteryVoltage = m_batteryVoltage;
    }

    /**
     * Returns only the unit code. The fuel figures from getM_instantFuel and
     * getM_averageFuelConsumption are not converted when this code changes.
     */
    public int getM_oilConsumptionUnit() {
        return m_oilConsumptionUnit;
    }

    public void setM_oilConsumptionUnit(int m_oilConsumptionUnit) {
        this.m_oilConsumptionUnit = m_oilConsumptionUnit;
    }

    /**
     * Can return negative values. For example, -15 set here comes back as -15, including through a
     * parcel round trip.
     */
    public int getM_coolantTemperature() {
        return m_coolantTemperature;
    }

    public void setM_coolantTemperature(int m_coolantTemperature) {
        this.m_coolantTemperature = m_coolantTemperature;
    }

    public float getM_instantFuel() {
        return m_instantFuel;
    }

    public void setM_instantFuel(float m_instantFuel) {
        this.m_instantFuel = m_instantFuel;
    }

    public int getM_atmosphericPressure() {
        return m_atmosphericPressure;
    }

    public void setM_atmosphericPressure(int m_atmosphericPressure) {
        this.m_atmosphericPressure = m_atmosphericPressure;
    }

    public int getM_throttlePosition() {
        return m_throttlePosition;
    }

    public void setM_throttlePosition(int m_throttlePosition) {
        this.m_throttlePosition = m_throttlePosition;
    }

    public int getM_steerWheelAngle() {
        return m_steerWheelAngle;
    }

    public void setM_steerWheelAngle(int m_steerWheelAngle) {
        this.m_steerWheelAngle = m_steerWheelAngle;
    }

    public int getM_backGearState() {
        return m_backGearState;
    }

    public void setM_backGearState(int m_backGearState) {
        this.m_backGearState = m_backGearState;
    }

    /**
     * Returns the warning count. This class does not keep it in step with the slots, so a count of
     * 2 with nonzero values in m_warning3 and later is possible.
     */
    public int getM_warningCount() {
        return m_warningCount;
    }

    public void setM_warningCount(int m_warningCount) {
        this.m_warningCount = m_warningCount;
    }

    /**
     * Each slot accessor reads or writes one int. Clearing old warnings means setting each slot
     * explicitly, because changing the count does not reset them.
     */
    public int getM_warning1() {
        return m_warning1;
    }

    public void setM_warning1(int m_warning1) {
        this.m_warning1 = m_warning1;
    }

    public int getM_warning2() {
        return m_warning2;
    }

    public void setM_warning2(int m_warning2) {
        this.m_warning2 = m_warning2;
    }

    public int getM_warning3() {
        return m_warning3;
    }

    public void setM_warning3(int m_warning3) {
        this.m_warning3 = m_warning3;
    }

    public int getM_warning4() {
        return m_warning4;
    }

    public void setM_warning4(int m_warning4) {
        this.m_warning4 = m_warning4;
    }

    public int getM_warning5() {
        return m_warning5;
    }

    public void setM_warning5(int m_warning5) {
        this.m_warning5 = m_warning5;
    }

    public int getM_warning6() {
        return m_warning6;
    }

    public void setM_warning6(int m_warning6) {
        this.m_warning6 = m_warning6;
    }

    public int getM_warning7() {
        return m_warning7;
    }

    public void setM_warning7(int m_warning7) {
        this.m_warning7 = m_warning7;
    }

    public int getM_warning8() {
        return m_warning8;
    }

    public void setM_warning8(int m_warning8) {
        this.m_warning8 = m_warning8;
    }

    /**
     * Returns whole kilometres. This differs from getM_subtotalMileage, which is in tenths of a
     * kilometre.
     */
    public int getM_totalMileage() {
        return m_totalMileage;
    }

    public void setM_totalMileage(int m_totalMileage) {
        this.m_totalMileage = m_totalMileage;
    }

    /**
     * Returns millilitres. A value of 45000 corresponds to 45 litres.
     */
    public int getM_residualOil() {
        return m_residualOil;
    }

    public void setM_residualOil(int m_residualOil) {
        this.m_residualOil = m_residualOil;
    }

    public int getM_drivingMileage() {
        return m_drivingMileage;
    }

    public void setM_drivingMileage(int m_drivingMileage) {
        this.m_drivingMileage = m_drivingMileage;
    }

    /**
     * The trip averages are floats. The since-start average speed below them is an int, so callers
     * get different number types for related figures.
     */
    public float getM_averageSpeed() {
        return m_averageSpeed;
    }

    public void setM_averageSpeed(float m_averageSpeed) {
        this.m_averageSpeed = m_averageSpeed;
    }

    public float getM_averageFuelConsumption() {
        return m_averageFuelConsumption;
    }

    public void setM_averageFuelConsumption(float m_averageFuelConsumption) {
        this.m_averageFuelConsumption = m_averageFuelConsumption;
    }

    public int getM_drivingTime() {
        return m_drivingTime;
    }

    public void setM_drivingTime(int m_drivingTime) {
        this.m_drivingTime = m_drivingTime;
    }

    public int getM_mileageSinceStart() {
        return m_mileageSinceStart;
    }

    public void setM_mileageSinceStart(int m_mileageSinceStart) {
        this.m_mileageSinceStart = m_mileageSinceStart;
    }

    /**
     * Returns an int. This differs from getSinceStartAverageSpeed only in which field it reads;
     * the two are separate and set independently.
     */
    public int getM_averageSpeedSinceStart() {
        return m_averageSpeedSinceStart;
    }

    public void setM_averageSpeedSinceStart(int m_averageSpeedSinceStart) {
        this.m_averageSpeedSinceStart = m_averageSpeedSinceStart;
    }

    public float getM_averageFuelSinceStart() {
        return m_averageFuelSinceStart;
    }

    public void setM_averageFuelSinceStart(float m_averageFuelSinceStart) {
        this.m_averageFuelSinceStart = m_averageFuelSinceStart;
    }

    public int getM_drivingTimeSinceStart() {
        return m_drivingTimeSinceStart;
    }

    public void setM_drivingTimeSinceStart(int m_drivingTimeSinceStart) {
        this.m_drivingTimeSinceStart = m_drivingTimeSinceStart;
    }

    public int getM_pcbVersion() {
        return m_pcbVersion;
    }

    public void setM_pcbVersion(int m_pcbVersion) {
        this.m_pcbVersion = m_pcbVersion;
    }

    public int getM_pcbSubVersion() {
        return m_pcbSubVersion;
    }

    public void setM_pcbSubVersion(int m_pcbSubVersion) {
        this.m_pcbSubVersion = m_pcbSubVersion;
    }

    /**
     * Can return null, as with the VIN.
     */
    public String getM_mcuSerialNum() {
        return m_mcuSerialNum;
    }

    public void setM_mcuSerialNum(String m_mcuSerialNum) {
        this.m_mcuSerialNum = m_mcuSerialNum;
    }

    public int getM_volume() {
        return m_volume;
    }

    /**
     * Stores any int without clamping to the 0x00 to 0x1F range given in the field comment, so a
     * caller passing 40 gets 40 back.
     */
    public void setM_volume(int m_volume) {
        this.m_volume = m_volume;
    }

    public int getM_box_backLightValue() {
        return m_box_backLightValue;
    }

    /**
     * Assigns directly. Any later re-read of the box backlight happens only through another call
     * to this setter from outside this class.
     */
    public void setM_box_backLightValue(int m_box_backLightValue) {
        this.m_box_backLightValue = m_box_backLightValue;
    }

    public int getM_volume_auto() {
        return m_volume_auto;
    }

    public void setM_volume_auto(int m_volume_auto) {
        this.m_volume_auto = m_volume_auto;
    }

    public int getM_backLight_auto() {
        return m_backLight_auto;
    }

    public void setM_backLight_auto(int m_backLight_auto) {
        this.m_backLight_auto = m_backLight_auto;
    }

    public int getM_tirePressureSaveState() {
        return m_tirePressureSaveState;
    }

    /**
     * Overwrites the starting value of 1. The value has no effect on the four tire-pressure
     * readings.
     */
    public void setM_tirePressureSaveState(int m_tirePressureSaveState) {
        this.m_tirePressureSaveState = m_tirePressureSaveState;
    }

    /**
     * The tire-pressure accessors return the raw ints, 0 by default. No unit conversion is applied
     * in this class.
     */
    public int getM_rightRearTP() {
        return m_rightRearTP;
    }

    public void setM_rightRearTP(int m_rightRearTP) {
        this.m_rightRearTP = m_rightRearTP;
    }

    public int getM_leftRearTP() {
        return m_leftRearTP;
    }

    public void setM_leftRearTP(int m_leftRearTP) {
        this.m_leftRearTP = m_leftRearTP;
    }

    public int getM_rightFrontTP() {
        return m_rightFrontTP;
    }

    public void setM_rightFrontTP(int m_rightFrontTP) {
        this.m_rightFrontTP = m_rightFrontTP;
    }

    public int getM_leftFrontTP() {
        return m_leftFrontTP;
    }

    public void setM_leftFrontTP(int m_leftFrontTP) {
        this.m_leftFrontTP = m_leftFrontTP;
    }

    public int getM_tirePressureSwitch() {
        return m_tirePressureSwitch;
    }

    public void setM_tirePressureSwitch(int m_tirePressureSwitch) {
        this.m_tirePressureSwitch = m_tirePressureSwitch;
    }

    public int getM_sensitivity() {
        return m_sensitivity;
    }

    public void setM_sensitivity(int m_sensitivity) {
        this.m_sensitivity = m_sensitivity;
    }

    public int getM_warnLevel() {
        return m_warnLevel;
    }

    public void setM_warnLevel(int m_warnLevel) {
        this.m_warnLevel = m_warnLevel;
    }

    /**
     * Returns 1 on an untouched shared instance, like the two TPMS link getters that follow.
     */
    public int getM_iSupportTpms() {
        return m_iSupportTpms;
    }

    public void setM_iSupportTpms(int m_iSupportTpms) {
        this.m_iSupportTpms = m_iSupportTpms;
    }

    public int getM_iTpmsLink1() {
        return m_iTpmsLink1;
    }

    public void setM_iTpmsLink1(int m_iTpmsLink1) {
        this.m_iTpmsLink1 = m_iTpmsLink1;
    }

    public int getM_iTpmsLink2() {
        return m_iTpmsLink2;
    }

    public void setM_iTpmsLink2(int m_iTpmsLink2) {
        this.m_iTpmsLink2 = m_iTpmsLink2;
    }

    public int getM_iPortLink() {
        return m_iPortLink;
    }

    public void setM_iPortLink(int m_iPortLink) {
        this.m_iPortLink = m_iPortLink;
    }

    public int getM_iTpmsDataOn() {
        return m_iTpmsDataOn;
    }

    public void setM_iTpmsDataOn(int m_iTpmsDataOn) {
        this.m_iTpmsDataOn = m_iTpmsDataOn;
    }

    /**
     * The wheel-speed accessors pass floats through unchanged. Their parcel order is lf, rf, lr,
     * rr.
     */
    public float getM_lfWheelSpeed() {
        return m_lfWheelSpeed;
    }

    public void setM_lfWheelSpeed(float m_lfWheelSpeed) {
        this.m_lfWheelSpeed = m_lfWheelSpeed;
    }

    public float getM_rfWheelSpeed() {
        return m_rfWheelSpeed;
    }

    public void setM_rfWheelSpeed(float m_rfWheelSpeed) {
        this.m_rfWheelSpeed = m_rfWheelSpeed;
    }

    public float getM_lrWheelSpeed() {
        return m_lrWheelSpeed;
    }

    public void setM_lrWheelSpeed(float m_lrWheelSpeed) {
        this.m_lrWheelSpeed = m_lrWheelSpeed;
    }

    public float getM_rrWheelSpeed() {
        return m_rrWheelSpeed;
    }

    public void setM_rrWheelSpeed(float m_rrWheelSpeed) {
        this.m_rrWheelSpeed = m_rrWheelSpeed;
    }

    public int getVoiceSet() {
        return voiceSet;
    }

    /**
     * Replaces the starting value of 0xFF; any int is accepted.
     */
    public void setVoiceSet(int voiceSet) {
        this.voiceSet = voiceSet;
    }

    public int getDeviceStartWarn() {
        return deviceStartWarn;
    }

    public void setDeviceStartWarn(int deviceStartWarn) {
        this.deviceStartWarn = deviceStartWarn;
    }

    public int getHandBrakeWarn() {
        return handBrakeWarn;
    }

    public void setHandBrakeWarn(int handBrakeWarn) {
        this.handBrakeWarn = handBrakeWarn;
    }

    public int getSafeBeltWarn() {
        return safeBeltWarn;
    }

    public void setSafeBeltWarn(int safeBeltWarn) {
        this.safeBeltWarn = safeBeltWarn;
    }

    /**
     * Can return null until a version String is set or unparceled.
     */
    public String getM_sofewareVersion() {
        return m_sofewareVersion;
    }

    public void setM_sofewareVersion(String m_sofewareVersion) {
        this.m_sofewareVersion = m_sofewareVersion;
    }

    /**
     * The "last" and "sinceStart" accessors read fields that are separate from the m_ trip fields.
     * Setting getM_mileageSinceStart's field does not change getSinceStartMileage.
     */
    public int getLastTotalMileage() {
        return lastTotalMileage;
    }

    public void setLastTotalMileage(int lastTotalMileage) {
        this.lastTotalMileage = lastTotalMileage;
    }

    public int getLastRestOil() {
        return lastRestOil;
    }

    public void setLastRestOil(int lastRestOil) {
        this.lastRestOil = lastRestOil;
    }

    public int getLastCruiSingMileage() {
        return lastCruiSingMileage;
    }

    public void setLastCruiSingMileage(int lastCruiSingMileage) {
        this.lastCruiSingMileage = lastCruiSingMileage;
    }

    public int getLastSubTotalMileage() {
        return lastSubTotalMileage;
    }

    public void setLastSubTotalMileage(int lastSubTotalMileage) {
        this.lastSubTotalMileage = lastSubTotalMileage;
    }

    public int getLastSubAverageSpeed() {
        return lastSubAverageSpeed;
    }

    public void setLastSubAverageSpeed(int lastSubAverageSpeed) {
        this.lastSubAverageSpeed = lastSubAverageSpeed;
    }

    public int getLastSubAverageFuel() {
        return lastSubAverageFuel;
    }

    public void setLastSubAverageFuel(int lastSubAverageFuel) {
        this.lastSubAverageFuel = lastSubAverageFuel;
    }

    public int getLastSubDrivingTime() {
        return lastSubDrivingTime;
    }

    public void setLastSubDrivingTime(int lastSubDrivingTime) {
        this.lastSubDrivingTime = lastSubDrivingTime;
    }

    public int getSinceStartMileage() {
        return sinceStartMileage;
    }

    public void setSinceStartMileage(int sinceStartMileage) {
        this.sinceStartMileage = sinceStartMileage;
    }

    public int getSinceStartAverageSpeed() {
        return sinceStartAverageSpeed;
    }

    public void setSinceStartAverageSpeed(int sinceStartAverageSpeed) {
        this.sinceStartAverageSpeed = sinceStartAverageSpeed;
    }

    /**
     * Returns an int. The field m_averageFuelSinceStart, which has a similar name, is a float and
     * is read through getM_averageFuelSinceStart.
     */
    public int getSinceStartAverageFuel() {
        return sinceStartAverageFuel;
    }

    public void setSinceStartAverageFuel(int sinceStartAverageFuel) {
        this.sinceStartAverageFuel = sinceStartAverageFuel;
    }

    public int getSinceStartDrivingTime() {
        return sinceStartDrivingTime;
    }

    public void setSinceStartDrivingTime(int sinceStartDrivingTime) {
        this.sinceStartDrivingTime = sinceStartDrivingTime;
    }

    public int getLastFastSpeed() {
        return lastFastSpeed;
    }

    /**
     * Writes the field that the parcel carries last. Like every setter here, it assigns directly
     * with no validation.
     */
    public void setLastFastSpeed(int lastFastSpeed) {
        this.lastFastSpeed = lastFastSpeed;
    }
}
