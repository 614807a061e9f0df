/*
 * TextView used as a two-part toggle. When a touch is released, the touch's x position picks a
 * half, the background swaps to that half's drawable, and the choice is reported through the
 * nested OnClickListener.
 */
package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;

public class MyTestCheck extends TextView {

    private OnClickListener listener;

    public MyTestCheck(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTestCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTestCheck(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:

                // The left half, including the midpoint, gives true. For width 200, x of 100
                // counts as left and x of 101 as right.
                if (event.getX() <= (this.getWidth() / 2)) {
                    setBackgroundResource(R.drawable.check_test);
                    // listener is used without a null check, so setOnCLickListener must be called
                    // before the first touch is released.
                    listener.onClickListener(true);
                } else {
                    setBackgroundResource(R.drawable.check_report);
                    listener.onClickListener(false);
                }

                break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setOnCLickListener(OnClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Separate from View.OnClickListener; it receives true for the left half and false for the
     * right.
     */
    public interface OnClickListener
    {
        public void onClickListener(boolean isTest);
    }



}
