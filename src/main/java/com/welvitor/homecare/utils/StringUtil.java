/*
 * Static helpers that convert between bytes, hex text, binary-digit text and integers for a device
 * byte protocol, plus input validators and fixed-width padding helpers. Multi-byte readers come in
 * pairs that differ only in byte order: the int readers ending in 2 take the lowest byte first,
 * while byte2Int, itob and the three-argument bytes2Int2 put the high byte first. Hex parsing goes
 * through hexCharToByte. The long-valued bytes2Int2 builds a string of '0'/'1' digits with
 * bytes2BinaryString and sums it back in binaryToDecimal2. Padding helpers fill unused tail bytes
 * with 32, the ASCII space.
 */
package com.welvitor.homecare.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符工具
 */

public class StringUtil {

	/**
	 * 用来存放特殊字符数组
	 */
	public static final char[] specialChars = { '<', '>', '\'', '"', '\\', '|',
			':', ';', '!', '~', '@', '#', '$', '%', '^', '&', '*', '(', ')',
			'-', '+', '?', '？', '！', '，', '。', '~', '，' };
	/**
	 * 指定转码方式
	 */
	public static final String charset = "unicode";

	/**
	 * 二进制转十进制
	 * 
	 * @param binary
	 * @return
	 */
	public static int binaryToDecimal(String binary) {
		// Walks from the rightmost character leftward and weights each digit by 2 to the power of
		// its distance from the right, so "101" gives 1*1 + 0*2 + 1*4 = 5; a non-digit character
		// makes Integer.parseInt throw NumberFormatException.
		int count = 0;
		int len = binary.length();
		for (int i = len; i > 0; i--) {
			String b = binary.substring(i - 1, i);
			int v = Integer.parseInt(b);
			double de = v * Math.pow(2, len - i);
			count = (int) (count + de);
		}
		return count;
	}

	/**
	 * Uses the same right-to-left weighting as binaryToDecimal but accumulates into a long, which
	 * lets btoi2 return four-byte unsigned values above Integer.MAX_VALUE.
	 */
	public static long binaryToDecimal2(String binary) {
		long count = 0;
		int len = binary.length();
		for (int j = len; j > 0; j--) {
			String v = binary.substring(j - 1, j);
			int b = Integer.parseInt(v);
			double d = b * Math.pow(2, len - j);
			count = (long) (count + d);
		}
		return count;
	}

	/**
	 * 字节转二进制
	 * 
	 * @param b
	 * @return
	 */
	public static String byte2BinaryString(byte b) {
		// Goes through two-digit hex so negative bytes become 0..255 first, then left-pads to 8
		// digits: 0x05 gives "05", then 5, then "101", then "00000101"; -1 gives "11111111".
		String bs = bytes2HexString(new byte[] { b });
		int dec = Integer.parseInt(bs, 16);
		String v = Integer.toBinaryString(dec);
		StringBuilder sb = new StringBuilder();
		if (v.length() < 8) {
			for (int i = 1; i <= 8 - v.length(); i++) {
				sb.append("0");
			}
		}
		sb.append(v);
		return sb.toString();

	}

	/**
	 * 字节转long
	 * 
	 * @param b
	 * @param offset
	 * @return
	 */
	public static long byteTolong(byte[] b, int offset) {
		// Reads four bytes little-endian from offset, each masked with 0xFFL so the result is
		// unsigned; bytes 01 00 00 80 give 0x80000001 = 2147483649.
		return (b[offset + 3] & 0xFFL) << 24 | 0L | (b[offset + 2] & 0xFFL) << 16
				| (b[offset + 1] & 0xFFL) << 8 | (b[offset + 0] & 0xFFL);
	}

	/**
	 * Computes exactly the same value as byteTolong.
	 */
	public static long byteTolong2(byte[] b, int offset) {
		return (b[offset + 3] & 0xFFL) << 24 | 0L | (b[offset + 2] & 0xFFL) << 16
				| (b[offset + 1] & 0xFFL) << 8 | (b[offset + 0] & 0xFFL);
	}

	/**
	 * 字节数组转二进制
	 * 
	 * @param bs
	 * @return
	 */
	public static String bytes2BinaryString(byte[] bs) {
		// Appends 8 digits per byte in array order, so the first byte supplies the most
		// significant digits.
		StringBuilder sb = new StringBuilder();
		for (byte b : bs) {
			sb.append(byte2BinaryString(b));
		}
		return sb.toString();
	}

	/**
	 * 字节数组转16进制
	 * 
	 * @param bytes
	 * @return
	 */
	public static String bytes2HexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// The 0xFF mask stops sign extension, so -1 gives "ff" rather than "ffffffff";
			// one-digit values get a leading '0' so every byte yields exactly two upper-case
			// characters.
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * 字节数组转int
	 * 
	 * @param bs
	 * @param offset
	 * @return
	 */
	public static int bytes2Int2(byte[] bs, int offset) {
		// Little-endian four-byte read; the masks after each shift drop sign-extended bits, and
		// the top byte keeps its sign, so 00 00 00 80 gives Integer.MIN_VALUE.
		int b0 = (bs[offset + 3] << 24) & 0xFF000000;
		int b1 = (bs[offset + 2] << 16) & 0xFF0000;
		int b2 = (bs[offset + 1] << 8) & 0xFF00;
		int b3 = bs[offset + 0] & 0xFF;
		int val = b0 | b1 | b2 | b3;
		return val;
	}

	/**
	 * Copies length bytes, then btoi2 reads them with the first byte as most significant, unlike
	 * the int overload; 01 02 gives "0000000100000010", which is 258.
	 */
	public static long bytes2Int2(byte[] bs, int offset, int length) {
		byte[] temp = new byte[length];
		int k = 0;
		for (int i = offset; i < offset + length; i++) {
			temp[k] = bs[i];
			k++;
		}
		return btoi2(temp);
	}

	/**
	 * 两个字节转int（高位在前）
	 * 
	 * @param bs
	 * @param offset
	 * @return
	 */
	public static int byte2Int(byte[] bs, int offset) {
		// Bytes 12 34 give 0x1234 = 4660; the masks keep the result in 0..65535.
		int high = (bs[offset + 0] << 8) & 0xFF00;
		return high | (bs[offset + 1] & 0xFF);
	}

	/**
	 * 两个字节转int（低位在前）
	 * 
	 * @param bs
	 * @param offset
	 * @return
	 */
	public static int byte2Int2(byte[] bs, int offset) {
		// The same bytes 12 34 give 0x3412 = 13330 here.
		int high = (bs[offset + 1] << 8) & 0xFF00;
		return high | (bs[offset] & 0xFF);
	}

	/**
	 * 字节数组转IP地址
	 * 
	 * @param bs
	 * @param offset
	 * @return
	 */
	public static String bytes2IpString(byte[] bs, int offset) {
		// Masking prints each octet as 0..255, so byte 0xC0 becomes "192" and not "-64".
		int b0 = bs[offset + 0] & 0xff;
		int b1 = bs[offset + 1] & 0xff;
		int b2 = bs[offset + 2] & 0xff;
		int b3 = bs[offset + 3] & 0xff;
		return b0 + "." + b1 + "." + b2 + "." + b3;
	}

	/**
	 * 字节数组转版本号（倒序）
	 * 
	 * @param bs
	 * @param offset
	 * @return
	 */
	public static String bytes2Version(byte[] bs, int offset) {
		// Prints the byte at offset+3 first; bytes are not masked, so 0x80 prints as -128.
		byte v0 = bs[offset + 3];
		byte v1 = bs[offset + 2];
		byte v2 = bs[offset + 1];
		byte v3 = bs[offset];
		return String.valueOf(v0) + "." + String.valueOf(v1) + "." + String.valueOf(v2) + "." + String.valueOf(v3);
	}

	public static final long btoi2(byte[] buf) {
		// Goes through binary text so that any length of input is read as one unsigned big-endian
		// number.
		String temp = bytes2BinaryString(buf);
		return binaryToDecimal2(temp);
	}

	/**
	 * 字节转字符
	 * 
	 * @param bytes
	 * @return
	 */
	public static String bytesToHexString(byte[] bytes) {

		StringBuilder sb = new StringBuilder("");

		// Unlike bytes2HexString, this returns null for null or empty input instead of "".
		if (bytes == null || bytes.length <= 0) {
			return null;
		}

		for (int i = 0; i < bytes.length; i++) {
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				sb.append(0);
			}
			sb.append(hv);
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * 字节数组转hex字符串
	 * 
	 * @param bs
	 *            字节数组
	 * @param startOffset
	 *            起始偏移量
	 * @param length
	 *            数据长度
	 * @return
	 */
	public static String bytesToHexString(byte[] bs, int startOffset, int length) {
		byte[] temp = new byte[length];
		// System.arraycopy throws IndexOutOfBoundsException when startOffset + length passes the
		// end of bs.
		System.arraycopy(bs, startOffset, temp, 0, length);
		return bytesToHexString(temp);
	}

	/**
	 * 字节转string
	 * 
	 * @param bs
	 * @param length
	 * @param startOffset
	 * @return
	 */
	public static String bytesToString(byte[] bs, int length, int startOffset) {
		// Takes length before startOffset, the reverse of the bytesToHexString overload.
		byte[] temp = new byte[length];
		int i = 0;
		while (i < length) {
			temp[i] = bs[startOffset + i];
			i++;
		}
		return bytesToString(temp);
	}

	/**
	 * 字节转字符串
	 * 
	 * @param bs
	 * @return
	 */
	public static String bytesToString(byte[] bs) {
		String s;
		try {
			// trim removes leading and trailing characters up to U+0020, which covers both the
			// space padding written by stringToBytes and zero bytes in fixed-width fields.
			s = new String(bs, "GBK").trim();
		} catch (UnsupportedEncodingException e) {
			s = new String(bs).trim();
		}
		return s;
	}

	/**
	 * 字节转字符串
	 * 
	 * @param bs
	 * @return
	 */
	public static String bytesToUtf8String(byte[] bs) {
		String s;
		try {
			// Counterpart of bytesToString for fields written by stringToUtf8Bytes.
			s = new String(bs, "utf-8").trim();
		} catch (UnsupportedEncodingException e) {
			s = new String(bs).trim();
		}
		return s;
	}

	/**
	 * 验证邮箱
	 * 
	 * @param email
	 * @return
	 */
	public static boolean checkEmailOK(String email) {
		String regExp = "^([a-zA-Z0-9_\\-\\.]+)@((\\[\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|\\d{1,3})(\\]?)$";
		if (email == null || email.isEmpty() || !Pattern.matches(regExp, email)) {
			return false;
		}
		return true;
	}

	/**
	 * 是否包含特殊字符
	 * 
	 * @param str
	 * @return 1 有特殊字符 0 没有.
	 */
	public static int checkInvalidChars(String str) {
		try {
			// Re-decodes the default-charset bytes as UTF-8 before the scan.
			str = new String(str.getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		int i = 0;
		// Stops at the first special character found, so i equal to the array length means none
		// was present; the result is 1 when one is found and 0 otherwise.
		for (i = 0; i < specialChars.length; i++) {
			if (str.contains(specialChars[i] + "")) {
				break;
			}
		}
		if (i != specialChars.length) {
			return 1;
		}
		return 0;
	}

	/**
	 * 检查电话号码格式
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean checkPhoneOK(String phone) {

		// 如果是空
		if (phone.isEmpty()) {
			return false;
		}

		// 11位电话号码 或 固定电话号码 均可
		String regExp = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)";
		// Pattern.matches needs the whole input to match: 11 digits, 7 to 8 digits, or a 3 to 4
		// digit area code plus '-' and 7 to 8 digits, each with an optional '-' extension of 1 to
		// 4 digits; "010-12345678-123" passes.
		if (!Pattern.matches(regExp, phone)) {
			return false;
		}
		return true;
	}

	public static boolean checkTelPhone(String string) {
		boolean isLawful = true;
		// Inputs longer than 9 characters must look like "021-1234567": a leading 0, 2 to 3 digits
		// from 1 to 9, a hyphen and 5 to 10 digits. Shorter inputs must be 6 to 9 digits that do
		// not start with 0.
		Pattern p1 = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");
		Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");
		if (string.length() > 9) {
			Matcher m = p1.matcher(string);
			isLawful = m.matches();
		} else {
			Matcher m = p2.matcher(string);
			isLawful = m.matches();
		}
		return isLawful;
	}

	/**
	 * 判断字符串中是否包含中文
	 * 
	 * @param checkStr
	 *            {String} 待校检字符串
	 * @return false不包含，true 包含
	 */
	public static boolean containsChinese(String checkStr) {
		boolean flag = false;
		// Returns false for null and for strings of only whitespace.
		if (null == checkStr || checkStr.trim().length() == 0) {
			return flag;
		}

		for (int i = 0; i < checkStr.length(); i++) {
			if (isChinese(checkStr.charAt(i))) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 寻找可用的序号
	 * 
	 * @param availableIndexs
	 * @return
	 */
	public static int getAvailableIndex(List<Integer> availableIndexs) {
		// Counts up from 1 while list values do not exceed the counter; for an ascending list with
		// no duplicates this gives the first missing number: [1,2,4] gives 3, [1,2,3] gives 4, and
		// an empty list gives 1.
		int index = 1;
		for (Integer integer : availableIndexs) {
			if (integer > index) {
				break;
			}
			index++;
		}
		return index;
	}

	/**
	 * 获取设备数据详情
	 * 
	 * @param macaddress
	 * @return
	 */
	public static byte[] getData(String macaddress, int length) {

		// Copies the default-charset bytes of the string into a fixed-length array and fills the
		// tail with spaces ("AB" with length 4 gives 41 42 20 20); the byte form must not be
		// longer than length, or arraycopy throws.
		byte[] data = new byte[length];
		byte[] content = macaddress.getBytes();
		System.arraycopy(macaddress.getBytes(), 0, data, 0, content.length);
		if (content.length < length) {
			for (int i = 0; i < length - content.length; i++) {
				data[length - 1 - i] = 32;
			}
		}
		return data;
	}

	/**
	 * 获取传感器数据
	 * 
	 * @param high
	 *            高位
	 * @param low
	 *            低位
	 * @return
	 */
	public static short getSensorData(int high, int low) {
		// The array puts low before high, so the hex text reads "LLHH": high 0x12 and low 0x34
		// give "3412", that is 0x3412, and results of 0x8000 and above come back negative after
		// the short cast.
		return hexString2int(bytes2HexString(new byte[] { (byte) low, (byte) high }));
	}

	/**
	 * 将16进制转换为二进制
	 * 
	 * @param hexString
	 * @return
	 */
	public static byte[] hexStringToBytes(String hexString) {
		// Length is half the character count, so with an odd length the last character is ignored.
		if (hexString == null || hexString.isEmpty()) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length+0; i++) {
			int pos = i * 2;
			d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
		}
		return d;
	}

	/**
	 * 将16进制转换为二进制，不足长度时补"20"
	 * 
	 * @param hexString
	 * @param dataLen
	 * @return
	 */
	public static byte[] hexStringToBytes(String hexString, int dataLen) {
		if (hexString == null || hexString.isEmpty()) {
			return null;
		}
		// Padding is counted in input characters but each missing one appends two hex digits: "41"
		// with dataLen 4 becomes "412020", giving bytes 41 20 20.
		int contentLen = hexString.getBytes().length;
		if (contentLen < dataLen) {
			StringBuilder sb = new StringBuilder();
			for (int i = contentLen; i < dataLen; i++) {
				sb.append("20");
			}
			hexString += sb;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
		}
		return d;
	}
	
	/**
	 * 将16进制转换为二进制
	 * 
	 * @param hexString
	 * @param dataLen
	 * @return
	 */
	public static byte[] hexStringToBytesForIp(String hexString, int dataLen) {
		if (hexString == null || hexString.isEmpty()) {
			return null;
		}
		// ipToHex calls this with dataLen 1, so a non-empty string is never padded.
		byte[] contect = hexString.getBytes();
		if (contect.length < dataLen) {
			StringBuilder sb = new StringBuilder();
			int[] bytes1 = new int[dataLen - contect.length];
			for (int i = 0; i < bytes1.length; i++) {
				sb.append("20");
			}
			hexString += sb;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		// A single hex digit such as "5" has no full pair, so the whole string is parsed as one
		// value instead, giving the byte 05.
		if (length == 0) {
			int d = Integer.valueOf(hexString, 16);
			return new byte[] { (byte) d };
		}
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
		}
		return d;
	}

	/**
	 * 是否合法的健康设备mac地址
	 * 
	 * @param deviceId
	 * @return
	 */
	public static boolean healthDeviceFormat(String deviceId) {
		// Exactly 16 hex digits, either case.
		return deviceId.matches("^[A-Fa-f0-9]{16,16}$");
	}

	/**
	 * 转换成二进制字符串
	 * 
	 * @param id
	 * @return
	 */
	public static String intToBinaryString(int id) {
		// Pads with zeros on the right, after the digits, to 16 characters: 5 gives "101" and then
		// "1010000000000000"; values with more than 16 digits come back unpadded.
		String binaryString = Integer.toBinaryString(id);
		int len = binaryString.length();
		StringBuilder sb = new StringBuilder();
		sb.append(binaryString);
		for (int i = 0; i < 16 - len; i++) {
			sb.append("0");
		}
		return sb.toString();
	}

	/**
	 * int转字节
	 * 
	 * @param buf
	 * @param number
	 * @param index
	 */
	public static void intTobyte(byte[] buf, int number, int index) {
		// Writes the low 16 bits big-endian, so 0x1234 puts 12 at index and 34 at index+1.
		byte temp = (byte) number;
		buf[index] = (byte) (number >> 8);
		buf[index + 1] = temp;
	}

	/**
	 * int转字节
	 * 
	 * @param buf
	 * @param number
	 * @param index
	 */
	public static void intTobyte2(byte[] buf, int number, int index) {
		// Little-endian form of intTobyte: 0x1234 puts 34 at index and 12 at index+1.
		byte temp = (byte) number;
		buf[1 + index] = (byte) (number >> 8);
		buf[index] = temp;
	}

	/**
	 * IP地址转字节数组
	 * 
	 * @param ip
	 * @return
	 */
	public static byte[] ipToHex(String ip) {
		byte[] result = new byte[4];
		String[] parts = ip.split("\\.");
		int len = parts.length;
		System.out.println("len=" + len + ",ip=" + ip + ",arr.length=4");
		byte[] part0 = hexStringToBytesForIp(Integer.toHexString(Integer.valueOf(parts[0])), 1);
		if (part0 != null) {
			result[0] = part0[0];
		}
		byte[] part1 = hexStringToBytesForIp(Integer.toHexString(Integer.valueOf(parts[1])), 1);
		if (part1 != null) {
			result[1] = part1[0];
		}
		byte[] part2 = hexStringToBytesForIp(Integer.toHexString(Integer.valueOf(parts[2])), 1);
		if (part2 != null) {
			result[2] = part2[0];
		}
		byte[] part3 = hexStringToBytesForIp(Integer.toHexString(Integer.valueOf(parts[3])), 1);
		if (part3 != null) {
			result[3] = part3[0];
		}
		return result;
	}

	/**
	 * 判断字符是否是中文
	 * 
	 * @param c
	 *            {char} 待校检字符
	 * @return true 中文，false 非中文
	 */
	public static boolean isChinese(char c) {
		// Checks only the CJK Unified Ideographs block U+4E00 to U+9FFF, so full-width punctuation
		// such as '，' returns false.
		if (c >= 0x4E00 && c <= 0x9FFF) {
			return true;
		}
		return false;
	}

	/**
	 * 是否是合法的网关id（24位16进制字符）
	 * 
	 * @param deviceId
	 * @return
	 */
	public static boolean isGatewayIDFormat(String deviceId) {
		// Exactly 24 hex digits, either case.
		return deviceId.matches("^[A-Fa-f0-9]{24}$");
	}

	/**
	 * ip地址检查
	 * 
	 * @param address
	 * @return
	 */
	public static boolean isIPAddress(String address) {
		Pattern p = Pattern
				.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
						+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
						+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
						+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
		Matcher matcher = p.matcher(address);
		return matcher.matches();
	}

	/**
	 * 判断是否是数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumber(String str) {
		// The * quantifier also matches an empty string, so "" returns true.
		Pattern _p = Pattern.compile("[0-9]*");
		Matcher _m = _p.matcher(str);
		return _m.matches();
	}

	/**
	 * 判断字符串是否是浮点数
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// Accepts an optional sign, digits with a decimal point on either side, and an optional
		// exponent: "-.5", "3." and "1e10" pass, "." does not.
		Pattern pattern = Pattern.compile("^[+-]?([0-9]*\\.?[0-9]+|[0-9]+\\.?[0-9]*)([eE][+-]?[0-9]+)?$");
		return pattern.matcher(str).matches();
	}

	// int转字节数组，低位在前
	public static byte[] itoReverseb(int number, int len) {
		// Writes the low byte first: 0x1234 with len 3 gives 34 12 00.
		byte[] buf = new byte[len];
		for (int i = 0; i < len; i++) {
			int move = i * 8;
			buf[i] = (byte) (number >> move);
		}
		return buf;
	}
	
	/**
	 * int转byte
	 * 
	 * @param number
	 * @param len
	 * @return
	 */
	public static byte[] itob(long number, int len) {
		// Writes the high byte first, and bytes beyond len are dropped: 258 with len 2 gives 01
		// 02, with len 1 it gives 02.
		byte[] buf = new byte[len];
		try {
			for (int i = 0; i < len; i++) {
				int move = i * 8;
				buf[len - i - 1] = (byte) (number >> move);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf;
	}

	/**
	 * int转byte，高位在前
	 * 
	 * @param number
	 * @param len
	 * @return
	 */
	public static byte[] itob(int number, int len) {
		// The int overload is picked at compile time for int arguments and gives the same layout
		// as the long version.
		byte[] buf = new byte[len];
		for (int i = 0; i < len; i++) {
			int move = i * 8;
			buf[len - i - 1] = (byte) (number >> move);
		}
		return buf;
	}

	/**
	 * 服务器地址转换为字节
	 * 
	 * @param serverAddress
	 * @return
	 */
	public static byte[] serverToBytes(String serverAddress) {
		// Parses the first four decimal parts and narrows each to a byte, so 192 becomes 0xC0
		// (-64); a part that is not a number throws NumberFormatException.
		String[] sps = serverAddress.split("\\.");
		int[] v = new int[] { Integer.parseInt(sps[0]), Integer.parseInt(sps[1]), Integer.parseInt(sps[2]),
				Integer.parseInt(sps[3]) };
		byte[] bytes = new byte[v.length];
		for (int i = 0; i < v.length; i++) {
			bytes[i] = (byte) v[i];
		}
		return bytes;
	}

	/**
	 * 生成全是空格的字节数组
	 * 
	 * @param count
	 * @return
	 */
	public static byte[] spaceByteArr(int count) {
		// Builds a field of count ASCII spaces.
		byte[] array = new byte[count];
		for (int i = 0; i < count; i++) {
			array[i] = 32;
		}
		return array;
	}

	/**
	 * 转换字节方位
	 * 
	 * @param value
	 * @param len
	 * @return
	 */
	public static byte[] stringToBytes(String value, int len) {
		// Encodes as GBK, then pads with spaces or cuts to exactly len bytes ("AB" with len 4
		// gives 41 42 20 20); flip sets the limit to the len bytes written and rewinds, so get
		// copies the whole field.
		ByteBuffer buffer = ByteBuffer.allocate(len);
		byte[] bytes;
		try {
			bytes = value.getBytes("GBK");
		} catch (Exception e) {
			bytes = value.getBytes();
		}
		if (bytes.length <= len) {
			buffer.put(bytes);
			for (int i = bytes.length; i < len; i++) {
				buffer.put((byte) 32);// space for the rest
			}
		} else {
			buffer.put(bytes, 0, len);
		}
		byte[] output = new byte[len];
		((Buffer) buffer).flip();
		buffer.get(output);
		return output;
	}

	/**
	 * 转换字节方位
	 * 
	 * @param value
	 * @param len
	 * @return
	 */
	public static byte[] stringToUtf8Bytes(String value, int len) {
		// Same padding and cutting as stringToBytes, but the bytes are UTF-8.
		ByteBuffer buffer = ByteBuffer.allocate(len);
		byte[] bytes;
		try {
			bytes = value.getBytes("utf8");
		} catch (Exception e) {
			bytes = value.getBytes();
		}
		if (bytes.length <= len) {
			buffer.put(bytes);
			for (int i = bytes.length; i < len; i++) {
				buffer.put((byte) 32);// space for the rest
			}
		} else {
			buffer.put(bytes, 0, len);
		}
		byte[] output = new byte[len];
		((Buffer) buffer).flip();
		buffer.get(output);
		return output;
	}

	/**
	 * 去掉所有非数字非字母
	 * 
	 * @param src
	 * @return
	 */
	public static String trim(String src) {
		// TextUtils.isEmpty covers null and ""; otherwise only ASCII letters and digits are kept,
		// so "AA:BB-01" becomes "AABB01".
		if (TextUtils.isEmpty(src)) {
			return "";
		} else {
			return src.replaceAll("[^a-zA-Z0-9]", "");
		}
	}
	
	/**
	 * 字符串字符转换
	 * 
	 * @param resid
	 * @return
	 */
	public static String getStringByStringId(Context context,int resid){
		return context.getResources().getString(resid);
	}


	/**
	 * 16进制转int
	 * 
	 * @param hexString
	 * @return
	 */
	public static short hexString2int(String hexString) {
		// Masks to 16 bits before the short cast: "FFFF" gives -1 and "12345" gives 0x2345.
		short shortValue = (short) (0xffff & Integer.valueOf(hexString, 16));
		return shortValue;
	}

	/**
	 * 16进制char转byte
	 * 
	 * @param hexChar
	 * @return
	 */
	public static byte hexCharToByte(char hexChar) {
		// Only upper-case digits are in the table, which is why callers upper-case the text first;
		// any other character gives -1.
		return (byte) "0123456789ABCDEF".indexOf(hexChar);
	}
}
