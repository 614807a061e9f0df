/*
 * Singleton that rebuilds frames from Bluetooth byte chunks in a 1024-byte buffer kept between
 * calls, checks each frame's sum and hands it to ParseBuf, which passes its body to ParseData and
 * ParseIAPData. A frame is HEAD1, HEAD2 and a length byte, and is that length plus five bytes
 * long, the last being the checksum. Leftover bytes move to the front for the next call.
 */
package com.eldatro.youzicarhelper.parsedata;

import android.util.Log;

import com.eldatro.youzicarhelper.bt_util.UtilityClass;
import com.eldatro.youzicarhelper.constant.ConstantData;

public class AssembleBlueData {

	private static final AssembleBlueData INSTANCE = new AssembleBlueData();
	private byte[] bufferDate = new byte[1024];
	private int currentLength = 0;

	public static AssembleBlueData getInstance() {
		return INSTANCE;
	}

	public int combinedData(byte[] receivedCmd, int length) {
		if (receivedCmd != null && length > 0) {

			// 添加有效数据的长度
			int newdateLength = length;
			if (newdateLength <= 0) {
			} else {
				// Input beyond the free space is dropped, not kept for later.
				if (newdateLength > bufferDate.length - currentLength) {
					newdateLength = bufferDate.length - currentLength;
				}

				System.arraycopy(receivedCmd, 0, bufferDate, currentLength, newdateLength);
				currentLength += newdateLength;
			}

			// 遍历找包头
			int index = 0;
			while (currentLength >= 3) { // header and length byte in the valid data, else wait
				if (index >= 0 && bufferDate[index] == ConstantData.HEAD1 && bufferDate[index + 1] == ConstantData.HEAD2) {

					int contentLenght = bufferDate[index + 2] & 0xFF;
					// A zero length, or one too large for the buffer (over 1019), throws away
					// every buffered byte.
					if (contentLenght <= 0 || contentLenght > (bufferDate.length - 5)) {
						currentLength = 0;
						break;
					} else {
						// For example, a length byte of 3 gives an 8-byte frame; with only 6 bytes
						// held, the loop stops and waits for the next chunk.
						int factPackLen = contentLenght + 5;
						// 有包头，但是因为不够一个包的长度，所以要等下一包
						if (currentLength < factPackLen) {
							break;
						} else {
							// 去掉包长度后将剩下的字节前移
							currentLength -= factPackLen;
						}
						onDataReceived(bufferDate, index, factPackLen);
						index += factPackLen;

					}
				} else {
					currentLength--;
					index++;
				}
			}
			// 把整理好的数据放入缓存
			if (currentLength > 0 && index > 0) { // 有包的数据，就要移动到头部
				// Moves the unconsumed tail to offset 0 so the next call appends after it.
				System.arraycopy(bufferDate, index, bufferDate, 0, currentLength);
			}
			return 0;
		}
		return 0;
	}

	private int onDataReceived(byte[] szBuf, int nStart, int packlen) {
		byte[] buf = new byte[packlen];
		System.arraycopy(szBuf, nStart, buf, 0, packlen);
		// 检验校验和
		byte SWchkSum = buf[packlen - 1];
		byte bchkSum_C = 0;
				for (int i = 2; i < packlen - 1; i++) {  //跳过2字节包头, packlen - 1是减去checksum的值
					bchkSum_C += buf[i];
				}
		// The expected sum is the byte total from the length byte up to just before the checksum,
		// minus one: a total of 0x20 expects 0x1F, and a total of 0 expects 0xFF.
		bchkSum_C = (byte) ((bchkSum_C & 0xFF) - 1);
		boolean mSuccess = (bchkSum_C == SWchkSum);
		// 校验和正确，才发送进去解析
		if (mSuccess) {
			ParseBuf(buf, buf.length);
		}
		return 0;
	}

	private void ParseBuf(byte[] szBuf, int BufLen) {
		if (szBuf == null || BufLen <= 0) {
			return;
		}
		int HeadPos = -1;
		int i = 0;

		Log.d("info", " parseBuf1 m_bGetMcuKey =");

		while (i < BufLen) {
			// In a verified frame the header sits at positions 0 and 1, so cmdLength is the length
			// byte and the length test below passes exactly.
			if (i > 0 && szBuf[i - 1] == ConstantData.HEAD1 && szBuf[i] == ConstantData.HEAD2) // 检测到了包头
			{
				HeadPos = i - 1;

				i++;
				if (i >= BufLen) {
					continue;
				}
				int cmdLength = szBuf[i] & 0xFF;
				if (BufLen - i < cmdLength + 3) { // 接受到的字符不够一个包 ,无法解析
					break;
				}

				// 检查校验和
				byte[] buf = new byte[cmdLength + 3];
				System.arraycopy(szBuf, i, buf, 0, cmdLength + 3);
				if (UtilityClass.checkSum(buf, cmdLength + 3)) {
					byte[] bufcmd = new byte[cmdLength + 1];
					// Passes on the cmdLength + 1 bytes after the length byte, so their first byte
					// is the one ParseIAPData switches on.
					System.arraycopy(szBuf, i + 1, bufcmd, 0, cmdLength + 1);
					
					// 解析数据
					ParseData.getInstance().parseData(bufcmd, bufcmd.length);
					ParseIAPData.getInstance().parseIapCmd(bufcmd, bufcmd.length);

					i += cmdLength + 3;
					HeadPos = -1;
					continue;
				}
			}
			i++;

		} // end while

		Log.d("info", "HeadPos=" + HeadPos + ",size =" + BufLen);
		if (-1 == HeadPos) {
			if (ConstantData.HEAD1 == szBuf[i - 1]) {
				szBuf[0] = szBuf[i - 1];
			}

		} else if (HeadPos >= 0 && HeadPos < BufLen) { // 把后面剩余的字符移动到前面,然后等待下一个字符串到来
			System.arraycopy(szBuf, HeadPos, szBuf, 0, BufLen - HeadPos);
		}
	}

}
