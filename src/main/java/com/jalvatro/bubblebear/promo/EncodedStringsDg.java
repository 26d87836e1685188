/*
 * Holds three short byte-array constants, of one or two bytes each; only the references are final.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsDg {

	public static final byte[] encodedA = new byte[] {
		0x11, 0x1E
	};

	public static final byte[] encodedB = new byte[] {
		0x5D
	};

	public static final byte[] encodedC = new byte[] {
		0x08, 0x18
	};
}
