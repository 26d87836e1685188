/*
 * Holds one byte-array constant, whose elements remain writable despite final.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCk {

	public static final byte[] encodedA = new byte[] {
		
	};
}
