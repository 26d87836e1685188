/*
 * Reads and writes strings and ints in one private preferences file named "PREFS_PRIVATE",
 * downloads an image over HTTP into a Bitmap, writes a Bitmap to a PNG file on a background
 * thread, and copies files. Failures are mostly caught and turned into an empty, zero or null
 * result, or a quiet return. Only the log shows that something went wrong.
 */
package com.jalvatro.payzh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IoTools {
	
	/**
	 * 存储字符串
	 * 
	 * @param tagId
	 * @param content
	 * @param context
	 */
	public static void saveStringInPreferences(String tagId, String content, Context context) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_PRIVATE",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
			prefsPrivateEditor.putString(tagId, content);
			// commit writes the change on the calling thread before it returns.
			prefsPrivateEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getStringInPreferences(String tagId, Context context) {
		String content = "";
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_PRIVATE",
					Context.MODE_PRIVATE);
			// A missing key and an error both give "", so a caller cannot tell them apart.
			content = sharedPreferences.getString(tagId, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	/**
	 * 
	 * 存储interger型数据
	 */
	public static void saveIntegerInPreferences(String tagId, int content,
			Context context) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_PRIVATE",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = sharedPreferences.edit();
			prefsPrivateEditor.putInt(tagId, content);
			prefsPrivateEditor.commit();
		} catch (Exception e) {
		    Log.v("", "StartShowDodingPayerror3"+e.getMessage());
			e.printStackTrace();
		}
	}

	public static int getIntegerInPreferences(String tagId, Context context) {
		int content = 0;
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_PRIVATE",
					Context.MODE_PRIVATE);
			// If the key was stored as a string, getInt throws ClassCastException. It is caught
			// here and gives 0, the same result as a missing key.
			content = sharedPreferences.getInt(tagId, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**根据url下载图片
	 * @param url
	 * @return
	 */
	public static Bitmap downLoadBitmap(String url){
		Bitmap bm = null;
		HttpURLConnection conn = null;
		try {
			URL aURL = new URL(url);
			conn = (HttpURLConnection) aURL.openConnection();
			// The timeout is in milliseconds: connecting gives up after 5 seconds.
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			// netStrictMode is called just before connect, on the same thread that then reads from
			// the network.
			NetTools.netStrictMode();
			conn.connect();
			InputStream is = conn.getInputStream();
            BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
            bitmapOption.inSampleSize = 1;
            // RGB_565 takes 2 bytes per pixel instead of 4. A 480 by 800 image needs 768,000 bytes
            // rather than 1,536,000.
            bitmapOption.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmapOption.inPurgeable = true; 

            bitmapOption.inInputShareable = true; 
            // decodeStream returns null when the data is not a decodable image, so callers get
            // null for that as well as for any network failure.
            bm = BitmapFactory.decodeStream(is,null,bitmapOption);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bm;
	}
	
	/**在后台线程把bitmap保存到本地指定路径
	 * @param bm
	 * @param path
	 * @return
	 */
	public static String saveBitmap(final Bitmap bm, final String path){
		
		// The write happens on a new thread, so the path is returned before the file exists. A
		// caller that reads it right away may find nothing or only part of the file.
		new Thread(){
			public void run(){
				try {
					File photoFile = new File(path);
					if(!photoFile.getParentFile().exists()){
						LogTools.v(IoTools.class, "Parent mkdirs:"+photoFile.getParentFile().getAbsolutePath());
						photoFile.getParentFile().mkdirs();
					}
					photoFile.createNewFile();
					try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoFile))) {
						// PNG is lossless, so the quality value 100 has no effect on the output.
						bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
						bos.flush();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	
		return path;
	}
	
    /**
     * Returns silently when the source is missing, not a regular file, or unreadable, and keeps an
     * existing target unless rewrite is set. Missing parent folders of the target are created.
     */
    public static void copyfile(File fromFile,File toFile,boolean rewrite ){

        if(!fromFile.exists()){
                        return;
        }

        if(!fromFile.isFile()){
                return;
        }
        if(!fromFile.canRead()){
                return;
        }
           
        if(!toFile.getParentFile().exists()){
                toFile.getParentFile().mkdirs();
        }
        if(toFile.exists() && rewrite){
                toFile.delete();
        } else if(toFile.exists()){
                return;
        }
            
        try (FileInputStream fosfrom = new FileInputStream(fromFile);
            FileOutputStream fosto = new FileOutputStream(toFile)) {
           
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at end of file, which ends the loop. A 2500-byte file is copied in
            // chunks of 1024, 1024 and 452 bytes.
            while((c=fosfrom.read(bt))>0){
                fosto.write(bt,0,c); //将内容写到新文件当中
            }
           
        } catch (Exception ex) {
            Log.e("readfile", ex.getMessage());
        }
    }
	
}
