package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Vertical picker over a list of labels. It shows the current label, larger, between its
 * neighbours. One gesture moves the value by one step: a drag down (or a tap above the middle)
 * goes to the previous label, a drag up (or a tap below) to the next. The value is an index
 * 0..n-1 into the labels and stops at either end.
 */
public class NumberPickerView extends View {

	/** Called after the value has changed through a gesture. */
	public interface OnValueChangeListener {
		void onValueChange(NumberPickerView picker, int oldVal, int newVal);
	}

	private static final int SHOWN_ITEMS = 3;

	private String[] displayedValues = new String[0];
	private int value = 0;
	private OnValueChangeListener listener;
	private Paint paint;
	private int touchSlop;
	private float downY;
	/** Vertical drag distance, drawn as a shift of all labels while the finger is down. */
	private float dragOffset = 0;
	private boolean dragging = false;

	public NumberPickerView(Context context) {
		this(context, null);
	}

	public NumberPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	/** Replaces the labels; a value beyond the new list goes back to 0. */
	public void refreshByNewDisplayedValues(String[] newValues) {
		displayedValues = newValues;
		if (value >= displayedValues.length) {
			value = 0;
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = resolveSize((int) (120 * density), widthMeasureSpec);
		int height = resolveSize((int) (SHOWN_ITEMS * 44 * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemHeight = getHeight() / (float) SHOWN_ITEMS;
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		for (int i = value - 2; i <= value + 2; i++) {
			if (i < 0 || i >= displayedValues.length) {
				continue;
			}
			float y = centerY + (i - value) * itemHeight + dragOffset;
			if (i == value) {
				paint.setTextSize(itemHeight * 0.5f);
				paint.setColor(Color.parseColor("#FF8C00"));
			} else {
				paint.setTextSize(itemHeight * 0.36f);
				paint.setColor(Color.parseColor("#999999"));
			}
			// Baseline so that the text is vertically centred on y.
			float baseline = y - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(displayedValues[i], centerX, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float itemHeight = getHeight() / (float) SHOWN_ITEMS;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragOffset = 0;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (Math.abs(dy) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				dragOffset = Math.max(-itemHeight, Math.min(itemHeight, dy));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			int step = 0;
			if (dragging) {
				// Half an item or more counts as a step; a drag down shows the previous label.
				if (dragOffset >= itemHeight / 2) {
					step = -1;
				} else if (dragOffset <= -itemHeight / 2) {
					step = 1;
				}
			} else if (event.getY() < getHeight() / 2f - itemHeight / 2) {
				step = -1;
			} else if (event.getY() > getHeight() / 2f + itemHeight / 2) {
				step = 1;
			}
			dragOffset = 0;
			dragging = false;
			moveBy(step);
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragOffset = 0;
			dragging = false;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Moves the value by step within 0..n-1 and tells the listener if it changed. */
	private void moveBy(int step) {
		int oldVal = value;
		int newVal = Math.max(0, Math.min(displayedValues.length - 1, value + step));
		if (step == 0 || newVal == oldVal) {
			return;
		}
		value = newVal;
		if (listener != null) {
			listener.onValueChange(this, oldVal, newVal);
		}
	}
}
