/*
 * Binds an icon and a name to each row of a settings list, reusing rows through a view holder.
 */
package com.eldatro.youzicarhelper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;

/**
 * One row per index of two parallel arrays: a left icon and a name. getCount uses names alone,
 * so iconIds must be at least as long.
 */
public class SettingAdapter extends BaseAdapter {

	private String[] names;
	private int[] iconIds;
	private Context context;

	public SettingAdapter(String[] names, int[] iconIds, Context context) {
		super();
		this.names = names;
		this.iconIds = iconIds;
		this.context = context;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Lookups run only when a row is first inflated. The holder kept in the tag lets recycled
		// rows skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_list_setting, null);
			viewHolder.img_icon = (ImageView) convertView
					.findViewById(R.id.img_setting_leftIcon);
			viewHolder.text_name = (TextView) convertView
					.findViewById(R.id.text_settingName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both fields are set on every call, so a recycled row never keeps the icon or name of its
		// earlier position.
		viewHolder.img_icon.setImageResource(iconIds[position]);
		viewHolder.text_name.setText(names[position]);
		return convertView;
	}

	class ViewHolder {
		private ImageView img_icon;
		private TextView text_name;
	}

}
