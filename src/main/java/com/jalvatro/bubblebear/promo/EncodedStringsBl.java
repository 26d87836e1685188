/*
 * Holds two byte-array constants meant to be decoded into strings.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsBl {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		
	};
}
