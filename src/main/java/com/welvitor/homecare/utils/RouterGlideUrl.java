/*
 * Builds an HTTPS image URL from a device address, device type and image name, and shows that
 * image in an ImageView, preferring a copy kept under cacheDir. showImage first calls devInfo to
 * form the URL, then checks the local file named devType_imageName.png. A readable file is loaded
 * straight into the view, and an unreadable one is deleted along with Glide's caches. A missing
 * one is downloaded through Glide on an AsyncTask, copied into cacheDir by copyFile and then
 * displayed. ipAddress and devType must be set, through a constructor or the setters, before
 * showImage runs.
 */
package com.welvitor.homecare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class RouterGlideUrl {
    private Context context;
    private String ipAddress;
    private String imageName;
    private String devType;
    /**
     * protocol, imageDir and imageExtension are the fixed parts that devInfo joins around the
     * host, device type and image name.
     */
    private String protocol = "https://";
    private String imageDir = "/img/";
    private String imageExtension = ".png";
    //图片存放地址
    private String cacheDir;
    private String url;
    private String fileName;

    //占位图id
    private int placeholderResId;

    private ImageView imageView;

    public void setmDevType(String mDevType) {
        this.devType = mDevType;
    }

    public void setmIpAddress(String mIpAddress) {
        this.ipAddress = mIpAddress;
    }

    /**
     * @param imageName 图片名称
     * @param cacheDir  图片存放地址
     */
    public RouterGlideUrl(Context context, int placeholderResId, String imageName, String cacheDir, ImageView imageView) {
        // Leaves ipAddress and devType null, so setmIpAddress and setmDevType must be called
        // before showImage, because devInfo calls methods on ipAddress.
        this(context, placeholderResId, imageName, null, null, cacheDir, imageView);
    }

    public RouterGlideUrl(Context context, String imageName, String ipAddress, String devType, String cacheDir, ImageView imageView) {
        // A placeholder id of -1 means no placeholder is shown before the download, because
        // showImage only applies ids above zero.
        this(context, -1, imageName, ipAddress, devType, cacheDir, imageView);
    }

    public RouterGlideUrl(Context context, int placeholderResId, String imageName, String ipAddress, String devType, String cacheDir, ImageView imageView) {
        this.context = context;
        this.imageName = imageName;
        this.ipAddress = ipAddress;
        this.imageView = imageView;
        this.devType = devType;
        this.cacheDir = cacheDir;
        this.placeholderResId = placeholderResId;
    }

    public void clearImageDiskCache(final Context context) {
        try {
            // Glide only allows its disk cache to be cleared off the main thread, so on the main
            // thread the work moves to a new thread whose outer Thread just wraps the inner one's
            // run method.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Thread() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearImageMemoryCache(Context context) {
        try {
            // Glide only allows its memory cache to be cleared on the main thread, so calls from
            // other threads do nothing here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String devInfo() {
        if (ipAddress.startsWith("https://")) {
            ipAddress = ipAddress.substring(8, (ipAddress.length()));
        }
        if (ipAddress.endsWith("/")) {
            ipAddress = ipAddress.substring(0, (ipAddress.length() - 1));
        }
        url = protocol + ipAddress + imageDir + devType + "_" + imageName + imageExtension;
        Log.d("RouterGlideUrl", "mUrl:" + url);
        return url;
    }

    // Copies the downloaded Glide cache file into the local image directory.
    private void copyFile(File oldfile, File newfile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(oldfile);
            fos = new FileOutputStream(newfile);
            byte[] bytes = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; exceptions are printed and
            // not passed to the caller.
            int len = fis.read(bytes);
            while (len > 0) {
                fos.write(bytes, 0, len);
                len = fis.read(bytes);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showImage() {
        url = devInfo();
        fileName = devType + "_" + imageName + imageExtension;
        File file = new File(cacheDir + File.separator + fileName);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(cacheDir + File.separator + fileName, options);
            // A file that exists but cannot be decoded is deleted and both Glide caches are
            // cleared, and the method returns without showing anything, so the next showImage call
            // downloads it again.
            if (bmp == null) {
                try {
                    boolean deleted = file.delete();
                    Log.e("RouterGlideUrl", "delete ret:" + deleted);
                    clearImageDiskCache(context);
                    clearImageMemoryCache(context);
                    return;
                } catch (Exception e) {
                    Log.e("RouterGlideUrl", "e.toString:" + e.toString());
                }

            }
        }
        if (!file.exists()) {
            Log.d("RouterGlideUrl", "!file.exists():" + url);

            if(placeholderResId > 0){
                imageView.setImageResource(placeholderResId);
            }
            // The download runs on a background thread because target.get blocks until Glide has
            // fetched the image.
            new AsyncTask() {
                private String imgPath;

                @Override
                protected Object doInBackground(Object[] objects) {
                    FutureTarget<File> target = Glide.with(context.getApplicationContext()).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    File picturesDownloadCacheFile;
                    try {
                        picturesDownloadCacheFile = target.get();
                        Log.i("glidePath", picturesDownloadCacheFile.getAbsolutePath());
                        File file = new File(cacheDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // createNewFile makes sure the target exists, and copyFile then overwrites
                        // its contents with Glide's cached download.
                        file = new File(file, fileName);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        imgPath = file.getAbsolutePath();
                        Log.i("glidePath", imgPath);
                        copyFile(picturesDownloadCacheFile, file);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // imgPath stays null when the download or file setup throws, and onPostExecute
                    // uses that to choose its branch.
                    return imgPath;
                }

                @Override
                protected void onPostExecute(Object o) {
                    // On a failed download the empty path is handed to Glide together with the
                    // placeholder, so the view shows placeholderResId instead of the image.
                    if (!TextUtils.isEmpty(imgPath)) {
                        Glide.with(context.getApplicationContext()).load(imgPath).into(imageView);
                    } else {
                        Glide.with(context.getApplicationContext()).load(imgPath).placeholder(placeholderResId).into(imageView);
                    }
                }
            }.execute();
        } else {
            // The local copy decoded successfully above, so it is loaded without a network
            // request.
            Glide.with(context.getApplicationContext()).load(file).into(imageView);
        }

    }
}
