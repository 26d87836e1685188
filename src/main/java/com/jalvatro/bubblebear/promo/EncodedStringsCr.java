/*
 * Provides encodedA, which AdLoadThread decodes to start its request log line.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCr {

	public static final byte[] encodedA = new byte[] {
		
	};
}
