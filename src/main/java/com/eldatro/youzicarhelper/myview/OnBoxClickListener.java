/*
 * Callback receiving the view that was touched, as MyCheckBoxButton reports on touch-down.
 */
package com.eldatro.youzicarhelper.myview;

import android.view.View;

public interface OnBoxClickListener {

    public void onBoxClick(View view);
}
