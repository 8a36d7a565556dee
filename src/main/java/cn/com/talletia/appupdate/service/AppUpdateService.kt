/*
 * Runs app version checks for native and RN (React Native) packages and then drives the download
 * and update prompt. It registers an encrypted Realm store, builds a version request, sends it
 * through a Retrofit API with RxJava, and saves the returned server id before the result reaches
 * the main thread. handleUpdateResponse then posts AppUpdateStatus values to the caller's
 * LiveData. It either downloads a native package over Wi-Fi and shows AppUpdateDialog, or hands RN
 * responses to downloadRNPackageAndPatch. State shared across calls is appVersionApi (built lazily
 * by setRNServer from rnServerUrl), the Realm registration done in init, and the disposables
 * cleared in onDestroy.
 */
package cn.com.talletia.appupdate.service

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.android.util.NetworkType
import cn.com.talletia.app.base.logger.MFLog
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.appupdate.R
import cn.com.talletia.appupdate.api.AppDownloadCallback
import cn.com.talletia.appupdate.api.AppVersionApi
import cn.com.talletia.appupdate.data.AppVersionInfoRequest
import cn.com.talletia.appupdate.data.AppVersionRequest
import cn.com.talletia.appupdate.data.AppVersionResponse
import cn.com.talletia.appupdate.data.db.AppServerId
import cn.com.talletia.appupdate.data.db.AppUpdateRealmModule
import cn.com.talletia.appupdate.ui.AppUpdateDialog
import cn.com.talletia.appupdate.utils.downloadRNPackageAndPatch
import cn.com.talletia.framework.data.extension.closeRealm
import cn.com.talletia.framework.data.extension.defaultMigration
import cn.com.talletia.framework.data.extension.realmLog
import cn.com.talletia.framework.data.logger.Printer
import cn.com.talletia.framework.data.utils.DefaultOkHttpClient
import cn.com.talletia.framework.data.utils.DownloadConfig
import cn.com.talletia.framework.data.utils.RetrofitCache
import cn.com.talletia.framework.data.utils.RetryCause
import cn.com.talletia.framework.data.utils.TaskEndCause
import cn.com.talletia.framework.data.utils.key.RealmKey
import cn.com.talletia.router.appupdate.AppUpdateConfig
import cn.com.talletia.router.appupdate.AppUpdateInterface
import cn.com.talletia.router.appupdate.AppUpdateStatus
import cn.com.talletia.router.appupdate.AppVersionInfo
import cn.com.talletia.router.appupdate.RNConfig
import cn.com.talletia.router.appupdate.VersionInfoItem

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.save

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.internal.Util

import java.io.File

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Registers the service with ARouter under this path, so callers obtain it through the router
 * instead of constructing it.
 */
@Route(path = "/cn_com_talletia_app_update/appUpdateService")
class AppUpdateService :
    AppUpdateInterface {

    /**
     * Takes effect only when setRNServer(true) next runs. appVersionApi is built once and kept, so
     * changing the URL afterwards does not redirect an API that already exists.
     */
    override fun setRNServerProdUrl(url: String) {
        this.rnServerUrl = url
    }

    /**
     * Reporting identifiers for RN update success and failure; the ID constants end in an
     * underscore, so they read as prefixes.
     */
    companion object {
        const val EVENT_ID_RN_JS_SUCCESS_UPDATE = "RN_JS_SUCCESS_UPDATE_"
        const val EVENT_TAG_RN_JS_SUCCESS_UPDATE = "RN应用更新接口成功"
        const val EVENT_ID_RN_JS_FAIL_UPDATE = "RN_JS_FAIL_UPDATE_"
        const val EVENT_TAG_RN_JS_FAIL_UPDATE = "RN应用更新接口失败"
        const val EVENT_PATH_RN = "smartlifeOverseas"
    }

    private val logger: Printer by lazy { MFLog.createMFLogModule("/cn_com_talletia_app_update") }
    /**
     * Holds every subscription made by checkNewVersion and getRNVersionInfo, so onDestroy can
     * cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until setRNServer runs; both network methods call setRNServer when it is null and then
     * dereference it with !!.
     */
    private var appVersionApi: AppVersionApi? = null
    /**
     * Base URL for the formal server, used only by setRNServer(true).
     */
    private var rnServerUrl: String? = null

    /**
     * Registers the encrypted Realm configuration for AppUpdateRealmModule and, on the first run
     * only, removes the older unencrypted database file. It must run before queryServerId or
     * saveAppServerId touch AppServerId records.
     */
    override fun init(context: Context?) {
        Log.d("AppUpdateService", "[INIT] AppUpdateService init")
        val dbName = "app_update.realm"
        val mmkvId = "delete_ream_switch_file"
        val migration = defaultMigration
        // The plain database is replaced by an encrypted one; the old file is deleted only once.
        val encryptDbName = "encrypt_$dbName"
        // The key embeds the database name, so each database keeps its own one-time deletion flag
        // inside the same MMKV file.
        val deletedKey = "has_old_non_encrypt_file_deleted$dbName"
        val moduleName = AppUpdateRealmModule::class.java.name
        realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encrypt=false")
        // Describes the legacy unencrypted file; no directory is set, so it points at Realm's
        // default location rather than filesDir/realm.
        val oldConfig = RealmConfiguration.Builder()
            .name(dbName)
            .modules(Class.forName(moduleName).newInstance())
            .migration(migration)
            .schemaVersion(1L)
            .deleteRealmIfMigrationNeeded()
            .build()
        // The encrypted file is kept apart from the legacy one, under filesDir/realm.
        val realmDir = File(BaseApp.instance.filesDir, "realm")
        realmLog.i("DataBase", "getRealmConfig  dbName=$encryptDbName  moduleName=$moduleName   encrypt=true")
        val builder = RealmConfiguration.Builder()
            .name(encryptDbName)
            .modules(Class.forName(moduleName).newInstance())
            .migration(migration)
            .schemaVersion(1L)
        // Realm accepts only a 64-byte encryption key, so this string must encode to exactly 64
        // UTF-8 bytes or build() throws.
        val realmKey = RealmKey.getRealmKey()
        realmLog.i("DataBase", "getRealmConfig  dbName=$encryptDbName  moduleName=$moduleName   encryptKey=***")
        val encryptConfig = builder
            .encryptionKey(realmKey.toByteArray(Charsets.UTF_8))
            .directory(realmDir)
            .deleteRealmIfMigrationNeeded()
            .build()
        // Defaults to false, so a first run, or the first run after this code ships, takes the
        // deletion branch.
        val deleted = MmkvUtils.getBoolean(deletedKey, false, mmkvId)
        realmLog.i("DataBase", "initRealmModule  oldDbName=$dbName deleted=$deleted")
        if (!deleted) {
            // Both branches register the same encrypted config; the flag only decides whether
            // removing the old file is attempted.
            RealmConfigStore.initModule(AppUpdateRealmModule::class.java, encryptConfig)
            try {
                // Opens an instance of the old realm and closes it before deleting, because
                // Realm.deleteRealm refuses to delete a file that still has open instances.
                closeRealm(oldConfig.realm())
                Realm.deleteRealm(oldConfig)
            } catch (e: Exception) {
                realmLog.i(
                    "DataBase",
                    "initRealmModule  oldDbName=$dbName execute delete failure=" + Util.getStackTrace(e)
                )
            }
            // The flag is set even when deletion failed, so the delete is attempted at most once
            // per install.
            MmkvUtils.put(deletedKey, true, mmkvId)
        } else {
            RealmConfigStore.initModule(AppUpdateRealmModule::class.java, encryptConfig)
        }
        Log.i("AppUpdateService", "[INIT] AppUpdateService init end")
    }

    /**
     * Returns the LiveData at once and fills it asynchronously. It emits OnStart, then OnError or
     * OnServerResponse, and for a new version the download statuses. Results from the network
     * arrive on the main thread.
     */
    override fun checkNewVersion(
        activity: FragmentActivity?,
        appId: String,
        config: AppUpdateConfig,
        showToast: Boolean
    ): LiveData<AppUpdateStatus> {
        Log.i("AppUpdateService", "[CHECK] start check new version for $appId")
        val status = MutableLiveData<AppUpdateStatus>()
        // postValue is used so OnStart is queued before any network work begins, whatever thread
        // the caller is on.
        status.postValue(AppUpdateStatus.OnStart(appId))
        // Builds the API with setRNServer's default argument when no server was chosen yet.
        if (appVersionApi == null) setRNServer()
        val request = AppVersionRequest()
        val appBean = AppVersionRequest.AppBean()
        appBean.appId = appId
        // Native apps report the installed package's versionCode; RN apps report the version
        // stored in their local app.json.
        if (config.isNativeApplication) {
            request.patchAble = if (config.usePatch) 1 else 0
            appBean.packageName = BaseApp.instance.packageName
            // Uses the int versionCode of the installed package and falls back to 0 when the
            // package manager or package info is null.
            appBean.versionCode = BaseApp.instance.packageManager?.getPackageInfo(
                BaseApp.instance.packageName,
                0
            )?.versionCode ?: 0
        } else {
            // The base patch file path comes from app.json under externalFiles/rn/<appId>. For
            // appId "abc" whose app.json holds versionCode 12, the path is rn/abc/abc_V12.zip. A
            // missing or unparsable app.json gives 0, so the path is abc_V0.zip.
            val separator = File.separator
            val oldVersionFile = File(
                BaseApp.instance.getExternalFilesDir(null),
                "rn" + separator + appId + separator + appId + "_V" + (if (File(
                        File(BaseApp.instance.getExternalFilesDir(null), "rn" + separator + appId),
                        "app.json"
                    ).exists()
                ) try {
                    Gson().fromJson(
                        File(
                            File(BaseApp.instance.getExternalFilesDir(null), "rn" + separator + appId),
                            "app.json"
                        ).readText(charset("UTF-8")),
                        RNConfig::class.java
                    ).versionCode
                } catch (e: Exception) {
                    0
                } else 0) + ".zip"
            )
            Log.d("AppUpdateService", "oldVersionFile:" + oldVersionFile.absolutePath)
            // A patch is requested only when the previous version's zip is present locally,
            // because a patch needs that base to apply to.
            request.patchAble = if (config.usePatch && oldVersionFile.exists()) 1 else 0
            // Reads app.json again for the reported version, with the same fallback to 0 on
            // absence or parse failure.
            appBean.versionCode = if (File(
                    File(BaseApp.instance.getExternalFilesDir(null), "rn" + separator + appId),
                    "app.json"
                ).exists()
            ) try {
                Gson().fromJson(
                    File(
                        File(BaseApp.instance.getExternalFilesDir(null), "rn" + separator + appId),
                        "app.json"
                    ).readText(charset("UTF-8")),
                    RNConfig::class.java
                ).versionCode
            } catch (e: Exception) {
                0
            } else 0
        }
        request.app = appBean
        val env = AppVersionRequest.Env()
        // Sends the caller's RN runtime version so the server can match packages to it.
        env.rnVer = config.rnVersion
        request.env = env

        // The request runs on the io scheduler. flatMap saves the server id on that same thread
        // before the response is observed on the main thread, where handleUpdateResponse may touch
        // UI.
        disposables.add(
            appVersionApi!!.checkNewVersion(request)
                .flatMap { response -> response.toSingle(appId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response, e ->
                    run {
                        Log.i("AppUpdateService", "[CHECK] thread: ${Thread.currentThread()}")
                        // Any error in the chain becomes OnError, and no OnServerResponse is
                        // posted for that check.
                        if (null != e) {
                            Log.w("AppUpdateService", "[CHECK] app version update check on error: ", e)
                            status.postValue(AppUpdateStatus.OnError(e))
                        } else {
                            Log.i("AppUpdateService", "[CHECK] app version update check on success. ")
                            handleUpdateResponse(
                                activity,
                                response,
                                config,
                                status,
                                showToast
                            )
                        }
                    }
                }
        )
        return status
    }

    /**
     * Fetches release details for one RN app version. It posts null on any error or a result code
     * other than "0000". Otherwise it posts an AppVersionInfo whose missing text fields become
     * empty strings.
     */
    override fun getRNVersionInfo(appId: String, versionCode: Long): LiveData<AppVersionInfo> {
        val versionInfo = MutableLiveData<AppVersionInfo>()
        if (appVersionApi == null) setRNServer()
        val request = AppVersionInfoRequest()
        request.appId = appId
        request.versionCode = versionCode

        disposables.add(
            appVersionApi!!.getRNVersionInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response, e ->
                    run {
                        if (null != e) {
                            versionInfo.postValue(null)
                        } else if (response?.code?.code.equals("0000")) {
                            val summaryLocal = response?.bo?.getSummaryLocal() ?: ""
                            val provider = response?.bo?.provider ?: ""
                            val versionSummaryLocal = response?.bo?.getVersionSummaryLocal() ?: ""
                            val versionName = response?.bo?.versionName ?: ""
                            val versionInfoList = ArrayList<VersionInfoItem>()
                            // Maps each server history entry into a VersionInfoItem, carrying
                            // publishTime over as publishDate and the localized summary as
                            // versionInfo. A null list yields an empty list.
                            response?.bo?.versionInfoList?.forEach {
                                versionInfoList.add(
                                    VersionInfoItem(
                                        id = it.id,
                                        versionName = it.versionName,
                                        publishDate = it.publishTime,
                                        versionInfo = it.getVersionSummaryLocal(),
                                    )
                                )
                            }
                            versionInfo.postValue(
                                AppVersionInfo(
                                    summaryLocal,
                                    provider,
                                    versionSummaryLocal,
                                    versionName,
                                    versionInfoList
                                )
                            )
                        } else {
                            versionInfo.postValue(null)
                        }
                    }
                }
        )
        return versionInfo
    }

    /**
     * Picks the formal host from rnServerUrl or a fixed test host, then builds the API. Retrofit
     * requires the base URL to end with "/", which the test host does and rnServerUrl must.
     */
    override fun setRNServer(isFormalServer: Boolean) {
        val host = if (isFormalServer) {
            "$rnServerUrl"
        } else {
            "https://rn-test.example/"
        }
        Log.d("setRNServer", "setRNServer: $host")
        val converterFactory = GsonConverterFactory.create()
        val callAdapterFactory = RxJava2CallAdapterFactory.create()
        val okHttpClient = DefaultOkHttpClient.httpClient.value
        // The cache lookup is keyed by the host string; the lambda builds a Gson and RxJava2
        // Retrofit on the shared OkHttp client for that host.
        appVersionApi = RetrofitCache.getRetrofit(host) {
            Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(okHttpClient)
                .build()
        }.create(AppVersionApi::class.java)
    }

    /**
     * Reads the server id stored during checkNewVersion; it returns null when no check has yet
     * succeeded for this appId.
     */
    override fun queryServerId(appId: String): String? {
        return AppServerId().queryFirst { equalTo("appId", appId) }?.serverId
    }

    /**
     * Wraps the response in a Single whose subscription saves the server id and then emits the
     * same response. This ties the save into the Rx chain's thread and ordering.
     */
    private fun AppVersionResponse.toSingle(appId: String): SingleSource<AppVersionResponse> {
        return SingleSource<AppVersionResponse> { observer ->
            saveAppServerId(appId, this, observer)
        }
    }

    private fun saveAppServerId(
        appId: String,
        response: AppVersionResponse,
        observer: SingleObserver<in AppVersionResponse>
    ) {
        // A response without a bo id is stored with an empty server id rather than being skipped.
        val serverId = AppServerId(appId, response.bo?.id.orEmpty())
        Log.i("AppUpdateService", "[CHECK] [${Thread.currentThread()}]save AppServerId : $serverId")
        serverId.save()
        // The response is emitted only after save() returns, so downstream code can query the new
        // id.
        observer.onSuccess(response)
    }

    /**
     * Native checks continue only when the activity is RESUMED; otherwise the method returns
     * without posting OnServerResponse, so the LiveData stays at OnStart. A null activity on the
     * native path throws at the !!.
     */
    private fun handleUpdateResponse(
        activity: FragmentActivity?,
        response: AppVersionResponse?,
        config: AppUpdateConfig,
        status: MutableLiveData<AppUpdateStatus>,
        showToast: Boolean,
    ) {
        Log.i("AppUpdateService", "[PARSE] start parse data.")
        if (config.isNativeApplication) {
            if (activity!!.lifecycle.currentState != Lifecycle.State.RESUMED) {
                Log.w(
                    "AppUpdateService",
                    "[PARSE] the activity($activity) has " +
                            "${activity.lifecycle.currentState.name}, skip pop dialog."
                )
                return
            }
        }
        // Result code "0000" is the new-version case; any other code, or a null response or code,
        // is treated as no new version.
        if (response?.code?.code == "0000") {
            Log.i("AppUpdateService", "[PARSE] There is a new version(${response.bo?.versionCode}).")
            status.postValue(AppUpdateStatus.OnServerResponse(true))
            if (config.isNativeApplication) {
                downloadOrPrompt(activity!!, response, status, showToast)
            } else {
                // RN packages are downloaded and patched without an activity, so no lifecycle
                // check or dialog applies here.
                response.downloadRNPackageAndPatch(status)
            }
        } else {
            // The logged current version is that of the activity's own package; with a null
            // activity the log shows "null".
            Log.i(
                "AppUpdateService",
                "[PARSE] no new version. current is ${
                    activity?.let {
                        it.packageManager?.getPackageInfo(
                            it.packageName,
                            0
                        )?.versionCode ?: 0
                    }
                }"
            )
            status.postValue(AppUpdateStatus.OnServerResponse(false))
            if (config.isNativeApplication) {
                // The no-update toast appears only for native apps and only when the caller asked
                // for toasts.
                if (showToast) {
                    val toast = Toast.makeText(
                        activity!!,
                        R.string.lib_update_no_new_version,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }
        }
    }

    /**
     * Shows the update dialog only when the activity is non-null and not destroyed; otherwise it
     * returns a fragment that was never shown. showNow commits synchronously, so refreshData runs
     * on a dialog that is already attached.
     */
    private fun showUpdateDialog(
        activity: FragmentActivity?,
        response: AppVersionResponse?
    ): AppUpdateDialog {
        Log.i("AppUpdateService", "Alert update dialog. host is $activity")
        val fragment = AppUpdateDialog()
        if (activity != null && !activity.isDestroyed) {
            val supportFragmentManager = activity.supportFragmentManager
            fragment.showNow(supportFragmentManager, AppUpdateDialog::class.java.simpleName)
            response?.let(fragment::refreshData)
        }
        return fragment
    }

    /**
     * Decides between reusing a finished download, downloading automatically on Wi-Fi, or
     * prompting at once. A response without a url returns silently after OnServerResponse(true)
     * has already been posted.
     */
    private fun downloadOrPrompt(
        activity: FragmentActivity,
        response: AppVersionResponse?,
        status: MutableLiveData<AppUpdateStatus>,
        showToast: Boolean
    ) {
        val url = response?.bo?.url ?: return
        Log.i("AppUpdateService", "[DOWNLOAD] show tips.")

        // The file is named after the URL's last path segment in externalCacheDir. For example,
        // ".../pkg/app-2.3.apk" becomes externalCacheDir/app-2.3.apk.
        val downloadFile = File(activity.externalCacheDir, url.substringAfterLast("/"))

        // When okdownload already records this url, directory and name as completed, nothing is
        // downloaded again and the dialog opens directly.
        if (StatusUtil.isCompleted(url, downloadFile.parentFile.absolutePath, downloadFile.name)) {
            Log.i("AppUpdateService", "[DOWNLOAD] getDownloadComplete(url, downloadFile) == true")
            status.postValue(AppUpdateStatus.OnDownloadComplete(url, downloadFile))
            showUpdateDialog(activity, response)
        } else {
            val conn =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
            val info = conn?.activeNetworkInfo
            // A missing ConnectivityManager, no active network, or a network that is not connected
            // or connecting all count as NONE.
            val networkType = if (info != null && info.isConnectedOrConnecting) {
                when (info.type) {
                    ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
                    ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                    else -> NetworkType.OTHER
                }
            } else {
                NetworkType.NONE
            }
            // Only Wi-Fi triggers an automatic download; mobile, other and no network show the
            // dialog straight away, leaving the choice to the user.
            if (networkType == NetworkType.WIFI) {
                if (showToast) {
                    val toast = Toast.makeText(
                        activity,
                        R.string.downloading_new_version,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
                Log.i("AppUpdateService", "[DOWNLOAD] auto download package for wifi.")
                // Turns download events into status posts. Completion posts OnDownloadComplete and
                // opens the dialog. Any other end cause posts OnError only when an exception came
                // with it; otherwise nothing is posted.
                val downloadCallback = object : AppDownloadCallback() {
                    override fun onProgress(file: File?, currentOffset: Long, totalLength: Long) {
                        super.onProgress(file, currentOffset, totalLength)
                        val value =
                            AppUpdateStatus.OnDownloadProgress(response.bo?.appId, currentOffset, totalLength)
                        status.postValue(value)
                    }

                    override fun onTaskEnd(
                        file: File?,
                        endCause: TaskEndCause,
                        exception: Exception?
                    ) {
                        super.onTaskEnd(file, endCause, exception)
                        Log.w(
                            "AppUpdateService",
                            "[DOWNLOAD] Download task end. cause: ${endCause.name}",
                            exception
                        )
                        if (endCause == TaskEndCause.COMPLETED) {
                            status.postValue(AppUpdateStatus.OnDownloadComplete(url, downloadFile))
                            showUpdateDialog(activity, response)
                        } else if (null != exception) {
                            status.postValue(AppUpdateStatus.OnError(exception))
                        }
                    }

                    override fun onTaskStart(file: File?) {
                        super.onTaskStart(file)
                        Log.i("AppUpdateService", "[DOWNLOAD] Download task start")
                        status.postValue(AppUpdateStatus.OnDownloadStart(response.bo?.appId, url))
                    }
                }
                // Copies every tuning value from a fresh DownloadConfig into the task builder.
                val config = DownloadConfig()
                val task = DownloadTask.Builder(url, downloadFile.parentFile)
                    .setFilename(downloadFile.name)
                    .setWifiRequired(config.wifiRequired)
                    .setSyncBufferIntervalMillis(config.syncBufferIntervalMillis)
                    .setSyncBufferSize(config.syncBufferSize)
                    .setFlushBufferSize(config.flushBufferSize)
                    .setReadBufferSize(config.readBufferSize)
                    .setPriority(config.priority)
                    .setMinIntervalMillisCallbackProcess(config.minIntervalMillisCallbackProcess)
                    .setAutoCallbackToUIThread(config.autoCallbackToUIThread)
                    .setConnectionCount(config.connectionCount)
                    .build()
                // Bridges okdownload's listener to downloadCallback. The end and retry causes are
                // converted by enum name, so TaskEndCause and RetryCause must declare matching
                // names or valueOf throws IllegalArgumentException.
                task.enqueue(object : DownloadListener1() {
                    override fun taskEnd(
                        task: DownloadTask,
                        cause: EndCause,
                        realCause: Exception?,
                        model: Listener1Assist.Listener1Model
                    ) {
                        downloadCallback.onTaskEnd(
                            task.file,
                            TaskEndCause.valueOf(cause.name),
                            realCause
                        )
                    }

                    override fun connected(
                        task: DownloadTask,
                        blockCount: Int,
                        currentOffset: Long,
                        totalLength: Long
                    ) {
                        println()
                    }

                    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                        downloadCallback.onProgress(task.file, currentOffset, totalLength)
                    }

                    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                        downloadCallback.onRetry(task.file, RetryCause.valueOf(cause.name))
                    }

                    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                        downloadCallback.onTaskStart(task.file)
                    }
                })
            } else {
                Log.i("AppUpdateService", "[DOWNLOAD] not wifi.")
                showUpdateDialog(activity, response)
            }
        }
    }

    /**
     * CompositeDisposable.clear disposes all pending subscriptions but leaves the container
     * usable, so later checks can still add to it. LiveData returned by cancelled calls receives
     * nothing further.
     */
    override fun onDestroy() {
        disposables.clear()
    }
}
