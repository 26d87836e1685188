package com.jalvatro.bubblebear.promo.util;

import java.nio.charset.Charset;

public class StringDecoder {

	/**
	 * Gives the bytes back as a String, one character per byte, as they are.
	 */
	public static String decode(byte[] bytes) {
		return new String(bytes, Charset.forName("ISO-8859-1"));
	}
}
