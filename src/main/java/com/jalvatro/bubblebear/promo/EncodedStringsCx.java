/*
 * Holds four byte-array constants; encodedD has two bytes, and final leaves the elements writable.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCx {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		
	};

	public static final byte[] encodedD = new byte[] {
		0x11, 0x1E
	};
}
