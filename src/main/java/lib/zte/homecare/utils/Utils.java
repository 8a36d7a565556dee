package lib.zte.homecare.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lib.zte.base.utils.LogUtils;
import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.znative.CylaRo;

/**
 * The Class Utils.
 */
public class Utils {
	
	/** The timezone offset. */
	public static HashMap<String,String> timezoneOffset=new HashMap<String,String>();
	
	/** The context. */
	private static Context context;

	/**
	 * DownlooadNotify.
	 *
	 * @param downloadThread the download thread
	 */
	public static void DownlooadNotify(Object downloadThread) {
		// notifyAll must be called while holding the monitor of the same object, or it throws
		// IllegalMonitorStateException; this wakes every thread waiting on downloadThread.
		synchronized (downloadThread) {
			downloadThread.notifyAll();
		}
	}

	/**
	 * close stream.
	 *
	 * @param stream the stream
	 */
	public static void closeStream(Closeable stream) {
		// A null stream is ignored, and a failing close is only logged, never rethrown.
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				LogUtils.logd("Utils", e.toString());
			}

		}
	}

	/**
	 * CopyFromAssets.
	 *
	 * @param context the context
	 * @param assetsName the asset name
	 * @param savePath the destination path
	 */
	public static void copyFromAssets(Context context,String assetsName,String savePath) {
		AssetManager assetManager = context.getAssets();
		InputStream open = null;
		OutputStream fileOutputStream = null;
		try {
			open = assetManager.open(assetsName);
			fileOutputStream = new FileOutputStream(savePath);
			int read = 0;
			byte[] bytes = new byte[1024];
			while ((read = open.read(bytes)) != -1) {
				fileOutputStream.write(bytes, 0, read);
			}
			// Any IOException is logged and swallowed, so the method returns normally whether or
			// not savePath was fully written.
			fileOutputStream.flush();
		} catch (IOException e) {
			LogUtils.logd("Utils", e.toString());
		} finally {
			// Runs on both success and failure; each close is null-safe because either stream may
			// not have been opened.
			closeStream(open);
			closeStream(fileOutputStream);
		}
	}

	/**
	 * decrypt.
	 *
	 * @param strIn the str in
	 * @return the string
	 * @throws Exception the exception
	 */
	public static String decrypt(String strIn) throws Exception {
		String aesKey = CylaRo.getInstence().getAesTV();
		// The key bytes come from the platform default charset, and their length decides the AES
		// key size.
		SecretKeySpec skeySpec = new SecretKeySpec(aesKey.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance(CylaRo.getInstence().getOnlyAes());
		// encrypt uses Cipher.ENCRYPT_MODE with the same key and transformation.
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		// Reverses encrypt: Base64-decode, decrypt, then read the plaintext as UTF-8.
		return new String(cipher.doFinal(Base64.decode(strIn,Base64.DEFAULT)), "utf-8");
	}

	/**
	 * delete File.
	 *
	 * @param filePath the file path
	 */
	public static void deleteFile(String filePath) {
		try {
			File file = new File(filePath);
			if (file.exists())
				file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * encrypt.
	 *
	 * @param strIn the str in
	 * @return the string
	 * @throws Exception the exception
	 */
	public static String encrypt(String strIn) throws Exception {
		String aesKey = CylaRo.getInstence().getAesTV();
		SecretKeySpec skeySpec = new SecretKeySpec(aesKey.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance(CylaRo.getInstence().getOnlyAes());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// Base64.DEFAULT inserts line breaks into long output, and decrypt's Base64.DEFAULT decode
		// accepts them.
		return Base64.encodeToString(cipher.doFinal(strIn.getBytes()),Base64.DEFAULT);
	}

	/**
	 * get Base Map.
	 *
	 * @param query the query
	 * @return the base map
	 */
	private static Map<String, String> getBaseMap(Map<String, String> query){
		// Mutates and returns the caller's map. These keys overwrite any caller value; only
		// apptype keeps a caller-supplied value.
		query.put("clientid",CylaRo.getInstence().getClientID());
		// A non-empty per-oid offset wins; otherwise the SDK-wide offset in seconds is used.
		if(query.containsKey("oid") && !TextUtils.isEmpty(timezoneOffset.get(query.get("oid"))))
			query.put("localtz",timezoneOffset.get(query.get("oid")));
		else
			query.put("localtz",ZTEHomecareSDK.getTimeOffsetInSecond()+"");
		query.put("osname","android");
		if (!query.containsKey("apptype"))
			query.put("apptype", "3");
		// Example: language "en" with country "US" gives "en_US"; with no country it gives "en".
		String country=getContext().getResources().getConfiguration().locale.getCountry();
		if(!TextUtils.isEmpty(country))
			country="_"+country;
		query.put("locale", getContext().getResources().getConfiguration().locale.getLanguage()+country);
		// Milliseconds, so every call yields a different query string and signature.
		query.put("_ts",System.currentTimeMillis()+"");
		if(ZTEHomecareSDK.getDevName().length()==0){
			// Spaces are removed, e.g. brand "Ab Cd" and model "X 1" give "AbCd-X1".
			query.put("udev",android.os.Build.BRAND.replace(" ","")+"-"+android.os.Build.MODEL.replace(" ",""));
		}else{
			query.put("udev",ZTEHomecareSDK.getDevName());
		}
		return query;
	}
	
	/**
	 * get Context.
	 *
	 * @return the context
	 */
	private static Context getContext(){
		// Cached on first use and kept for the life of the process.
		if(context==null)
			context=ZTEHomecareSDK.getContext();
		return context;
		
	}
	
	/**
	 * Gets the query1.
	 *
	 * @param query the query
	 * @return the query1
	 */
	public static String getQuery1(Map<String, String> query) {
		query=getBaseMap(query);
        StringBuilder sb=new StringBuilder();
        // Iteration follows the map's own order. The signed string in getQuery2 and getQuery4 is
        // built in that same pass, so it matches what is sent.
        for(Map.Entry<String,String>q:query.entrySet()){
            try {
                sb.append("&");
                sb.append(q.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(q.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Drops the leading "&". The map is never empty after getBaseMap, so substring(1) cannot
        // fail.
        return sb.toString().substring(1);
    }
	
	/**
	 * Gets the query2.
	 *
	 * @param mtd the mtd
	 * @param host the host
	 * @param query the query
	 * @return the query2
	 */
	public static String getQuery2(String mtd, String host, Map<String, String> query) {
		query=getBaseMap(query);
		// Added before the string is built, so the token and uid are covered by the signature. uid
		// is only added when sign-in info exists.
		query.put("_token", ZTEHomecareSDK.getAccessToken());
		if(ZTEHomecareSDK.getSigninfo()!=null)
			query.put("uid", ZTEHomecareSDK.getSigninfo().getUser().getUid());
        StringBuilder sb=new StringBuilder();
        for(Map.Entry<String,String>q:query.entrySet()){
            try {
            	// the token value is masked in the log
            	Log.d("bindUser2:"+q.getKey(), "_token".equals(q.getKey()) ? "***" : q.getValue());
                sb.append("&");
                sb.append(q.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(q.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String s=sb.toString().substring(1);
        // Signs mtd + "?" + the encoded query exactly as returned. Anything appended afterwards,
        // other than _signature, would not be covered. getQuery4 passes 1 and a cookie value here
        // instead of 0 and null.
        return s+"&_signature="+CylaRo.getInstence().getSignation(0, mtd+"?"+s, null,host);
    }
	
	/**
	 * Gets the query3.
	 *
	 * @param query the query
	 * @return the query3
	 */
	public static String getQuery3(Map<String, String> query) {
		query=getBaseMap(query);
		// This variant sends the token as access_token and adds no signature.
		query.put("access_token", ZTEHomecareSDK.getAccessToken());
        StringBuilder sb=new StringBuilder();
        for(Map.Entry<String,String>q:query.entrySet()){
            try {
            	// the token value is masked in the log
            	Log.d("bindUser3:"+q.getKey(), "access_token".equals(q.getKey()) ? "***" : q.getValue());
                sb.append("&");
                sb.append(q.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(q.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String s=sb.toString().substring(1);
        return s;
    }

	/**
	 * Gets the query4.
	 *
	 * @param mtd the mtd
	 * @param host the host
	 * @param cookieValue the cookie value
	 * @param query the query
	 * @return the query4
	 */
	public static String getQuery4(String mtd, String host,String cookieValue, Map<String, String> query) {
		query=getBaseMap(query);
		query.put("_token", ZTEHomecareSDK.getAccessToken());
		if(ZTEHomecareSDK.getSigninfo()!=null)
			query.put("uid", ZTEHomecareSDK.getSigninfo().getUser().getUid());
        StringBuilder sb=new StringBuilder();
        for(Map.Entry<String,String>q:query.entrySet()){
            try {
            	// the token value is masked in the log
            	Log.d("bindUser4:"+q.getKey(), "_token".equals(q.getKey()) ? "***" : q.getValue());
                sb.append("&");
                sb.append(q.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(q.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String s=sb.toString().substring(1);
        return s+"&_signature="+CylaRo.getInstence().getSignation(1, mtd+"?"+s, cookieValue,host);
    }
	
	/**
	 * get VersionName.
	 *
	 * @return the version name
	 */
	public static String getVersionName()
	{
		String version = "";
		try 
		{
			// getContext() runs first and fills the static field, which is why context can be read
			// directly here. Returns "" on any failure.
			PackageInfo pi = getContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (pi != null){
				
				version = pi.versionName;
			}
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return version;
	}
	
	/**
	 * Logs the content, split into CHUNK_SIZE pieces when longer than CHUNK_SIZE.
	 *
	 * @param type the type
	 * @param content the content
	 */
	public static void logd(String type,String content){	
		try
		{
			// Splits into CHUNK_SIZE pieces. For example, 9000 chars are logged as 4000, 4000 and
			// 1000. A null content throws inside the try and is only printed.
			if(content.length()>CHUNK_SIZE) {
				for (int i = 0; i < content.length(); i += CHUNK_SIZE) {
					LogUtils.logd(type, content.substring(i, Math.min(content.length(), i + CHUNK_SIZE)));
				}
			}else {
	            LogUtils.logd(type,content);
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Pattern.
	 *
	 * @param b the b
	 * @return the string
	 */
	public static String pattern(byte[] b){
		String shastr="";
	    try {
	        MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
	        digest.update(b);
	        byte messageDigest[] = digest.digest();
	        BigInteger no = new BigInteger(1, messageDigest);
	        // Width is twice the digest length, 40 for SHA-1's 20 bytes, so leading zero bytes are
	        // kept as "0"s. Returns "" if hashing fails.
	        shastr = String.format((java.util.Locale) null, "%0" + (messageDigest.length << 1) + "x", no).toLowerCase();
	    } catch (Exception e) {}
	    return shastr;
	}
	
	/**
	 * Encrypt PW.
	 *
	 * @param old_password the old_password
	 * @param sc the sc
	 * @param ascName the asc name
	 * @return the string
	 */
	public static String pwEncrypt(String old_password, String sc, String ascName) {
		// Two rounds: hash password+sc, hex-encode that, then hash hex+ascName. Returns "" if
		// either round yields null.
		byte[] step1_key = CylaRo.getInstence().getShaBytes(old_password+sc);
		if (step1_key == null) {
			return "";
		}
		String step1_hex = Base16.encode(step1_key, false);
		byte[] step2_key = CylaRo.getInstence().getShaBytes(step1_hex+ascName);
		if (step2_key == null) {
			return "";
		} else {
			return Base16.encode(step2_key, false);
		}
	}
	
	/**
	 * Writes data to a file in the given directory.
	 *
	 * @param saveFileAddr the save file addr
	 * @param saveFileName the save file name
	 * @param saveFileData the save file data
	 * @throws Exception the exception
	 */
	public static void saveFile(String saveFileAddr,String saveFileName,byte[] saveFileData) throws Exception{
		// The directory must already exist; an existing file is truncated and replaced.
		FileOutputStream fos = new FileOutputStream(new File(saveFileAddr,saveFileName));
		try {
			fos.write(saveFileData);
		} finally {
			fos.close();
		}
	}
	
	private static final int CHUNK_SIZE = 4000;
	
	/**
	 * get Log Split.
	 *
	 * @param info the info
	 * @return the log split
	 */
	public static String[] getLogSplit(String info)
	{
		 // \G anchors each match at the end of the previous one, giving 250-char pieces. For
		 // example, 600 chars gives 250, 250, 100; "" gives one empty element.
		 return info.split("(?<=\\G.{"+250+"})");
	}

	/**
	 * strcat Strings.
	 *
	 * @param str1 the first string
	 * @param str2 the second string
	 * @return the joined string
	 */
	public static String strcatStrings(String str1,String str2)
	{
		// null and "" are both treated as "", so the result never contains "null".
		if(TextUtils.isEmpty(str1)) str1 = "";
		if(TextUtils.isEmpty(str2)) str2 = "";
		return str1+str2;
	}
	
	/**
	 * get Random int.
	 *
	 * @param rand the rand
	 * @return the r int
	 */
	public static int getIntRan(Random rand)
	{
		int r_num = 0;
		// A null Random yields 0 rather than throwing.
		if(rand == null)
		{
			return r_num;
		}
		r_num = rand.nextInt();
		return r_num;
	}
	
	/**
	 * get Random long.
	 *
	 * @param rand the rand
	 * @return the r long
	 */
	public static long getLongRan(Random rand)
	{
		long r_num = 0;
		if(rand == null)
		{
			return r_num;
		}
		r_num = rand.nextLong();
		return r_num;
	}

	/**
	 * start Activity.
	 *
	 * @param activity the activity
	 * @param intent the intent
	 */
	public static void startActivity(Activity activity,Intent intent)
	{
		if(activity != null && intent != null)
			activity.startActivity(intent);
	}

	/**
	 * start Activity.
	 *
	 * @param context the context
	 * @param intent the intent
	 */
	public static void startActivity(Context context,Intent intent)
	{
		if(context != null && intent != null)
			context.startActivity(intent);
	}

	/**
	 * start ActivityForResult.
	 *
	 * @param activity the activity
	 * @param intent the intent
	 * @param requestCode the request code
	 */
	public static void startActivityForResult(Activity activity,Intent intent,int requestCode)
	{
		if(activity != null && intent != null)
		{
			activity.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * start Activity.
	 *
	 * @param fragment the fragment
	 * @param intent the intent
	 */
	public static void startActivity(Fragment fragment,Intent intent)
	{
		if(fragment != null && intent != null)
		{
			fragment.startActivity(intent);
		}
	}
	
	/**
	 * check Equally of float to ensure accurately and steadily.
	 *
	 * @param float1 the first value
	 * @param float2 the second value
	 * @return true, if successful
	 */
	public static boolean floatIsEqual(float float1,Float float2)
	{
		// Absolute tolerance of 1e-6, not relative. float2 is a boxed Float, so null throws on
		// unboxing.
		return Math.abs(float1 - float2) < 0.000001 ? true : false ;
	}
	
	/**
	 * check Equally of double to ensure accurately and steadily.
	 *
	 * @param double1 the first value
	 * @param double2 the second value
	 * @return true, if successful
	 */
	public static boolean doubleIsEqual(double double1,double double2)
	{
		return Math.abs(double1 - double2) < 0.000001 ? true : false ;
	}
}
