/*
 * Turns a byte array into uppercase hex, two characters per byte, so byte -1 gives "FF"; a null
 * array throws inside the try and null is returned.
 */
package com.bratarel.android.lib.security;

public class HexEncoder {
	public static String toHexString(byte[] buf) {
		char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		String result = null;

		try {
			char[] rchar = new char[buf.length * 2];
			int k = 0;
			for (int i = 0; i < buf.length; i++) {
				rchar[k++] = hexChar[buf[i] >>> 4 & 0xf];
				rchar[k++] = hexChar[buf[i] & 0xf];
			}

			result = new String(rchar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
