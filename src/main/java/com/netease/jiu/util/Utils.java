/*
 * Static helpers used across the app for screen metrics, date and elapsed-time labels, distance
 * text, input checks, file handling, hashtag links, hashing, DES decryption and image addresses.
 * The location helpers work as a cycle. loadLocationMap and loadLocationNames read the cached
 * location file through readFileToString; when it is empty they fall back to RegionData.regionData
 * and call checkLocationUpdate. Once more than ten days have passed since the saved sync time,
 * checkLocationUpdate starts a LocationSyncThread, which writes the file back through
 * writeStringToFile.
 */
package com.netease.jiu.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.util.EncodingUtils;

public class Utils {

	public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
 
    public static int getScreenWidth(Activity activity){
    	DisplayMetrics dm = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	return dm.widthPixels;
    }
    
    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10.5 dp
     * at density 1.5 is 15.75, plus 0.5 gives 16.25, which casts to 16.
     */
    public static int dpToPx(Context cx, float dp){
        return (int) (dp
                * cx.getResources().getDisplayMetrics().density + 0.5f);
    }
    

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		return dm.heightPixels;
	}
	
	/**
	 * Each call builds its own SimpleDateFormat, so no formatter is shared between threads. The
	 * time is shown in the default time zone, and any failure gives an empty string; the same
	 * holds for formatDate and formatDateTime.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatHourMinute(long time) {
		String rs = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			rs = simpleDateFormat.format(date);
		} catch (Exception e) {
		}
		return rs;
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDate(long time) {
		String rs = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			rs = simpleDateFormat.format(date);
		} catch (Exception e) {
		}
		return rs;
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(long time) {
		String rs = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			rs = simpleDateFormat.format(date);
		} catch (Exception e) {
		}
		return rs;
	}
	
	/**
	 * 得到目录下的文件大小（MB），如有子目录，则遍历子目录。
	 * @param dir
	 * @return
	 */
	public static long getDirSizeMb(File dir){
		// Integer division truncates at each step: 3,000,000 bytes becomes 2929 KB, then 2 MB.
		return getDirSizeBytes(dir) / 1024 / 1024 ;
	}
	
	/**
	 * Recurses depth first and adds only file lengths; a directory adds nothing of its own.
	 */
	private static long getDirSizeBytes(File dir){
		File[] files = dir.listFiles();
		long total = 0;
		for(int i = 0; i < files.length;i++ ){
			if(files[i].isDirectory()){
				total += getDirSizeBytes(files[i]);
			}else{
				total += files[i].length();
			}
		}
		return total;
	}
	
	
	/**
	 * Below 1000 the value is truncated to whole meters, so 999.9 gives 999m. From 1000 up it is
	 * shown in km with one decimal, so 1234 gives 1.2km.
	 */
	public static String formatDistance(double distance){
		String str = ""; 
		if(distance < 1000){
			str = (int)distance + "m";
		}else{
			DecimalFormat df = new DecimalFormat("0.0"); 
			double result = distance / 1000; 
			str = df.format(result) + "km";
			
		} 
		return str;
	}
	
	/**
	 * Each unit is the ceiling of the elapsed time, and a unit is used only once it reaches 2,
	 * checked from years downward. For 90 s elapsed, minute is ceil(1.5) = 2, giving 2分钟前; for 30
	 * s, minute is 1, so the result falls through to 30秒前. Under 2 s, or a post time in the
	 * future, gives 刚刚, the only result without the 前 suffix.
	 */
	public static String formatTimeAgo(long postTime){

		StringBuffer sb = new StringBuffer();
		long currentTime = System.currentTimeMillis();
		long second = (long) Math.ceil((currentTime - postTime) / 1000 );
		long minute = (long) Math.ceil((currentTime - postTime) / 60 / 1000.0f);
		long hour  = (long) Math.ceil((currentTime - postTime)/ 60 / 60 / 1000.0f);
		long day = (long) Math.ceil((currentTime - postTime) / 24 / 60 / 60 /  1000.0f);
		long month = (long) Math.ceil((currentTime - postTime) / 30 / 24 / 60 / 60 / 1000.0f);
		long year = (long) Math.ceil((currentTime - postTime) / 12 / 30 / 24 / 60 / 60 / 1000.0f);
		if(year - 1 > 0){
			sb.append(year + "年");
		}else if(month - 1 > 0){
			sb.append(month + "月");
		}else if(day - 1 > 0){
			sb.append(day + "天");
		}else if(hour -1 > 0){
			// This branch is reached only when day is at most 1, so hour is at most 24 here.
			// Likewise minute tops out at 60 and second at 60 in the branches below.
			if(hour >= 24){
				sb.append("1天");
			}else{
				sb.append(hour + "小时");
			}
		}else if(minute - 1 > 0){
			if(minute == 60){
				sb.append("1小时" );
			}else{
				sb.append(minute + "分钟");
			}
		
		}else if(second - 1 > 0){
			if(second == 60){
				sb.append("1分钟" );
			}else{
				sb.append(second + "秒");
			}
			
		}else{
			sb.append("刚刚");
		}
		
		if(!sb.toString().equals("刚刚")){
			sb.append("前");
		}
		return sb.toString(); 	
	} 
	
	/**
	 *   首页发表时间binding
	 * @param postTime
	 * @return
	 */
	public static String formatPostTime(long postTime, long currentTime){
		StringBuffer sb = new StringBuffer();
		long minute = (long) Math.ceil((currentTime - postTime) / 60 / 1000.0f);
		long hour  = (long) Math.ceil((currentTime - postTime)/ 60 / 60 / 1000.0f);
		int currentHour = new Date(currentTime).getHours();
		if(hour < 24 && hour < currentHour){
			sb.append(Utils.formatHourMinute(postTime));
		}else{
			sb.append(Utils.formatDateTime(postTime)); 
		}
		return sb.toString(); 
	}
	

    /**
     * Null or empty data or path returns false without touching the file, so an empty string never
     * clears an existing file. Otherwise missing parent directories are created and the file is
     * overwritten, not appended to. Any IOException returns false.
     */
    public static boolean writeStringToFile(String data, String targetFile) {  
  
        BufferedReader bufferedReader = null;  
  
        if (data == null || "".equals(data) || targetFile == null || "".equals(targetFile)) {  
            return false;  
        }  
  
        try {  
            File file = new File(targetFile);  
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }  
  
            bufferedReader = new BufferedReader(new StringReader(data));  
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));  
  
            char[] buf = new char[1024];        //字符缓冲区  
            int len;  
            while ((len = bufferedReader.read(buf)) != -1) {  
                bufferedWriter.write(buf, 0, len);  
            }  
  
            bufferedWriter.flush();  
            bufferedReader.close();  
            bufferedWriter.close();  
  
            return true;  
        } catch (IOException e) {  
            return false;  
        } finally {  
            if (bufferedReader != null) {  
                try {  
                    bufferedReader.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
    }
    
    public static Map<String, String[]> loadLocationMap(Activity activity){
    	String cityStr = "";
    	cityStr = readFileToString(Config.IMAGE_LOCALPATH + File.separator + "location");
    	
    	String[] locations;
    	if(!TextUtils.isEmpty(cityStr)){
    		locations = cityStr.split("\r\n");
    	}else{
    		locations = RegionData.regionData;
    		//强制从服务端获取最新地域信息
    		UserPrefs.saveLocationTime(activity, (long)0);
    		checkLocationUpdate(activity);
    	}
    	
    	Map<String, String[]> locationMap = new HashMap<String, String[]>();
    	for (String location : locations) {
    		String[] lns = location.split("=");
    		// Each line must be name=a,b,...; a line with no '=' throws
    		// ArrayIndexOutOfBoundsException. If a name repeats, its last line wins.
    		locationMap.put(lns[0], lns[1].split(","));
    	}
		return locationMap;
	}
    
    /**
     * Reads the same file as loadLocationMap but returns only the text before '=' on each line, in
     * file order and with any duplicates kept.
     */
    public static List<String> loadLocationNames(Activity activity){
		String cityStr = "";
    	cityStr = readFileToString(Config.IMAGE_LOCALPATH + File.separator + "location");
    	
    	String[] locations;
    	if(cityStr != ""){
    		locations = cityStr.split("\r\n");
    	}else{
    		locations = RegionData.regionData;
    		//强制从服务端获取最新地域信息
    		UserPrefs.saveLocationTime(activity, (long)0);
    		checkLocationUpdate(activity);
    	}
    	List<String> provinces = new ArrayList<String>();
    	for (String location : locations) {
    		String[] lns = location.split("=");
    		provinces.add(lns[0]);
    	}
		return provinces;
	}
    
    /**
     * Null or empty input counts as valid. Otherwise the text must parse and fall within
     * 0..maxValue inclusive, so "12.5" with a maximum of 10 is false, and so is "abc".
     */
    public static boolean isValueInRange(String str, int maxValue) {
		boolean bln = true;
		if (!TextUtils.isEmpty(str)) {
			try {
				double value = Double.parseDouble(str);
				if(value > maxValue || value < 0){
					bln = false;
				}
			} catch (Exception e) {
				bln = false;
			}

		}
		return bln;
	}
    
    /**
     * Unlike isValueInRange, null or empty input returns false, because parseInt throws on it; a
     * decimal such as "3.5" fails the same way.
     */
    public static boolean isIntInRange(String str, int maxValue){
    	boolean bln = false;
    	try {
    		int value = Integer.parseInt(str);
    		if(value <= maxValue && value >= 0){
    			bln = true;
    		}
    	} catch (Exception e) {
    		bln = false;
    	}
    	return bln;
    }
    
    public static boolean isLengthWithin(String str, int maxLength){
		if(TextUtils.isEmpty(str)){
			return true;
		}
		return str.length() <= maxLength;
	}
	
	/**
	 * Turns each #text# pair into a link whose href is the inner text, so "a #red# b" becomes a <a
	 * href="red">#red#</a> b. The link text is first written with a marker in place of '#' so the
	 * loop's test stops matching it, and the marker is turned back into '#' afterwards. An
	 * unpaired '#' is left as is, and because '.' does not cross line breaks, the whole-string
	 * test can fail on text that spans several lines.
	 */
	public static String linkifyHashtags(String desc) {
		String rs = "";
		if (!TextUtils.isEmpty(desc)) {
			while (desc.matches(".*(\\s)*#.*#.*")) {
				desc = desc.replaceFirst("#(.*?)#",
						"<a href=\"$1\">~~~~~~~~~~~~~~~~~~~~~$1~~~~~~~~~~~~~~~~~~~~~</a>");
			}
			rs = desc.replaceAll("~~~~~~~~~~~~~~~~~~~~~", "#");
		}
		return rs;

	}

	/**
	 * Hashes the bytes of the string in the default charset. On any failure the input is returned
	 * unchanged, and null input comes back as null.
	 */
	public static String md5(String str) {
		try {
			// 生成一个MD5加密计算摘要
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 计算md5函数
			md.update(str.getBytes());
			// 将摘要转换为16进制字符串（不补前导零）
			str = new BigInteger(1, md.digest()).toString(16);
			System.err.println(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;

	}

	public static boolean isListEmpty(List list) {
		if (list == null || list.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 3.0f gives "3" and 3.5f gives "3.5". A null argument throws when it is unboxed.
	 */
	public static String floatToString(Float percent) {
		String percentString = String.valueOf(percent);
		if (percent == percent.intValue()) {
			percentString = String.valueOf(percent.intValue());
		}
		return percentString;
	}

	/**
	 * Uses the ceiling of elapsed minutes. Under 10 gives 刚刚 and 10 to 29 gives N分钟前. From 30
	 * minutes it shows the post's HH:mm if the ceiling of hours is under 24 and no more than the
	 * current hour of the day, and yyyy-MM-dd otherwise. So 9.5 minutes rounds up to 10 and shows
	 * 10分钟前.
	 */
	public static String formatRelativeTime(long postTime, long currentTime) {
		StringBuffer sb = new StringBuffer();

		long minute = (long) Math
				.ceil((currentTime - postTime) / 60 / 1000.0f);
		long hour = (long) Math.ceil((currentTime - postTime) / 60 / 60
				/ 1000.0f);
		int currentHour = new Date(currentTime).getHours();
		if(minute < 10){
			sb.append("刚刚");
		}else if(minute  >= 10 && minute < 30){
			sb.append(minute + "分钟前");
		}else if(minute >= 30 &&  hour < 24 && hour <= currentHour){
			sb.append(Utils.formatHourMinute(postTime));
		}else{
			sb.append(Utils.formatDate(postTime));
		}
		return sb.toString();

	}
	
	/**
	 * 读取本地文件内容,UTF-8编码
	 * @param filePath
	 * @return
	 */
	public static String readFileToString(String filePath){
		 // A missing or unreadable file leaves this empty string as the result, which
		 // loadLocationMap treats as no cached data.
		 String resString = "";
		 try{
	         FileInputStream fis = new FileInputStream(filePath);
	         int length = fis.available();

	         byte [] buffer = new byte[length];
	         fis.read(buffer);

	         resString = EncodingUtils.getString(buffer, "UTF-8");
	         fis.close();
	     }
		 catch(Exception e){
	         e.printStackTrace();
	     }
	     return resString;
	}
	
	/**
	 * 如果10天未获取地域信息，启动线程更新
	 * @param activity
	 */
	public static void checkLocationUpdate(Activity activity){
		// Both this value and the saved time are in seconds, since LocationSyncThread stores
		// currentTimeMillis()/1000. 10*24*60*60 = 864000 s, or ten days, and each call past that
		// mark starts a new thread.
		long currentTime = System.currentTimeMillis() / 1000;
    	if(currentTime - UserPrefs.getLocationTime(activity) > 10 * 24 * 60 * 60){
    		LocationSyncThread task = new LocationSyncThread(activity);
    		task.start();
    	}
	}
	
	/**
	 * 生成指定尺寸的图片地址
	 * @param url 大图地址
	 * @param width 宽度
	 * @param height 高度
	 * @return
	 */
	public static String buildImageUrl(String url, String width, String height){
		String startStr = "http://";
		String targetStr = System.getProperty("jiu.server", "http://img.cdn.example/") + "i/";
		String targetStr1 = url.replace(startStr, targetStr);
		return targetStr1 + "." + width + "." + height + ".jpg";
	}
	
	/**
	 * 生成缩略图地址
	 * @param url 大图地址
	 * @param width 宽度
	 * @return
	 */
	public static String buildThumbnailUrl(String url, String width){
		// The height is always "80".
		return buildImageUrl(url, width, "80");
	}
    
    public static String decodeAndDecrypt(String res, String key){
		// The text is Base64-decoded, then DES-decrypted with the bytes of the constant key
		// string. The method returns null when decryption fails.
		byte[] resBytes = res.getBytes();
		resBytes = Base64.decodeBase64(resBytes);
		return Utils.decryptDes(resBytes, "YOUR_KEY".getBytes());
	}
    
    public static String decryptDes(byte[] buf, byte[] bKey) {  
        // DESKeySpec uses the first 8 key bytes and throws for a shorter key. That and bad padding
        // are caught, leaving null as the result; on success the plain bytes are read as UTF-8.
        String db1 = null;  
        try {  
            SecureRandom sr = new SecureRandom();  
            // 一个 DESKeySpec 对象  
            DESKeySpec dks = new DESKeySpec(bKey);  
            // 一个 SecretKeyFactory 对象  
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");  
            // 把 DESKeySpec 对象转换成 SecretKey 对象  
            SecretKey key = keyFactory.generateSecret(dks);  
            // 一个 Cipher 对象实际完成解密操作  
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");  
            // 用密钥初始化 Cipher 对象  
            cipher.init(Cipher.DECRYPT_MODE, key, sr);  
      
            // 真正开始解密操作  
            buf = cipher.doFinal(buf);  
            db1 = new String(buf, "utf-8"); 
      
        } catch (Exception e) {  
            e.printStackTrace();  
        } 
        return db1;  
    }
    
    /**
	 * 删除文件；如为目录，递归删除其中内容
	 * 
	 * @param filePath
	 * @param isDirHasDeleted
	 *            是否删除自身（目录仅在为空时删除）
	 */
	public static void deleteFile(String filePath, boolean isDirHasDeleted) {
		// Children are always deleted with the flag set to true, so the flag decides only whether
		// the given path itself is removed. A directory goes only once it is actually empty, and a
		// null or empty path does nothing.
		if (!TextUtils.isEmpty(filePath)) {
			File fl = new File(filePath);
			if (fl.isDirectory()) {
				File[] files = fl.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i].getAbsolutePath(), true);
				}
			}
			if (isDirHasDeleted) {
				if (fl.isDirectory()) {
					if (fl.listFiles().length == 0) {
						fl.delete();
					}
				} else {
					fl.delete();
				}
			}
		}
	}
}
