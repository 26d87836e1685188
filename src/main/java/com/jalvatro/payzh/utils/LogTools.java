package com.jalvatro.payzh.utils;

import android.util.Log;

public class LogTools {
	
	public static final boolean IS_DEBUG = true;
	public static final String GLOBAL_TAG = "[Shark]";
	
	/**
	 * Gives the simple class name of obj, or of the class when obj is a class literal. For example,
	 * "com.a.MainActivity$1" becomes "MainActivity$1". A null obj throws.
	 */
	public static String getObjectName(Object object){
		String temp = (object instanceof Class ? (Class<?>) object : object.getClass()).getName();
		return temp.substring(temp.lastIndexOf(".")+1, temp.length());
	}
	
	public static void v(Object obj,String msg){
		// Every message is prefixed with "[Shark]" so that all output can be filtered on it.
		Log.v(getObjectName(obj), GLOBAL_TAG+msg);
	}
	
	public static void e(Object obj,String msg){
		Log.e(getObjectName(obj), GLOBAL_TAG+msg);
	}
	
	public static void i(Object obj,String msg){
		Log.i(getObjectName(obj), GLOBAL_TAG+msg);
	}
	
	public static void d(Object obj,String msg){
		Log.d(getObjectName(obj), GLOBAL_TAG+msg);
	}
}
