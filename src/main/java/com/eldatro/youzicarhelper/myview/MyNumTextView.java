/*
 * TextView whose every constructor sets its typeface from the asset font fonts/digifaceitalic.ttf.
 * Each instance loads the font file again on creation.
 */
package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyNumTextView extends TextView {

    public MyNumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MyNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyNumTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        Typeface  type=Typeface.createFromAsset(
                context.getAssets(), "fonts/digifaceitalic.ttf");

        setTypeface(type);
    }
}
