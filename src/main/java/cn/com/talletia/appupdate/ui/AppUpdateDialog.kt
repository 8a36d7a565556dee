/*
 * Shows a full-width update dialog that either installs an already downloaded package or downloads
 * it with OkDownload, drawing progress on the update button, then installs it. When the server
 * marks the package as a patch, it is first applied to the installed APK with BS. The binding is
 * created in onCreateView, so refreshData must be called only after the view exists, because it
 * reads both binding and requireView. The OkDownload listener forwards each event to an
 * AppDownloadCallback, whose methods update the button and start the install on completion.
 * showNow adds the fragment synchronously and then locks the dialog against outside touches and
 * the back key.
 */
package cn.com.talletia.appupdate.ui

import android.annotation.SuppressLint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import cn.com.talletia.android.util.AppUtils
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.appupdate.R
import cn.com.talletia.appupdate.api.AppDownloadCallback
import cn.com.talletia.appupdate.data.AppVersionResponse
import cn.com.talletia.appupdate.databinding.DialogAppUpdateBinding
import cn.com.talletia.appupdate.utils.Log
import cn.com.talletia.framework.data.utils.DownloadConfig
import cn.com.talletia.framework.data.utils.RetryCause
import cn.com.talletia.framework.data.utils.TaskEndCause
import cn.com.talletia.framework.data.utils.bs.BS

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

import java.io.File
import kotlin.math.floor

class AppUpdateDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; calling refreshData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAppUpdateBinding

    /**
     * A patch is applied with BS.patch, which gets the installed APK path from sourceDir, a new
     * output path and the downloaded file; the resulting APK is installed. A full package is
     * installed directly, and both paths pass the same provider suffix to AppUtils.installApp.
     */
    private fun patchAndInstallApk(isPatch: Boolean, downloadFile: File) {
        Log.i("[INSTALL] patchAndInstallApk($isPatch, $downloadFile) ")
        if (isPatch) {
            // The millisecond timestamp gives every patch run its own output file name. If
            // externalCacheDir is null, java.io.File treats the null parent as absent and uses the
            // bare name.
            val apkFile = File(context?.externalCacheDir, "${System.currentTimeMillis()}.apk")
            val baseApk = BaseApp.instance.applicationInfo.sourceDir
            BS.patch(baseApk, apkFile.absolutePath, downloadFile.absolutePath)
            Log.i("[INSTALL] Install incremental package. apk: $apkFile")
            AppUtils.installApp(requireContext(), apkFile, ".AppUpdateDownloadProvider")
        } else {
            Log.i("[INSTALL] Install full package")
            AppUtils.installApp(requireContext(), downloadFile, ".AppUpdateDownloadProvider")
        }
    }

    /**
     * Sets the window width to the screen width in pixels and keeps the current height. The !!
     * throws if there is no dialog or window. The transparent background leaves only the inflated
     * layout visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dialog?.window?.setLayout(
            displayMetrics.widthPixels,
            dialog?.window?.attributes?.height!!
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because DialogFragment attaches the returned view to the dialog
        // itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_app_update, container, false
        )
        // Lets LiveData-backed expressions in the layout refresh while this fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing with state loss still works after onSaveInstanceState, where a plain dismiss
        // would throw.
        requireView().findViewById<ImageView>(R.id.closeDialogButton).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun refreshData(response: AppVersionResponse) {
        // Returns without touching the UI when bo or its url is null.
        val downloadUrl = response.bo?.url ?: return
        // The local name is the last URL segment, for example "a/b/patch_12.apk" gives
        // "patch_12.apk", so the same URL always maps to the same cached file.
        val downloadFile = File(context?.externalCacheDir, downloadUrl.substringAfterLast("/"))
        // Only the value 1 marks a patch; null or any other value installs the file as a full
        // package.
        val isPatch = response.bo?.isPatch == 1

        binding.versionResponse = response

        // Asks OkDownload whether it has this URL recorded as complete at this directory and name.
        // If so, the button installs at once instead of downloading again.
        if (StatusUtil.isCompleted(downloadUrl, downloadFile.parentFile.absolutePath, downloadFile.name)) {
            requireView().findViewById<Button>(R.id.updateButton).run {
                setText(R.string.lib_update_install)
                setOnClickListener {
                    // The dialog is dismissed before installing, so the installer is not covered
                    // by it.
                    dismissAllowingStateLoss()
                    patchAndInstallApk(isPatch, downloadFile)
                }
            }
        } else {
            requireView().findViewById<Button>(R.id.updateButton).let { button ->
                button.setText(R.string.lib_update_new_update)
                // Each click builds a new callback and enqueues a new task.
                button.setOnClickListener { view ->

                    val callback = object : AppDownloadCallback() {

                        override fun onTaskStart(file: File?) {
                            super.onTaskStart(file)

                            // Disabling the button blocks a second click while this task runs.
                            view.isEnabled = false
                            button.setTextColor(
                                ContextCompat.getColor(
                                    button.getContext(), android.R.color.white
                                )
                            )

                            // The separate progress bar stays hidden, because progress is drawn in
                            // the button background instead.
                            requireView().findViewById<ProgressBar>(R.id.updateProgressBar).max =
                                100
                            requireView().findViewById<ProgressBar>(R.id.updateProgressBar).visibility =
                                View.GONE
                            button.text = "0%"
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onProgress(file: File?, currentOffset: Long, totalLength: Long) {
                            super.onProgress(file, currentOffset, totalLength)

                            // update button text percent
                            val percent = floor(100.0 * currentOffset / totalLength).toInt()
                            Log.i("apk download progress $percent")
                            button.setText("${percent}%")

                            // The text turns white once percent reaches 45, and it uses the
                            // progress color below that.
                            val color = if (percent > 44) {
                                ContextCompat.getColor(button.context, android.R.color.white)
                            } else {
                                ContextCompat.getColor(
                                    button.context, R.color.appupdate_btn_progress_full_color
                                )
                            }
                            button.setTextColor(color)

                            // update horizontal progress bar
                            val layerDrawable = button.background.current
                            if (layerDrawable is LayerDrawable) {
                                layerDrawable.run {
                                    (getDrawable(numberOfLayers - 1) as? ClipDrawable)?.run {
                                        // ClipDrawable levels run from 0 to 10000, so 450 of 1000
                                        // bytes gives level 4500, which shows 45% of the layer.
                                        level = (10000 * currentOffset / totalLength).toInt()
                                    }
                                }
                            }
                        }

                        override fun onTaskEnd(file: File?, endCause: TaskEndCause, exception: Exception?) {
                            super.onTaskEnd(file, endCause, exception)
                            // Download events can arrive after the fragment is detached, and
                            // requireView or getString would then throw IllegalStateException.
                            if (!isAdded || this@AppUpdateDialog.view == null) return

                            requireView().findViewById<ProgressBar>(R.id.updateProgressBar).visibility =
                                View.GONE
                            view.isEnabled = true
                            button.setTextColor(
                                ContextCompat.getColor(
                                    button.getContext(), android.R.color.white
                                )
                            )

                            // Any cause other than COMPLETED resets the label and shows a failure
                            // toast. On success the install starts without dismissing the dialog.
                            if (endCause === TaskEndCause.COMPLETED) {
                                button.text = getString(R.string.lib_update_install)
                                patchAndInstallApk(isPatch, downloadFile)
                            } else {
                                button.text = getString(R.string.lib_update_new_update)
                                context?.apply {
                                    Toast.makeText(
                                        this, R.string.lib_update_download_failure, Toast.LENGTH_SHORT
                                    ).apply {
                                        show()
                                    }
                                }
                            }
                        }
                    }
                    // The builder takes every tuning value from a default DownloadConfig. The
                    // callback's view updates depend on delivery to the main thread, which is set
                    // by autoCallbackToUIThread.
                    DownloadConfig().let { config ->
                        DownloadTask.Builder(downloadUrl, downloadFile.parentFile).apply {
                            setFilename(downloadFile.name)
                            setWifiRequired(config.wifiRequired)
                            setSyncBufferIntervalMillis(config.syncBufferIntervalMillis)
                            setSyncBufferSize(config.syncBufferSize)
                            setFlushBufferSize(config.flushBufferSize)
                            setReadBufferSize(config.readBufferSize)
                            setPriority(config.priority)
                            setMinIntervalMillisCallbackProcess(config.minIntervalMillisCallbackProcess)
                            setAutoCallbackToUIThread(config.autoCallbackToUIThread)
                            setConnectionCount(config.connectionCount)
                        }.build()
                    }.enqueue(object : DownloadListener1() {
                        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                            callback?.onTaskEnd(task.file, TaskEndCause.valueOf(cause.name), realCause)
                        }

                        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                            System.out.println()
                        }

                        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                            callback?.onProgress(task.file, currentOffset, totalLength)
                        }

                        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                            callback?.onRetry(task.file, RetryCause.valueOf(cause.name))
                        }

                        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                            callback?.onTaskStart(task.file)
                        }
                    })
                }
            }
        }
    }

    /**
     * Writes DialogFragment's private mDismissed and mShownByMe fields through reflection so that
     * it treats this as its own show. If those fields are absent, getDeclaredField throws
     * NoSuchFieldException.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        DialogFragment::class.java.getDeclaredField("mDismissed").run {
            isAccessible = true
            setBoolean(this@AppUpdateDialog, false)
        }
        DialogFragment::class.java.getDeclaredField("mShownByMe").run {
            isAccessible = true
            setBoolean(this@AppUpdateDialog, true)
        }
        // commitNowAllowingStateLoss adds the fragment synchronously and does not throw after
        // state is saved. This lets the following dialog calls run in the same step.
        manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss()
        dialog?.setCanceledOnTouchOutside(false) // 不允许点外部取消对话框
        // Returning true consumes back-key events whose repeatCount is 0, which covers both the
        // press and the release. Other keys pass through.
        dialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            keyCode == KeyEvent.KEYCODE_BACK && keyEvent.repeatCount == 0
        } // 不允许返回键取消对话框
    }
}
