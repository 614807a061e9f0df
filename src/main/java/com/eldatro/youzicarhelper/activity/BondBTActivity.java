/*
 * Lets the user enter a 14-digit device serial number (SN) in three fields of 4, 4 and 6 digits,
 * either typed on an on-screen keypad or filled from a barcode scan, and then binds it over HTTP.
 * Each field has its own StringBuilder; putNum and deleteNum edit the builder and then copy it
 * into the field. Text watchers move focus forward when a field fills and start a getSNState query
 * once all three fields are full. Pressing OK in the "绑定" state saves the SN and starts a
 * GetMcuTask whose handler, mHandler, either retries against two servers or switches the button to
 * the pairing state, after which OK or the bond button opens ConnectActivity. A disconnect
 * receiver, registered only while the screen is resumed, shows a shared toast.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.networkutil.GetMcuTask;
import com.eldatro.youzicarhelper.networkutil.getSNState;
import com.zxing.erweima.CaptureActivity;

/**
 * 类描述：扫码绑定类
 */
public class BondBTActivity extends FatherActivity implements OnClickListener, OnTouchListener {
    /**
     * Static, so it outlives this screen. It is set true here when a stored 14-character SN is
     * restored, and it is read when OK is pressed to decide whether the keypad slides away or an
     * invalid-SN toast is shown.
     */
    public static boolean isSNusable = false;
    private ImageView img_back;
    private Button btn_bond;
    private SharedPreferences preferences;
    private ConnectivityManager manager;
    private GetMcuTask mcuTask;
    /**
     * The first bind request and the second retry go to path, and the first and third retries go
     * to tencentPath; the SN is appended to the end of either URL.
     */
    private String path = "http://203.0.113.10/Eldatro_phonebluebound.php?Eldatro_sn=";
    private String tencentPath = "http://203.0.113.20/Eldatro_phonebluebound.php?Eldatro_sn=";  //腾讯云服务器的数据接口
    private TextView scanBarCode;
    private TextView titleText;
    private EditText et_1, et_2, et_3;
    private RelativeLayout layout;
    private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9, bOK, bCancle;
    private Animation mirrorIn;
    /**
     * 断开连接后的靓丽提示
     */
    private Toast toast;
    private boolean showToast = false;

    /**
     * Counts retries of the current bind; it is reset to 0 on what 100 and after the last retry.
     */
    private int connectCount = 0;
    private String snNum;
    /**
     * Hold the digits of et_1, et_2 and et_3. The constructor values are only initial capacities,
     * and the 4/4/6 limits are enforced in putNum. The fields are always set from these builders,
     * so a field and its builder must change together.
     */
    private StringBuilder sb1 = new StringBuilder(4);
    private StringBuilder sb2 = new StringBuilder(4);
    private StringBuilder sb3 = new StringBuilder(6);
    /**
     * True while the keypad layout is shown. OK only acts when it is true, and touching a field
     * shows the keypad again and sets it back to true.
     */
    private boolean isSoftInputVisible = true;

    /**
     * mHandler is handed to every GetMcuTask through setResultHandler, and it also drives the
     * long-press delete repeat.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // what 100 sets the button label to the pairing text. onClick treats that label as the
            // screen state, so the next OK or bond-button press opens ConnectActivity.
            if (msg.what == 100) {
                btn_bond.setText("开始匹配蓝牙");
                connectCount = 0;
            } else if (msg.what == 200) {
                connectCount++;
                if (connectCount == 2) {
                    mcuTask = new GetMcuTask(BondBTActivity.this);
                    mcuTask.setResultHandler(mHandler);
                    mcuTask.execute(path + snNum);
                    System.out.println("========网络延时链接第三次" + path);
                } else if (connectCount == 1) {
                    mcuTask = new GetMcuTask(BondBTActivity.this);
                    mcuTask.setResultHandler(mHandler);
                    mcuTask.execute(tencentPath + snNum);
                    System.out.println("========网络延时链接第二次" + tencentPath);
                } else if (connectCount == 3) {
                    mcuTask = new GetMcuTask(BondBTActivity.this);
                    mcuTask.setResultHandler(mHandler);
                    mcuTask.execute(tencentPath + snNum);
                    System.out.println("========网络延时链接第四次" + tencentPath);
                } else {
                    System.out.println("========网络延时链接第五次出错");
                    connectCount = 0;
                    if (toast != null) {
                        toast.setText("服务器出错");
                        toast.show();
                    }
                }
            } else if (msg.what == 520) {
                // Repeats every 100 ms while bCancle is held. The long click starts it, and
                // onTouch removes pending 520 messages on ACTION_UP or ACTION_CANCEL.
                deleteNum();
                mHandler.sendEmptyMessageDelayed(520, 100);
            }
        }

        ;
    };

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置没有标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bond);
        initView();
        setListener();
        toast = Toast.makeText(this, "蓝牙已断开连接", Toast.LENGTH_SHORT);
    }

    private void initView() {
        // Private "eldatro" preferences, holding the last bound SN under "sn".
        preferences = this.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
        img_back = (ImageView) this.findViewById(R.id.btn_back);
        scanBarCode = (TextView) this.findViewById(R.id.text_scanBarCode);
        btn_bond = (Button) this.findViewById(R.id.btn_bond);
        titleText = (TextView) findViewById(R.id.title_head);
        titleText.setText("绑定设备");
        btn_bond.setOnClickListener(this);
        manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        et_1 = (EditText) this.findViewById(R.id.et_1);
        et_2 = (EditText) this.findViewById(R.id.et_2);
        et_3 = (EditText) this.findViewById(R.id.et_3);

        layout = (RelativeLayout) findViewById(R.id.softInput);
        b0 = (Button) this.findViewById(R.id.b0);
        b1 = (Button) this.findViewById(R.id.b1);
        b2 = (Button) this.findViewById(R.id.b2);
        b3 = (Button) this.findViewById(R.id.b3);
        b4 = (Button) this.findViewById(R.id.b4);
        b5 = (Button) this.findViewById(R.id.b5);
        b6 = (Button) this.findViewById(R.id.b6);
        b7 = (Button) this.findViewById(R.id.b7);
        b8 = (Button) this.findViewById(R.id.b8);
        b9 = (Button) this.findViewById(R.id.b9);
        bOK = (Button) this.findViewById(R.id.bOK);
        bCancle = (Button) this.findViewById(R.id.bCancle);
        //默认选中et_1
        et_1.requestFocus();
        b0.setOnClickListener(this);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
        b8.setOnClickListener(this);
        b9.setOnClickListener(this);
        bOK.setOnClickListener(this);
        bCancle.setOnClickListener(this);
        // bCancle gets both a click listener for a single delete and this touch listener, which
        // stops the long-press repeat when the finger lifts.
        bCancle.setOnTouchListener(this);
        // TYPE_NULL stops the system keyboard from opening, so digits only come from the on-screen
        // keypad buttons.
        et_1.setInputType(InputType.TYPE_NULL);
        et_2.setInputType(InputType.TYPE_NULL);
        et_3.setInputType(InputType.TYPE_NULL);
        // Touching a field focuses it and shows the keypad again if it was hidden; see onTouch.
        et_1.setOnTouchListener(this);
        et_2.setOnTouchListener(this);
        et_3.setOnTouchListener(this);

        // Loaded once and reused each time onTouch shows the keypad again.
        mirrorIn = AnimationUtils.loadAnimation(BondBTActivity.this, R.anim.mirror_in);

        //长按退格键删除变量
        bCancle.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mHandler.sendEmptyMessage(520);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        //先查询之前的SN
        String strSN = preferences.getString("sn", "");
        System.out.println("======获取SN号" + strSN);
        if (!TextUtils.isEmpty(strSN)) {
            // Other lengths are ignored, which leaves the fields empty and isSNusable unchanged.
            if (strSN.length() == 14) {
                // sb1 to sb3 are filled too, so the keypad goes on from the restored digits.
                et_1.setText(sb1.append(strSN.substring(0, 4)).toString());
                et_2.setText(sb2.append(strSN.substring(4, 8)).toString());
                et_3.setText(sb3.append(strSN.substring(8, 14)).toString());
                isSNusable = true;
            }

        }
        // The watchers are added after the stored SN is restored, so restoring it does not move
        // focus or start a getSNState query. Later setText calls from putNum, deleteNum and scan
        // results do fire them.
        et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("=========et-1改变长度" + s.toString());
                // When et_1 reaches 4 digits, focus moves to et_2, so further keypad digits land
                // there.
                if (s.length() == 4) {
                    et_2.requestFocus();
                    //如果et-2和et-3也达到标准！获取SN状态！
                    if (et_2.getText().length() == 4 && et_3.getText().length() == 6) {
                        String strSN = et_1.getText().toString() + et_2.getText().toString() + et_3.getText().toString();
                        // The query always uses the same fixed address as path, never tencentPath,
                        // and it also passes the SN to the task's constructor.
                        new getSNState(BondBTActivity.this, strSN).execute("http://203.0.113.10/" + "Eldatro_phonebluebound.php?query_sn=" + strSN);
                    }
                }
            }
        });

        et_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                System.out.println("=========et-2改变长度" + s.toString());
                if (s.length() == 4) {
                    et_3.requestFocus();
                    // Same completeness check as in et_1's watcher, so whichever field completes
                    // the SN last starts the query.
                    if (et_1.getText().length() == 4 && et_3.getText().length() == 6) {
                        String strSN = et_1.getText().toString() + et_2.getText().toString() + et_3.getText().toString();
                        new getSNState(BondBTActivity.this, strSN).execute("http://203.0.113.10/" + "Eldatro_phonebluebound.php?query_sn=" + strSN);
                    }
                }
            }
        });

        et_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("=========et-3改变长度" + s.toString());
                // et_3 is the last field, so it only checks the other two and moves no focus.
                if (s.length() == 6) {
                    //如果et-1和et-2也达到标准！获取SN状态！
                    if (et_1.getText().length() == 4 && et_2.getText().length() == 4) {
                        String strSN = et_1.getText().toString() + et_2.getText().toString() + et_3.getText().toString();
                        new getSNState(BondBTActivity.this, strSN).execute("http://203.0.113.10/" + "Eldatro_phonebluebound.php?query_sn=" + strSN);
                    }
                }
            }
        });

    }

    private void setListener() {
        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BondBTActivity.this.finish();
            }
        });
        scanBarCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BondBTActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only a successful result carrying a 14-character "result"
        // extra is used; other results leave the fields unchanged.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getStringExtra("result");
            if (!TextUtils.isEmpty(scanResult)) {
                if (scanResult.length() == 14) {
                    // replace discards whatever was typed before, so the builders and fields hold
                    // exactly the scanned digits. Each setText fires the watchers, which can start
                    // a getSNState query.
                    et_1.setText(sb1.replace(0, sb1.length(), scanResult.substring(0, 4)).toString());
                    et_2.setText(sb2.replace(0, sb2.length(), scanResult.substring(4, 8)).toString());
                    et_3.setText(sb3.replace(0, sb3.length(), scanResult.substring(8, 14)).toString());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterReceiver in onPause, so the disconnect toast only appears while
        // this screen is resumed.
        registerReceiver(mReceiver, new IntentFilter("com.eldatro.disconnect"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
        if (showToast) {
            // Cancelled so the disconnect message does not stay on screen after this activity
            // pauses.
            toast.cancel();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.eldatro.disconnect".equals(action)) {
                if (toast != null) {
                    toast.show();
                    showToast = true;
                }
            }

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bond:
                //如果是开始匹配蓝牙的状态点击后跳转动画
                if ("开始匹配蓝牙".equals(btn_bond.getText())) {
                    Intent intent = new Intent(this, ConnectActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.b7:
                putNum("7");
                break;
            case R.id.b8:
                putNum("8");
                break;
            case R.id.b9:
                putNum("9");
                break;
            case R.id.b4:
                putNum("4");
                break;
            case R.id.b5:
                putNum("5");
                break;
            case R.id.b6:
                putNum("6");
                break;
            case R.id.b1:
                putNum("1");
                break;
            case R.id.b2:
                putNum("2");
                break;
            case R.id.b3:
                putNum("3");
                break;
            case R.id.bCancle:
                deleteNum();
                break;
            case R.id.b0:
                putNum("0");
                break;
            case R.id.bOK:
                System.out.println("isSoftInputVisible ===" + isSoftInputVisible);
                // The keypad is hidden only after a submission, so OK does nothing until a field
                // is touched again.
                if (isSoftInputVisible) {
                    String result = et_1.getText().toString() + et_2.getText().toString() + et_3.getText().toString();
                    System.out.println("result ===" + result + ",  result.length() =" + result.length());
                    if (!TextUtils.isEmpty(result)) {
                        // The checks run in order: non-empty, exactly 14 characters, then an
                        // available network. Each failure shows its own message through the shared
                        // toast.
                        if (result.length() == 14) {
                            // getActiveNetworkInfo returns null when no network is active, hence
                            // the null check.
                            NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
                            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                                if ("绑定".equals(btn_bond.getText())) {
                                    // Saved under "sn", which initView restores from.
                                    preferences.edit().putString("sn", result).commit();
                                    // retries in mHandler reuse this SN
                                    snNum = result;
                                    // The task starts before isSNusable is checked, so the request
                                    // goes out either way; only hiding the keypad depends on the
                                    // flag.
                                    mcuTask = new GetMcuTask(this);
                                    mcuTask.setResultHandler(mHandler);
                                    mcuTask.execute(path + result);
                                    if (isSNusable) {
                                        // Slides the keypad out and clears focus from all three
                                        // fields, so putNum and deleteNum edit nothing until a
                                        // field is touched.
                                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anima_bottom_in);
                                        layout.startAnimation(animation);
                                        layout.setVisibility(View.GONE);
                                        isSoftInputVisible = false;
                                        et_2.clearFocus();
                                        et_3.clearFocus();
                                        et_1.clearFocus();
                                    } else if (toast != null) {
                                        toast.setText("请输入正确SN号");
                                        toast.show();
                                    }
                                } else if ("开始匹配蓝牙".equals(btn_bond.getText())) {
                                    Intent intent = new Intent(this, ConnectActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                if (toast != null) {
                                    toast.setText("请检查当前网络状态");
                                    toast.show();
                                }
                            }
                        } else if (toast != null) {
                            toast.setText("请输入正确SN号");
                            toast.show();
                        }
                    } else if (toast != null) {
                        toast.setText("请输入正确SN号");
                        toast.show();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Removes the last digit from the focused field's builder and writes it back. An empty et_2
     * steps focus back to et_1 only when et_3 is also empty, and an empty et_3 steps back to et_2.
     * Example: with et_1 "1234" and et_2 focused, et_2 and et_3 both empty, the first delete moves
     * focus to et_1 and the next turns it into "123".
     */
    private void deleteNum() {
        if (et_1.isFocused()) {
            if (sb1.length() > 0) {
                sb1.deleteCharAt(sb1.length() - 1);
            }
            // setText runs even when nothing was removed, which fires the text watcher again.
            et_1.setText(sb1.toString());
            System.out.println("==========sb1" + sb1.length());
        } else if (et_2.isFocused()) {
            if (sb2.length() > 0) {
                sb2.deleteCharAt(sb2.length() - 1);
            } else if (sb3.length() == 0) {
                et_1.requestFocus();
            }
            et_2.setText(sb2.toString());

        } else if (et_3.isFocused()) {
            if (sb3.length() > 0) {
                sb3.deleteCharAt(sb3.length() - 1);
            } else if (sb3.length() == 0) {
                et_2.requestFocus();
            }
            et_3.setText(sb3.toString());

        }
    }

    /**
     * Appends only while the focused field is below its limit (4, 4 or 6); extra digits are
     * dropped, but setText still runs. With no field focused, as after the keypad is hidden, the
     * digit is ignored.
     */
    private void putNum(String num) {
        if (et_1.isFocused()) {
            if (sb1.length() <= 3) {
                sb1.append(num);
            }

            et_1.setText(sb1.toString());
            System.out.println("==========sb1" + sb1.length());
        } else if (et_2.isFocused()) {
            if (sb2.length() <= 3) {
                sb2.append(num);
            }
            et_2.setText(sb2.toString());

        } else if (et_3.isFocused()) {
            if (sb3.length() <= 5) {
                sb3.append(num);
            }
            et_3.setText(sb3.toString());

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN, a touched field shows the keypad again if it is hidden and takes focus;
        // bCancle has no case here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_1:
                    if (!isSoftInputVisible) {
                        layout.setVisibility(View.VISIBLE);
                        layout.startAnimation(mirrorIn);
                        isSoftInputVisible = true;
                    }
                    et_1.requestFocus();
                    break;
                case R.id.et_2:
                    if (!isSoftInputVisible) {
                        layout.setVisibility(View.VISIBLE);
                        layout.startAnimation(mirrorIn);
                        isSoftInputVisible = true;
                    }
                    et_2.requestFocus();
                    break;
                case R.id.et_3:
                    if (!isSoftInputVisible) {
                        layout.setVisibility(View.VISIBLE);
                        layout.startAnimation(mirrorIn);
                        isSoftInputVisible = true;
                    }
                    et_3.requestFocus();
                    break;
                default:
                    break;
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)&&v.getId()==R.id.bCancle) {
            mHandler.removeMessages(520);
        }

        // Returning false lets the views handle the event too, so the EditTexts and bCancle keep
        // their own click and long-click handling.
        return false;
    }

}
