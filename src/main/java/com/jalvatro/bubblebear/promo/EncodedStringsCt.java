/*
 * Holds a single two-byte array constant; its elements remain writable.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCt {

	public static final byte[] encodedA = new byte[] {
		0x11, 0x1E
	};
}
