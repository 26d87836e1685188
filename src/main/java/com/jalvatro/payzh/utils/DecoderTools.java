/*
 * Stateless static string helpers: byte-wise hex percent-encoding, URL encoding that keeps ":" and
 * "/", number checks, prefix cutting, whitespace removal and taking a file name from a URL.
 */
package com.jalvatro.payzh.utils;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecoderTools {

	/** 
     * Encodes the bytes of a string as %xx hex sequences.
     * @param strIn 
     * @return String 
     */ 
    public static String chineseToHexString(String strIn){ 
    	if(strIn != null){
    		if(strIn.length() > 0){
    	        byte[] bytes = strIn.getBytes(); 
    	        StringBuffer sb = new StringBuffer(); 
    	        for (int i = 0; i < bytes.length; i++) { 
    	            // (b+256)%256 maps a signed byte to 0..255, and adding 256 forces three hex
    	            // digits, so substring(1) keeps two digits with zero padding. Byte -28 gives
    	            // 228, then 484, "1e4", and finally "e4"; byte 5 gives "05".
    	            sb.append(Integer.toHexString((bytes[i] + 256) % 256 + 256).substring(1) + " "); 
    	        } 
    	        String strNew = sb.toString();
    	        strNew = strNew.replace(" ", "%");
    	        // For "AB" the buffer "41 42 " has become "41%42%", and this line turns it into
    	        // "%41%42".
    	        strNew = "%"+strNew.substring(0, strNew.lastIndexOf("%"));
    	        return strNew; 
    		}
    	}
    	return "";
    }
    
    public static int getNumber(String points){
    	int point = 0;
    	try{
    		// Any parse failure, such as "12a", "" or null, leaves 0.
    		point = Integer.parseInt(points);
    	}catch(Exception e){
    	}
    	return point;
    }
    
    public static String toUrlEncode(String str) throws Exception{
        String dest = null;  
        try {
			dest = URLEncoder.encode(str, "UTF-8");
			dest = dest.replaceAll("%3A", ":");
			dest = dest.replaceAll("%2F", "/");
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("'"+dest+"' Encode failed! This is a invail string.Please check again!");
		}
		return dest; 
    }
   
    /**
     * An optional sign is allowed, then a plain integer or decimal. "12", "0", "-0.5" and "0.25"
     * pass; "012", "1." and "1e3" do not. Null or empty input is caught and gives false.
     */
    public static boolean isNumber(String num) { 
    	  boolean isNumeric = false;
    	  try {
    	   String regex = "^[1-9][0-9]*\\.[0-9]+$|^[1-9][0-9]*$|^0+\\.[0-9]+$|^0$";
    	   
    	   boolean sign = false;
    	   sign |= num.charAt(0)=='+';
    	   sign |= num.charAt(0)=='-';
    	   if(sign){
    		   isNumeric = num.substring(1).matches(regex);
    	   }else{
    		   isNumeric = num.matches(regex);
    	   }
    	   
    	  } catch (Exception e) { 
    	   e.printStackTrace();
    	  } 
    	  return isNumeric; 
    	 }
    
    public static String getPrefixByNumber(String str, int len){
    	try{
			// A null str throws here and is caught, so null comes back. "BubbleBear" with len 6
			// gives "Bubble".
			if(str.length() > len){
				str = str.substring(0, len);
			}
		}catch(Exception e){
            e.printStackTrace();
		}
    	return str;
    }
    
    public static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            // "\\s*" also matches empty runs, which are replaced with nothing, so every whitespace
            // run is dropped: "a b\tc" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    
    public static String getPicNameFromUrl(String picUrl) {
     return picUrl.substring(picUrl.lastIndexOf("/")+1);
    }

}
