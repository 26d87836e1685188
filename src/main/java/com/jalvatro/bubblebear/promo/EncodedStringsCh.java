/*
 * Holds five byte-array constants, whose elements remain writable despite final.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCh {

	public static final byte[] encodedA = new byte[] {
		
	};

	/**
	 * Holds the same two bytes as encodedC, so decoding either gives equal input.
	 */
	public static final byte[] encodedB = new byte[] {
		0x58, 0x5A
	};

	public static final byte[] encodedC = new byte[] {
		0x58, 0x5A
	};

	public static final byte[] encodedD = new byte[] {
		
	};

	public static final byte[] encodedE = new byte[] {
		
	};
}
