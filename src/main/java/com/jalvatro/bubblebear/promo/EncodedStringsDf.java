/*
 * Holds four byte-array constants; encodedB and encodedC contain identical bytes.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsDf {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		0x58, 0x5F
	};

	public static final byte[] encodedC = new byte[] {
		0x58, 0x5F
	};

	public static final byte[] encodedD = new byte[] {
		
	};
}
