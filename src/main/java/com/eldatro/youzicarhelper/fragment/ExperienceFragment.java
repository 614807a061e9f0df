/*
 * Runs a one-tap vehicle check over Bluetooth and shows its result as seven per-system icons. A
 * click that passes the bond and connection checks starts a rotating scan and a half-second
 * flashing circle, then queues a 15-second timeout message (888). It also gives mHandler to
 * ParseData and sends the check command. A "com.eldatro.pid" broadcast carries the results: the
 * receiver sets each icon, then either reports a healthy car or opens ExperienceReportActivity
 * with the seven problem lists, and finally cancels the timeout and stops the animation. The flags
 * start, startScan, isExperiencing and isReceivedExperience are shared by the click listener,
 * mHandler and mReceiver to keep one check running at a time.
 */
package com.eldatro.youzicarhelper.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.activity.ExperienceReportActivity;
import com.eldatro.youzicarhelper.activity.ReportActivity;
import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.parcelable.PIDInfor;
import com.eldatro.youzicarhelper.parsedata.ParseData;

import java.util.ArrayList;

/**
 * 体检
 */
public class ExperienceFragment extends Fragment {

    /**
     * Starts the check; a click is ignored while isExperiencing is true.
     */
    private Button btn_experience;

    // 首部扫描旋转的图片
    private ImageView rotate_scan;
    // 首部扫描的闪烁的圆圈
    private ImageView flash_circle;

    /**
     * Opens ReportActivity whether or not a check has run.
     */
    private ImageView img_experienceReport;

    // 首部扫描旋转
    private Animation rotateAnimation;
    /**
     * Lets startRotate begin the rotation and flash loop only when it is false; every path that
     * clears the animation sets it back to false.
     */
    private boolean start = false;

    /**
     * One Toast is reused through setText, so a later message replaces the text of one still
     * showing.
     */
    private Toast toast;

    // 记录首部扫描或者闪烁的画面展示了多少次
    private int startScan = 0;

    /**
     * One hook icon per checked system; each is hidden when a check starts and shown with a yes or
     * no image when results arrive.
     */
    private ImageView img_engine;
    private ImageView img_fire;
    private ImageView img_electric;
    private ImageView img_lubricate;
    private ImageView img_cool;
    private ImageView img_fuel;
    private ImageView img_paifang;

    /**
     * Private "eldatro" preferences: bondSuccess is read on click, and problemCount and totalCount
     * are written before the report opens.
     */
    private SharedPreferences preferences;

    /**
     * Set by handler message 666 and cleared at each new check and on the disconnect broadcast;
     * the 888 timeout reads it to choose between the failure toast and silently stopping the scan.
     */
    private boolean isReceivedExperience = false;

    // 记录是否正在一键体检
    private boolean isExperiencing = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because the listeners and receiver use the views, preferences
        // and toast it sets up.
        View view = inflater.inflate(R.layout.head_experience, container, false);
        initView(view);
        setAdapter();
        setListener();
        // Registered for the life of the view and unregistered in onDestroyView, so the receiver
        // never touches views from a destroyed layout.
        registerReceiver();
        return view;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // 一键体检
        filter.addAction("com.eldatro.pid");
        filter.addAction("com.eldatro.disconnect");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView on the same activity; skipping it would leak
        // the receiver.
        getActivity().unregisterReceiver(mReceiver);
    }

    private void setListener() {
        btn_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three branches run in order: not bonded, then bonded but not connected, then
                // ready and idle; a bonded, connected click during a running check matches none of
                // them and does nothing.
                if (!preferences.getBoolean("bondSuccess", false)) {
                    toast.setText("暂未绑定设备");
                    toast.show();
                } else if (preferences.getBoolean("bondSuccess", false)
                        && ! BluetoothControl.getInstance().getConnectedState()) {
                    toast.setText("暂未连接蓝牙");
                    toast.show();
                } else if (preferences.getBoolean("bondSuccess", false)
                        && BluetoothControl.getInstance().getConnectedState()
                        && !isExperiencing) {
                    // 正在体检时，无法重复体检
                    isExperiencing = true;
                    // Cleared so the coming timeout judges only data received during this run.
                    isReceivedExperience = false;
                    // 一键体检，启动体检scan
                    startRotate();
                    // The handler is handed over before the command goes out, so any message
                    // posted during the check reaches this fragment.
                    ParseData.getInstance().setExperienceHandler(mHandler);
                    // 延时停止扫描动画功能
                    mHandler.sendEmptyMessageDelayed(888, 1000 * 15);
                    BluetoothControl.getInstance().sendOneKeyMedical();
                    // The old results stay hidden until the new broadcast makes them visible
                    // again.
                    img_engine.setVisibility(View.INVISIBLE);
                    img_fire.setVisibility(View.INVISIBLE);
                    img_electric.setVisibility(View.INVISIBLE);
                    img_lubricate.setVisibility(View.INVISIBLE);
                    img_cool.setVisibility(View.INVISIBLE);
                    img_fuel.setVisibility(View.INVISIBLE);
                    img_paifang.setVisibility(View.INVISIBLE);
                }
            }
        });

        img_experienceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入体检报告页
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 启动扫描动画
     */
    private void startRotate() {
        // The animation is reloaded on each call, but it is only started when start is false.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_exp_scan);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (!start) {
            if (rotateAnimation != null) {
                rotate_scan.startAnimation(rotateAnimation); // 开始动画
            }
            // Sends the first 101 tick at once; each tick reschedules the next one.
            mHandler.sendEmptyMessage(101);
            start = true;
        }
    }

    private void setAdapter() {

    }

    @SuppressLint("ShowToast")
    private void initView(View view) {
        rotate_scan = (ImageView) view.findViewById(R.id.img_exp_scan);
        btn_experience = (Button) view.findViewById(R.id.btn_experience);
        flash_circle = (ImageView) view.findViewById(R.id.img_exp_flash);

        img_experienceReport = (ImageView) view.findViewById(R.id.img_experiemceReport);
        img_engine = (ImageView) view.findViewById(R.id.img_engine_hook);
        img_fire = (ImageView) view.findViewById(R.id.img_fire_hook);
        img_electric = (ImageView) view.findViewById(R.id.img_electric_hook);
        img_lubricate = (ImageView) view.findViewById(R.id.img_lubricate_hook);
        img_cool = (ImageView) view.findViewById(R.id.img_cool_hook);
        img_fuel = (ImageView) view.findViewById(R.id.img_fuelAndAir_hook);
        img_paifang = (ImageView) view.findViewById(R.id.img_discharge_hook);

        // Created before any click, so the listener can read bondSuccess.
        preferences = getActivity().getSharedPreferences("eldatro", Context.MODE_PRIVATE);
        /**
         * 通用提示信息
         */
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
    }

    /**
     * 处理体检时用到的消息：扫描闪烁、接收标志、体检超时
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 101 is a flash tick, 666 marks data received, and 888 is the check
            // timeout.
            if (msg.what == 101) { // 正在体检的中间闪动效果
                // 闪烁效果
                if (startScan % 2 == 0) {
                    // Even counts hide the circle and odd counts show it; counts 0, 1, 2 at 500 ms
                    // steps give hidden, shown, hidden, so it blinks once per second.
                    flash_circle.setVisibility(View.INVISIBLE);
                } else {
                    flash_circle.setVisibility(View.VISIBLE);
                }
                startScan++;
                // Reschedules itself; the loop runs until removeMessages(101) is called on an
                // end-of-check path.
                mHandler.sendEmptyMessageDelayed(101, 500);
            } else if (msg.what == 666) {
                // 已接收到蓝牙发送的一键体检数据
                isReceivedExperience = true;
            } else if (msg.what == 888) {
                // 体检超时，允许再次体检
                isExperiencing = false;
                // 没有接收到蓝牙发送的数据，体检失败
                if (!isReceivedExperience) {
                    // 如果正在扫描，结束扫描
                    if (rotateAnimation != null &&
                            rotateAnimation.hasStarted()) {
                        // The scan is stopped only if the rotation actually started; resetting
                        // start and startScan lets the next check restart it from an invisible
                        // first frame.
                        rotate_scan.clearAnimation();
                        start = false;
                        startScan = 0;
                        mHandler.removeMessages(101);
                    }
                    // No data arrived within 15 s, so the check is reported as failed;
                    // isExperiencing is already false, so the user can retry.
                    toast.setText("体检失败，请重试");
                    toast.show();
                } else {
                    // 接收到蓝牙发送的数据，停止扫描动画
                    if (rotateAnimation != null &&
                            rotateAnimation.hasStarted()) {
                        // Data arrived but no result broadcast came before the timeout, so only
                        // the scan is stopped, with no toast.
                        rotate_scan.clearAnimation();
                        start = false;
                        startScan = 0;
                        mHandler.removeMessages(101);
                    }
                }
            }
        }
    };

    /**
     * 按键体检数据接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action decides the path: results fill the UI, and a disconnect only clears the
            // received flag.
            if ("com.eldatro.pid".equals(intent.getAction())) {
                // 七大PIDInfor列表
                ArrayList<PIDInfor> engineList = (ArrayList<PIDInfor>) intent.getSerializableExtra("engineList");
                // All seven list extras must be present, because the emptiness test below calls
                // size() on each; a missing extra comes back null.
                ArrayList<PIDInfor> fireList = (ArrayList<PIDInfor>) intent.getSerializableExtra("fireList");
                ArrayList<PIDInfor> electricList = (ArrayList<PIDInfor>) intent.getSerializableExtra("electricList");
                ArrayList<PIDInfor> lubricateList = (ArrayList<PIDInfor>) intent.getSerializableExtra("lubricateList");
                ArrayList<PIDInfor> coolList = (ArrayList<PIDInfor>) intent.getSerializableExtra("coolList");
                ArrayList<PIDInfor> fuelAndAirList = (ArrayList<PIDInfor>) intent.getSerializableExtra("fuelAndAirList");
                ArrayList<PIDInfor> dischargeList = (ArrayList<PIDInfor>) intent.getSerializableExtra("dischargeList");
                // 显示对号、叉号的检测系统界面
                if (intent.getBooleanExtra("engineFlag", false)) {
                    img_engine.setImageResource(R.drawable.white_no);
                } else {
                    img_engine.setImageResource(R.drawable.white_yes);
                }
                if (intent.getBooleanExtra("fireFlag", false)) {
                    img_fire.setImageResource(R.drawable.white_no);
                } else {
                    img_fire.setImageResource(R.drawable.white_yes);
                }
                if (intent.getBooleanExtra("electricFlag", false)) {
                    img_electric.setImageResource(R.drawable.white_no);
                } else {
                    img_electric.setImageResource(R.drawable.white_yes);
                }
                if (intent.getBooleanExtra("lubricateFlag", false)) {
                    img_lubricate.setImageResource(R.drawable.white_no);
                } else {
                    img_lubricate.setImageResource(R.drawable.white_yes);
                }
                if (intent.getBooleanExtra("coolFlag", false)) {
                    img_cool.setImageResource(R.drawable.white_no);
                } else {
                    img_cool.setImageResource(R.drawable.white_yes);
                }
                if (intent.getBooleanExtra("fuelFlag", false)) {
                    img_fuel.setImageResource(R.drawable.white_no);
                } else {
                    img_fuel.setImageResource(R.drawable.white_yes);
                }
                if (intent.getBooleanExtra("paifangFlag", false)) {
                    img_paifang.setImageResource(R.drawable.white_no);
                } else {
                    img_paifang.setImageResource(R.drawable.white_yes);
                }
                // Reveals the icons that were hidden when the check started.
                img_engine.setVisibility(View.VISIBLE);
                img_fire.setVisibility(View.VISIBLE);
                img_electric.setVisibility(View.VISIBLE);
                img_lubricate.setVisibility(View.VISIBLE);
                img_cool.setVisibility(View.VISIBLE);
                img_fuel.setVisibility(View.VISIBLE);
                img_paifang.setVisibility(View.VISIBLE);
                // In the healthy case, the same Toast's text is replaced right away by the healthy
                // message.
                toast.setText("体检成功，请查看体检报告");
                toast.show();
                // 如果全都没有错误，则提示用户车辆很健康并且不跳转页面
                if (engineList.size() <= 0 && fireList.size() <= 0 && electricList.size() <= 0 &&
                        lubricateList.size() <= 0 && coolList.size() <= 0 && fuelAndAirList.size() <= 0 &&
                        dischargeList.size() <= 0) {
                    toast.setText("您的车辆很健康");
                    toast.show();
                } else {
                    // Passes the seven lists on under the same keys they arrived with.
                    Intent pidIntent = new Intent(getActivity(), ExperienceReportActivity.class);
                    pidIntent.putExtra("engineList", engineList);
                    pidIntent.putExtra("fireList", fireList);
                    pidIntent.putExtra("electricList", electricList);
                    pidIntent.putExtra("lubricateList", lubricateList);
                    pidIntent.putExtra("coolList", coolList);
                    pidIntent.putExtra("fuelAndAirList", fuelAndAirList);
                    pidIntent.putExtra("dischargeList", dischargeList);
                    // 保存问题项目和总共项目数的信息
                    preferences.edit().putInt("problemCount", intent.getIntExtra("problemCount", 0)).commit();
                    preferences.edit().putInt("totalCount", intent.getIntExtra("totalCount", 0)).commit();
                    getActivity().startActivity(pidIntent);
                }
                // Cancels the pending 888 timeout so it cannot show a failure toast after this
                // success.
                mHandler.removeMessages(888);
                // 如果正在扫描，结束扫描
                if (rotateAnimation != null &&
                        rotateAnimation.hasStarted()) {
                    rotate_scan.clearAnimation();
                    start = false;
                    startScan = 0;
                    mHandler.removeMessages(101);
                }
                // 完成上述操作才能再次体检
                isExperiencing = false;
            } else if ("com.eldatro.disconnect".equals(intent.getAction())) {
                // 蓝牙断开，重置接收标志
                isReceivedExperience = false;
            }
        }
    };
}
