/*
 * Provides byte-array constants that AdLoadThread passes through StringDecoder.decode for log text
 * and for a split separator.
 */
package com.jalvatro.bubblebear.promo;

public class EncodedStringsCa {

	public static final byte[] encodedA = new byte[] {
		
	};

	public static final byte[] encodedB = new byte[] {
		
	};

	public static final byte[] encodedC = new byte[] {
		
	};

	public static final byte[] encodedD = new byte[] {
		
	};

	/**
	 * One byte; its decoded form is the separator CpUtil.split applies to the ad's imageUrls.
	 */
	public static final byte[] encodedE = new byte[] {
		0x43
	};

	public static final byte[] encodedF = new byte[] {
		
	};
}
