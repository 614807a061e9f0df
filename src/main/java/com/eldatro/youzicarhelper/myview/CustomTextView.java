package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the clock, drawn in the same digital font as MyNumTextView (assets
 * fonts/digifaceitalic.ttf); without that asset, construction fails.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomTextView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		Typeface type = Typeface.createFromAsset(context.getAssets(),
				"fonts/digifaceitalic.ttf");
		setTypeface(type);
	}
}
