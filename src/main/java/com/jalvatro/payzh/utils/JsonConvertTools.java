/*
 * Turns JSON text into the program's model objects with Gson, and turns two of them back into
 * JSON. Each parser builds a fresh Gson, takes the target type from a TypeToken, and catches any
 * exception, so malformed text gives null. getPlatformBoss, getAdTips and getShareContentBoss also
 * log the raw input.
 */
package com.jalvatro.payzh.utils;

import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.model.TjBin;
import com.jalvatro.payzh.model.TjConfig;
import com.jalvatro.payzh.model.TjPayData;
import com.jalvatro.payzh.model.TjTips;
import com.jalvatro.payzh.platform.PlatformBoss;
import com.jalvatro.payzh.platform.ShareContentBoss;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class JsonConvertTools {

	public static LinkedList<TjAtom> getAdAtomList(String jsonData) {
		LinkedList<TjAtom> tal = null;
		try {
			// The anonymous TypeToken subclass keeps the element type TjAtom, which
			// LinkedList.class alone would lose. Without it, Gson would build generic maps instead
			// of TjAtom objects.
			Type listType = new TypeToken<LinkedList<TjAtom>>() {
			}.getType();
			Gson gson = new Gson();

			// For a null jsonData, Gson returns null without throwing.
			tal = gson.fromJson(jsonData, listType);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tal;
	}

	public static TjBin getAdBin(String jsonData) {
		TjBin ta = null;

		try {
			// For a class with no type parameters, this TypeToken gives the same Type as
			// TjBin.class.
			Type listType = new TypeToken<TjBin>() {
			}.getType();
			Gson gson = new Gson();
			ta = gson.fromJson(jsonData, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ta;
	}
	
	public static PlatformBoss getPlatformBoss(String jsonData) {
		LogTools.v(JsonConvertTools.class, "jsonData:"+jsonData);
		PlatformBoss ta = null;

		try {
			Type listType = new TypeToken<PlatformBoss>() {
			}.getType();
			LogTools.v(JsonConvertTools.class, "jsonData:"+listType.toString());
			Gson gson = new Gson();
		
			ta = gson.fromJson(jsonData, listType);
			// When Gson returns null, as it does for null input, getSwitcher throws
			// NullPointerException. The catch logs it, and null is still returned.
			LogTools.v(JsonConvertTools.class, "jsonData:"+ta.getSwitcher()+"test");
		} catch (Exception e) {
			e.printStackTrace();
			LogTools.v(JsonConvertTools.class, "jsonData:"+e.toString());
		}

		return ta;
	}
	
	public static TjConfig getAdConfig(String jsonData) {
		TjConfig ta = null;

		try {
			Type listType = new TypeToken<TjConfig>() {
			}.getType();
			Gson gson = new Gson();
			
			ta = gson.fromJson(jsonData, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ta;
	}
	
	public static TjTips getAdTips(String jsonData) {
		LogTools.v(JsonConvertTools.class, "Tip json:"+jsonData);
		TjTips at = null;

		try {
			Type listType = new TypeToken<TjTips>() {
			}.getType();
			Gson gson = new Gson();
			at = gson.fromJson(jsonData, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return at;
	}
	
	public static String adBinToJson(TjBin adBin){
		String json = "";
		try {
			Gson gson = new Gson();
			// Gson writes a null adBin as the text "null"; "" comes back only when serialisation
			// throws.
			json = gson.toJson(adBin);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
    
	public static TjPayData getAdPayData(String PayData) {
		TjPayData ta = null;

		try {
			Type listType = new TypeToken<TjPayData>() {
			}.getType();
			Gson gson = new Gson();
			
			ta = gson.fromJson(PayData, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ta;
	}
	
	public static String adPaydataToJson(TjPayData adPayData){
		String json = "";
		try {
			Gson gson = new Gson();
			// A null adPayData likewise becomes "null", not "".
			json = gson.toJson(adPayData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	
	public static ShareContentBoss getShareContentBoss(String jsonData) {
		LogTools.v(JsonConvertTools.class, "SharejsonData:1"+jsonData);
		ShareContentBoss ta = null;

		try {
			Type listType = new TypeToken<ShareContentBoss>() {
			}.getType();
			LogTools.v(JsonConvertTools.class, "SharejsonData:2"+listType.toString());
			Gson gson = new Gson();
		
			ta = gson.fromJson(jsonData, listType);
			// As in getPlatformBoss, a null result fails on getSwitcher and ends in the catch, and
			// the method still returns null.
			LogTools.v(JsonConvertTools.class, "SharejsonData:3"+ta.getSwitcher()+"test");
		} catch (Exception e) {
			e.printStackTrace();
			LogTools.v(JsonConvertTools.class, "SharejsonData:4"+e.toString());
		}

		return ta;
	}
}
