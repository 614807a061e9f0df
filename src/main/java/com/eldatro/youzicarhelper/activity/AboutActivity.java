/*
 * Shows an About screen with a three-row list built by SettingAdapter, a version line read from
 * the package manager, and a back button. onCreate sets up the window and finds the views, then
 * fills in the version and the list, and only then wires the listeners. Tapping a row opens
 * WebActivity with the URL and title at the same index. While the screen is resumed, a receiver
 * listens for the "com.eldatro.disconnect" broadcast and shows a shared toast, which onPause
 * cancels.
 */
package com.eldatro.youzicarhelper.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.adapter.SettingAdapter;

/**
 * 类描述：关于类
 */
public class AboutActivity extends FatherActivity {
    private ListView list_about;
    private ImageView img_back;
    /**
     * Read by list position together with urlList, so both must keep the same order and length as
     * itemNames in setAdapter; position 2 gives the about-us title and URL.
     */
    private String[] title = {"服务条款", "常见问题", "关于我们"};

    private String[] urlList = {
            "http://articles.example/service-terms",
            "http://articles.example/faq",
            "http://articles.example/about-us"
    };
    private TextView titleText;
    private String[] itemNames;
    private int[] leftIcons;
    private SettingAdapter mAdapter;
    private TextView text_versionCode;
    /**
     * 断开连接后的靓丽提示
     */
    private Toast toast;
    /**
     * Set once the disconnect toast has been shown, so onPause knows to cancel it; it is never set
     * back to false.
     */
    private boolean showToast = false;

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置没有标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android rejects requestWindowFeature once content has been set, so the window features
        // are requested above, before this call.
        setContentView(R.layout.activity_about);
        // initView must run first, because getVersionCode and setAdapter write into the views it
        // finds.
        initView();
        getVersionCode();
        setAdapter();
        setListener();
        // Created once, so repeated disconnect broadcasts reuse the same toast rather than making
        // new ones.
        toast = Toast.makeText(this, "蓝牙已断开连接", Toast.LENGTH_SHORT);
    }

    private void getVersionCode() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // A null or empty versionName leaves the layout's own text in place.
            if (!TextUtils.isEmpty(versionName)) {
                text_versionCode.setText("车载助手 " + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure only the stack trace is printed and the version text stays unchanged.
            e.printStackTrace();
        }
    }

    private void initView() {
        list_about = (ListView) this.findViewById(R.id.list_about);
        img_back = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.title_head);
        titleText.setText("关于");
        text_versionCode = (TextView) findViewById(R.id.txt_versionCode);

    }

    private void setAdapter() {
        itemNames = new String[] {"服务条款", "常见问题", "关于我们"};
        leftIcons = new int[] {R.drawable.icon_service,R.drawable.icon_problem, R.drawable.icon_aboutus
        };
        mAdapter = new SettingAdapter(itemNames, leftIcons, this);
        list_about.setAdapter(mAdapter);
    }

    private void setListener() {
        list_about.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AboutActivity.this, WebActivity.class);
                // position indexes urlList and title directly, so every row the adapter shows
                // needs an entry in both arrays.
                intent.putExtra("webUrl", urlList[position]);
                intent.putExtra("title", title[position]);
                startActivity(intent);
            }
        });
        img_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the toast only appears while this screen
        // is in front; the two calls must stay paired, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        registerReceiver(mReceiver, new IntentFilter("com.eldatro.disconnect"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
        if (showToast) {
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
}
