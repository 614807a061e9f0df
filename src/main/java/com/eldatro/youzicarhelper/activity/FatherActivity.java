package com.eldatro.youzicarhelper.activity;

import android.app.Activity;

/**
 * Base of the app's screens that are plain activities.
 */
public class FatherActivity extends Activity {
}
