/*
 * Shows test results as a list built from four parallel arrays, one row per index, holding the
 * name, the unit in parentheses, the value and a range prefixed with a "normal range" label. Only
 * the first row shows the title layout. The row count comes from name alone, so unit, value and
 * range need at least as many entries as name.
 */
package com.eldatro.youzicarhelper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;

public class TestAdapter extends BaseAdapter {

	private Context context;
	private String[] name;
	private String[] unit;
	private String[] value;
	private String[] range;
	
	
	public TestAdapter(String[] name, String[] unit, String[] value,
			String[] range, Context context) {
		super();
		this.name = name;
		this.unit = unit;
		this.value = value;
		this.range = range;
		this.context = context;
	}

	@Override
	public int getCount() {
		// If any other array is shorter than name, getView throws ArrayIndexOutOfBoundsException
		// for the rows beyond its end.
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so data can only be read through the arrays passed to the
		// constructor.
		return null;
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
			convertView = View.inflate(context, R.layout.item_test, null);
			viewHolder.txt_name = (TextView) convertView
					.findViewById(R.id.txt_name);
			viewHolder.txt_unit = (TextView) convertView
					.findViewById(R.id.txt_unit);
			viewHolder.txt_value = (TextView) convertView
					.findViewById(R.id.txt_value);
			viewHolder.txt_range = (TextView) convertView
					.findViewById(R.id.txt_range);
			viewHolder.layout_title = (RelativeLayout) convertView
					.findViewById(R.id.layout_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set in both branches because a recycled row-0 view may be reused for a
		// later row, and the other way round.
		if(position == 0){
			viewHolder.layout_title.setVisibility(View.VISIBLE);
		}else {
			viewHolder.layout_title.setVisibility(View.GONE);
		}
		viewHolder.txt_name.setText(name[position]);
		// A unit of "kPa" is shown as "(kPa)", and a null entry is shown as "(null)" by string
		// concatenation.
		viewHolder.txt_unit.setText("(" + unit[position] +")");
		viewHolder.txt_value.setText(value[position]);
		viewHolder.txt_range.setText("正常范围：" +range[position]);
		return convertView;
	}

	class ViewHolder {
		private TextView txt_name;
		private TextView txt_unit;
		private TextView txt_value;
		private TextView txt_range;
		private RelativeLayout layout_title;
	}

}
