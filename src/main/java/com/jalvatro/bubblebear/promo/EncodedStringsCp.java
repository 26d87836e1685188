/*
 * Holds four public static final byte arrays; a write to any element would be seen by every
 * reader.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCp {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		
	};

	public static final byte[] encodedD = new byte[] {
		
	};
}
