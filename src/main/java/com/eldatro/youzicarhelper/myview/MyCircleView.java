/*
 * Draws expanding ring circles over one of four background drawables, chosen by selection. A
 * Handler loop starts on attach and invalidates the view every delayTime ms. On each onDraw pass
 * it draws every radius in startWidthList. After start() it also grows each radius by 1 px up to
 * 30, adds a ring when the newest reaches 10, and drops the oldest once three exist. The decoded
 * bitmap sets the measured size and the ring centre.
 */
package com.eldatro.youzicarhelper.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.eldatro.youzicarhelper.R;

import java.util.ArrayList;
import java.util.List;

public class MyCircleView extends View {

	private Paint paint;
	/**
	 * Set by start and cleared by stop. It gates only the growing, adding and removing of rings,
	 * not the drawing itself.
	 */
	private boolean isStarte = false;
	/**
	 * Ring radii in pixels, stored as strings and parsed on every draw; init seeds one ring at 0.
	 */
	private List<String> startWidthList = new ArrayList<String>();
	/**
	 * Repost interval in ms for the redraw loop, overwritten by each onDraw pass.
	 */
	private int delayTime = 100;
	private Bitmap mBitmap;
	/**
	 * Must stay 0 to 3, because drawBitmap indexes bacId with it directly.
	 */
	private int selection = 0;
	private int bacId[] = { R.drawable.line_lf, R.drawable.line_lr,
			R.drawable.line_rf, R.drawable.line_rr };

	/**
	 * Redraws every delayTime ms by re-posting message 10 to itself while the view is attached to a
	 * window; stop() only halts ring growth.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == 10) {

				invalidate();
				mHandler.sendEmptyMessageDelayed(10, delayTime);
			}
		};
	};

	public MyCircleView(Context context) {
		super(context, null);
		// choseBac needs the Resources available after super. Since selection is still 0 here, the
		// first drawable is decoded.
		choseBac();
		init();
	}

	public MyCircleView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		choseBac();
		init();
	}

	public MyCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		choseBac();
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#00A0E9"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		startWidthList.add("0");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the redraw loop; each handled message reposts itself.
		mHandler.sendEmptyMessage(10);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the pending message ends the loop, so a detached view is no longer invalidated.
		mHandler.removeMessages(10);
	}

	/**
	 * Decodes bacId[selection] into mBitmap, which onMeasure and drawBitmap use for size and ring
	 * centre. Values outside 0 to 3 keep the previous bitmap.
	 */
	private void choseBac() {
		
		switch (selection) {
		case 0:
			mBitmap = BitmapFactory.decodeResource(getResources(), bacId[0]);
			break;
		case 1:
			mBitmap = BitmapFactory.decodeResource(getResources(), bacId[1]);
			break;
		case 2:
			mBitmap = BitmapFactory.decodeResource(getResources(), bacId[2]);
			break;
		case 3:
			mBitmap = BitmapFactory.decodeResource(getResources(), bacId[3]);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = 0;
		int height = 0;

		int contentWidth = 0;
		if (null != mBitmap) {
			contentWidth = mBitmap.getWidth();
		}
		// The desired size is the bitmap plus padding; with no bitmap, only padding counts. For
		// example, a 200 px bitmap with 8 px on each side gives 216, and an AT_MOST limit of 180
		// then yields 180.
		int desiredWidth = getPaddingLeft() + getPaddingRight() + contentWidth;
		switch (widthMode) {
		case MeasureSpec.UNSPECIFIED:
			width = desiredWidth;
			break;
		case MeasureSpec.AT_MOST:
			width = Math.min(widthSize, desiredWidth);
			break;
		case MeasureSpec.EXACTLY:
			width = widthSize;
			break;
		default:
			break;
		}

		int contentHeight = 0;
		if (null != mBitmap) {
			contentHeight = mBitmap.getHeight();
		}
		int desiredHeight = getPaddingTop() + getPaddingBottom()
				+ contentHeight;
		switch (heightMode) {
		case MeasureSpec.UNSPECIFIED:
			height = desiredHeight;
			break;
		case MeasureSpec.AT_MOST:
			height = Math.min(heightSize, desiredHeight);
			break;
		case MeasureSpec.EXACTLY:
			height = heightSize;
			break;
		default:
			break;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawBitmap(canvas);
	}

	// 画相应的坐标
	private void drawBitmap(Canvas canvas) {

		// The background shows the same drawable whose bitmap size fixes the ring centre below.
		setBackgroundResource(bacId[selection]);

		for (int i = 0; i < startWidthList.size(); i++) {
			int startWidth = Integer.parseInt(startWidthList.get(i));

			// The centre is the bitmap midpoint shifted by a few pixels for each selection. For a
			// 100x80 bitmap, selection 0 gives (52, 38).
			switch (selection) {
			case 0:
				canvas.drawCircle(mBitmap.getWidth() / 2 + 2,
						mBitmap.getHeight() / 2 - 2, startWidth, paint);
				break;

			case 1:
				canvas.drawCircle(mBitmap.getWidth() / 2 + 2,
						mBitmap.getHeight() / 2 + 5, startWidth, paint);
				break;

			case 2:
				canvas.drawCircle(mBitmap.getWidth() / 2 - 4,
						mBitmap.getHeight() / 2, startWidth, paint);
				break;

			case 3:
				canvas.drawCircle(mBitmap.getWidth() / 2 - 5,
						mBitmap.getHeight() / 2 + 4, startWidth, paint);
				break;

			default:
				break;
			}

			// Rings grow only while started; after stop() they stay frozen at their current radii
			// but are still redrawn.
			if (isStarte) {
				if (startWidth < 30) {
					startWidthList.set(i, startWidth + 1 + "");
				}
			}

			// Later rings overwrite delayTime, so the newest ring's radius before growth sets the
			// pace: 100 ms up to 10, 140 ms up to 20, and 180 ms beyond.
			if (startWidth <= 10) {
				delayTime = 100;
			} else if (startWidth <= 20) {
				delayTime = 140;
			} else {
				delayTime = 180;
			}
		}

		// Trace: a lone ring grows to 10 and a second starts at 0. When the second reaches 10, the
		// first is at 20, a third is added, the size hits 3 and the oldest is removed.
		if (isStarte) {
			if (Integer.parseInt(startWidthList.get(startWidthList.size() - 1)) == 10) {
				startWidthList.add("0");
			}
		}

		if (isStarte) {
			if (startWidthList.size() == 3) {
				startWidthList.remove(0);
			}
		}
	}

	/**
	 * Only enables ring growth; redrawing runs while the view is attached to a window.
	 */
	public void start() {
		isStarte = true;
	}

	public void stop() {
		isStarte = false;
	}

	public void setColor(String color) {
		paint.setColor(Color.parseColor(color));
	}

	/**
	 * Changes both the background and the ring centre. No layout is requested here, so the
	 * measured size follows the new bitmap only at the next layout pass.
	 */
	public void setBack(int selection) {
		this.selection = selection;
		choseBac();
	}
}
