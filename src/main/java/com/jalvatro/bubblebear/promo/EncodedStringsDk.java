/*
 * Holds one byte-array constant; only the reference is final.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsDk {

	public static final byte[] encodedA = new byte[] {
		
	};
}
