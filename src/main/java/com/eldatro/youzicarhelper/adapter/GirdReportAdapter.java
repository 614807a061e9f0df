/*
 * Lays out PID readings as a grid four cells wide. Cells 0 to 3 are fixed header labels, and each
 * later row of four shows one PIDInfor's name, value, unit and normal range. A cell position maps
 * to item position / 4 - 1 and to column position % 4, and getCount and getItem use the same
 * mapping. Row views are reused through a ViewHolder stored as the view's tag.
 */
package com.eldatro.youzicarhelper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;
import com.eldatro.youzicarhelper.parcelable.PIDInfor;

import java.util.ArrayList;

public class GirdReportAdapter extends BaseAdapter {

	private ArrayList<PIDInfor> pidList;
	private Context mContext;

	public GirdReportAdapter(ArrayList<PIDInfor> pidList, Context mContext) {
		super();
		this.pidList = pidList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Counts one header row plus four cells per item, so 3 items give 4 + 12 = 16 cells, and
		// an empty list still shows the 4 headers.
		return pidList.size() * 4 + 4;
	}

	@Override
	public Object getItem(int position) {
		// The four header cells hold no item; cells of row r (from 1) belong to item r - 1.
		return position < 4 ? null : pidList.get(position / 4 - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_experiencereport,
					null);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.text_content);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The colour is reset to white on every bind because a reused cell may still carry the red
		// set for a value cell.
		viewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
		// For example, position 9 gives item 9 / 4 - 1 = 1 and column 9 % 4 = 1, which is the
		// second item's value.
		if (position == 0) {
			viewHolder.textView.setText("检测项目");
		} else if (position == 1) {
			viewHolder.textView.setText("检测值");
		} else if (position == 2) {
			viewHolder.textView.setText("单位");
		} else if (position == 3) {
			viewHolder.textView.setText("正常范围");
		} else if (position % 4 == 0) {
			viewHolder.textView.setText(pidList.get(position / 4 - 1)
					.getPidName());
		} else if (position % 4 == 1) {
			viewHolder.textView.setText(pidList.get(position / 4 - 1).getValue());
			// Value cells turn red when isNormal() returns true and stay white otherwise.
			if(pidList.get(position / 4 - 1).isNormal()){
				viewHolder.textView.setTextColor(Color.parseColor("#FF0000"));
			}else {
				viewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
			}
		} else if (position % 4 == 2) {
			viewHolder.textView.setText(pidList.get(position / 4 -1).getPidUnit());
		} else {
			viewHolder.textView.setText(pidList.get(position / 4 - 1)
					.getNormalRange());
		}

		return convertView;
	}

	class ViewHolder {
		private TextView textView;
	}

}
