/*
 * Holds three byte-array constants; encodedA holds a single byte.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCm {

	public static final byte[] encodedA = new byte[] {
		0x57
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		
	};
}
