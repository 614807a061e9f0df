/*
 * CheckBox that notifies an OnBoxClickListener as soon as a finger touches down, before CheckBox's
 * own handling of the gesture.
 */
package com.eldatro.youzicarhelper.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

public class MyCheckBoxButton extends CheckBox {

    private OnBoxClickListener listener;

    public void setOnBoxCLickListener(OnBoxClickListener listener)
    {
        this.listener = listener;
    }

    public MyCheckBoxButton(Context context) {
        this(context, null);
    }

    public MyCheckBoxButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public MyCheckBoxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // The listener is optional; with none set, touches behave exactly as on a plain
                // CheckBox.
                if(listener != null)
                {
                    listener.onBoxClick(this);
                }

                break;

            default:
                break;
        }

        // Calling super keeps the default press, click and toggle behaviour, so the listener fires
        // in addition to it rather than replacing it.
        return super.onTouchEvent(event);

    }
}
