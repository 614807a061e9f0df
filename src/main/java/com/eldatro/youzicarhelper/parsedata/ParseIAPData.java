/*
 * Singleton that drives a block-by-block firmware update over Bluetooth. readAssetsFile loads a
 * file and saves its data, 122-byte block count, size, XOR check byte and a next index of zero in
 * preferences. sendIapCmd builds the packet for an index from those saved values, and parseIapCmd
 * reads the device's 0x4f replies and either saves the next index or ends the update. setContext
 * must be called first, since every step goes through the stored context and preferences.
 */
package com.eldatro.youzicarhelper.parsedata;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.eldatro.youzicarhelper.bt_util.BluetoothControl;
import com.eldatro.youzicarhelper.bt_util.UtilityClass;
import com.eldatro.youzicarhelper.interfaceutil.IapUpdateListener;

import java.io.FileInputStream;
import java.io.IOException;

public class ParseIAPData {

	private static final ParseIAPData INSTANCE = new ParseIAPData();
	private IapUpdateListener mListener;
	private Context context;
	private SharedPreferences preferences;

	public static ParseIAPData getInstance() {
		return INSTANCE;
	}

	public void setContext(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	public void setCurrentProgressListener(IapUpdateListener iapUpdateListener) {
		this.mListener = iapUpdateListener;
	}

	public int parseIapCmd(byte[] data, int size) {
		if (data != null && size > 0) {
			// Only command 0x4f with exactly 7 bytes is handled; any other input is ignored and 0
			// is returned.
			switch (data[0] & 0xff) {
			case 0x4f:
				if (size == 7) {
					// The block index is big-endian, so bytes 0x01, 0x02 give 258 and the next
					// index saved is 259.
					int mIndex = ((data[1] & 0xff) * 256) + (data[2] & 0xff);
					System.out.println("==========iap收到回复  index==" + mIndex);
					// 0xFFFF ends the update: the progress keys are reset, an activity with the
					// success action is started and the listener is told; 0xFFFE sets the index
					// back to 0, the header block.
					if (mIndex == 0xFFFF) {
						preferences.edit().putBoolean("startUpdate", true).commit();
						UtilityClass.setPrefrenceUpdate(context, "update", false);
						UtilityClass.setPrefrenceIndex(context, "index", 0);
						UtilityClass.setPrefrenceIndex(context, "count", 0);
						UtilityClass.setPrefrenceIndex(context, "check", 0);								
						UtilityClass.setPrefrenceBytes(context, "data", "");
						
						Intent intent = new Intent();
						System.out.println("========开始升级");
						intent.setAction("com.eldatro.updatesuccessed");
						context.startActivity(intent);
						if(mListener!=null){
							mListener.finishUpdate(true);;
						}
						return 0;
					} else if (mIndex == 0xFFFE) {
						UtilityClass.setPrefrenceIndex(context, "index", 0);
						System.out.println("=========iap接受出错");
					} else {
						UtilityClass.setPrefrenceIndex(context, "index", mIndex + 1);
						if(mListener!=null){
							mListener.getCurrentProgress(mIndex + 1);
						}
						
						System.out.println("======iap正常接收");
					}
				}
				break;

			}
		}
		return 0;
	}
	
	/**
	 * Marks an update as running and saves the path before reading the file; if the read fails,
	 * readAssetsFile clears the flag again.
	 */
	public void clickUpdateIap(String path) {
			UtilityClass.setPrefrenceUpdate(context, "update", true);
			UtilityClass.setPrefrenceBytes(context, "path", path);
			readAssetsFile(path);	
	}

	public void sendIapCmd(int index) {
		if (index >= 0) {
			int mCount = UtilityClass.getPrefrenceIndex(context, "count");
			// Valid indices run from 0 to count: 0 is the header block and 1 to count carry the
			// data.
			if (index <= mCount) {
				String encodedData = UtilityClass.getPrefrenceBytes(context, "data");
				byte[] dataIap = Base64.decode(encodedData, Base64.DEFAULT);
				int len = UtilityClass.getPrefrenceIndex(context, "size");
				if (dataIap.length > 0) {
					byte[] buffer = new byte[127];
					buffer[0] = 0x7d;
					buffer[1] = 0x3f;
					buffer[2] = (byte) ((index >> 8) & 0xff);
					buffer[3] = (byte) (index & 0xff);
					if (index == 0) {
						// Index 0 carries the file size in three bytes and the check byte that
						// readAssetsFile computed.
						buffer[4] = (byte) ((len >> 16) & 0xff);
						buffer[5] = (byte) ((len >> 8) & 0xff);
						buffer[6] = (byte) (len & 0xff);
						buffer[7] = (byte) UtilityClass.getPrefrenceIndex(context, "check");
						System.out.println("=========iap校验" + (buffer[7] & 0xff));
					} else {
						int size = 122;
						// Only the last block can be short: a 300-byte file has count 3, and block
						// 3 copies 56 bytes from offset 244.
						if (mCount == index) {
							if (dataIap.length % 122 != 0) {
								size = dataIap.length % 122;
							}
							System.out.println("=========iap  size" + size);
						}
						System.arraycopy(dataIap, (index - 1) * 122, buffer, 4, size);
					}
					// The check byte is the XOR of payload bytes 4 to 125; payload bytes that are
					// not filled stay zero.
					buffer[126] = addCheckByte(buffer, 122);
					BluetoothControl.getInstance().sendBytes(buffer, 2);
					// Saves the index just sent; a normal reply then replaces it with index + 1.
					UtilityClass.setPrefrenceIndex(context, "index", index);

				}
			}

		}

	}

	private byte addCheckByte(byte[] buffer, int size) {
		byte checkSun = 0;
		for (int i = 0; i < size; i++) {
			checkSun ^= buffer[i + 4];
		}
		return checkSun;
	}

	/**
	 * Reads from a filesystem path, not an asset, takes the size from available(), stores the
	 * whole file Base64-encoded and returns the path unchanged.
	 */
	public String readAssetsFile(String fileName) {
		FileInputStream fin;
		byte[] dataIap;
		int size;
		int mCount;
		try {
			fin = new FileInputStream(fileName);
			size = fin.available();
			dataIap = new byte[size];
			fin.read(dataIap);
			// The block count rounds up, so 244 bytes give 2 blocks and 245 give 3.
			mCount = (dataIap.length / 122);
			if (dataIap.length % 122 != 0) {
				mCount++;
			}
			byte checkCount = 0;
			for (int i = 0; i < dataIap.length; i++) {
				checkCount ^= dataIap[i];
			}
			UtilityClass.setPrefrenceBytes(context, "data", Base64.encodeToString(dataIap, Base64.DEFAULT));

			UtilityClass.setPrefrenceIndex(context, "count", mCount);
			UtilityClass.setPrefrenceIndex(context, "size", size);
			UtilityClass.setPrefrenceIndex(context, "index", 0);
			UtilityClass.setPrefrenceIndex(context, "check", checkCount);
			
			Log.i("aaa", "size ==进入发送=" + size + ", mCount =" + mCount + ", fileName =" + fileName + ", checkCount =" + checkCount);
			fin.close();
		} catch (IOException e) {
			e.printStackTrace();
			UtilityClass.setPrefrenceUpdate(context, "update", false);
		}
		return fileName;
	}
}
