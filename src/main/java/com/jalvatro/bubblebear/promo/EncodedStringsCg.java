/*
 * Groups three byte-array constants; final pins each reference but not its elements.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCg {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		
	};
}
