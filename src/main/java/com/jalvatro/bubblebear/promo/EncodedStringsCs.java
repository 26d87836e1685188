/*
 * Holds nine public static final byte arrays, encodedA to encodedI. Declaring an array final fixes
 * only the reference, so its elements stay writable, and a write would be seen by every reader.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCs {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		
	};

	public static final byte[] encodedD = new byte[] {
		
	};

	public static final byte[] encodedE = new byte[] {
		
	};

	public static final byte[] encodedF = new byte[] {
		
	};

	public static final byte[] encodedG = new byte[] {
		
	};

	public static final byte[] encodedH = new byte[] {
		
	};

	public static final byte[] encodedI = new byte[] {
		
	};
}
