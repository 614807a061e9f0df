package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Four-column GridView that measures all its rows, so inside a ScrollView it shows at full
 * height, and draws a line along the right and bottom edges of each cell.
 */
public class LineGridView extends GridView {

	private Paint linePaint;

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// GirdReportAdapter lays out four cells per row.
		setNumColumns(4);
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#666666"));
		linePaint.setStrokeWidth(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (int i = 0; i < getChildCount(); i++) {
			View cell = getChildAt(i);
			canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(),
					cell.getBottom(), linePaint);
			canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(),
					cell.getBottom(), linePaint);
		}
	}
}
