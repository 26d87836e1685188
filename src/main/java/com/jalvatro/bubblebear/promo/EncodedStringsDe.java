/*
 * Provides byte arrays that AdLoadThread decodes into the log lines written around sending the
 * show message for an ad whose file already exists.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsDe {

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
}
