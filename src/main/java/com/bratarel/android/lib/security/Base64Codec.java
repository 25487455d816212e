/*
 * Converts between bytes and standard Base64 text with '=' padding. encode packs each three bytes
 * into a 24-bit int and emits four alphabet characters. decode collects output in a byte stream
 * filled by decodeInto, which skips whitespace before each group of four and maps characters
 * through decodeChar.
 */
package com.bratarel.android.lib.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	public static String encode(byte[] cc) {
		int length = cc.length;
		int i = 0;
		int j = 0;
		StringBuffer sb = new StringBuffer(cc.length * 3 / 2);
		int end = length - 3;
		while (i <= end) {
			int d = ((((int) cc[i]) & 0x0ff) << 16) | ((((int) cc[i + 1]) & 0x0ff) << 8)
					| (((int) cc[i + 2]) & 0x0ff);
			sb.append(alphabet[(d >> 18) & 63]);
			sb.append(alphabet[(d >> 12) & 63]);
			sb.append(alphabet[(d >> 6) & 63]);
			sb.append(alphabet[d & 63]);
			i += 3;
			// a space separates every 15 groups of four characters
			if (j++ >= 14) {
				sb.append(" ");
				j = 0;
			}
		}
		// A two-byte tail gives three characters and one '='; for bytes 0x4D 0x61, d is 0x4D6100,
		// and the indices 19, 22 and 4 give "TWE=".
		if (i == 0 + length - 2) {
			int d = ((((int) cc[i]) & 0x0ff) << 16)
					| ((((int) cc[i + 1]) & 255) << 8);
			sb.append(alphabet[(d >> 18) & 63]);
			sb.append(alphabet[(d >> 12) & 63]);
			sb.append(alphabet[(d >> 6) & 63]);
			sb.append("=");
		} else if (i == 0 + length - 1) {
			// A single leftover byte yields two characters followed by "==".
			int d = (((int) cc[i]) & 0x0ff) << 16;
			sb.append(alphabet[(d >> 18) & 63]);
			sb.append(alphabet[(d >> 12) & 63]);
			sb.append("==");
		}
		return sb.toString();
	}

	public static byte[] decode(String s) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeInto(s, bos);
		} catch (IOException e) {
			// An IOException becomes an unchecked exception that has no message.
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}

	private static void decodeInto(String s, OutputStream out)
			throws IOException {
		int b1, b2, b3, b4;
		int i = 0, len = s.length();
		while (true) {
			// Whitespace is skipped only between groups, so a space inside a group reaches
			// decodeChar and throws.
			while (i < len && s.charAt(i) <= ' ')
				i++;
			if (i == len)
				break;
			int tri = (decodeChar(s.charAt(i)) << 18)
					+ (decodeChar(s.charAt(i + 1)) << 12)
					+ (decodeChar(s.charAt(i + 2)) << 6)
					+ (decodeChar(s.charAt(i + 3)));
			b1 = (tri >> 16) & 255;
			b2 = (tri >> 8) & 255;
			b3 = tri & 255;
			out.write(b1);
			// Padding is found by position: '=' in the third place means one real byte and '=' in
			// the fourth means two. decodeChar maps '=' to 0, so the sum still works.
			if (s.charAt(i + 2) == '=')
				break;
			out.write(b2);
			if (s.charAt(i + 3) == '=')
				break;
			out.write(b3);
			i += 4;
		}
	}

	private static int decodeChar(char c) {
		if (c >= 'A' && c <= 'Z')
			return c - 65;
		if (c >= 'a' && c <= 'z')
			return c - 97 + 26;
		if (c >= '0' && c <= '9')
			return c - 48 + 26 + 26;
		switch (c) {
		case '+':
			return 62;
		case '/':
			return 63;
		case '=':
			return 0;
		default:
			throw new RuntimeException("unexpected code: " + c);
		}
	}
}
