/*
 * Holds one public byte-array constant, whose elements remain writable despite final.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCf {

	public static final byte[] encodedA = new byte[] {
		
	};
}
