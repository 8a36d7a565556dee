/*
 * Keeps the splash advertisement and operation notices sent by the server, caches them in
 * SharedPreferences, and fetches and decodes advertisement images. Server JSON enters through
 * parseSplashAdvJason, which writes the "getAdvParams" store, and parseSystemNotice, which writes
 * the "operation_notice" store. init copies the splash values into the public static fields, and
 * getSystemNotice rebuilds Constant.systemNotice from the cached notices. The static fields change
 * only in init, so they keep old values until init runs again after a parse. Images are saved
 * either as files on external storage by downloadFile or as Base64 text in the "advPicture" store
 * by download, which getAdvPicture reads back.
 */
package com.talletia.common.adv;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import lib.zte.homecare.volley.HomecareRequest.AdvRequest;
import lib.zte.homecare.volley.ZResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告工具类
 */

public class AdvViewUtils {
    public static final String TAG = "RequestAdvInfoTask";

    /**
     * Splash settings copied from the "getAdvParams" store; they keep their Java defaults (0,
     * false, null) until init runs.
     */
    public static int showTime;
    public static boolean isShow;
    public static boolean isClick;
    /**
     * 广告图片URL
     */
    public static String advUrl;
    public static String textColor;
    public static String dateTime;
    public static String clickUrl;
    public static String clickDirection;
    public static String appletId;
    public static String clickUrlTitle;

    /**
     * Values accepted as the isApk argument of downloadFile; any other value makes it return
     * DOWNLOAD_FAIL.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_APK = 1;
    /**
     * Return codes of downloadFile.
     */
    public static final int DOWNLOAD_SUCCESS = 0;
    public static final int DOWNLOAD_FAIL = 1;
    /**
     * Files are cached under the external storage root, in com.talletia.smarthome/img/ and
     * com.talletia.smarthome/apk/. Both paths end with a separator.
     */
    public static final String filePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    public static final String imgPath = filePath + File.separator + "com.talletia.smarthome"
            + File.separator + "img" + File.separator;
    public static final String apkPath = filePath + File.separator + "com.talletia.smarthome"
            + File.separator + "apk" + File.separator;

    public static class AdvInfo {
        public String advUrlAndroid;
        public String startDate;
        public String endDate;
        public String clickUrl;
        public String clickUrlTitle;
        public boolean bCache;
        public String textcolor;
        public String title;
    }

    /**
     * Loads every splash field from the "getAdvParams" store; missing keys give empty strings,
     * false, or a display time of 3. Must run before advStatistics, which calls isEmpty on
     * clickUrlTitle and clickUrl.
     */
    public static void init(Context context) {
        SharedPreferences pref =
                context.getSharedPreferences("getAdvParams",
                        Context.MODE_PRIVATE);
        dateTime = pref.getString("datetime", "");
        textColor = pref.getString("textcolor", "");
        isShow = pref.getBoolean("isShow", false);
        showTime = pref.getInt("showtime", 3);
        advUrl = pref.getString("advUrl-android", "");
        isClick = pref.getBoolean("isClick", false);
        clickUrl = pref.getString("clickUrl", "");
        clickDirection = pref.getString("clickDirection", "");
        appletId = pref.getString("appletId", "");
        clickUrlTitle = pref.getString("clickUrlTitle", "");

    }

    /**
     * 判断图片文件是否正常，非空
     *
     * @param fileUrl String 图片文件路径
     * @return boolean true=图片文件非空；false=文件为空或格式不正确
     */
    public static boolean isImageFile(String fileUrl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        boolean isImageFile = false;
        // Decodes only the header, so no pixel memory is allocated; outWidth stays non-positive
        // when the file is missing or cannot be decoded as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUrl, options);
        if (0 < options.outWidth) {
            isImageFile = true;
        }

        return isImageFile;
    }

    public static void getSystemNotice(Context context) {
        // The list is cleared first, so an empty cache leaves it empty and a parse failure leaves
        // it partly filled, never holding entries from an earlier call.
        Constant.systemNotice.clear();
        SharedPreferences pref =
                context.getSharedPreferences("operation_notice",
                        Context.MODE_PRIVATE);
        String appJsonString = pref.getString("data", "");
        if (appJsonString.length() == 0) {
            return;
        }
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<OfficialNoticeEntry>>() {
            }.getType();
            List<OfficialNoticeEntry> systemNoticeItems =
                    gson.fromJson(appJsonString, type);

            for (final OfficialNoticeEntry systemNoticeItem : systemNoticeItems) {
                boolean isShow = false;
                // Client-center notices get one visibility flag per content string, keyed by the
                // decimal text of its hashCode, so a content whose hash is 42 is stored under
                // "42"; other notice types get one flag for the whole entry.
                if (NoticeType.ClientCenter == systemNoticeItem.getType()) {
                    for (String content : systemNoticeItem.getContents()) {
                        systemNoticeItem.getClientMsgIsShow().put(content.hashCode() + "", com.talletia.common.adv.DialogDateValid.isValid(
                                systemNoticeItem.getStartDate(), systemNoticeItem.getEndDate(),
                                systemNoticeItem.getFreqType(), systemNoticeItem.toString(), false, content.hashCode() + ""));
                    }

                } else {
                    isShow = DialogDateValid.isValid(systemNoticeItem.getStartDate(),
                            systemNoticeItem.getEndDate(), systemNoticeItem.getFreqType(),
                            systemNoticeItem.toString());
                    systemNoticeItem.setShow(isShow);
                }


                // The new-message mark is the inverse of DialogDateValid.hasShown for the same
                // dates, frequency type and key string.
                systemNoticeItem.setNewMessage(!DialogDateValid.hasShown(systemNoticeItem.getStartDate(),
                        systemNoticeItem.getEndDate(), systemNoticeItem.getFreqType(),
                        systemNoticeItem.toString()));

                Constant.systemNotice.add(systemNoticeItem);
            }
        } catch (Exception e) {
            // Any parse or validity error ends the loop, and the entries already added stay in the
            // list.
            e.printStackTrace();
        }
    }

    /**
     * 解析首页广告部分
     *
     * @param context    context
     * @param jsonObject jsonObject
     * @return String 图片地址
     */
    public static String parseSplashAdvJason(Context context, JSONObject jsonObject) {
        SharedPreferences shared =
                context.getSharedPreferences("getAdvParams",
                        Context.MODE_PRIVATE);
        try {
            // A missing result or start_ad, or an empty array, throws here or on the next lines
            // and is handled by clearing the whole store.
            JSONObject result = jsonObject.optJSONObject("result");
            JSONArray startAdvs = result.optJSONArray("start_ad");
            JSONObject startAd = startAdvs.getJSONObject(0);
            Log.e(TAG, "splash data :" + startAd.toString());
            String advUrl = startAd.optString("advUrl-android");
            String oldAdvUrl = shared.getString("advUrl-android", "");
            String dateTime = startAd.optString("datetime");
            String oldDateTime = shared.getString("datetime", "");
            // The old cached image is removed only when a previous datetime exists and differs
            // from the new one; a first run with no stored datetime deletes nothing.
            if (!TextUtils.isEmpty(oldDateTime) && !oldDateTime.equals(dateTime)) {

                if (!TextUtils.isEmpty(oldAdvUrl)) {
                    // The file name is cut from the last "/" of the URL, the same path expression
                    // downloadFile builds for TYPE_IMAGE, so this targets the file it saved; a URL
                    // without "/" throws and clears the store.
                    File oldImageFile =
                            new File(imgPath + oldAdvUrl.substring(oldAdvUrl.lastIndexOf("/")));
                    if (oldImageFile.exists()) {
                        oldImageFile.delete();
                    }
                }
            }
            // Every field is overwritten even when the datetime is unchanged; optString,
            // optBoolean and optInt give "", false and 0 for missing keys, so a missing showtime
            // is stored as 0 rather than the 3 used by init.
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("datetime", dateTime);
            editor.putString("textcolor", startAd.optString("textcolor"));
            editor.putBoolean("isShow", startAd.optBoolean("isShow"));
            editor.putInt("showtime", startAd.optInt("showtime"));
            editor.putString("advUrl-android", advUrl);
            editor.putBoolean("isClick", startAd.optBoolean("isClick"));
            editor.putString("clickDirection", startAd.optString("clickDirection"));
            editor.putString("clickUrl", startAd.optString("clickUrl"));
            editor.putString("appletId", startAd.optString("appletId"));
            editor.putString("clickUrlTitle", startAd.optString("clickUrlTitle"));
            editor.commit();
            // 已缓存的广告图片仍可用时无需重新下载
            if ((!TextUtils.isEmpty(dateTime) && !dateTime.equals(oldDateTime)) || !isImageFile(
                    imgPath + advUrl.substring(advUrl.lastIndexOf("/")))) {
                // Returns the URL to download when the datetime is non-empty and new, or when the
                // cached file is missing or not a decodable image; an unchanged datetime with a
                // valid cached file gives null.
                return advUrl;
            }
        } catch (Exception e) {
            // Any failure wipes all splash settings, so the next init falls back to its defaults
            // and the next parse, finding no stored datetime, returns the URL for download.
            shared.edit().clear().commit();
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解析运营通知信息
     *
     * @param context    Context
     * @param jsonObject 广告JSONObject
     */
    public static void parseSystemNotice(Context context, JSONObject jsonObject) {
        SharedPreferences sp =
                context.getSharedPreferences("operation_notice",
                        Context.MODE_PRIVATE);
        try {
            JSONObject result = jsonObject.optJSONObject("result");
            final JSONArray systemNoticeArray = result.optJSONArray("operation_notice");

            // A present array replaces the cached "data" string that getSystemNotice reads; an
            // absent array clears the store, so getSystemNotice then leaves the list empty.
            if (systemNoticeArray != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("data",
                        systemNoticeArray.toString());
                editor.commit();


                Gson gson = new Gson();
                Type type = new TypeToken<List<OfficialNoticeEntry>>() {
                }.getType();
                List<OfficialNoticeEntry> systemNoticeItems =
                        gson.fromJson(systemNoticeArray.toString(), type);
                // isValid is called for every notice, but only MessageCenter notices it accepts
                // raise Constant.messageCenterHasNew; nothing here sets the flag back to false.
                for (final OfficialNoticeEntry systemNoticeItem : systemNoticeItems) {
                    boolean isShow = com.talletia.common.adv.DialogDateValid.isValid(
                            systemNoticeItem.getStartDate(),
                            systemNoticeItem.getEndDate(), systemNoticeItem.getFreqType(),
                            systemNoticeItem.toString(), true);
                    if (systemNoticeItem.getType() == NoticeType.MessageCenter) {
                        Log.e(TAG, "=========isValid" + isShow);
                    }

                    if (systemNoticeItem.getType() == NoticeType.MessageCenter && isShow) {
                        Log.e(TAG, "=========ClientCenter");
                        Constant.messageCenterHasNew = true;
                    }

                }
            } else {
                sp.edit().clear().commit();
            }
        } catch (Exception e) {
            // Errors, including a missing result object, clear the cached notices.
            sp.edit().clear().commit();
            e.printStackTrace();
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // A zero target dimension disables scaling and avoids dividing by zero below.
        if (reqWidth == 0 || reqHeight == 0) {
            return 1;
        }
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For a 4000-wide by 3000-high image and a 1000 by 1000 target, widthRatio is 4 and
        // heightRatio is 3; the smaller ratio, 3, is returned, which keeps both sides at about the
        // target size or larger.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    public static void advStatistics(boolean isShow) {
        // Sends nothing when either click value is empty.
        if (clickUrlTitle.isEmpty() || clickUrl.isEmpty()) {
            return;
        }
        // The state argument is 0 when isShow is true and 1 otherwise.
        new AdvRequest().sendAdvState(clickUrlTitle, clickUrl, isShow ? 0 : 1, isShow, null,
                new ZResponse("/api/ad-stat/v1/report", null));
    }


    public static String convertUtcToLocalTime(String utcTime) {
        // The pattern treats Z as a literal character, so parsing uses the device's default zone,
        // and adding its raw offset moves the clock: with a +8 hour zone (28,800,000 ms),
        // 10:00:00.000 becomes 18:00:00.000 in the same pattern. An unparseable input gives an
        // empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        String pubTime = utcTime;
        try {
            long diff = TimeZone.getDefault().getRawOffset();
            long pubTimeTamp = format.parse(pubTime).getTime();
            long add = pubTimeTamp + diff;
            pubTime = format.format(new Date(add));
        } catch (ParseException e) {
            e.printStackTrace();
            pubTime = "";
        }

        return pubTime;
    }


    public static Bitmap decodeBitmapFromStream(InputStream is) throws IOException {
        try {
            // Both streams are closed once decoding returns; any exception gives null, and
            // decodeStream itself returns null for data that is not an image.
            BufferedInputStream bs = new BufferedInputStream(is);
            bs.mark(0);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeStream(bs, null, opts);
            is.close();
            bs.close();
            Log.i(TAG, "ImageDLAsyncTask download ok");

            return bmp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 从本地文件中读取图片，并返回缩放好了的图片
     *
     * @param pathName  图片文件路径
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     * @return 缩放后的图片
     */
    public static Bitmap decodeBitmapForFile(String pathName,
                                             int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true,
        // 来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = AdvViewUtils.calculateInSampleSize(options,
                reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // A missing or undecodable file leaves the bounds non-positive, so the sample size stays 1
        // and this decode returns null.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }


    /**
     * 根据图片的URL下载图片并缓冲。
     *
     * @param context 上下文对象
     * @param params  图片URL
     */
    public static void download(Context context, String params) {
        URL imgUrl = null;
        HttpURLConnection conn = null;
        Bitmap imgBitmap = null;


        // Does network I/O on the calling thread, so it must be called off Android's main thread.
        try {
            imgUrl = new URL(params);
            conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);
            InputStream is = conn.getInputStream();
            imgBitmap = decodeBitmapFromStream(is);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is re-encoded as PNG and stored as Base64 under "image" in the
            // "advPicture" store, replacing any earlier picture; getAdvPicture reverses these
            // steps. A null bitmap from a failed decode throws here, and nothing is stored.
            imgBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            byte[] appicon = baos.toByteArray();
            String icon = new String(Base64.encodeToString(appicon, Base64.DEFAULT));
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences("advPicture",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("image", icon);
            editor.commit();
        } catch (Exception e) {
            Log.w(TAG, "icon download :" + e.getMessage().toString());
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Saves the response body of url as a file named after its last "/" segment, in the image or
     * APK directory chosen by isApk. The URL must contain "/", because the name is cut outside the
     * try blocks.
     */
    public static int downloadFile(String url, int isApk) {
        Log.e(TAG, "downloadFile");
        if (TextUtils.isEmpty(url)) {
            return DOWNLOAD_FAIL;
        }
        String fileDir;
        if (1 == isApk) {
            fileDir = apkPath;
        } else if (0 == isApk) {
            fileDir = imgPath;
        } else {
            return DOWNLOAD_FAIL;
        }
        File dir = new File(fileDir);
        // If the directories still cannot be made, createNewFile below throws and the call returns
        // DOWNLOAD_FAIL.
        if (!dir.exists()) {
            Log.e(TAG, "!dir.exists()");
            dir.mkdirs();
            Log.e(TAG, "mkdirs");
        }
        Log.e(TAG, "dir is " + dir.getAbsolutePath());
        Log.e(TAG, "fileDir is " + fileDir);
        Log.e(TAG, "===== is " + fileDir + url.substring(url.lastIndexOf("/")));
        File finalDir = new File(fileDir + url.substring(url.lastIndexOf("/")));
        Log.e(TAG, "dir is " + finalDir.getAbsolutePath());
        // Any earlier copy is deleted and an empty file created, so a failed transfer leaves an
        // empty or partial file in place.
        if (finalDir.exists()) {
            Log.e(TAG, "dir.exists()");
            finalDir.delete();
        }
        try {
            Log.e(TAG, "createNewFile");
            finalDir.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.e(TAG, "createNewFile exception");
            return DOWNLOAD_FAIL;
        }
        Log.e(TAG, "finalDir " + finalDir.getAbsolutePath());
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL loadURL = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) loadURL.openConnection();
            inputStream = connection.getInputStream();
            try {
                outputStream = new FileOutputStream(finalDir);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                Log.e(TAG, "DOWNLOAD_SUCCESS");

                // The finally block still closes both streams after this return.
                return DOWNLOAD_SUCCESS;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached after any URL, connection or write error.
        return DOWNLOAD_FAIL;
    }

    /**
     * Reads back the Base64 picture that download stored; returns null when none is stored, and
     * decodeStream also returns null for bytes that are not an image.
     */
    public static Bitmap getAdvPicture(Context ctx) {
        SharedPreferences sharedPreferences =
                ctx.getSharedPreferences("advPicture", Context.MODE_PRIVATE);
        String advpic = sharedPreferences.getString("image", "");
        if (advpic.isEmpty()) {
            return null;
        }
        byte[] barray = Base64.decode(advpic, Base64.DEFAULT);
        InputStream biStream = new ByteArrayInputStream(barray);
        Bitmap bitmap = BitmapFactory.decodeStream(biStream);
        return bitmap;
    }
}
