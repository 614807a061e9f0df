package com.eldatro.youzicarhelper.parsedata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.parcelable.PIDInfor;

import java.util.ArrayList;

/**
 * Singleton holding car-data state flags, counters and the listeners and handlers that receive
 * parsed results.
 */
public class ParseData {

    private final static int TRUNLEFT_MESSAGE = 3000;

    private final static int TRUNRIGHT_MESSAGE = 3001;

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
    private boolean lfDoorFlag;
    private boolean lfTyreFlag;
    private boolean lrDoorFlag;
    private boolean lrTyreFlag;
    private boolean lubricateFlag;
    private boolean paifangFlag;
    private int pidCount;
    private PIDInfor pidInfor;
    private Intent pidIntent;
    private SharedPreferences preferences;
    private boolean rfDoorFlag;
    private boolean rfTyreFlag;
    private boolean rrDoorFlag;
    private boolean rrTyreFlag;
    private boolean tpmsWarn;
    private ArrayList<PIDInfor> ubricateList;
    private int pidRecycleCount = 0;
    private int toalCount = 0;
    private int problemCount = 0;

    private String path1 = "http://203.0.113.10/device_bind.php?mcu=";

    private String path2 = "&bluemac=";

    public boolean returnMCU = false;

    boolean bSpeedLimite = false;

    private int[] warnArray = new int[3];

    // the left tur flag is control the left trun light
    private boolean leftTrun = false;

    // the right tur flag is control the right trun light
    private boolean rightTrun = false;
    private boolean handBrakeFlag = false;
    private boolean safeBeltFlag = false;
    private boolean tailBoxFlag = false;
    private boolean hoodFlag = false;
    private boolean coolTempFlag = false;
    private boolean speedFlag = false;
    private boolean accFlag = false;
    private boolean residualOilFlag = false;
    private boolean tripmeter_dirvingTimeFlag = false;

    // 'ACC' alarm control
    private boolean accAble = true;
    private boolean speedAble = false;

    // turn signal messages raise the matching warning broadcast
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sets the flag before broadcasting, so anything the broadcast triggers already
                // sees leftTrun as true.
                case TRUNLEFT_MESSAGE:
                    leftTrun = true;
                    sendWarnBroadcase(10, 0, 1);
                    break;

                // Mirrors the left case with its own code; the flag is never cleared here.
                case TRUNRIGHT_MESSAGE:
                    rightTrun = true;
                    sendWarnBroadcase(11, 0, 1);
                    break;

                default:
                    break;
            }
        }
    };

    private int[] mFuels = new int[30];

    /**
     * Built eagerly when the class loads, so mHandler and every field initializer run on that
     * loading thread.
     */
    private static ParseData PARSEDATA = new ParseData();
    private CarInfoDataChengeListener mcarInfoDataListener;
    private Handler mcuHandler;
    private Handler btIconHandler;
    private Handler btHomeHandler;

    /**
     * Each handler slot keeps only the last handler set, and the singleton holds it until it is
     * replaced.
     */
    public void setMcuhandler(Handler mHandler) {
        this.mcuHandler = mHandler;// transmit the status of bluetooth to other class
    }

    public void setBtIconHandler(Handler mHandler) {
        this.btIconHandler = mHandler;// change the status of bluetooth Icon
    }

    public void setBtHomeHandler(Handler mHandler) {
        this.btHomeHandler = mHandler;
    }

    public void setDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.mcarInfoDataListener = carInfoDataListener;// 車載多媒體界面的上下位機的監聽
    }

    /**
     * Each listener slot holds one listener; a later set call replaces the earlier one, and
     * passing null leaves that slot empty.
     */
    private CarInfoDataChengeListener stateCarInfoDataListener;

    public void setStateDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.stateCarInfoDataListener = carInfoDataListener;// the control of car status data
    }

    private CarInfoDataChengeListener tpmsCarInfoDataListener;

    public void settpmsDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.tpmsCarInfoDataListener = carInfoDataListener;
    }

    private CarInfoDataChengeListener tpmsPortListener;

    public void settpmsPortChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.tpmsPortListener = carInfoDataListener;
    }

    private CarInfoDataChengeListener homeCarInfoDataListener;

    public void sethomeDataChangedListener(CarInfoDataChengeListener carInfoDataListener) {
        this.homeCarInfoDataListener = carInfoDataListener;
    }

    private CarInfoDataChengeListener mirrorCarInfoDataListener;

    public void setMirrorDataChangedListerer(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.mirrorCarInfoDataListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener mirrorPortCarInfoDataListener;

    public void setMirrorDataChangedPortListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.mirrorPortCarInfoDataListener = carInfoDataChengeListener;
    }

    private CarInfoDataChengeListener softwareVersionListener;

    public void setSofeWareVersionListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.softwareVersionListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener deviceSetListener;

    public void setDeviceSetListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.deviceSetListener = carInfoDataChengeListener;
    }

    private CarInfoDataChengeListener instrumentPortListener;

    public void setInstrumentPortListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.instrumentPortListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener myDeviceListener;

    public void setMyDeviceListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.myDeviceListener = carInfoDataChengeListener;

    }

    private CarInfoDataChengeListener homePortListener;

    public void setHomePortListener(CarInfoDataChengeListener carInfoDataChengeListener) {
        this.homePortListener = carInfoDataChengeListener;
    }

    private Handler experienceHandler;

    public void setExperienceHandler(Handler mHandler) {
        this.experienceHandler = mHandler;
    }

    /**
     * Always returns the same instance, so listeners, handlers and contexts set through it are
     * shared by every caller.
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
     * Only stores the context; unlike setContext, it opens no preferences.
     */
    public void setConnectContext(Context context) {
        this.resultContext = context;
    }
}
