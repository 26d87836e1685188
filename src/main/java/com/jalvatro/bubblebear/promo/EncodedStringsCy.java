/*
 * Holds two byte-array constants; encodedB has two bytes.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCy {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		0x11, 0x1E
	};
}
