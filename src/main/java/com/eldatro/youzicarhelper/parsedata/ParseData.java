/*
 * Decodes byte frames from the Bluetooth link in parseData. The unsigned first byte picks the kind
 * of frame, and each kind is accepted at one exact length only. Its fields go into the CarInfo
 * singleton, mostly only when they differ from the stored value. A per-frame change flag then
 * decides which registered CarInfoDataChengeListener callbacks and Handlers are told. Across
 * frames the class keeps latched warning flags, which sendWarnBroadcase raises and clears; a
 * two-minute delayed message per turn light; a 30-reading residual-oil average; and a PID report
 * built from an 0xE3 header plus the 0xE4 packets it announces. Some frames also write
 * SharedPreferences and start network tasks, so setContext has to run before the first frame.
 */
package com.eldatro.youzicarhelper.parsedata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.eldatro.youzicarhelper.activity.Main;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.bt_util.TimeUtils;
import com.eldatro.youzicarhelper.constant.ConstantData;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.networkutil.MyAsyncTask;
import com.eldatro.youzicarhelper.networkutil.SubmitInfor;
import com.eldatro.youzicarhelper.networkutil.SubmitOption;
import com.eldatro.youzicarhelper.networkutil.SubmitVersion;
import com.eldatro.youzicarhelper.networkutil.UploadVehicleBrand;
import com.eldatro.youzicarhelper.networkutil.getLatestVersion;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parcelable.PIDInfor;

import java.util.ArrayList;

/**
 * One eagerly built instance is shared through getInstance. Its fields carry state from one frame
 * to the next: change detection, warning latches and PID accumulation. No field is synchronized or
 * volatile, so frames have to reach parseData one at a time for these comparisons and latches to
 * stay consistent.
 */
public class ParseData {

    /**
     * "what" codes for the delayed turn-light messages. The ID_STATEINFO branch posts one when a
     * turn light switches on and removes it when the light switches off; mHandler handles it if it
     * survives the delay.
     */
    private final static int TRUNLEFT_MESSAGE = 3000;

    private final static int TRUNRIGHT_MESSAGE = 3001;

    /**
     * Per-report PID state. Each 0xE3 header recreates the lists and resets the per-system flags.
     * getPidType fills them while 0xE4 packets arrive, and they are put into pidIntent as extras
     * once the announced packet count is reached. A system flag turns true as soon as one entry of
     * that system falls outside its checked range.
     */
    private boolean coolFlag;
    private ArrayList<PIDInfor> coolList;
    private ArrayList<PIDInfor> dischargeList;
    private boolean electricFlag;
    private ArrayList<PIDInfor> electricList;
    private boolean engineFlag;
    private ArrayList<PIDInfor> engineList;
    private boolean fireFlag;
    private ArrayList<PIDInfor> fireList;
    private ArrayList<PIDInfor> fuelAndAirList;
    private boolean fuelFlag;
    /**
     * Door and tyre latches: true while a warning with value 1 has been broadcast for that door or
     * tyre and no value 0 has followed yet. They stop repeated frames from raising the same
     * warning twice, and they tell setAccOff which warnings it must withdraw.
     */
    private boolean lfDoorFlag;
    private boolean lfTyreFlag;
    private boolean lrDoorFlag;
    private boolean lrTyreFlag;
    private boolean lubricateFlag;
    private boolean paifangFlag;
    /**
     * Number of 0xE4 packets announced by the last 0xE3 header. It comes from the signed buff[1],
     * so a header byte of 0x80 or more gives a negative count.
     */
    private int pidCount;
    /**
     * Entry being filled. parseData creates a fresh one before each getPidType call because
     * getPidType adds that very object to a list. getPidType replaces it again for PIDs that
     * produce two entries.
     */
    private PIDInfor pidInfor;
    /**
     * Broadcast intent for the PID report. Each 0xE3 header rebuilds it, and it is sent when
     * pidRecycleCount reaches pidCount.
     */
    private Intent pidIntent;
    /**
     * Set by setContext. Until then it is null, and every branch that reads or writes preferences
     * throws a NullPointerException.
     */
    private SharedPreferences preferences;
    private boolean rfDoorFlag;
    private boolean rfTyreFlag;
    private boolean rrDoorFlag;
    private boolean rrTyreFlag;
    /**
     * Refreshed from the "tpms" preference, default true, on every accepted 9-byte tyre frame.
     */
    private boolean tpmsWarn;
    private ArrayList<PIDInfor> ubricateList;
    /**
     * pidRecycleCount counts 0xE4 packets since the last header, toalCount counts PID entries
     * added, and problemCount counts the out-of-range ones. The header resets all three, and the
     * last two go into the report as "totalCount" and "problemCount".
     */
    private int pidRecycleCount = 0;
    private int toalCount = 0;
    private int problemCount = 0;

    /**
     * The request string is path1, then the stored serial, then path2, then the "saveAddress"
     * preference (default "bb"). It is handed to MyAsyncTask when a received MCU serial matches
     * the stored one.
     */
    private String path1 = "http://203.0.113.10/Eldatro_phonebluebound.php?Eldatro_mcu=";

    private String path2 = "&Eldatro_blueuuidmac=";

    /**
     * Becomes true when an accepted 25-byte serial frame arrives and is never reset in this class.
     */
    public boolean returnMCU = false;

    /**
     * Over-speed latch. The sound plays on the first driving frame at or above the limit and not
     * again until a frame falls below the limit, which clears this flag.
     */
    boolean bSpeedLimite = false;

    /**
     * Shared buffer reused by every sendWarnBroadcase call. Each call overwrites all three slots
     * (type, index, value) before attaching the array to its intent.
     */
    private int[] warnArray = new int[3];

    // the left tur flag is control the left trun light
    private boolean leftTrun = false;

    // the right tur flag is control the right trun light
    private boolean rightTrun = false;
    /**
     * Single-warning latches that follow the same rule as the door flags: raise once, clear once.
     * speedFlag is not a latch: every driving frame sets it to whether speed is supported and
     * above zero, and the state-frame warnings for doors, bonnet, trunk, hand brake and belt all
     * require it.
     */
    private boolean handBrakeFlag = false;
    private boolean safeBeltFlag = false;
    private boolean tailBoxFlag = false;
    private boolean hoodFlag = false;
    private boolean coolTempFlag = false;
    private boolean speedFlag = false;
    /**
     * accFlag turns true whenever a state frame reads the ACC bit as 1 while accAble holds; only
     * setAccOff turns it false. The low-fuel, driving-time and state-frame belt warnings wait for
     * it.
     */
    private boolean accFlag = false;
    private boolean residualOilFlag = false;
    /**
     * Driving-time latch. The last-driving frame raises it and clears it once accFlag is false;
     * setAccOff also clears it.
     */
    private boolean tripmeter_dirvingTimeFlag = false;

    // 'ACC' alarm control
    private boolean accAble = true;
    /**
     * Mirrors the car-speed-available bit of the 0xD9 configuration frame. While it is false,
     * speedFlag stays false, so state frames cannot raise any door, bonnet, trunk, hand brake or
     * belt warning.
     */
    private boolean speedAble = false;

    // turn signal messages raise the matching warning broadcast
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message arrives only if the turn light stayed on for the whole delay without a
            // state frame cancelling it. Setting leftTrun or rightTrun here lets the state branch
            // send the matching value-0 broadcast when that light later goes off. Type 10 is the
            // left light and 11 the right.
            switch (msg.what) {
                case TRUNLEFT_MESSAGE:
                    leftTrun = true;
                    sendWarnBroadcase(10, 0, 1);
                    break;

                case TRUNRIGHT_MESSAGE:
                    rightTrun = true;
                    sendWarnBroadcase(11, 0, 1);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The last 30 positive residual-oil readings, newest first. getAvgFuel maintains them and
     * setAccOff zeroes them. A zero in the last slot means fewer than 30 readings since the reset.
     */
    private int[] mFuels = new int[30];

    /**
     * Built during class initialization, which also constructs mHandler. The no-argument Handler
     * constructor binds to the Looper of the thread running that initialization and throws if that
     * thread has none. The class must therefore first be touched on a thread with a Looper, such
     * as the main thread.
     */
    private static ParseData PARSEDATA = new ParseData();
    /**
     * Each listener slot holds one callback. A setter replaces the previous one, and every
     * notification site skips a null slot.
     */
    private CarInfoDataChengeListener mcarInfoDataListener;
    private Handler mcuHandler;
    private Handler btIconHandler;
    private Handler btHomeHandler;

    /**
     * The serial-number branch posts to this handler: two messages whose obj is the hex serial
     * and, when the serial matches the stored one, a third message whose obj tells whether the
     * device was bonded before this frame.
     */
    public void setMcuhandler(Handler mHandler) {
        this.mcuHandler = mHandler;// transmit the status of bluetooth to other class
    }

    /**
     * Receives empty message 0x378 when a received serial matches the stored one; nothing is sent
     * on a mismatch.
     */
    public void setBtIconHandler(Handler mHandler) {
        this.btIconHandler = mHandler;// change the status of bluetooth Icon
    }

    /**
     * Receives the same empty message as btIconHandler, at the same point; a null handler is
     * skipped.
     */
    public void setBtHomeHandler(Handler mHandler) {
        this.btHomeHandler = mHandler;
    }

    /**
     * Notified after tyre, state, driving and statistics frames that changed something, and after
     * every accepted configuration frame.
     */
    public void setDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.mcarInfoDataListener = carInfoDataListener;// 車載多媒體界面的上下位機的監聽
    }

    private CarInfoDataChengeListener stateCarInfoDataListener;

    /**
     * Notified after wheel-speed, state and driving frames that changed something, and after every
     * configuration frame. Statistics frames do not reach it.
     */
    public void setStateDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.stateCarInfoDataListener = carInfoDataListener;// the control of car status data
    }

    private CarInfoDataChengeListener tpmsCarInfoDataListener;

    /**
     * Notified after tyre frames with a change, after every accepted wheel-speed frame, and after
     * 0x50 status frames with a change.
     */
    public void settpmsDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.tpmsCarInfoDataListener = carInfoDataListener;
    }

    private CarInfoDataChengeListener tpmsPortListener;

    /**
     * Called at exactly the same points as the tyre listener above, right after it.
     */
    public void settpmsPortChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.tpmsPortListener = carInfoDataListener;
    }

    private CarInfoDataChengeListener homeCarInfoDataListener;

    /**
     * Notified after driving and statistics frames with a change and after every configuration
     * frame.
     */
    public void sethomeDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.homeCarInfoDataListener = carInfoDataListener;
    }

    private CarInfoDataChengeListener mirrorCarInfoDataListener;

    /**
     * Same notification points as the home listener.
     */
    public void setMirrorDataChangedListerer(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.mirrorCarInfoDataListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener mirrorPortCarInfoDataListener;

    /**
     * Same notification points as the home listener.
     */
    public void setMirrorDataChangedPortListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.mirrorPortCarInfoDataListener = carInfoDataChengeListener;
    }

    private CarInfoDataChengeListener softwareVersionListener;

    /**
     * Notified after every accepted 18-byte version frame, whether the device is bonded or not.
     */
    public void setSofeWareVersionListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.softwareVersionListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener deviceSetListener;

    /**
     * Notified after every accepted tyre frame, after 0x50 status frames with a change, and after
     * device-info frames with a change.
     */
    public void setDeviceSetListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.deviceSetListener = carInfoDataChengeListener;
    }

    private CarInfoDataChengeListener instrumentPortListener;

    /**
     * Notified after tyre, state, driving and statistics frames with a change, and after every
     * configuration frame.
     */
    public void setInstrumentPortListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.instrumentPortListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener myDeviceListener;

    /**
     * Notified right after the software-version listener, for the same version frames.
     */
    public void setMyDeviceListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.myDeviceListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener homePortListener;

    /**
     * Same notification points as the home listener.
     */
    public void setHomePortListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.homePortListener = carInfoDataChengeListener;
    }

    private Handler experienceHandler;

    /**
     * Receives empty message 666 on every accepted 0xE3 header. Without a handler the header is
     * still processed the same way.
     */
    public void setExperienceHandler(Handler mHandler) {
        this.experienceHandler = mHandler;
    }

    /**
     * Returns the one instance created at class load. All callers share its listeners, latches and
     * PID state.
     */
    public static ParseData getInstance() {
        return PARSEDATA;
    }

    private Context context;

    /**
     * Call this before anything reads preferences; it also opens the "eldatro" store in private
     * mode, and a null context throws here.
     */
    public void setContext(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("eldatro",
                Context.MODE_PRIVATE);
    }

    private Context resultContext;

    /**
     * Used only by the serial-number branch, as the MyAsyncTask context when Main.isMainFocus is
     * false. When it is null, that request is skipped.
     */
    public void setConnectContext(Context context) {
        this.resultContext = context;
    }

    /**
     * Entry point for every received frame. buff[0] masked with 0xFF is the frame ID (0 to 255),
     * and bufflen is the count of valid bytes, which may be less than buff.length. Each case
     * checks one exact length and silently ignores the frame otherwise. Multi-byte fields are
     * big-endian except in the wheel-speed frame. Single bytes read without a mask are signed, so
     * 0xC8 becomes -56.
     */
    public  void parseData(byte[] buff,int bufflen){
    	System.out.println("=========解析数据+buff[0] = "+(buff[0]&0xFF)+",size = "+bufflen);
        // Frames of zero or one byte carry only an ID and are dropped.
        if(buff!=null && bufflen>1){
        	// Scratch slot reused by several branches for the field being compared.
        	int value = 0;
            switch (buff[0] & 0xFF) {
                case ConstantData.ID_HTPMSWARN: // 胎压报警数据
                    // Tyre frame layout: buff[1] is the save state; buff[2] has one bit per tyre
                    // in bits 0 to 3 plus the warn level in bit 7; buff[3] is the switch; buff[4]
                    // is the sensitivity. Bytes 5 to 8 are not read.
                    if(bufflen==9){
                    	// bflag tracks only the tyre bits and the warn level, and decides whether
                    	// sendHtpmsSpeak runs. can also covers the save state, switch and
                    	// sensitivity, and decides whether the tyre and instrument listeners are
                    	// called.
                    	boolean bflag=false;
                    	System.out.println("=========解析胎压报警数据,左前轮"+bitOperation(buff[2], 0));
                    	tpmsWarn = preferences.getBoolean("tpms", true);
                        boolean can = false;
                        // Compared and stored as the signed byte. A change here sets both flags,
                        // so it also makes sendHtpmsSpeak re-evaluate the tyres.
                        if (CarInfo.getInstance().getM_tirePressureSaveState() != buff[1]) {
                            CarInfo.getInstance().setM_tirePressureSaveState(buff[1]);
                            can = true;
                            bflag=true;
                        }
                        System.out.println("=========解析胎压报警数据,左前轮默认"+CarInfo.getInstance().getM_leftFrontTP());
                        // Bits 0 to 3 map to left front, right front, left rear and right rear.
                        // For buff[2] = 0x05 that gives 1, 0, 1, 0.
                        if(CarInfo.getInstance().getM_leftFrontTP()!=bitOperation(buff[2], 0)){
                            CarInfo.getInstance().setM_leftFrontTP(bitOperation(buff[2], 0));
                            can = true;
                            bflag=true;
                            if(CarInfo.getInstance().getM_leftFrontTP() == 0x01){
                            	System.out.println("=========胎压左前轮异常");
                            }
                        }
                        if(CarInfo.getInstance().getM_rightFrontTP()!=bitOperation(buff[2], 1)){
                            CarInfo.getInstance().setM_rightFrontTP(bitOperation(buff[2], 1));
                            can = true;
                            bflag=true;
                            if(CarInfo.getInstance().getM_rightFrontTP() == 0x01){
                            	System.out.println("=========胎压右前轮异常");
                            }
                        }
                        if(CarInfo.getInstance().getM_leftRearTP()!=bitOperation(buff[2], 2)) {
                            CarInfo.getInstance().setM_leftRearTP(bitOperation(buff[2], 2));
                            can = true;
                            bflag=true;
                            if(CarInfo.getInstance().getM_leftRearTP() == 0x01){
                            	System.out.println("=========胎压左后轮异常");
                            }
                        }
                        if(CarInfo.getInstance().getM_rightRearTP()!= bitOperation(buff[2], 3)) {
                            CarInfo.getInstance().setM_rightRearTP( bitOperation(buff[2], 3));
                            can = true;
                            bflag=true;
                            if(CarInfo.getInstance().getM_rightRearTP() == 0x01){
                            	System.out.println("=========胎压右后轮异常");
                            }
                        }
                        // The switch and sensitivity bytes notify listeners but do not touch the
                        // tyre latches.
                        if (CarInfo.getInstance().getM_tirePressureSwitch() != buff[3]) {
                            CarInfo.getInstance().setM_tirePressureSwitch( buff[3]);
                            can = true;
                        }
                        if (CarInfo.getInstance().getM_sensitivity() != buff[4]) {
                            CarInfo.getInstance().setM_sensitivity( buff[4]);
                            System.out.println("========路况+++"+buff[4]);
                            can = true;
                        }
                        // Bit 7 decodes correctly even though the byte is signed: (byte)0x80 is
                        // -128, -128 >> 7 is -1 because of sign extension, and -1 & 0x01 is 1.
                        if (CarInfo.getInstance().getM_warnLevel() != bitOperation(buff[2], 7)) {
                        	CarInfo.getInstance().setM_warnLevel( bitOperation(buff[2], 7));
                        	can = true;
                        	bflag=true;
                        }


                        if(can){
                            if(tpmsCarInfoDataListener!=null){
                                tpmsCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(tpmsPortListener!=null){
                                tpmsPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(mcarInfoDataListener!=null){
                                mcarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(instrumentPortListener!=null){
                                instrumentPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                        }
                        // Called on every accepted tyre frame, even when nothing changed.
                        if(deviceSetListener!=null){
                        	deviceSetListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        // Runs only when a tyre bit, the warn level or the save state changed, so
                        // unchanged repeats of a frame never re-evaluate the tyre latches.
                        if(bflag){
                            sendHtpmsSpeak();
                        }
                    }
                    break;
                case ConstantData.ID_WHEELSPEED: // 轮速数据
                    // Four 16-bit little-endian speeds in bytes 1-2, 3-4, 5-6 and 7-8. buff[1] =
                    // 0x10 and buff[2] = 0x02 give 2 * 256 + 16 = 528.
                    if(bufflen==9){
                    	System.out.println("=========解析轮速数据");
                        boolean can = false;
                        if(CarInfo.getInstance().getM_lfWheelSpeed()!=((buff[2]&0xFF)*256+(buff[1]&0xFF))){
                            CarInfo.getInstance().setM_lfWheelSpeed((buff[2]&0xFF)*256+(buff[1]&0xFF));
                            can = true;
                        }
                        if(CarInfo.getInstance().getM_rfWheelSpeed()!=((buff[4]&0xFF)*256+(buff[3]&0xFF))){
                            CarInfo.getInstance().setM_rfWheelSpeed((buff[4]&0xFF)*256+(buff[3]&0xFF));
                            can = true;
                        }
                        if(CarInfo.getInstance().getM_lrWheelSpeed()!=((buff[6]&0xFF)*256+(buff[5]&0xFF))){
                             CarInfo.getInstance().setM_lrWheelSpeed((buff[6]&0xFF)*256+(buff[5]&0xFF));
                             can = true;
                        }
                        if(CarInfo.getInstance().getM_rrWheelSpeed()!=((buff[8]&0xFF)*256+(buff[7]&0xFF))) {
                            CarInfo.getInstance().setM_rrWheelSpeed((buff[8]&0xFF)*256+(buff[7]&0xFF));
                            can = true;
                        }
                        // The state listener hears only about changes. The two tyre listeners
                        // below are called on every accepted frame.
                        if(can){
                            if(stateCarInfoDataListener!=null){
                                stateCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                        }
                        if(tpmsCarInfoDataListener!=null){
                            tpmsCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        if(tpmsPortListener!=null){
                            tpmsPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                    }
                    break;
                // Only buff[1] is read: bit 4 support, bit 0 first link, bit 5 second link, bit 1
                // port link, bit 6 data on. For buff[1] = 0x13 that gives support 1, first link 1,
                // port link 1, second link 0, data on 0.
                case 0x50: // 系统状态数据

                    if(bufflen==9){
                        boolean canChange = false;
                        // Each bit is shifted down and masked with 0x01, so the sign of buff[1]
                        // does not affect the result.
                        if(CarInfo.getInstance().getM_iSupportTpms()!=(buff[1]>>4&0x01)){
                            CarInfo.getInstance().setM_iSupportTpms((buff[1]>>4&0x01));
                            canChange = true;
                        }
                        if(CarInfo.getInstance().getM_iTpmsLink1()!=(buff[1]&0x01)){
                            CarInfo.getInstance().setM_iTpmsLink1((buff[1]&0x01));
                            canChange = true;
                        }
                        if(CarInfo.getInstance().getM_iTpmsLink2()!=(buff[1]>>5&0x01)) {
                            CarInfo.getInstance().setM_iTpmsLink2((buff[1]>>5&0x01));
                            canChange = true;
                        }
                        if(CarInfo.getInstance().getM_iPortLink()!=(buff[1]>>1&0x01)) {
                            CarInfo.getInstance().setM_iPortLink((buff[1]>>1&0x01));
                            canChange = true;
                        }
                        if(CarInfo.getInstance().getM_iTpmsDataOn()!=(buff[1]>>6&0x01)) {
                            CarInfo.getInstance().setM_iTpmsDataOn((buff[1]>>6&0x01));
                            canChange = true;
                        }
                        if(canChange){
                            if(tpmsCarInfoDataListener!=null){
                                tpmsCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(tpmsPortListener!=null){
                                tpmsPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(deviceSetListener!=null){
                            	deviceSetListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                        }
                    }
                    break;
                case ConstantData.ID_CONFIGURATION1: // 功能配置信息
                {
                	// The dump covers all 33 bytes, including the ID, as "%02X " pairs. Formatter
                	// adds 256 to a negative Byte for %X, so (byte)0xFF prints "FF". For any other
                	// length the builder stays empty and only the log line below runs.
                	StringBuilder sb = new StringBuilder();
                	if(bufflen==33){
	                	for (int i = 0; i < bufflen; i++) {
							sb.append( String.format("%02X ", buff[i]) );
						}
						// The dump is posted together with the stored "sn" and the formatted
						// current time, and only while Main.ispostOption is set.
						if( Main.ispostOption ){
							String pramters="sn="+preferences.getString("sn", "")+"&time="+TimeUtils.date(System.currentTimeMillis() + "")+"&data="+sb.toString(); 
							new SubmitOption().execute( pramters );
						}
                	}
					System.out.println("======功能配置信息size="+bufflen+"content="+sb.toString());                
                    break;
                }
                case ConstantData.ID_BASEINFO: // 基本信息
                    // Base-info layout: buff[1] brand, buff[2] model, buff[3] production date, and
                    // buff[4] to buff[20] a 17-byte identification code.
                    if(bufflen==21){
                    	// basic info received, stop re-sending its request
                    	BluetoothControl.getInstance().removeArrayCmd(ConstantData.ID_BASEINFO);
                    	// The brand is persisted only after bonding. Each edit().commit() is a
                    	// separate synchronous write.
                    	if(preferences.getBoolean("bondSuccess", false) ){
                    		// putInt widens the signed byte, so a brand byte of 0x85 is stored as
                    		// -123.
                    		preferences.edit().putInt("carBrand", buff[1]).commit();
                    		preferences.edit().putBoolean("hasBrand", true).commit();
                    		System.out.println("======插入数据===品牌"+buff[1]);
							// The full info upload also needs the software version, province and
							// city flags. The version branch (case 243) runs the same upload gated
							// on "hasBrand", so whichever of the brand or version frames arrives
							// last sends it.
							if(preferences.getBoolean("sendInfo", true)){
								// This unbraced if governs only the execute statement that
								// follows.
								if(preferences.getBoolean("hasSoft", false) && preferences.getBoolean("hasProvince", false) && preferences.getBoolean("hasCity", false))
								new SubmitInfor(context).execute("http://203.0.113.10/EldatroDrivingConnect/Eldatro_Bindinguploadinfo.php?Bindupload=1"
								+"&Eldatro_sn="+preferences.getString("sn", "")
								+"&Eldatro_CurrentVersion="+preferences.getString("softwareVersion", "")
								+"&Eldatro_Appversion=安卓"+preferences.getString("appVersion", "")
								+"&Eldatro_Vehiclebrand="+preferences.getInt("carBrand", 0)
								+"&Eldatro_Addressprovinces="+preferences.getString("province", "")
								+"&Eldatro_Addresscity="+preferences.getString("city", ""));
							}

                    	}
                    	
                    	// Sends the brand while bonded and while the "vehicleBrand" preference is
                    	// still false. The signed byte buff[1] is appended to the query as is.
                    	if(preferences.getBoolean("bondSuccess", false) && !preferences.getBoolean("vehicleBrand", false)){
        					//将品牌车型信息发送到服务器
        					new UploadVehicleBrand(context).execute("http://203.0.113.10/EldatroDrivingConnect/Eldatro_Bindinguploadinfo.php?latestupload=1"
        					+"&Eldatro_sn="+preferences.getString("sn", "")
        					+"&Eldatro_Vehiclebrand="+buff[1]);
        				
        				}
                        // These CarInfo fields are written, but no listener is notified for this
                        // frame.
                        if(CarInfo.getInstance().getM_carNum()!=buff[1]){
                            CarInfo.getInstance().setM_carNum(buff[1]);
                        }
                        if(CarInfo.getInstance().getM_carModel()!=buff[2]){
                            CarInfo.getInstance().setM_carModel(buff[2]);
                        }
                        if(CarInfo.getInstance().getM_productionDate()!=buff[3]){
                            CarInfo.getInstance().setM_productionDate(buff[3]);
                        }

                        // Copies buff[4..20] into 17 bytes and decodes them with the platform
                        // default charset.
                        byte[] vinByte=new byte[17];
                        System.arraycopy(buff,4,vinByte,0,17);
                        String tempStr=new String(vinByte);
                        if(tempStr!=null && !tempStr.equals(CarInfo.getInstance().getM_VehicleIdentificationCode())){
                            CarInfo.getInstance().setM_VehicleIdentificationCode(tempStr);
                        }
                    }
                    break;
                case ConstantData.ID_STATEINFO: // 仪表信息
                    // State layout: buff[1] bits 5 to 0 are bonnet, trunk, right rear, left rear,
                    // right front and left front doors; buff[2] windows; buff[3] foot brake, ill,
                    // ACC, firing, hand brake and lock; buff[4] and buff[5] lights; buff[7] a raw
                    // value; buff[8] gear; buff[9] seat belts; buff[10] locks. buff[6] is not
                    // read.
                    if(bufflen==11){
                        boolean can = false;

                        // An opening's warning is raised when its bit changes to 1 while all of
                        // these hold: ACC supported and on, speedFlag, door states supported,
                        // latch clear, speed above the threshold, and the link connected. Any
                        // other change while latched clears it. The bonnet needs speed above 0;
                        // the trunk and doors need speed above 5.
                        value = bitOperation(buff[1],0x05);
                        if(CarInfo.getInstance().getM_bonnet()!=value){
                            CarInfo.getInstance().setM_bonnet(value);
                            can = true;
                            // The ACC value read here is the one stored before this frame, because
                            // this frame's ACC bit (buff[3] bit 3) is decoded further down.
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==1
                            		&& CarInfo.getInstance().getM_doorsStateAble()==1 && !hoodFlag && CarInfo.getInstance().getM_instantSpeed()>0
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	hoodFlag = true;
                            	sendWarnBroadcase(4, 0, 1);
                            }else if(hoodFlag){
                    			hoodFlag = false;
                    			sendWarnBroadcase(4, 0, 0);
                    		}
                        }
                        // Checked on every accepted frame, not only on a change, so a latched
                        // warning is withdrawn as soon as speedFlag drops, even if the bonnet
                        // stays open. The same check follows each door and trunk block.
                        if(hoodFlag && !speedFlag){
                			hoodFlag = false;
                			sendWarnBroadcase(4, 0, 0);
                		}
                        value = bitOperation(buff[1],0x04);
                        if(CarInfo.getInstance().getM_trunk()!=value){
                            CarInfo.getInstance().setM_trunk(value);
                            can = true;
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==1
                            		&& CarInfo.getInstance().getM_doorsStateAble()==1 && !tailBoxFlag && CarInfo.getInstance().getM_instantSpeed()>5
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	tailBoxFlag = true;
                            	sendWarnBroadcase(3, 0, 1);
                            }else if(tailBoxFlag){
                    			tailBoxFlag = false;
                    			sendWarnBroadcase(3, 0, 0);
                    		}
                        }
                        if(tailBoxFlag && !speedFlag){
                			tailBoxFlag = false;
                			sendWarnBroadcase(3, 0, 0);
                		}
                        value = bitOperation(buff[1],0x03);
                        if(CarInfo.getInstance().getM_rightRearDoor()!=value){
                            CarInfo.getInstance().setM_rightRearDoor(value);
                            can = true;
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==1
                            		&& CarInfo.getInstance().getM_doorsStateAble()==1 && !rrDoorFlag && CarInfo.getInstance().getM_instantSpeed()>5
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	rrDoorFlag = true;
                            	sendWarnBroadcase(0, 3, 1);
                            }else if(rrDoorFlag){
                    			rrDoorFlag = false;
                    			sendWarnBroadcase(0, 3, 0);
                    		}
                        }
                        if(rrDoorFlag && !speedFlag){
                			rrDoorFlag = false;
                			sendWarnBroadcase(0, 3, 0);
                		}
                        value = bitOperation(buff[1],0x02);
                        if(CarInfo.getInstance().getM_leftRearDoor()!=value){
                            CarInfo.getInstance().setM_leftRearDoor(value);
                            can = true;
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==1
                            		&& CarInfo.getInstance().getM_doorsStateAble()==1 && !lrDoorFlag && CarInfo.getInstance().getM_instantSpeed()>5
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	lrDoorFlag = true;
                            	sendWarnBroadcase(0, 1, 1);
                            }else if(lrDoorFlag){
                    			lrDoorFlag = false;
                    			sendWarnBroadcase(0, 1, 0);
                    		}
                        }
                        if(lrDoorFlag && !speedFlag){
                			lrDoorFlag = false;
                			sendWarnBroadcase(0, 1, 0);
                		}
                        value = bitOperation(buff[1],0x01);
                        if(CarInfo.getInstance().getM_rightFrontDoor()!=value){
                            CarInfo.getInstance().setM_rightFrontDoor(value);
                            can = true;
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==1
                            		&& CarInfo.getInstance().getM_doorsStateAble()==1 && !rfDoorFlag && CarInfo.getInstance().getM_instantSpeed()>5
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	rfDoorFlag = true;
                            	sendWarnBroadcase(0, 2, 1);
                            }else if(rfDoorFlag){
                    			rfDoorFlag = false;
                    			sendWarnBroadcase(0, 2, 0);
                    		}
                        }
                        if(rfDoorFlag && !speedFlag){
                			rfDoorFlag = false;
                			sendWarnBroadcase(0, 2, 0);
                		}
                        value = bitOperation(buff[1],0x00);
                        if(CarInfo.getInstance().getM_leftFroontDoor()!=value){
                            CarInfo.getInstance().setM_leftFroontDoor(value);
                            can = true;
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==1
                            		&& CarInfo.getInstance().getM_doorsStateAble()==1 && !lfDoorFlag && CarInfo.getInstance().getM_instantSpeed()>5
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	lfDoorFlag = true;
                            	sendWarnBroadcase(0, 0, 1);
                            }else if(lfDoorFlag){
                    			lfDoorFlag = false;
                    			sendWarnBroadcase(0, 0, 0);
                    		}
                        }
                        if(lfDoorFlag && !speedFlag){
                			lfDoorFlag = false;
                			sendWarnBroadcase(0, 0, 0);
                		}
                        value = bitOperation(buff[2],0x04);
                        // Window bits 4 to 0 of buff[2] are the sunroof, right rear, left rear,
                        // right front and left front windows. They only mark the frame as changed;
                        // no warning depends on them.
                        if(CarInfo.getInstance().getM_skyLightWindow()!=value){
                            CarInfo.getInstance().setM_skyLightWindow(value);
                            can = true;
                        }
                        value = bitOperation(buff[2],0x03);
                        if(CarInfo.getInstance().getM_rightRearWindow()!=value){
                            CarInfo.getInstance().setM_rightRearWindow(value);
                            can = true;
                        }
                        value = bitOperation(buff[2],0x02);
                        if(CarInfo.getInstance().getM_leftRearWindow()!=value){
                            CarInfo.getInstance().setM_leftRearWindow(value);
                            can = true;
                        }
                        value = bitOperation(buff[2],0x01);
                        if(CarInfo.getInstance().getM_rightFrontWindow()!=value){
                            CarInfo.getInstance().setM_rightFrontWindow(value);
                            can = true;
                        }
                        value = bitOperation(buff[2],0x00);
                        if(CarInfo.getInstance().getM_leftFrontWindow()!=value){
                            CarInfo.getInstance().setM_leftFrontWindow(value);
                            can = true;
                        }
                        // The foot brake, ill, firing and lock bits of buff[3] are stored without
                        // any warning.
                        value = bitOperation(buff[3],0x05);
                        if(CarInfo.getInstance().getM_footBrake()!=value){
                            CarInfo.getInstance().setM_footBrake(value);
                            can = true;
                        }
                        value = bitOperation(buff[3],0x04);
                        if(CarInfo.getInstance().getM_ill()!=value){
                            CarInfo.getInstance().setM_ill(value);
                            can = true;
                        }
                        value = bitOperation(buff[3],0x03);
                        // ACC bit. A change to 0 calls setAccOff, which withdraws every latched
                        // warning and restarts the fuel average. A change to 1 sets accFlag.
                        if(CarInfo.getInstance().getM_acc()!=value){
                            CarInfo.getInstance().setM_acc(value);
                            can = true;
                            if(accAble){
                            	if(value==1){
                            		accFlag = true;
                            	}else{
                            		setAccOff();
                            	}
                        	}
                        }
                        // Runs on every frame that reads ACC as 1, so accFlag also comes back when
                        // setAccOff was called from outside while ACC stayed on.
                        if(accAble && value==1){
                    		accFlag = true;
                    	}
                        value = bitOperation(buff[3],0x02);
                        if(CarInfo.getInstance().getM_firing()!=value){
                            CarInfo.getInstance().setM_firing(value);
                            can = true;
                        }
                        value = bitOperation(buff[3],0x01);
                        if(CarInfo.getInstance().getM_handBrakeHike()!=value){
                            CarInfo.getInstance().setM_handBrakeHike(value);
                            can = true;
                            // Raised only when the hand-brake bit changes to 1 with ACC supported
                            // and on, speedFlag, hand-brake states supported, speed above 5 and
                            // the link connected. Any other change while latched withdraws it.
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==1
                            		&& CarInfo.getInstance().getM_handBrakeStateAble()==1 && CarInfo.getInstance().getM_instantSpeed()>5
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	handBrakeFlag = true;
                            	sendWarnBroadcase(1, 0, 1);
                            }else if(handBrakeFlag){
                    			sendWarnBroadcase(1, 0, 0);
                    			handBrakeFlag = false;
                    		}
                        }
                        if(handBrakeFlag && !speedFlag){
                			handBrakeFlag = false;
                			sendWarnBroadcase(1, 0, 0);
                		}
                        value = bitOperation(buff[3],0x00);
                        if(CarInfo.getInstance().getM_lockCar()!=value){
                            CarInfo.getInstance().setM_lockCar(value);
                            can = true;
                        }
                        // buff[4] carries eight light bits, bit 7 down to bit 0. They are stored
                        // without warnings.
                        value = bitOperation(buff[4],0x07);
                        if(CarInfo.getInstance().getM_dayTimeLight()!=value){
                            CarInfo.getInstance().setM_dayTimeLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[4],0x06);
                        if(CarInfo.getInstance().getM_backLight()!=value){
                            CarInfo.getInstance().setM_backLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[4],0x05);
                        if(CarInfo.getInstance().getM_stopLight()!=value){
                            CarInfo.getInstance().setM_stopLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[4],0x04);
                        if(CarInfo.getInstance().getM_rearFogLight()!=value){
                            CarInfo.getInstance().setM_rearFogLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[4],0x03);
                        if(CarInfo.getInstance().getM_frontFogLight()!=value){
                            CarInfo.getInstance().setM_frontFogLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[4],0x02);
                        if(CarInfo.getInstance().getM_showWidthLight()!=value){
                            CarInfo.getInstance().setM_showWidthLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[4],0x01);
                        if(CarInfo.getInstance().getM_farLight()!=value){
                            CarInfo.getInstance().setM_farLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[4],0x00);
                        if(CarInfo.getInstance().getM_nearlyLight()!=value){
                            CarInfo.getInstance().setM_nearlyLight(value);
                            can = true;
                        }
                        // buff[5] bits 4 to 2 are only stored. Bits 1 and 0 drive the turn-light
                        // timers below.
                        value = bitOperation(buff[5],0x04);
                        if(CarInfo.getInstance().getM_doubleLight()!=value){
                            CarInfo.getInstance().setM_doubleLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[5],0x03);
                        if(CarInfo.getInstance().getM_turnLeftFillLight()!=value){
                            CarInfo.getInstance().setM_turnLeftFillLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[5],0x02);
                        if(CarInfo.getInstance().getM_turnRightFillLight()!=value){
                            CarInfo.getInstance().setM_turnRightFillLight(value);
                            can = true;
                        }
                        value = bitOperation(buff[5],0x01);
                        if(CarInfo.getInstance().getM_leftLight()!=value){
                            CarInfo.getInstance().setM_leftLight(value);
                            can = true;
                            // A turn light switching on cancels any pending message and posts one
                            // for 2 * 60 * 1000 = 120000 ms later. Switching off withdraws the
                            // warning if it had fired and cancels the pending message. Calling
                            // removeMessages before posting keeps at most one pending message per
                            // side.
                            if(CarInfo.getInstance().getM_accAble()==1 &&  CarInfo.getInstance().getM_acc()==1 && CarInfo.getInstance().getM_turnLightAble()==1){
                            	if(value==1){
                            		mHandler.removeMessages(TRUNLEFT_MESSAGE);
                            		mHandler.sendEmptyMessageDelayed(TRUNLEFT_MESSAGE, 2*60*1000);
                            	}else{
                            		if(leftTrun){
                            			leftTrun = false;
                            			sendWarnBroadcase(10, 0, 0);
                            		}
                            		mHandler.removeMessages(TRUNLEFT_MESSAGE);
                            	}
                                
                            }
                            
                        }
                        value = bitOperation(buff[5],0x00);
                        if(CarInfo.getInstance().getM_rightLight()!=value){
                            CarInfo.getInstance().setM_rightLight(value);
                            can = true;
                            if(CarInfo.getInstance().getM_accAble()==1 &&  CarInfo.getInstance().getM_acc()==1 && CarInfo.getInstance().getM_turnLightAble()==1){
                            	if(value==1){
                            		mHandler.removeMessages(TRUNRIGHT_MESSAGE);
                            		mHandler.sendEmptyMessageDelayed(TRUNRIGHT_MESSAGE, 2*60*1000);
                            	}else{
                            		if(rightTrun){
                            			rightTrun = false;
                            			sendWarnBroadcase(11, 0, 0);
                            		}
                            		mHandler.removeMessages(TRUNRIGHT_MESSAGE);
                            	}
                            }
                        }
                        // Read without a mask, so 0xC8 is stored as -56.
                        value = buff[7];
                        if(CarInfo.getInstance().getM_backLightValue()!=value){
                            CarInfo.getInstance().setM_backLightValue(value);
                            can = true;
                        }
                        // The gear is stored as the raw signed byte.
                        value = buff[8];
                        System.out.println("=======档位信息"+value);
                        if(CarInfo.getInstance().getM_gear()!=value){
                            CarInfo.getInstance().setM_gear(value);
                            can = true;
                        }
                        // Only the left-front belt drives a warning. It is raised when that bit
                        // changes to 0 while ACC is supported and on, speedFlag and accFlag hold,
                        // belt state is supported, speed is above 15 and the link is connected.
                        value = bitOperation(buff[9],0x07);
                        if(CarInfo.getInstance().getM_leftFrontLifeBelt()!=value){
                            CarInfo.getInstance().setM_leftFrontLifeBelt(value);
                            can = true;
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && speedFlag && value==0
                            		&& CarInfo.getInstance().getM_leftFrontLifeBeltAble()==1 && CarInfo.getInstance().getM_instantSpeed()>15 && accFlag
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	safeBeltFlag = true;
                            	sendWarnBroadcase(2, 0, 1);
                            }else if(safeBeltFlag){
                    			safeBeltFlag = false;
                    			sendWarnBroadcase(2, 0, 0);
                    		}
                        }
                        value = bitOperation(buff[9],0x06);
                        if(CarInfo.getInstance().getM_rightFrontLifeBelt()!=value){
                            CarInfo.getInstance().setM_rightFrontLifeBelt(value);
                            can = true;
                        }
                        // The other belt bits of buff[9] are stored only.
                        value = bitOperation(buff[9],0x05);
                        if(CarInfo.getInstance().getM_leftRearLifeBelt()!=value){
                            CarInfo.getInstance().setM_leftRearLifeBelt(value);
                            can = true;
                        }
                        value = bitOperation(buff[9],0x04);
                        if(CarInfo.getInstance().getM_rightRearLifeBelt()!=value){
                            CarInfo.getInstance().setM_rightRearLifeBelt(value);
                            can = true;
                        }
                        value = bitOperation(buff[9],0x03);
                        if(CarInfo.getInstance().getM_rearCenterLifeBelt()!=value){
                            CarInfo.getInstance().setM_rearCenterLifeBelt(value);
                            can = true;
                        }
                        // Lock bits 7 to 2 of buff[10] are stored without warnings; bits 1 and 0
                        // are not read.
                        value = bitOperation(buff[10],0x07);
                        if(CarInfo.getInstance().getM_leftFrontDoorLock()!=value){
                            CarInfo.getInstance().setM_leftFrontDoorLock(value);
                            can = true;
                        }
                        value = bitOperation(buff[10],0x06);
                        if(CarInfo.getInstance().getM_rightFrontDoorLock()!=value){
                            CarInfo.getInstance().setM_rightFrontDoorLock(value);
                            can = true;
                        }
                        value = bitOperation(buff[10],0x05);
                        if(CarInfo.getInstance().getM_leftRearDoorLock()!=value){
                            CarInfo.getInstance().setM_leftRearDoorLock(value);
                            can = true;
                        }
                        value = bitOperation(buff[10],0x04);
                        if(CarInfo.getInstance().getM_rightRearDoorLock()!=value){
                            CarInfo.getInstance().setM_rightRearDoorLock(value);
                            can = true;
                        }
                        value = bitOperation(buff[10],0x03);
                        if(CarInfo.getInstance().getM_lockCarByRemoteOutsideTheCar()!=value){
                            CarInfo.getInstance().setM_lockCarByRemoteOutsideTheCar(value);
                            can = true;
                        }
                        value = bitOperation(buff[10],0x02);
                        if(CarInfo.getInstance().getM_lockCarInner()!=value){
                            CarInfo.getInstance().setM_lockCarInner(value);
                            can = true;
                        }
                        // One notification per listener per frame, however many fields changed.
                        if(can){
                            if(mcarInfoDataListener!=null){
                                mcarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(instrumentPortListener!=null){
                                instrumentPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());

                            }
                            if(stateCarInfoDataListener!=null){
                                stateCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                        }

                    }
                    break;
                case ConstantData.ID_DRIVINGINFO: // 动力信息
                    // Driving layout: speed in bytes 1-2, engine speed 3-4, battery voltage 5,
                    // unit in the low two bits of 6, coolant 7, instant fuel 8-9, pressure 10,
                    // throttle 11. Byte 12 is not read.
                    if(bufflen==13){
                        boolean canChange = false;
                        float f=0;
                        // buff[1] = 0x03 and buff[2] = 0xE8 give 1000 * 0.1 = 100.0.
                        f = (float) (((buff[1] & 0xFF) * 256 + (buff[2] & 0xFF)) * 0.1); // 瞬时车速
                        // The "speedCheck" offset applies only when speed is supported, speed plus
                        // offset is positive, and speed is at least 15. With an offset of -3, 50
                        // becomes 47, while 10 stays 10.
                        int bias = preferences.getInt("speedCheck", 0);
                        if(CarInfo.getInstance().getM_carSpeedAble()==1 && (f+bias>0)) {
                        	if(f>=15){
	                        	f = f + bias;
	                        }
                        }
                        // After the offset, values above 280 or at most 0 become 0. Speed is also
                        // forced to 0 while ACC is stored as off.
                        if( f>280 ) {f = 0; }	//当速度值大于280时，速度清为0
                        if( f<=0 ) {f = 0; }	
                		if(CarInfo.getInstance().getM_acc()==0 ){
                			f = 0; 
                		}

						System.out.println("=====车速为"+preferences.getInt("speedlimit", 120));
						// The limit is the "speedlimit" preference, default 120. At 121 the sound
						// plays once; further frames above the limit stay silent; a frame at 119
						// clears bSpeedLimite, so the next crossing plays the sound again.
						if(f >= preferences.getInt("speedlimit", 120)){
								if( !bSpeedLimite ){
									bSpeedLimite = true;
									SoundVoice.getInsatnce().playSound(0, 0);
									System.out.println("车速=====您已超速");
								}
							
						}else{
							bSpeedLimite = false;
						}
						// Recomputed on every driving frame from the configuration bit and the
						// cleaned speed, so it reflects only the latest frame.
						if(speedAble && f>0){
							speedFlag = true;
						}else{
							speedFlag = false;
						}
                        // Runs only when the speed differs from the stored value. Moving off from
                        // a stored 0 with the bonnet open raises the bonnet warning here, because
                        // the state frame never re-checks an unchanged bonnet bit.
                        if(CarInfo.getInstance().getM_instantSpeed()!=f){
                        	if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && f>0 && CarInfo.getInstance().getM_instantSpeed()==0 && CarInfo.getInstance().getM_bonnet()==1 
                        			&& CarInfo.getInstance().getM_doorsStateAble()==1 && !hoodFlag
                                    && BluetoothControl.getInstance().getConnectedState()){
                        		hoodFlag = true;
                        		sendWarnBroadcase(4, 0, 1);
                        	}
                            // A car without speed leaves the stored speed to Main's GPS thread.
                            if(CarInfo.getInstance().getM_carSpeedAble()!=0){
                                CarInfo.getInstance().setM_instantSpeed(f);
                            }
                            // Set even when the stored speed is left alone, so the listeners still
                            // hear about the frame.
                            canChange = true;
                            // Whenever the speed changes and is above 5, every opening already
                            // open and an applied hand brake are raised if not yet latched. This
                            // catches doors opened while stopped. These checks do not look at
                            // speedFlag.
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && f>5){
                            	
                            	if(CarInfo.getInstance().getM_leftFroontDoor()==1 && CarInfo.getInstance().getM_doorsStateAble()==1 && !lfDoorFlag
                                         && BluetoothControl.getInstance().getConnectedState()){
                            		lfDoorFlag = true;
                            		sendWarnBroadcase(0, 0, 1);
                            	}
                            	if(CarInfo.getInstance().getM_rightFrontDoor()==1 && CarInfo.getInstance().getM_doorsStateAble()==1 && !rfDoorFlag
                                    && BluetoothControl.getInstance().getConnectedState()){
                            		rfDoorFlag = true;
                            		sendWarnBroadcase(0, 2, 1);
                            	}
                            	if(CarInfo.getInstance().getM_leftRearDoor()==1 && CarInfo.getInstance().getM_doorsStateAble()==1 && !lrDoorFlag
                                    && BluetoothControl.getInstance().getConnectedState()){
                            		lrDoorFlag = true;
                            		sendWarnBroadcase(0, 1, 1);
                            	}
                            	if(CarInfo.getInstance().getM_rightRearDoor()==1 && CarInfo.getInstance().getM_doorsStateAble()==1 && !rrDoorFlag
                                    && BluetoothControl.getInstance().getConnectedState()){
                            		rrDoorFlag = true;
                            		sendWarnBroadcase(0, 3, 1);
                            	}
                            	if(CarInfo.getInstance().getM_trunk()==1 && CarInfo.getInstance().getM_doorsStateAble()==1 && !tailBoxFlag
                                    && BluetoothControl.getInstance().getConnectedState()){
                            		tailBoxFlag = true;
                            		sendWarnBroadcase(3, 0, 1);
                            	}
                            	if(CarInfo.getInstance().getM_handBrakeHike()==1 && CarInfo.getInstance().getM_handBrakeStateAble()==1 && !handBrakeFlag
                                        && BluetoothControl.getInstance().getConnectedState()){
                            		handBrakeFlag = true;
                            		sendWarnBroadcase(1, 0, 1);
                            	}
                            }
                            // Here the belt warning needs speed above 15 but, unlike the state
                            // branch, neither accFlag nor speedFlag.
                            if(CarInfo.getInstance().getM_leftFrontLifeBelt()==0 && CarInfo.getInstance().getM_leftFrontLifeBeltAble()==1 && f>15
                            		 && !safeBeltFlag && CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1
                                        && BluetoothControl.getInstance().getConnectedState()){
                            	safeBeltFlag = true;
                            	sendWarnBroadcase(2, 0, 1);
                            }
                            
                        }
                        // For example, 0x0B and 0xB8 give 11 * 256 + 184 = 3000.
                        int rpm = (buff[3] & 0xFF) * 256 + (buff[4] & 0xFF);
                        if(CarInfo.getInstance().getM_engineSpeed()!=rpm){
                            CarInfo.getInstance().setM_engineSpeed(rpm);
                            canChange = true;
                        }
                        // Unsigned tenths: 0x8C = 140 gives 14.0.
                        f =  (float) ( (buff[5]&0xFF) * 0.1 );
                        if(CarInfo.getInstance().getM_batteryVoltage()!=f){
                            CarInfo.getInstance().setM_batteryVoltage(f);
                            canChange = true;
                        }
                        // Only the low two bits are kept, so the unit is 0 to 3.
                        if(CarInfo.getInstance().getM_oilConsumptionUnit()!=(buff[6]&0x03)){
                            CarInfo.getInstance().setM_oilConsumptionUnit(buff[6]&0x03);
                            canChange = true;
                        }
                        // Offset by 40. A byte of 150 gives 110, which does not raise the warning.
                        // A byte of 151 gives 111, which does when ACC and coolant temperature are
                        // supported, ACC is on and the link is connected.
                        if(CarInfo.getInstance().getM_coolantTemperature()!=(buff[7]&0xFF)-40){
                            CarInfo.getInstance().setM_coolantTemperature((buff[7]&0xFF)-40);
                            canChange = true;
                            if(CarInfo.getInstance().getM_accAble()==1 && CarInfo.getInstance().getM_acc()==1 && !coolTempFlag && CarInfo.getInstance().getM_coolantTemperature()>110
                            		&& CarInfo.getInstance().getM_coolantTemperatureAble()==1
                                    && BluetoothControl.getInstance().getConnectedState()){
                            	coolTempFlag = true;
                            	sendWarnBroadcase(8, 0, 1);
                            }
                        }
                        // Withdrawn on any frame at 110 or below, even if the temperature did not
                        // change; setAccOff also withdraws it.
                        if(coolTempFlag && ((buff[7]&0xFF)-40)<=110){
                			coolTempFlag = false;
                			sendWarnBroadcase(8, 0, 0);
                		}
                        // Tenths from a big-endian pair: 0x00, 0x64 gives 10.0.
                        f = (float) (((buff[8] & 0xFF) * 256 + (buff[9] & 0xFF)) * 0.1); // 瞬时油耗
                        if(CarInfo.getInstance().getM_instantFuel()!=f){
                            CarInfo.getInstance().setM_instantFuel(f);
                            canChange = true;
                        }
                        value = buff[10] & 0xFF;
                        // Read unsigned, 0 to 255.
                        if(CarInfo.getInstance().getM_atmosphericPressure()!=value){
                            CarInfo.getInstance().setM_atmosphericPressure(value);
                            canChange = true;
                        }
                        // The throttle is stored as the raw signed byte.
                        value = buff[11];
                        if(CarInfo.getInstance().getM_throttlePosition()!=value){
                            CarInfo.getInstance().setM_throttlePosition(value);
                            canChange = true;
                        }
                        // Driving and configuration frames are the only kinds that reach all seven
                        // of these listeners.
                        if(canChange){
                            if(mcarInfoDataListener!=null){
                                mcarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(instrumentPortListener!=null){
                                instrumentPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(stateCarInfoDataListener!=null){
                                stateCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(homeCarInfoDataListener!=null){
                                homeCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(homePortListener!=null){
                                homePortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(mirrorCarInfoDataListener!=null){
                                mirrorCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(mirrorPortCarInfoDataListener!=null){
                                mirrorPortCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                        }
                    }
                    break;
                // Four bytes: a 16-bit unsigned angle (0 to 65535) in bytes 1-2, and a
                // reverse-gear flag in bit 0 of byte 3. No listener is notified. Each unbraced if
                // guards only the setter after it.
                case 0xD4:       //方向盘转向角及档位信息
                	if(bufflen==4){
                		value = (buff[1]&0xFF)*256+(buff[2]&0xFF);
                		if(CarInfo.getInstance().getM_steerWheelAngle()!=value)
                		CarInfo.getInstance().setM_steerWheelAngle(value);
                		if(CarInfo.getInstance().getM_backGearState()!=(buff[3]&0x01))
                		CarInfo.getInstance().setM_backGearState(buff[3]&0x01);
                	}
                	break;
                // The count is buff[1] as a signed byte, followed by eight 16-bit big-endian codes
                // in bytes 2 to 17. They are stored without notifying any listener.
                case ConstantData.ID_WARNINGINFO: // 报警信息
                    if(bufflen==18){
                        if(CarInfo.getInstance().getM_warningCount()!=buff[1]){
                            CarInfo.getInstance().setM_warningCount(buff[1]);
                          }
                        value = (buff[2] & 0xFF) * 256 + (buff[3] & 0xFF);
                        if(CarInfo.getInstance().getM_warning1()!=value){
                            CarInfo.getInstance().setM_warning1(value);
                          }
                        value = (buff[4] & 0xFF) * 256 + (buff[5] & 0xFF);
                        if(CarInfo.getInstance().getM_warning2()!=value){
                            CarInfo.getInstance().setM_warning2(value);
                          }
                        value = (buff[6] & 0xFF) * 256 + (buff[7] & 0xFF);
                        if(CarInfo.getInstance().getM_warning3()!=value){
                            CarInfo.getInstance().setM_warning3(value);
                          }
                        value = (buff[8] & 0xFF) * 256 + (buff[9] & 0xFF);
                        if(CarInfo.getInstance().getM_warning4()!=value){
                            CarInfo.getInstance().setM_warning4(value);
                          }
                        value = (buff[10] & 0xFF) * 256 + (buff[11] & 0xFF);
                        if(CarInfo.getInstance().getM_warning5()!=value){
                            CarInfo.getInstance().setM_warning5(value);
                          }
                        value = (buff[12] & 0xFF) * 256 + (buff[13] & 0xFF);
                        if(CarInfo.getInstance().getM_warning6()!=value){
                            CarInfo.getInstance().setM_warning6(value);
                          }
                        value = (buff[14] & 0xFF) * 256 + (buff[15] & 0xFF);
                        if(CarInfo.getInstance().getM_warning7()!=value){
                            CarInfo.getInstance().setM_warning7(value);
                          }
                        value = (buff[16] & 0xFF) * 256 + (buff[17] & 0xFF);
                        if(CarInfo.getInstance().getM_warning8()!=value){
                            CarInfo.getInstance().setM_warning8(value);
                          }
                    }
                    break;
                // Statistics layout: 24-bit total mileage in bytes 1-3, residual oil in byte 4,
                // then 16-bit pairs from bytes 5-6 through 21-22. Only the pair in bytes 19-20 is
                // scaled, by 0.1.
                case 0xD8: // 统计信息
                    if(bufflen==23){
                        boolean can = false;
                        int temp = 0;
                        float f = 0;
                        // 0x01, 0x00, 0x00 gives 65536. The largest possible value is 16777215.
                        temp = (buff[1] & 0xFF) * 256*256 + (buff[2] & 0xFF)*256 + (buff[3] & 0xFF) ;//总里程
                        if(CarInfo.getInstance().getM_totalMileage()!=temp){
                            CarInfo.getInstance().setM_totalMileage(temp);
                            can = true;
                            }
                        System.out.println("========剩余油量"+buff[4]);
                        // Residual oil is stored as the signed byte, so readings of 0x80 and above
                        // become negative.
                        if(CarInfo.getInstance().getM_residualOil()!=buff[4]){
                            CarInfo.getInstance().setM_residualOil(buff[4]);
                            can = true;
                            }
                        // The low-fuel warning uses the 30-reading average, not the single byte.
                        // It applies only while accFlag holds, residual oil is supported and the
                        // byte is positive. getAvgFuel returns 0 until 30 readings are in, so
                        // nothing fires before then. The warning is raised below 15 and withdrawn
                        // above 25; averages from 15 to 25 leave it unchanged.
                        if(accFlag) {
                        	if( CarInfo.getInstance().getM_residualOilAble()==1 && buff[4]>0 ){
                       			int mFuel = getAvgFuel(buff[4]);
                       			if(mFuel<15 && mFuel>0 && !residualOilFlag){
                       				residualOilFlag = true;
                       				sendWarnBroadcase(9, 0, 1);
                       			}else if(residualOilFlag && mFuel > 25){
                       				residualOilFlag = false;
                       				sendWarnBroadcase(9, 0, 0);
                       			}
                       		}
                         }

                        temp = (buff[5] & 0xFF) * 256 + (buff[6] & 0xFF);
                        if(CarInfo.getInstance().getM_drivingMileage()!=temp){
                            CarInfo.getInstance().setM_drivingMileage(temp);
                            can = true;
                            }
                        temp = (buff[7] & 0xFF) * 256 + (buff[8] & 0xFF);
                        if(CarInfo.getInstance().getM_subtotalMileage()!=temp){
                            CarInfo.getInstance().setM_subtotalMileage(temp);
                            can = true;
                            }
                        // Unscaled: the 16-bit value is converted to float as is.
                        f = (buff[9] & 0xFF)*256 + (buff[10] & 0xFF) ;
                        if(CarInfo.getInstance().getM_averageSpeed()!=f){
                            CarInfo.getInstance().setM_averageSpeed(f);
                            can = true;
                            }
                        f = (buff[11] & 0xFF)*256 + (buff[12] & 0xFF);
                        if(CarInfo.getInstance().getM_averageFuelConsumption()!=f){
                            CarInfo.getInstance().setM_averageFuelConsumption(f);
                            can = true;
                            }
                        temp = (buff[13] & 0xFF)*256 + (buff[14] & 0xFF) ;
                        if(CarInfo.getInstance().getM_drivingTime()!=temp){
                            CarInfo.getInstance().setM_drivingTime(temp);
                            can = true;
                            }
                        temp = (buff[15] & 0xFF)*256 + (buff[16] & 0xFF);
                        if(CarInfo.getInstance().getM_mileageSinceStart()!=temp){
                            CarInfo.getInstance().setM_mileageSinceStart(temp);
                            can = true;
                            }
                        temp = (buff[17] & 0xFF)*256 + (buff[18] & 0xFF) ;
                        if(CarInfo.getInstance().getM_averageSpeedSinceStart()!=temp){
                            CarInfo.getInstance().setM_averageSpeedSinceStart(temp);
                            can = true;
                            }
                        // Tenths: 0x01, 0xF4 = 500 gives 50.0.
                        f = (float) (((buff[19] & 0xFF)*256 + (buff[20] & 0xFF))*0.1);
                        if(CarInfo.getInstance().getM_averageFuelSinceStart()!=f){
                            CarInfo.getInstance().setM_averageFuelSinceStart(f);
                            can = true;
                            }
                        temp = (buff[21] & 0xFF)*256 + (buff[22] & 0xFF);
                        if(CarInfo.getInstance().getM_drivingTimeSinceStart()!=temp){
                            CarInfo.getInstance().setM_drivingTimeSinceStart(temp);
                            can = true;
                            }
                        // The state listener is not among those notified for statistics frames.
                        if(can){
                            if(mcarInfoDataListener!=null){
                                mcarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(instrumentPortListener!=null){
                                instrumentPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(homeCarInfoDataListener!=null){
                                homeCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(homePortListener!=null){
                                homePortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(mirrorCarInfoDataListener!=null){
                                mirrorCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                            if(mirrorPortCarInfoDataListener!=null){
                                mirrorPortCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                        }
                    }
                    break;
                case 0xD9: // 配置信息
                    // Configuration frame: each bit says whether a field is supported. Several
                    // warning conditions elsewhere read these bits: doors, hand brake, ACC, belt,
                    // speed, coolant, residual oil and turn lights. All listeners below are called
                    // on every accepted frame, without a change test.
                    if (bufflen == 13) {
                        int temp = bitOperation(buff[1],0x03);
                        if(CarInfo.getInstance().getM_vinAble()!=temp){
                            CarInfo.getInstance().setM_vinAble(temp);
                            }
                        temp = bitOperation(buff[1],0x02);
                        if(CarInfo.getInstance().getM_productionDateAble()!=temp){
                            CarInfo.getInstance().setM_productionDateAble(temp);
                            }
                        temp = bitOperation(buff[1],0x01);
                        if(CarInfo.getInstance().getM_carModelAble()!=temp){
                            CarInfo.getInstance().setM_carModelAble(temp);
                            }
                        temp = bitOperation(buff[1],0x00);
                        if(CarInfo.getInstance().getM_carNumAble()!=temp){
                            CarInfo.getInstance().setM_carNumAble(temp);
                            }
                        temp = bitOperation(buff[2],0x07);
                        if(CarInfo.getInstance().getM_gearsAble()!=temp){
                            CarInfo.getInstance().setM_gearsAble(temp);
                            }
                        temp = bitOperation(buff[2],0x06);
                        if(CarInfo.getInstance().getM_lightIntensityAble()!=temp){
                            CarInfo.getInstance().setM_lightIntensityAble(temp);
                            }
                        temp = bitOperation(buff[2],0x05);
                        if(CarInfo.getInstance().getM_innerLightStateAble()!=temp){
                            CarInfo.getInstance().setM_innerLightStateAble(temp);
                            }
                        temp = bitOperation(buff[2],0x04);
                        if(CarInfo.getInstance().getM_outerLightStateAble()!=temp){
                            CarInfo.getInstance().setM_outerLightStateAble(temp);
                            }
                        temp = bitOperation(buff[2],0x03);
                        if(CarInfo.getInstance().getM_handBrakeStateAble()!=temp){
                            CarInfo.getInstance().setM_handBrakeStateAble(temp);
                            }
                        temp = bitOperation(buff[2],0x02);
                        if(CarInfo.getInstance().getM_basicStateAble()!=temp){
                            CarInfo.getInstance().setM_basicStateAble(temp);
                            }
                        temp = bitOperation(buff[2],0x01);
                        if(CarInfo.getInstance().getM_windowsStateAble()!=temp){
                            CarInfo.getInstance().setM_windowsStateAble(temp);
                            }
                        temp = bitOperation(buff[2],0x00);
                        if(CarInfo.getInstance().getM_doorsStateAble()!=temp){
                            CarInfo.getInstance().setM_doorsStateAble(temp);
                            }

                        temp = bitOperation(buff[3],0x07);
                        if(CarInfo.getInstance().getM_turnLightAble()!=temp){
                            CarInfo.getInstance().setM_turnLightAble(temp);
                            }
                        temp = bitOperation(buff[3],0x06);
                        if(CarInfo.getInstance().getM_throttlePositionAble()!=temp){
                            CarInfo.getInstance().setM_throttlePositionAble(temp);
                            }
                        temp = bitOperation(buff[3],0x05);
                        if(CarInfo.getInstance().getM_atmosphericPressureAble()!=temp){
                            CarInfo.getInstance().setM_atmosphericPressureAble(temp);
                            }
                        temp = bitOperation(buff[3],0x04);
                        if(CarInfo.getInstance().getM_instantFuelAble()!=temp){
                            CarInfo.getInstance().setM_instantFuelAble(temp);
                            }
                        temp = bitOperation(buff[3],0x03);
                        if(CarInfo.getInstance().getM_coolantTemperatureAble()!=temp){
                            CarInfo.getInstance().setM_coolantTemperatureAble(temp);
                            }

                        temp = bitOperation(buff[3],0x02);
                        if(CarInfo.getInstance().getM_batteryVoltageAble()!=temp){
                            CarInfo.getInstance().setM_batteryVoltageAble(temp);
                            }
                        temp = bitOperation(buff[3],0x01);
                        if(CarInfo.getInstance().getM_engineSpeedAble()!=temp){
                            CarInfo.getInstance().setM_engineSpeedAble(temp);
                            }
                        temp = bitOperation(buff[3],0x00);
                        if(CarInfo.getInstance().getM_carSpeedAble()!=temp){
                            CarInfo.getInstance().setM_carSpeedAble(temp);
                            }
						// temp still holds the car-speed bit here, so speedAble follows it on
						// every configuration frame.
						if(temp==1){
							speedAble = true;
						}else{
							speedAble = false;
						}
                        temp = bitOperation(buff[4],0x01);
                        if(CarInfo.getInstance().getM_backGearInfoAble()!=temp){
                            CarInfo.getInstance().setM_backGearInfoAble(temp);
                            }
                        temp = bitOperation(buff[4],0x00);
                        if(CarInfo.getInstance().getM_steerWheelAngleAble()!=temp){
                            CarInfo.getInstance().setM_steerWheelAngleAble(temp);
                            }
                        temp = bitOperation(buff[5],0x01);
                        if(CarInfo.getInstance().getM_audioModeAble()!=temp){
                            CarInfo.getInstance().setM_audioModeAble(temp);
                            }
                        temp = bitOperation(buff[5],0x00);
                        if(CarInfo.getInstance().getM_directionKeyAble()!=temp){
                            CarInfo.getInstance().setM_directionKeyAble(temp);
                            }
                        temp = bitOperation(buff[6],0x00);  //故障提醒
                        if(CarInfo.getInstance().getM_failureWarningAble()!=temp){
                            CarInfo.getInstance().setM_failureWarningAble(temp);
                            }
                        temp = bitOperation(buff[7],0x00);
                        if(CarInfo.getInstance().getM_radarAble()!=temp){
                            CarInfo.getInstance().setM_radarAble(temp);
                            }
                        // Radar bits of buff[7]: bit 0 overall, bit 2 front, bit 1 rear.
                        temp = bitOperation(buff[7],0x02);
                        if(CarInfo.getInstance().getM_frontRadarAble()!=temp){
                            CarInfo.getInstance().setM_frontRadarAble(temp);
                            }
                        temp = bitOperation(buff[7],0x01);
                        if(CarInfo.getInstance().getM_rearRadarAble()!=temp){
                            CarInfo.getInstance().setM_rearRadarAble(temp);
                            }
                        temp = bitOperation(buff[8],0x04);//启动后里程
                        if(CarInfo.getInstance().getM_mileageFromStartAble()!=temp){
                            CarInfo.getInstance().setM_mileageFromStartAble(temp);
                            }
                        temp = bitOperation(buff[8],0x03);//小计里程
                        if(CarInfo.getInstance().getM_subtotalMileageAble()!=temp){
                            CarInfo.getInstance().setM_subtotalMileageAble(temp);
                            }
                        temp = bitOperation(buff[8],0x02);//续驶里程
                        if(CarInfo.getInstance().getM_drivingMileageAble()!=temp){
                            CarInfo.getInstance().setM_drivingMileageAble(temp);
                            }
                        temp = bitOperation(buff[8],0x01);//车辆剩余油量
                        if(CarInfo.getInstance().getM_residualOilAble()!=temp){
                            CarInfo.getInstance().setM_residualOilAble(temp);
                            }
                        temp = bitOperation(buff[8],0x00);
                        if(CarInfo.getInstance().getM_totalDistanceAble()!=temp){
                            CarInfo.getInstance().setM_totalDistanceAble(temp);
                            }
                        temp = bitOperation(buff[9],0x07);
                        if(CarInfo.getInstance().getM_leftFrontDoorLockAble()!=temp){
                            CarInfo.getInstance().setM_leftFrontDoorLockAble(temp);
                            }
                        temp = bitOperation(buff[9],0x06);
                        if(CarInfo.getInstance().getM_rightFrontDoorLockAble()!=temp){
                            CarInfo.getInstance().setM_rightFrontDoorLockAble(temp);
                            }
                        temp = bitOperation(buff[9],0x05);
                        if(CarInfo.getInstance().getM_leftRearDoorLockAble()!=temp){
                            CarInfo.getInstance().setM_leftRearDoorLockAble(temp);
                            }
                        temp = bitOperation(buff[9],0x04);
                        if(CarInfo.getInstance().getM_rightRearDoorLockAble()!=temp){
                            CarInfo.getInstance().setM_rightRearDoorLockAble(temp);
                            }
                        temp = bitOperation(buff[9],0x03);
                        if(CarInfo.getInstance().getM_lockCarByRemoteOutsideTheCarAble()!=temp){
                            CarInfo.getInstance().setM_lockCarByRemoteOutsideTheCarAble(temp);
                            }
                        temp = bitOperation(buff[9],0x02);
                        if(CarInfo.getInstance().getM_lockCarInnerAble()!=temp){
                            CarInfo.getInstance().setM_lockCarInnerAble(temp);
                            }
                        // Left-front belt support gates the only belt warning, in both the state
                        // and driving branches.
                        temp = bitOperation(buff[10],0x07);
                        System.out.println("======安全带使能"+temp);
                        if(CarInfo.getInstance().getM_leftFrontLifeBeltAble()!=temp){
                            CarInfo.getInstance().setM_leftFrontLifeBeltAble(temp);
                            }
                        temp = bitOperation(buff[10],0x06);
                        if(CarInfo.getInstance().getM_rightFrontLifeBeltAble()!=temp){
                            CarInfo.getInstance().setM_rightFrontLifeBeltAble(temp);
                            }
                        temp = bitOperation(buff[10],0x05);
                        if(CarInfo.getInstance().getM_leftRearLifeBeltAble()!=temp){
                            CarInfo.getInstance().setM_leftRearLifeBeltAble(temp);
                            }
                        temp = bitOperation(buff[10],0x04);
                        if(CarInfo.getInstance().getM_rightRearLifeBeltAble()!=temp){
                            CarInfo.getInstance().setM_rightRearLifeBeltAble(temp);
                            }
                        temp = bitOperation(buff[10],0x03);
                        if(CarInfo.getInstance().getM_rearCenterLifeBeltAble()!=temp){
                            CarInfo.getInstance().setM_rearCenterLifeBeltAble(temp);
                            }
                        temp = bitOperation(buff[11],0x05);
                        if(CarInfo.getInstance().getM_footBrakeAble()!=temp){
                            CarInfo.getInstance().setM_footBrakeAble(temp);
                            }
                        temp = bitOperation(buff[11],0x04);
                        if(CarInfo.getInstance().getM_illAble()!=temp){
                            CarInfo.getInstance().setM_illAble(temp);
                            }
                        temp = bitOperation(buff[11],0x03);
                        // ACC support bit. Every ACC-gated warning checks it through getM_accAble.
                        if(CarInfo.getInstance().getM_accAble()!=temp){
                            CarInfo.getInstance().setM_accAble(temp);
                            }
                        temp = bitOperation(buff[11],0x02);
                        if(CarInfo.getInstance().getM_firingAble()!=temp){
                            CarInfo.getInstance().setM_firingAble(temp);
                            }
                        temp = bitOperation(buff[11],0x00);
                        if(CarInfo.getInstance().getM_lockCarAble()!=temp){
                            CarInfo.getInstance().setM_lockCarAble(temp);
                            }

                        if(mcarInfoDataListener!=null){
                            mcarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        if(instrumentPortListener!=null){
                            instrumentPortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        if(homeCarInfoDataListener!=null){
                            homeCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        if(homePortListener!=null){
                            homePortListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        if(mirrorCarInfoDataListener!=null){
                            mirrorCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        if(mirrorPortCarInfoDataListener!=null){
                            mirrorPortCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }
                        if(stateCarInfoDataListener!=null){
                            stateCarInfoDataListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                        }


                        }
                    break;

                // A 3-byte reply whose buff[1] is 1 calls removeTimeHandler. The unbraced if at
                // the top guards the whole inner block.
                case 0xDE: // 接收到无线mcu回复
                	if(bufflen==3)
                	if(buff[1]==0x01){
                			System.out.println("==========收到回复");
                			BluetoothControl.getInstance().removeTimeHandler();
                	}
                	break;
                case ConstantData.ID_DEVICEINFO:
                	// Device settings: bytes 4, 7, 8 and 9 are read unsigned and the other bytes
                	// are ignored. Only the device-set listener is notified, and only on a change.
                	if(bufflen==11){
                		boolean canChange = false;
                		System.out.println("========收到声音设置"+(buff[4] & 0xFF));
                		if(CarInfo.getInstance().getVoiceSet()!=(buff[4] & 0xFF)){
                			CarInfo.getInstance().setVoiceSet((buff[4] & 0xFF));
                			canChange = true;
                		}
                		if(CarInfo.getInstance().getDeviceStartWarn()!=(buff[7] & 0xFF)){
                			CarInfo.getInstance().setDeviceStartWarn((buff[7] & 0xFF));
                			canChange = true;
                		}
                		System.out.println("=========收到设备启动提醒"+buff[7]);
                		if(CarInfo.getInstance().getHandBrakeWarn()!=(buff[8] & 0xFF)){
                			CarInfo.getInstance().setHandBrakeWarn((buff[8] & 0xFF));
                			canChange = true;
                		}
                		System.out.println("=======收到手刹===="+buff[8]);
                		if(CarInfo.getInstance().getSafeBeltWarn()!=(buff[9] & 0xFF)){
                			CarInfo.getInstance().setSafeBeltWarn((buff[9] & 0xFF));
                			canChange = true;
                		}
                		System.out.println("=======收到安全带===="+buff[9]);
                		
                		if(canChange){
                            if(deviceSetListener!=null){
                            	deviceSetListener.onCarInfoDataChangedListener(CarInfo.getInstance());
                            }
                        }
                	}
                	break;
                // 体验服务着陆页数据解析
                case 0xE3:
                	// Starts a PID report by resetting the packet counter, lists, system flags and
                	// counts. A header that arrives mid-report discards whatever was collected so
                	// far.
                	if(bufflen==11){
                		pidRecycleCount = 0;
                		
                		// Signed byte; a value of 3, for example, announces three 0xE4 packets.
                		pidCount = buff[1];
                		// The broadcast action is "com.eldatro.pid". A fresh intent per header keeps
                		// extras from an earlier report out of the next one.
                		pidIntent = new Intent();
                		pidIntent.setAction("com.eldatro.pid");
                		engineList = new ArrayList<PIDInfor>();
                		electricList = new ArrayList<PIDInfor>();
                		fireList = new ArrayList<PIDInfor>();
                		
                		ubricateList = new ArrayList<PIDInfor>();
                		coolList = new ArrayList<PIDInfor>();
                		fuelAndAirList = new ArrayList<PIDInfor>();
                		dischargeList = new ArrayList<PIDInfor>();
                		
                		engineFlag = false;
                		electricFlag = false;
                		fireFlag = false;
                		
                		lubricateFlag = false;
                		coolFlag = false;
                		fuelFlag = false;
                		paifangFlag = false;
                		
                		toalCount = 0;
                		problemCount = 0;
                		
                		if( experienceHandler != null ){		//体验服务poplayout消失
                			experienceHandler.sendEmptyMessage(666);
                			System.out.println("==========pid数据包");
                		}
                		
                	}
                	break;
                case 0xE4:
                	// Nine 6-byte records start at buff[2]. Record i has its PID at i*6+2 and four
                	// data bytes at i*6+4 to i*6+7; the byte at i*6+3 is not read. The last
                	// record, i = 8, uses byte 50 and bytes 52 to 55, so 56 bytes are exactly
                	// enough.
                	if(bufflen == 56){
	                	for (int i = 0; i < 9; i++) {
	                		// A new object per record, because getPidType stores the object it
	                		// fills.
	                		pidInfor = new PIDInfor();
	                		// Records whose PID is not handled, padding included, add no entry and
	                		// leave the counts unchanged.
	                		getPidType( (buff[i*6+2]&0xFF),  (buff[i*6+4]&0xFF),  (buff[i*6+5]&0xFF),  (buff[i*6+6]&0xFF),  (buff[i*6+7]&0xFF));
	                	}
	                	pidRecycleCount++;
	                	// Because the test is equality, the report goes out exactly on the
	                	// pidCount-th packet. Further packets before the next header keep counting
	                	// past it and are never broadcast.
	                	if( pidRecycleCount == pidCount){		// all announced PID packets received
		                	System.out.println( "========pid数量" + toalCount);
			                System.out.println( "pid数量+===发动机pid" + engineList.size());
			                if( pidIntent != null){
			                	System.out.println("========pid序号===接受数据完成并发送广播");
				    			pidIntent.putExtra("engineList", engineList);
				    			System.out.println( "pid数量+===发动机" + engineList.size());
				    			pidIntent.putExtra("engineFlag", engineFlag);
				    			
				    			pidIntent.putExtra("fireList", fireList);
				    			System.out.println( "pid数量+===点火" + fireList.size());
				    			pidIntent.putExtra("fireFlag", fireFlag);
				    			
				    			pidIntent.putExtra("electricList", electricList);
				    			System.out.println( "pid数量+===供电" + electricList.size());
				    			pidIntent.putExtra("electricFlag", electricFlag);
				    			
				    			pidIntent.putExtra("lubricateList", ubricateList);
				    			System.out.println( "pid数量+===润滑" + ubricateList.size());
				    			pidIntent.putExtra("lubricateFlag", lubricateFlag);
				    			
				    			pidIntent.putExtra("coolList", coolList);
				    			System.out.println( "pid数量+===冷却" + coolList.size());
				    			pidIntent.putExtra("coolFlag", coolFlag);
				    			
				    			pidIntent.putExtra("fuelAndAirList", fuelAndAirList);
				    			System.out.println( "pid数量+===燃油" + fuelAndAirList.size());
				    			pidIntent.putExtra("fuelFlag", fuelFlag);
				    			
				    			pidIntent.putExtra("dischargeList", dischargeList);
				    			System.out.println( "pid数量+===排放" + dischargeList.size());
				    			pidIntent.putExtra("paifangFlag", paifangFlag);
				    			
				    			pidIntent.putExtra("problemCount", problemCount);
				    			pidIntent.putExtra("totalCount", toalCount);
				    			
				    			// sendBroadcast uses the context from setContext.
				    			context.sendBroadcast(pidIntent);
				    			engineList.clear();
				    			fireList.clear();
				    			electricList.clear();
				    			
				    			ubricateList.clear();
				    			coolList.clear();
				    			fuelAndAirList.clear();
				    			dischargeList.clear();
			                }
		                }
                	}
                	break;
                	
                // The last-driving layout mirrors the statistics frame, but the residual-oil byte
                // is read unsigned and a 16-bit value sits in bytes 23-24. Bytes 25 to 28 are not
                // read, and no listener is notified.
                case ConstantData.ID_LASTDRIVING: // 统计信息
                	if( bufflen == 29 ){
                        int temp = 0;
                        // Same 24-bit layout as the statistics frame: 0x00, 0x27, 0x10 gives
                        // 10000.
                        temp = (buff[1] & 0xFF) * 256*256 + (buff[2] & 0xFF)*256 + (buff[3] & 0xFF) ;//总里程
                        if(CarInfo.getInstance().getLastTotalMileage()!=temp){
                            CarInfo.getInstance().setLastTotalMileage(temp);
                            }
                        // Masked here, so 0x96 is stored as 150 rather than -106.
                        if(CarInfo.getInstance().getLastRestOil()!=(buff[4] & 0xFF)){
                            CarInfo.getInstance().setLastRestOil(buff[4] & 0xFF);
                            }
                        temp = (buff[5] & 0xFF) * 256 + (buff[6] & 0xFF);
                        if(CarInfo.getInstance().getLastCruiSingMileage()!=temp){
                            CarInfo.getInstance().setLastCruiSingMileage(temp);
                            }
                        temp = (buff[7] & 0xFF) * 256 + (buff[8] & 0xFF);
                        if(CarInfo.getInstance().getLastSubTotalMileage()!=temp){
                            CarInfo.getInstance().setLastSubTotalMileage(temp);
                            }
                        temp = (buff[9] & 0xFF)*256 + (buff[10] & 0xFF) ;
                        if(CarInfo.getInstance().getLastSubAverageSpeed()!=temp){
                            CarInfo.getInstance().setLastSubAverageSpeed(temp);
                            }
                        temp = (buff[11] & 0xFF)*256 + (buff[12] & 0xFF);
                        if(CarInfo.getInstance().getLastSubAverageFuel()!=temp){
                            CarInfo.getInstance().setLastSubAverageFuel(temp);
                            }
                        temp = (buff[13] & 0xFF)*256 + (buff[14] & 0xFF) ;
                        if(CarInfo.getInstance().getLastSubDrivingTime()!=temp){
                            CarInfo.getInstance().setLastSubDrivingTime(temp);
                            }
                        temp = (buff[15] & 0xFF)*256 + (buff[16] & 0xFF);
                        if(CarInfo.getInstance().getSinceStartMileage()!=temp){
                            CarInfo.getInstance().setSinceStartMileage(temp);
                            }
                        temp = (buff[17] & 0xFF)*256 + (buff[18] & 0xFF) ;
                        if(CarInfo.getInstance().getSinceStartAverageSpeed()!=temp){
                            CarInfo.getInstance().setSinceStartAverageSpeed(temp);
                            }
                        temp = (buff[19] & 0xFF)*256 + (buff[20] & 0xFF);
                        if(CarInfo.getInstance().getSinceStartAverageFuel()!=temp){
                            CarInfo.getInstance().setSinceStartAverageFuel(temp);
                            }
                        temp = (buff[21] & 0xFF)*256 + (buff[22] & 0xFF);
                        if(CarInfo.getInstance().getSinceStartDrivingTime()!=temp){
                            CarInfo.getInstance().setSinceStartDrivingTime(temp);
                            // Driving-time warning. temp / 60 >= 4 needs temp of at least 240: 239
                            // gives 3, 240 gives 4. It also needs accFlag, engine speed supported
                            // and above 0, the latch clear and the link connected.
                            if(accFlag && CarInfo.getInstance().getM_engineSpeedAble()==1 && CarInfo.getInstance().getM_engineSpeed()>0 && !tripmeter_dirvingTimeFlag
                                    && temp/60 >= 4 && BluetoothControl.getInstance().getConnectedState()){
                        		tripmeter_dirvingTimeFlag = true;
                        		System.out.println("======疲劳驾驶服务");
                        		sendWarnBroadcase(6, 0, 1);
                        	}
                            }
                        // Withdrawn on any last-driving frame once accFlag is false.
                        if(tripmeter_dirvingTimeFlag && !accFlag){
                			tripmeter_dirvingTimeFlag = false;
                			sendWarnBroadcase(6, 0, 0);
                		}
                        temp = (buff[23] & 0xFF)*256 + (buff[24] & 0xFF);
                        if(CarInfo.getInstance().getLastFastSpeed()!=temp){
                            CarInfo.getInstance().setLastFastSpeed(temp);
                        	}
					}
					break;
					
                	case 243:
						// Version frame (0xF3): the 17 bytes after the ID are decoded as text. The
						// last 6 characters must parse as a decimal integer, or Integer.valueOf
						// throws NumberFormatException out of parseData and the rest of the branch
						// is skipped. A string ending in 010203 stores 10203.
						if( bufflen == 18 ){
							byte[] versionByte=new byte[17];
	                        System.arraycopy(buff,1,versionByte,0,17);
	                        String tempStr=new String(versionByte);
	                        int iapVersion = Integer.valueOf(tempStr.substring(tempStr.length()-6, tempStr.length()));
	                        // Saved before the bond check, so it is kept for unbonded devices too.
	                        preferences.edit().putInt("vissIapVersion", iapVersion).commit();
							System.out.println( "update  vissIapVersion  ==" + iapVersion);
							// Bonded devices also persist the full 17-character version and
							// "hasSoft". With brand, province and city present, they send the same
							// info upload as the base-info branch.
							if( preferences.getBoolean("bondSuccess",false)){
								System.out.println("======插入数据===软件版本");
								preferences.edit().putString("softwareVersion", tempStr).commit();
								preferences.edit().putBoolean("hasSoft", true).commit();
								//发送服务器请求
								if(preferences.getBoolean("sendInfo", true)){
									if(preferences.getBoolean("hasBrand", false) && preferences.getBoolean("hasProvince", false) && preferences.getBoolean("hasCity", false))
									new SubmitInfor(context).execute("http://203.0.113.10/EldatroDrivingConnect/Eldatro_Bindinguploadinfo.php?Bindupload=1"
									+"&Eldatro_sn="+preferences.getString("sn", "")
									+"&Eldatro_CurrentVersion="+preferences.getString("softwareVersion", "")
									+"&Eldatro_Appversion=安卓"+preferences.getString("appVersion", "")
									+"&Eldatro_Vehiclebrand="+preferences.getInt("carBrand", 0)
									+"&Eldatro_Addressprovinces="+preferences.getString("province", "")
									+"&Eldatro_Addresscity="+preferences.getString("city", ""));
								}
								// Removes the 0xF3 entry, the counterpart of addArrayCmd(243) in
								// the serial branch. This happens only on the bonded path.
								BluetoothControl.getInstance().removeArrayCmd(0xF3);
								// 获取最新版本
								String sn = preferences.getString("sn", "");
								System.out.println( "update sn  ===" + sn);
								// Both version requests need a stored "sn"; an empty one skips
								// them.
								if( !TextUtils.isEmpty(sn)){
									new getLatestVersion(context).execute("http://203.0.113.10/Viss_VersionManagement.php?Eldatro_sn="+sn);
									//提交当前版本
									new SubmitVersion().execute("http://203.0.113.10/Viss_VersionManagement.php?Eldatro_CurrentVersion="+tempStr+"&Eldatro_sn="+sn);
								}
							}
							
							// CarInfo and both listeners are updated for every accepted version
							// frame, bonded or not.
							CarInfo.getInstance().setM_sofewareVersion( tempStr );
							System.out.println( "=====soft" + tempStr);
							if(softwareVersionListener!=null ){
								softwareVersionListener.onCarInfoDataChangedListener(CarInfo.getInstance());
							}
							if(myDeviceListener != null){
								myDeviceListener.onCarInfoDataChangedListener(CarInfo.getInstance());
							}
						}
					break;
                case ConstantData.ID_HARDWAREVERSION:
                	// Two raw signed bytes, stored without notifying anyone.
                	if( bufflen == 3 ){

						if( CarInfo.getInstance().getM_pcbVersion() != buff[1]){
							CarInfo.getInstance().setM_pcbVersion( buff[1] );
						}
						if( CarInfo.getInstance().getM_pcbSubVersion() != buff[2]){
							CarInfo.getInstance().setM_pcbSubVersion( buff[2] );
						}
						System.out.println( "==========硬件版本buffer[1]=" + buff[1] + ",buffer[2] =" + buff[2]);
					}
					break;
                	
					// 蓝牙模块返回的序列号
					case ConstantData.ID_MCUSERIAL:
						// Serial frame: the 16 bytes from buff[1] become 32 uppercase hex
						// characters, so 0x0A, 0xBC start "0ABC". Bytes 17 to 24 are not read.
						if(bufflen == 25) {
							returnMCU = true;
							BluetoothControl.getInstance().removeArrayCmd(0);
							// mcu在第一个开始的16个char上
							byte[] mcuByte = new byte[16];
							System.arraycopy(buff, 1, mcuByte, 0, 16);
								StringBuilder sb = new StringBuilder();
								for (int i = 0; i < mcuByte.length; i++) {
									sb.append( String.format("%02X", mcuByte[i]) );
								}
								String mcuNum = sb.toString();
							if(!TextUtils.isEmpty(mcuNum)) {
								if(mcuHandler != null){
									// Both messages carry the same string. They go out before the
									// comparison, so they arrive whether or not the serial
									// matches.
									mcuHandler.obtainMessage(28822,mcuNum).sendToTarget();
									mcuHandler.obtainMessage(99998,mcuNum).sendToTarget();
								}
								// Stored in CarInfo before the comparison, so it is kept even for
								// a mismatching device.
								CarInfo.getInstance().setM_mcuSerialNum(mcuNum);
								// 判断SharePreferences里是否有mcu
								String mcu = preferences.getString("mcu","aa");
								if( !"aa".equals(mcu) && mcuNum.equals(mcu)) {		//SharePreferences里有mcu
									if(mcuHandler != null){
										// bondSuccess is read before it is set to true below. The
										// message's obj is therefore 1 for a device bonded earlier
										// and 0 when this frame completes the bond.
										if(preferences.getBoolean("bondSuccess",false)){
											mcuHandler.obtainMessage(666,1).sendToTarget();
										}else{
											mcuHandler.obtainMessage(666,0).sendToTarget();
										}
									}
									
									// After a match both flags are forced true. That re-enables
									// the info upload, which is gated on "sendInfo".
									preferences.edit().putBoolean("bondSuccess", true).commit();
									preferences.edit().putBoolean("sendInfo", true).commit();
									// Queues the version request, which the case 243 branch
									// answers.
									BluetoothControl.getInstance().addArrayCmd(243);		//获取版本号
									//发送命令后移除扫描配对
									BluetoothControl.getInstance().removeScanMessage();
									BluetoothControl.getInstance().removeConnectHandler();
									BluetoothControl.getInstance().scanDevice(false);
									
									if(btIconHandler != null){
										btIconHandler.sendEmptyMessage(0x378);
									}
									if(btHomeHandler != null)
										btHomeHandler.sendEmptyMessage(0x378);
									//发送到后台
									if(Main.isMainFocus){
										new MyAsyncTask(context).execute(path1+mcu+path2+preferences.getString("saveAddress", "bb"));
									}
									else{
										if(resultContext != null)
										new MyAsyncTask(resultContext).execute(path1+mcu+path2+preferences.getString("saveAddress", "bb"));
									}
								}else{
									//mcu不相等，断开连接
									if( !Main.isMainFocus){
									}
									// Any mismatch, including having no stored serial at all,
									// disconnects and restarts scanning.
									BluetoothControl.getInstance().getBluetoothLeService().disconnect();
									BluetoothControl.getInstance().scanDevice(true);
								}
							}
						}
					break;
            }
        }
    }
    
    /**
     * Shifts the sign-extended byte and keeps bit 0, so the result is 0 or 1 for any i from 0 to
     * 7. For 0x24 it gives 1 at i = 2 and i = 5 and 0 everywhere else.
     */
    private int bitOperation(byte data, int i) {
        return ((data >> i) & 0x01);
    }

    private int bitOperation(byte data, int i, int num) {
        return ((data >> i) & num);
    }

	
	// Fills pidInfor from the PID's data bytes, checks it against its normal range
	// and files it into the list of its system.
	private void getPidType(int PID,int data0,int data1,int data2,int data3){
			// In every case below, an out-of-range reading calls setIsNormal(true), increments
			// problemCount and sets its system flag. In-range readings and PIDs without a range
			// check get setIsNormal(false). toalCount grows by one per entry added.
			switch (PID) {
			case 0x01:
				// Fixed entry: no data byte is read, and the value is always "0".
				pidInfor.setPidName("ECU中存储的故障码数量");
				pidInfor.setPidNum(0x01);
				pidInfor.setNormalRange("--");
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
				// Integer math: data0 = 104 gives 10400 / 255 = 40, in range; 105 gives 41 and is
				// flagged.
				int engineLoad = 100*data0/255;
				if (engineLoad>40 || engineLoad<0) {
					pidInfor.setIsNormal(true);
					problemCount++;
					engineFlag = true;
				}else {
					pidInfor.setIsNormal(false);
				}
				pidInfor.setPidName("计算发动机负荷");
				pidInfor.setPidNum(0x04);
				pidInfor.setNormalRange("0--40");
				pidInfor.setMinValue(0);
				pidInfor.setMaxValue(40);
				pidInfor.setValue(engineLoad+"");
				pidInfor.setPidUnit("%");
				engineList.add(pidInfor);
				toalCount+=1;
				break;
			case 0x05:
				// data0 = 120 gives 80, the lower bound. 151 gives 111 and is flagged as a cooling
				// problem.
				int engineCoolTemp = data0 - 40;
				if (engineCoolTemp<80 || engineCoolTemp>110) {
					pidInfor.setIsNormal(true);
					problemCount++;
					coolFlag = true;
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
				// Java integer division truncates toward zero. data0 = 142 gives 1400 / 128 = 10
				// (in range) and 143 gives 11. data0 = 114 gives -1400 / 128 = -10 (in range) and
				// 113 gives -11.
				int shortFuelAdjustment = (data0-128)*100/128;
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
				// Same formula with a window of ±20: data0 = 154 gives 2600 / 128 = 20, while 155
				// gives 21 and is flagged.
				int longFuelAdjustment = (data0-128)*100/128;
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
				// Steps of 3: data0 = 50 gives 150, the lower bound; 49 gives 147 and is flagged.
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
				// Raw byte: 45 passes, 46 is flagged.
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
				// 256 * 11 + 184 = 3000, divided by 4 gives 750, inside 600 to 900.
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
				// Raw byte, never flagged.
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
				// Halved, then offset. data0 = 139 gives 69 - 64 = 5, the lower bound; 150 gives
				// 11; 160 gives 16 and is flagged.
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
				// Offset by 40, with a window of -40 to 70: 110 gives 70 and passes, 111 gives 71
				// and is flagged.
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
				// Hundredths: 0x01, 0x2C = 300 gives 3.00.
				float mafSpeed = (256*data0+data1)/100f;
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
				// data0 = 48 gives 18 and passes; 51 gives 20 and is flagged.
				int throttlePosition = 100*data0/255;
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
				// Status entry; no data byte is read.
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
				// Two entries share PID 0x14. The first is a voltage from data0 in steps of 1/200
				// (90 gives 0.45); the second is a trim from data1.
				float oxygenSensorV11 = data0/200f;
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

				pidInfor = new PIDInfor();
				// A data1 of 0xFF yields "--" and is never counted. Otherwise data1 = 128 gives
				// 0.00 and 115 gives -10.16, which is flagged. Since data1 is at most 254 here,
				// the trim reaches only 98.44, so only the lower bound can flag.
				if (data1!=0xff) {
					float shortFuelCorrect11 = (data1-128)*100f/128;
					if (shortFuelCorrect11<-10 || shortFuelCorrect11>99.2) {
						pidInfor.setIsNormal(true);
						problemCount++;
						fuelFlag = true;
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
			// Cases 0x15 to 0x1b repeat the 0x14 pattern for the other bank and sensor positions
			// named in their entries.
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
						fuelFlag = true;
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
					fuelFlag = true;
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
						fuelFlag = true;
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
					fuelFlag = true;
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
						fuelFlag = true;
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
					fuelFlag = true;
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
						fuelFlag = true;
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
				// 16-bit count: 0x01, 0x2C gives 300.
				int engineRunTime = 256*data0+data1;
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
				// 16-bit distance, not range-checked.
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
				// Scaled by 0.079 and truncated by the cast: 0x05, 0x00 = 1280 gives 101.12,
				// stored as 101.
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
				// Tens: 0x00, 0xC8 = 200 gives 2000, the lower bound.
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
				// 0x80, 0x00 = 32768 gives 1.00, inside 0.97 to 1.03.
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
				// The second entry reads data2 and data3 as a voltage in steps of 1/8192 (0x40,
				// 0x00 gives 2.00). The gate looks at data1.
				if (data1!=0xff) {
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
			// Cases 0x25 to 0x2b repeat the 0x24 pair for sensors 2 to 8.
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
				// Percentage of data0, not range-checked.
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
				// data0 = 128 gives 0 and data0 = 0 gives -100. Not range-checked.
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
				// Quarter units: 0x01, 0x90 = 400 gives 100, the upper bound.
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
				// Raw byte with a window of 60 to 105.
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
					// Integer division drops data3, so the value is data2 - 128: data2 = 130 gives
					// 2.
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
			// Cases 0x35 to 0x3b repeat this for sensors 2 to 8.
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
				// Tenths minus 40: 0x13, 0x88 = 5000 gives 460, inside 300 to 900. Cases 0x3d to
				// 0x3f use the same formula.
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
				// Thousandths: 0x36, 0xB0 = 14000 gives 14.00, inside 12 to 15.1.
				float moduleVoltage = (256*data0+data1)/1000f;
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
				// 0x00, 0x33 = 51 gives 5100 / 255 = 20, inside 14 to 30.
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
				// Same ratio as 0x24, but filed under the engine list.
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
				// data0 = 15 gives 5 and passes; 16 gives 6 and is flagged.
				int restrictorPosition = 100*data0/255;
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
				// Window of -40 to 60: 100 gives 60 and passes; 101 is flagged.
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
				// Pedal positions D, E, F and the throttle actuator (0x49 to 0x4c) are percentages
				// of data0 without any range check.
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
				// 16-bit count, not range-checked; 0x4e reads the same way.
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
				// The value is shown as "--", although the percentage is still checked.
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
				// Two entries share PID 0x55: data0 and data1 each become a trim with a window of
				// ±10. Cases 0x56 to 0x58 follow the same pairing.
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
				// Tens, with a window of 2000 to 20000: 0x07, 0xD0 = 2000 gives 20000, the upper
				// bound.
				int absoluteFuelRailPressure = (256*data0+data1)*10;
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
				// Percentage filed into the electric list, not range-checked.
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
				// 160 gives 120, the upper bound; 161 is flagged.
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
				// 0x73, 0x00 = 29440; minus 0x6900 (26880) is 2560; divided by 128 gives 20,
				// inside 15 to 35.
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
				// Twentieths: 0x00, 0xC8 = 200 gives 10.00.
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
				// data0 - 125: 225 gives 100 and 0 gives -125.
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
				// 16-bit torque, not range-checked.
				int referenceTorque = 256*data0+data1;
				pidInfor.setPidName("引擎参考转矩");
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
				pidInfor.setPidName("引擎转矩百分比数据");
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
			// Unhandled PIDs leave pidInfor unused and add nothing.
			default:
				break;
			}

	}

	private void getOBDFaultCode(int data0, int data1) {
	}

	@SuppressLint("DefaultLocale")
	private String accurateTwo(float value) {
		// Uses the default locale, so the decimal separator follows the device: 2.0f prints "2.00"
		// in an English locale and "2,00" in a German one.
		return String.format("%.2f", value);
	}

	/**
	 * Public reset for ACC off; the state branch calls it when the ACC bit changes to 0. It clears
	 * accFlag, zeroes the fuel samples so the average needs 30 new readings, and withdraws every
	 * latched warning with a value-0 broadcast. Turn-light latches, pending turn messages and the
	 * over-speed latch are left alone.
	 */
	public void setAccOff() {
		accFlag = false;
		for (int i = 0; i < mFuels.length; i++)
			mFuels[i] = 0;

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
			// Resetting the stored tyre state makes the next tyre frame that reports 1 count as a
			// change. bflag is then set, and sendHtpmsSpeak raises the warning again.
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

	/**
	 * Called only from the tyre branch, and only after a tyre bit, the warn level or the save
	 * state changed.
	 */
	private void sendHtpmsSpeak() {
		// Each tyre in state 1 latches and raises its warning once (index as for the doors).
		if (CarInfo.getInstance().getM_leftFrontTP() == 1 && !lfTyreFlag) {
			lfTyreFlag = true;
			sendWarnBroadcase(7, 0, 1);
		}
		if (CarInfo.getInstance().getM_rightFrontTP() == 1 && !rfTyreFlag) {
			rfTyreFlag = true;
			sendWarnBroadcase(7, 2, 1);
		}
		if (CarInfo.getInstance().getM_leftRearTP() == 1 && !lrTyreFlag) {
			lrTyreFlag = true;
			sendWarnBroadcase(7, 1, 1);
		}
		if (CarInfo.getInstance().getM_rightRearTP() == 1 && !rrTyreFlag) {
			rrTyreFlag = true;
			sendWarnBroadcase(7, 3, 1);
		}

		// The clear pass runs after the raise pass, so a tyre reporting 1 stays latched; only a
		// stored 0 withdraws its warning.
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

	/**
	 * Shifts the samples one slot toward the end, dropping the oldest, and stores temp at slot 0.
	 * The mean is computed only once slot 29 is non-zero; since the caller pushes only positive
	 * readings, that means 30 readings since the last reset. Integer division truncates: a sum of
	 * 440 gives 14.
	 */
	private int getAvgFuel(int temp) {
		int mNum = 0;
		int mAvg = 0;

		// Runs from 29 down to 1, so each slot is copied onward before it is overwritten.
		for (int i = mFuels.length - 1; i > 0; i--)
			mFuels[i] = mFuels[i - 1];
		mFuels[0] = temp;
		if (mFuels[mFuels.length - 1] != 0) {
			for (int i = 0; i < mFuels.length; i++)
				mNum = mNum + mFuels[i];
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
		Intent mIntent = new Intent(ConstantData.WARN_TO_APP);
		// Lets receivers in apps that are in the stopped state still get the broadcast.
		mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		// Besides the types in the doc comment, mHandler and the state branch use type 10 for the
		// left turn light and 11 for the right.
		warnArray[0] = type;
		warnArray[1] = index;
		warnArray[2] = value;
		mIntent.putExtra("warnArray", warnArray);
		// Needs the context from setContext; a null context throws here.
		context.sendBroadcast(mIntent);
	}
}
