/*
 * Draws an animation of growing rings around a point set by setPosition, with a white stroke by
 * default on a transparent background. While the view is attached, a Handler reposts message 10
 * every delayTime ms and invalidates each time. onDraw draws each radius in startWidthList. Once
 * start has been called, it also grows radii toward 30, adds a new ring when the newest reaches
 * 10, and drops the oldest when three exist.
 */
package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MyView extends View {

	private Paint paint;
	/**
	 * Ring centre in view pixels; it stays at 0,0 until setPosition is called.
	 */
	private int x;
	private int y;
	
	private boolean isStarte = false;
	
	/**
	 * Ring radii as strings, parsed on every draw; init seeds a single ring at 0.
	 */
	private List<String> startWidthList = new ArrayList<String>();
	
	private int delayTime = 100;
	
	/**
	 * The loop ends only on detach, so after stop() redraws keep running while the rings stay
	 * still.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			if(msg.what == 10)
			{
				invalidate();
				mHandler.sendEmptyMessageDelayed(10, delayTime);
			}
		};
	};
	
	public MyView(Context context) {
		super(context);
		init();
	}
	
	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#FFFFFF"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		startWidthList.add("0");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mHandler.sendEmptyMessage(10);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeMessages(10);
	}
	
	public void setPosition(int xPosition , int yPosition)
	{
		// Takes effect on the next redraw from the loop, since nothing is invalidated here.
		x = xPosition;
		y = yPosition;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setBackgroundColor(Color.TRANSPARENT);
		for(int i = 0 ; i < startWidthList.size() ; i ++)
		{
			int startWidth = Integer.parseInt(startWidthList.get(i));
			canvas.drawCircle(x, y, startWidth, paint);
			if(isStarte)
			{
				if(startWidth < 30)
				{
					startWidthList.set(i, (startWidth+1) + "");
				}
			}
			
			// Each pass overwrites delayTime, so the newest ring's pre-growth radius sets the next
			// delay: 100, 140 or 180 ms.
			if(startWidth <= 10)
			{
				delayTime = 100;
			}else if(startWidth <= 20)
			{
				delayTime = 140;
			}else
			{
				delayTime = 180;
			}
		}
		
		// Leaves at most two rings after each pass: when the second ring reaches 10, the first is
		// at 20, a third is added and the first is removed.
		if(isStarte)
		{
			if(Integer.parseInt(startWidthList.get(startWidthList.size() - 1)) == 10)
			{
				startWidthList.add("0");
			}
		}
		
		if(isStarte)
		{
			if(startWidthList.size() == 3)
			{
				startWidthList.remove(0);
			}
		}
	}
	
	public void start()
	{
		isStarte = true;
	}
	
	public void stop()
	{
		isStarte = false;
	}
	
	public void setColor(String color)
	{
		paint.setColor(Color.parseColor(color));
	}
}
