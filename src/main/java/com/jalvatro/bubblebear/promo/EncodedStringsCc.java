/*
 * Holds one public constant byte array; final fixes the reference, not its elements.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCc {

	public static final byte[] encodedA = new byte[] {
		
	};
}
