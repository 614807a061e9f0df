/*
 * Shows a tire-pressure and wheel-balance page for a car link reached over Bluetooth, and lets the
 * user start a TPMS check or open device settings. Every refresh goes through initCarInforData: at
 * creation (with a fresh CarInfo when not connected, otherwise the shared CarInfo), on each parse
 * callback from ParseData, and on the disconnect broadcast. That method posts to the UI thread,
 * sets the four balance percentages from each wheel's deviation from the mean speed, then lets
 * setTpmsAlarm choose the status text and the warning wheel. The receiver is registered per view
 * in onCreateView and unregistered in onDestroyView, so the two must stay paired.
 */
package com.eldatro.youzicarhelper.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.activity.DeviceSetActivity;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.interfaceutil.CarInfoDataChengeListener;
import com.eldatro.youzicarhelper.myview.MyCircleView;
import com.eldatro.youzicarhelper.parcelable.CarInfo;
import com.eldatro.youzicarhelper.parsedata.ParseData;

/**
 * Holds no data of its own between refreshes except the last mean wheel speed, the lazily built
 * dialog and the count of consecutive "saved" updates; all other state is read from the CarInfo
 * passed in.
 */
public class TPMSFragment extends Fragment {
    private ImageView img_jiaoyan, img_tongyong, img_tpms_warn, img_saveState;
    private TextView
            text_warn,
            text_lf_balance,
            text_rf_balance,
            text_lr_balance,
            text_rr_balance,
            text_link_state;
    /**
     * Mean of the four wheel speeds from the most recent refresh; only read within the same
     * refresh, right after it is computed.
     */
    private float
        averageWheelSpeed;
    /**
     * Built on the first tap of img_jiaoyan and reused on every later tap, so its buttons are
     * wired only once.
     */
    private AlertDialog alertDialog;
    private SharedPreferences preferences;
    TextView mTpmsLearn;
    private MyCircleView img_lf_circle, img_lr_circle,img_rf_circle,img_rr_circle;
    /**
     * Counts updates in a row, while connected and linked, in which the save state reads 0; reset
     * to 0 by any update with a nonzero save state, and used to hide the learn label after 30 such
     * updates.
     */
    int mSaveCount;

    /**
     * Registered with a filter for the disconnect action only, but the action is still checked
     * before acting.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.eldatro.disconnect".equals(intent.getAction())) {
                // Refreshes from a new, empty CarInfo first; since a dynamically registered
                // receiver runs on the main thread, both runOnUiThread calls run at once and in
                // order, so the hiding below wins over any visibility this refresh set.
                initCarInforData(new CarInfo());
                //断开连接改变页面的状态
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the animated wheel circles before hiding them, so nothing keeps
                        // animating while the link is down.
                        img_lf_circle.stop();
                        img_lr_circle.stop();
                        img_rf_circle.stop();
                        img_rr_circle.stop();
                        img_lf_circle.setVisibility(View.INVISIBLE);
                        img_lr_circle.setVisibility(View.INVISIBLE);
                        img_rf_circle.setVisibility(View.INVISIBLE);
                        img_rr_circle.setVisibility(View.INVISIBLE);
                        text_lf_balance.setVisibility(View.INVISIBLE);
                        text_rf_balance.setVisibility(View.INVISIBLE);
                        text_lr_balance.setVisibility(View.INVISIBLE);
                        text_rr_balance.setVisibility(View.INVISIBLE);
                        text_link_state.setVisibility(View.INVISIBLE);
                        mTpmsLearn.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    };
    /**
     * Wires listeners before the first refresh, so a parse callback arriving right away already
     * has its views bound.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tpms, container, false);
        initView(view);
        setListener();
        // Without a connection the shared CarInfo may hold stale readings, so a new instance is
        // shown instead.
        if (!BluetoothControl.getInstance().getConnectedState()) {
            initCarInforData(new CarInfo());
        } else {
            initCarInforData(CarInfo.getInstance());
        }
        // Registered per created view; onDestroyView removes it, so a view rebuilt later registers
        // again without a duplicate.
        getActivity().registerReceiver(mReceiver,new IntentFilter("com.eldatro.disconnect"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Must run before setListener and any refresh, because both dereference these views without
     * null checks.
     */
    private void initView(View view) {
        // The "eldatro" preferences file holds the "bondSuccess" flag read in initCarInforData.
        preferences = getActivity().getSharedPreferences("eldatro", Context.MODE_PRIVATE);
        img_jiaoyan = (ImageView) view.findViewById(R.id.img_jiaoyan);
        img_tongyong = (ImageView) view.findViewById(R.id.img_tongyong);
        text_warn = (TextView) view.findViewById(R.id.text_warn);
        text_lf_balance = (TextView) view.findViewById(R.id.text_lf_balance);
        text_rf_balance = (TextView) view.findViewById(R.id.text_rf_balance);
        text_lr_balance = (TextView) view.findViewById(R.id.text_lr_balance);
        text_rr_balance = (TextView) view.findViewById(R.id.text_rr_balance);
        text_link_state = (TextView) view.findViewById(R.id.text_link_state);
        img_tpms_warn = (ImageView) view.findViewById(R.id.img_tpms_warn);
        img_saveState = (ImageView) view.findViewById(R.id.img_saveState);
        mTpmsLearn = (TextView) view.findViewById(R.id.tv_learn_state);
        // Each circle is told its wheel position once here; setWheelBalance uses a different order
        // for its index, so keep the two mappings apart when changing either.
        img_lf_circle =  (MyCircleView) view.findViewById(R.id.img_lf_circle);
        // The setBack indices are 0 left front, 1 left rear, 2 right front, 3 right rear.
        img_lf_circle.setBack(0);
        img_lr_circle =  (MyCircleView) view.findViewById(R.id.img_lr_circle);
        img_lr_circle.setBack(1);
        img_rf_circle =  (MyCircleView) view.findViewById(R.id.img_rf_circle);
        img_rf_circle.setBack(2);
        img_rr_circle =  (MyCircleView) view.findViewById(R.id.img_rr_circle);
        img_rr_circle.setBack(3);
    }

    private void setListener() {
        img_jiaoyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap builds and shows the dialog; later taps only show the same
                // instance again.
                if (alertDialog == null) {
                    alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    /**
                     * 设置透明度
                     */
                    WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                    // Alpha 0.8 makes the whole dialog window slightly see-through; it is applied
                    // after show() so the window's attributes already exist.
                    lp.alpha = 0.8f;
                    alertDialog.getWindow().setAttributes(lp);
                    // The custom layout replaces the dialog content, and the buttons are then
                    // looked up in that window, so this call must come before the findViewById
                    // calls.
                    alertDialog.setContentView(R.layout.mydialog);
                    alertDialog.setCanceledOnTouchOutside(true);
                    TextView positiveButton = (TextView) window.findViewById(R.id.btn_dialog_yes);
                    TextView negativeButton = (TextView) window.findViewById(R.id.btn_dialog_no);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second argument sent depends on the support flag at the moment
                            // of the tap: 1 when it reads 0, otherwise 0; the first argument is
                            // always 1.
                            if (CarInfo.getInstance().getM_iSupportTpms() == 0) {
                                BluetoothControl.getInstance().sendTpmsChekc(1, 1);
                            } else {
                                BluetoothControl.getInstance().sendTpmsChekc(1, 0);
                            }
                            alertDialog.dismiss();
                        }
                    });
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    // Reuses the dialog with its existing listeners; the support flag is re-read
                    // when the positive button is pressed, not when the dialog is built.
                    alertDialog.show();
                }
            }
        });

        // Opens the device settings screen; nothing is passed to it and no result is expected
        // back.
        img_tongyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DeviceSetActivity.class);
                startActivity(intent);
            }
        });

        // Each parsed update from ParseData lands here, making this the main path by which live
        // readings reach the screen.
        ParseData.getInstance().settpmsDataChangedListener(new CarInfoDataChengeListener() {
            @Override
            public void onCarInfoDataChangedListener(CarInfo carInfo) {
                initCarInforData(carInfo);
            }
        });
    }

    /**
     * @param carInfo 根据该类里面的参数改变界面上的图标和字符
     */
    private void initCarInforData(final CarInfo carInfo) {
        // Posted to the UI thread because this method is also called from the parse listener and
        // the broadcast receiver. Only the Bluetooth connection state and the "bondSuccess"
        // preference decide what becomes visible. The parse listener stays with ParseData after
        // the page is detached, and is ignored then.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //设置平衡信息
                averageWheelSpeed = (carInfo.getM_lfWheelSpeed() + carInfo.getM_rfWheelSpeed() + carInfo.getM_lrWheelSpeed() + carInfo.getM_rrWheelSpeed()) / 4.0f;
                // Balance labels follow only the connection state here; setTpmsAlarm may still
                // blank their text afterwards when a tire is flagged.
                if (BluetoothControl.getInstance().getConnectedState()) {
                    text_lf_balance.setVisibility(View.VISIBLE);
                    text_rf_balance.setVisibility(View.VISIBLE);
                    text_lr_balance.setVisibility(View.VISIBLE);
                    text_rr_balance.setVisibility(View.VISIBLE);
                } else {
                    text_lf_balance.setVisibility(View.INVISIBLE);
                    text_rf_balance.setVisibility(View.INVISIBLE);
                    text_lr_balance.setVisibility(View.INVISIBLE);
                    text_rr_balance.setVisibility(View.INVISIBLE);
                }
                // Worked example: speeds lf 60, rf 60, lr 61, rr 59 give a mean of 60, so
                // deviations 0, 0, +1, −1 show 100%, 100%, 103% and 97%; the index order here is
                // lf 0, rf 1, lr 2, rr 3.
                setWheelBalance(0, carInfo.getM_lfWheelSpeed() - averageWheelSpeed);
                setWheelBalance(1, carInfo.getM_rfWheelSpeed() - averageWheelSpeed);
                setWheelBalance(2, carInfo.getM_lrWheelSpeed() - averageWheelSpeed);
                setWheelBalance(3, carInfo.getM_rrWheelSpeed() - averageWheelSpeed);
                //tpms设置内容
                setTpmsAlarm(carInfo);

                //绑定成功且已连接时显示数据
                if (preferences.getBoolean("bondSuccess", false) && BluetoothControl.getInstance().getConnectedState()) {
                    // Circles are started and shown only when a bond was stored and the link is
                    // up; otherwise this refresh leaves their running and visibility state
                    // unchanged.
                    img_lf_circle.start();
                    img_lr_circle.start();
                    img_rf_circle.start();
                    img_rr_circle.start();
                    img_lf_circle.setVisibility(View.VISIBLE);
                    img_lr_circle.setVisibility(View.VISIBLE);
                    img_rf_circle.setVisibility(View.VISIBLE);
                    img_rr_circle.setVisibility(View.VISIBLE);
                    text_lf_balance.setVisibility(View.VISIBLE);
                    text_rf_balance.setVisibility(View.VISIBLE);
                    text_lr_balance.setVisibility(View.VISIBLE);
                    text_rr_balance.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * @param carInfo 判断该类中的TPMS 的信息来设置汽车的模式选择
     */
    private void setTpmsAlarm(CarInfo carInfo) {
        // The status chain is checked in priority order: not supported, data interrupted, both
        // link flags 0, then normal operation; the first match sets the text, and when not
        // connected and none of the first three match, the status label is left as it was.
        if (carInfo.getM_iSupportTpms() == 0) {
            System.out.println("=======柚子不支持胎压");
            text_link_state.setText("当前车型不支持TPMS");
            text_link_state.setTextColor(Color.parseColor("#FF0000"));
            text_link_state.setVisibility(View.VISIBLE);
            mTpmsLearn.setVisibility(View.INVISIBLE);
        } else if (carInfo.getM_iTpmsDataOn() == 1) {
            System.out.println("=======柚子数据中断");
            text_link_state.setText("与TPMS设备通讯中断，请检查接线!");
            text_link_state.setTextColor(Color.parseColor("#FF0000"));
            text_link_state.setVisibility(View.VISIBLE);
            mTpmsLearn.setVisibility(View.INVISIBLE);
        } else if (carInfo.getM_iTpmsLink1() == 0 && carInfo.getM_iTpmsLink2() == 0) {
            System.out.println("=======柚子数据线不通");
            text_link_state.setTextColor(Color.parseColor("#FF0000"));
            text_link_state.setText("与TPMS设备通讯中断，请检查接线!!");
            text_link_state.setVisibility(View.VISIBLE);
            mTpmsLearn.setVisibility(View.INVISIBLE);
        } else if (BluetoothControl.getInstance().getConnectedState()) {
            System.out.println("=======柚子数据正常");
            text_link_state.setTextColor(Color.parseColor("#00FF00"));
            text_link_state.setText("TPMS胎压监测系统已启动");
            text_link_state.setVisibility(View.VISIBLE);
            // A save state of 0 shows the "learning finished" text, while any other value asks the
            // user to keep driving.
            if (carInfo.getM_tirePressureSaveState() == 0) {
                System.out.println("保存完成");
                mTpmsLearn.setText("学习已完成！");
                // Worked example: with 30 consecutive updates at save state 0 the count reaches 30
                // and the label hides; a single nonzero update resets it and shows the label
                // again.
                mSaveCount++;
                if( mSaveCount>=30)
                    mTpmsLearn.setVisibility(View.INVISIBLE);
            } else {
                mSaveCount = 0;
                mTpmsLearn.setText("请行驶几公里，以完成整个学习过程！");
                mTpmsLearn.setVisibility(View.VISIBLE);
            }
        }

        // The save-state icon is driven by the same flag but outside the status chain, so it
        // updates even when the link is reported down.
        if (carInfo.getM_tirePressureSaveState() == 0)
            img_saveState.setVisibility(View.VISIBLE);
        else
            img_saveState.setVisibility(View.GONE);
        // Clears every circle to white first, so only the wheel picked below keeps a warning color
        // after this refresh.
        setWhite();
        // Warning level 1 uses red and level 0 uses yellow; any other value shows the normal wheel
        // image with the warning text hidden.
        if (carInfo.getM_warnLevel() == 1) { //轮胎报警等级（1红色警告,0黄色警告）
            text_warn.setVisibility(View.VISIBLE);
            text_warn.setTextColor(Color.parseColor("#FF0000"));
            text_warn.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.warn_red), null, null, null);
            // Only the first flagged wheel in the order lf, rf, lr, rr is named and colored; with
            // lf and rr both flagged, only left front is reported.
            if (carInfo.getM_leftFrontTP() == 1) {      //左前轮轮胎漏气(0否1是)
                text_link_state.setVisibility(View.INVISIBLE);

                text_warn.setText("左前轮胎异常");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_lf_small);
                img_lf_circle.setColor("#FF0000");
            } else if (carInfo.getM_rightFrontTP() == 1) {
                text_link_state.setVisibility(View.INVISIBLE);

                text_warn.setText("右前轮胎异常");
                img_rf_circle.setColor("#FF0000");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_rf_small);
            } else if (carInfo.getM_leftRearTP() == 1) {
                text_link_state.setVisibility(View.INVISIBLE);

                text_warn.setText("左后轮胎异常");
                img_lr_circle.setColor("#FF0000");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_lr_small);
            } else if (carInfo.getM_rightRearTP() == 1) {
                text_link_state.setVisibility(View.INVISIBLE);

                text_warn.setText("右后轮胎异常");
                img_rr_circle.setColor("#FF0000");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_rr_small);
            } else {
                img_tpms_warn.setImageResource(R.drawable.wheel_normal_small);
                text_warn.setVisibility(View.INVISIBLE);
                setWhite();
                text_warn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Blanks all four balance percentages, just set by setWheelBalance, whenever any tire
            // is flagged, so no balance figure sits beside a tire warning.
            if (carInfo.getM_leftFrontTP() == 1 || carInfo.getM_rightFrontTP() == 1 || carInfo.getM_leftRearTP() == 1 || carInfo.getM_rightRearTP() == 1) {
                text_lf_balance.setText("");
                text_rf_balance.setText("");
                text_lr_balance.setText("");
                text_rr_balance.setText("");
            }
        } else if (carInfo.getM_warnLevel() == 0) {
            // Same selection as the red branch, with yellow colors and the yellow wheel images
            // instead.
            text_warn.setVisibility(View.VISIBLE);
            text_warn.setTextColor(Color.parseColor("#ECBE13"));
            text_warn.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.warn_yellow), null, null, null);
            if (carInfo.getM_leftFrontTP() == 1) {      //左前轮轮胎漏气(0否1是)
                text_link_state.setVisibility(View.INVISIBLE);

                text_warn.setText("左前轮胎异常");
                img_lf_circle.setColor("#D6B507");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_lf_y_small);
            } else if (carInfo.getM_rightFrontTP() == 1) {
                text_link_state.setVisibility(View.INVISIBLE);

                text_warn.setText("右前轮胎异常");
                img_rf_circle.setColor("#D6B507");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_rf_y_small);
            } else if (carInfo.getM_leftRearTP() == 1) {
                text_link_state.setVisibility(View.INVISIBLE);

                text_warn.setText("左后轮胎异常");
                img_lr_circle.setColor("#D6B507");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_lr_y_small);
            } else if (carInfo.getM_rightRearTP() == 1) {
                text_link_state.setVisibility(View.INVISIBLE);
                img_rr_circle.setColor("#D6B507");
                text_warn.setText("右后轮胎异常");
                img_tpms_warn.setImageResource(R.drawable.wheel_warn_rr_y_small);
            } else {
                img_tpms_warn.setImageResource(R.drawable.wheel_normal_small);
                text_warn.setVisibility(View.INVISIBLE);
                setWhite();
                text_warn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Same blanking as in the red branch, so the yellow warning also hides every balance
            // figure.
            if (carInfo.getM_leftFrontTP() == 1 || carInfo.getM_rightFrontTP() == 1 || carInfo.getM_leftRearTP() == 1 || carInfo.getM_rightRearTP() == 1) {
                text_lf_balance.setText("");
                text_rf_balance.setText("");
                text_lr_balance.setText("");
                text_rr_balance.setText("");
            }
        } else {
            // No warning color is applied here; the earlier setWhite call already reset the
            // circles.
            img_tpms_warn.setImageResource(R.drawable.wheel_normal_small);
            text_warn.setVisibility(View.INVISIBLE);
            setWhite();
        }
    }

    /**
     * Resets all four circles to white; called before every warning decision so a wheel no longer
     * flagged loses its old color.
     */
    private void setWhite() {
        img_lf_circle.setColor("#FFFFFF");
        img_lr_circle.setColor("#FFFFFF");
        img_rf_circle.setColor("#FFFFFF");
        img_rr_circle.setColor("#FFFFFF");
    }

    /**
     * @param wheelNum 车轮标记; 0左前，1右前，2左后，3右后
     * @param balance  平衡值（某个车轮减去四个车轮的平均值）
     *                 设置某个车轮的平衡数值
     */
    private void setWheelBalance(int wheelNum, float balance) {
        // Buckets the absolute deviation into steps 0 to 6 (exactly 0; under 0.5; 0.5 to 1; 1 to
        // 1.5; 1.5 to 2; 2 to 3; 3 and above), so labels range from 94% to 106%; for example a
        // deviation of −0.3 gives step 1 and "99%".
        int step;
        float absBalance = Math.abs(balance);
        if (absBalance == 0.0f) {
            step = 0;
        } else if (absBalance > 0 && absBalance < 0.5) {
            step = 1;
        } else if (absBalance >= 0.5 && absBalance < 1.0f) {
            step = 2;
        } else if (absBalance >= 1.0f && absBalance < 1.5) {
            step = 3;
        } else if (absBalance >= 1.5 && absBalance < 2.0f) {
            step = 4;
        } else if (absBalance >= 2.0f && absBalance < 3.0f) {
            step = 5;
        } else if (absBalance >= 3.0f) {
            step = 6;
        } else {
            // Reached only when the deviation is NaN, since every other value falls into one of
            // the ranges above; such a wheel then shows "100%".
            step = 0;
        }

        // Indices other than 0 to 3 update no label.
        switch (wheelNum) {
            case 0:
                // A zero deviation always gives step 0, so either side of this test yields "100%";
                // only the sign of a nonzero deviation picks above or below 100.
                if (balance >= 0) {
                    text_lf_balance.setText(String.valueOf(100 + step) + "%");
                } else {
                    text_lf_balance.setText(String.valueOf(100 - step) + "%");
                }
                break;
            case 1:
                if (balance >= 0.0f) {
                    text_rf_balance.setText(String.valueOf(100 + step) + "%");
                } else {
                    text_rf_balance.setText(String.valueOf(100 - step) + "%");
                }
                break;
            case 2:
                if (balance >= 0) {
                    text_lr_balance.setText(String.valueOf(100 + step) + "%");
                } else {
                    text_lr_balance.setText(String.valueOf(100 - step) + "%");
                }
                break;
            case 3:
                if (balance >= 0.0f) {
                    text_rr_balance.setText(String.valueOf(100 + step) + "%");
                } else {
                    text_rr_balance.setText(String.valueOf(100 - step) + "%");
                }
                break;
            default:
                break;
        }

    }
}
