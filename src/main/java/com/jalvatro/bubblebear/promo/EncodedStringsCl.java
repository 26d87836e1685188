/*
 * Holds three byte-array constants; encodedA and encodedC contain identical bytes.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCl {

	public static final byte[] encodedA = new byte[] {
		0x11, 0x1E
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		0x11, 0x1E
	};
}
