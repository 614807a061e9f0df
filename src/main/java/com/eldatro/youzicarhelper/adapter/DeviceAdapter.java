/*
 * Adapts a list of BluetoothDevice objects for a ListView: getCount and getItem read the caller's
 * list directly, and getView fills one recycled row per device. The connected mark is state set
 * through setConnected and checked by getView on every bind, so a change appears only after the
 * list is redrawn.
 */
package com.eldatro.youzicarhelper.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatro.youzicarhelper.R;

import java.util.List;

/**
 * Lists scanned Bluetooth devices by name and address. The caller's list is kept as it is, so
 * changes to it show after notifyDataSetChanged. At most one row is marked as connected.
 */
public class DeviceAdapter extends BaseAdapter {

	private List<BluetoothDevice> deviceList;
	private Context context;
	private boolean connected = false;
	private int connectedPosition = 0;

	public DeviceAdapter(List<BluetoothDevice> deviceList, Context context) {
		super();
		this.deviceList = deviceList;
		this.context = context;
	}

	/**
	 * (true, i) marks row i as the connected device; (false, any) clears the mark. The caller
	 * refreshes with notifyDataSetChanged.
	 */
	public void setConnected(boolean connected, int position) {
		this.connected = connected;
		// No range check is made; a position outside the list matches no row, so nothing is
		// marked.
		this.connectedPosition = position;
	}

	@Override
	public int getCount() {
		return deviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return deviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when devices are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh row is inflated once and its five child views are cached in the tag; recycled
		// rows reuse that holder instead of searching again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_list_device, null);
			viewHolder.text_name = (TextView) convertView
					.findViewById(R.id.text_deviceName);
			viewHolder.text_address = (TextView) convertView
					.findViewById(R.id.text_deviceAddress);
			viewHolder.text_connect = (TextView) convertView
					.findViewById(R.id.text_connectdevice);
			viewHolder.text_state = (TextView) convertView
					.findViewById(R.id.text_bt_state);
			viewHolder.img_connected = (ImageView) convertView
					.findViewById(R.id.img_connected_sucessed);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BluetoothDevice device = deviceList.get(position);
		viewHolder.text_name.setText(device.getName());
		viewHolder.text_address.setText(device.getAddress());
		// Both branches set all three views because a recycled row keeps its old visibility: if
		// row 0 was marked and its view is reused for row 5, the else branch hides the mark.
		if (connected && position == connectedPosition) {
			viewHolder.text_connect.setVisibility(View.VISIBLE);
			viewHolder.text_state.setVisibility(View.VISIBLE);
			viewHolder.img_connected.setVisibility(View.VISIBLE);
		} else {
			viewHolder.text_connect.setVisibility(View.GONE);
			viewHolder.text_state.setVisibility(View.GONE);
			viewHolder.img_connected.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView text_name;
		private TextView text_address;
		private TextView text_connect;
		private TextView text_state;
		private ImageView img_connected;
	}

}
