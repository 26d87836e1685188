/*
 * Holds one public byte-array constant; only the reference is final.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsDh {

	public static final byte[] encodedA = new byte[] {
		
	};
}
