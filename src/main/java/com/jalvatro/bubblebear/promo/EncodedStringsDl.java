/*
 * Groups six byte-array constants, encodedA to encodedF; encodedA, encodedC and encodedE hold
 * identical bytes, so decoding any of them gives equal input.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsDl {

	public static final byte[] encodedA = new byte[] {
		0x11, 0x1E
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		0x11, 0x1E
	};

	public static final byte[] encodedD = new byte[] {
		
	};

	public static final byte[] encodedE = new byte[] {
		0x11, 0x1E
	};

	public static final byte[] encodedF = new byte[] {
		
	};
}
