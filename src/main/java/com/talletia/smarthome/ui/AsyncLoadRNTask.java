/*
 * Installs React Native packages bundled as zips in the app assets into per-app-id folders on a
 * background thread, then calls the registered callback on the main thread. For each id it
 * compares versions[i] with the installed version; when the folder is missing or older, it clears
 * the folder, copies assets/<appId>.zip into it, unzips it there and deletes the copy. A failure
 * for one id is logged and the loop goes on to the next, and the task returns true whatever
 * happened.
 */
package com.talletia.smarthome.ui;

import android.os.AsyncTask;

import cn.com.talletia.app.base.ui.BaseApp;
import cn.com.talletia.commons.FilesKt;
import cn.com.talletia.framework.data.logger.ZLogger;
import cn.com.talletia.framework.data.utils.LocalRNPackagesKt;
import cn.com.talletia.framework.data.utils.ZipsKt;

import java.io.File;
import java.io.InputStream;

public class AsyncLoadRNTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "AsyncLoadRNTask";
    public String[] appIds;
    public String[] versions;
    public LoadRNCallBack callBack;

    public interface LoadRNCallBack{
        public void onLoadFinish();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        String[] appInfos = {"A00045", "A00051", "A00054"};
        String[] appVersion = {"224","10018","10007"};
        // appIds and versions are parallel arrays: versions[i] is the bundled version of
        // appIds[i].
        appIds = appInfos;
        versions = appVersion;
        //需要加载的appid的rn包
        if (appIds == null || appIds.length == 0){
            return true;
        }
        for (int i = 0; i < appIds.length; ++i){
            boolean needDownloadRn = false;
            InputStream inputStream = null;
            File localRNPackageFolder = LocalRNPackagesKt.getRNPackageFolder(appIds[i]);
            try {
                //对比版本判断是否需要重新更新
                if (!localRNPackageFolder.exists()){
                    localRNPackageFolder.mkdirs();
                    needDownloadRn = true;
                }else {
                    int versionnum = LocalRNPackagesKt.getRNPackageVersion(appIds[i]);
                    // Example: bundled "12" against installed 10 gives 12 > 10, so the folder is
                    // cleared and re-extracted; equal versions skip the id. A non-numeric string
                    // throws, which the catch below turns into skipping this id.
                    if (Integer.parseInt(versions[i])>versionnum) {
                        //先删除原来文件夹
                        FilesKt.delDir(localRNPackageFolder.getAbsolutePath());
                        if (!localRNPackageFolder.exists()){
                            localRNPackageFolder.mkdirs();
                        }

                        needDownloadRn = true;
                    }
                }

                if (!needDownloadRn){
                    continue;
                }
                inputStream = BaseApp.Companion.getInstance().getAssets().open(appIds[i] + ".zip");
                //需要更新rn包，拷贝至该路径
                File file = new File(localRNPackageFolder, File.separator + appIds[i]+ "_V" + versions[i] + ".zip");

                FilesKt.writeBytesToFile(inputStream, file);

                //解压文件到该文件夹
                ZipsKt.unZipFile(file, localRNPackageFolder);

                //删除压缩包
                file.delete();

            } catch (Exception e){
                // Any failure here, such as a missing asset, ends work on this id only.
                e.printStackTrace();
                ZLogger.INSTANCE.d(TAG, "Exception", null);
            } finally {
                // Runs for every id, including ids skipped by continue, where inputStream is still
                // null.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    ZLogger.INSTANCE.d(TAG, "Exception2", null);
                }

            }


        }
        ZLogger.INSTANCE.d(TAG, "doInBackground finish:", null);
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Without a callback set before the task finishes, nothing is notified.
        if (callBack != null){
            callBack.onLoadFinish();
        }
    }

    public void setCallBack(LoadRNCallBack callBack) {
        this.callBack = callBack;
    }
}
