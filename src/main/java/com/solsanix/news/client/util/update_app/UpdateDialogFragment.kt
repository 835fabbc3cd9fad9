/*
 * Shows an update prompt built from an UpdateAppBean passed in the arguments bundle, and on
 * confirmation downloads the new APK through the system DownloadManager into the app's external
 * downloads folder, then hands it to the package installer. The lifecycle order matters: onCreate
 * sets the style and the static isShow flag, onViewCreated binds the views, and onActivityCreated
 * reads the bundle and wires the clicks. Once downloadAPK enqueues a request, two paths poll the
 * same download: a 500 ms Timer that posts checkStatus to the UI thread, and a receiver for the
 * completion broadcast. Both share isDownloading, downloadId and filePath; the first to see a
 * final status stops the timer and unregisters the receiver, and on success it checks the
 * archive's package name and signatures before launching the install.
 */
package com.solsanix.news.client.util.update_app

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.solsanix.news.client.R
import com.solsanix.news.client.util.update_app.listener.ExceptionHandler
import com.solsanix.news.client.util.update_app.listener.ExceptionHandlerHelper
import com.solsanix.news.client.util.update_app.utils.AppUpdateUtils
import com.solsanix.news.client.util.update_app.view.NumberProgressBar

import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * @description 指定路径下载apk得DialogFragment
 */
class UpdateDialogFragment() : DialogFragment(), View.OnClickListener {

    /**
     * Set from the arguments in initData; if the bundle lacks the key it stays null, and no text
     * or click listeners are set.
     */
    private var mUpdateApp: UpdateAppBean? = null
    /**
     * Looked up once in downloadAPK and reused; if the lookup yields null, nothing is enqueued and
     * each checkStatus call returns early at the null cursor.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Id returned by enqueue; checkStatus filters its query by it.
     */
    private var downloadId: Long = 0

    private var mFileName: String? = null
    private var mContentTextView: TextView? = null
    private var mTitleTextView: TextView? = null
    private var mUpdateOkButton: TextView? = null
    private var mNumberProgressBar: NumberProgressBar? = null
    private var mIgnore: TextView? = null
    private var tv_version: TextView? = null
    /**
     * Guard shared by downloadAPK, checkStatus and the timer; true from enqueue until a failed or
     * successful status is seen.
     */
    private var isDownloading = false
    /**
     * Absolute path of the target file, written in downloadAPK and read by installAPK after a
     * successful download.
     */
    private var filePath: String? = null
    /**
     * Single polling timer; startTimer does nothing while this is non-null.
     */
    var timer: Timer? = null
    /**
     * Registered in downloadAPK; any completion broadcast just triggers a status check, since the
     * intent's extras are not read.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 检查下载状态
            checkStatus(context)
        }
    }

    /**
     * Reads the row for downloadId and drives the progress bar and the final state. Progress is
     * bytes so far times 100 divided by the total, e.g. 3,000,000 of 12,000,000 bytes gives 25;
     * while the total is not positive it shows 0. Pending, running or paused statuses only update
     * the bar. Exceptions are printed and swallowed, so a timer tick does not crash.
     */
    @SuppressLint("Range")
    private fun checkStatus(context: Context) {
        // Makes late timer ticks or duplicate broadcasts after a final status into no-ops.
        if (!isDownloading) return
        try {
            val query = DownloadManager.Query()
            //通过下载的id查找
            query.setFilterById(downloadId)
            val cursor: Cursor? = downloadManager?.query(query)
            if (cursor == null) {
                return
            }
            try {
                // An empty cursor (id not found) leaves the UI unchanged.
                if (cursor.moveToFirst()) {
                    val status: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val downloadSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    // The 100L factor widens the product to Long before dividing.
                    val downloadAll = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                    //计算当前下载进度
                    val progress: Long = if (downloadAll > 0) downloadSoFar * 100L / downloadAll else 0L
                    mNumberProgressBar?.progress = progress.toInt()
                    // The timer and the broadcast both run this on the main thread; the first to see
                    // a final status clears isDownloading, so the other returns at the top.
                    when (status) {
                        DownloadManager.STATUS_FAILED -> {
                            Toast.makeText(this.context, "下载失败", Toast.LENGTH_SHORT).show()
                            isDownloading = false
                            stopTimer()
                            // The receiver may already be unregistered by another path, and
                            // unregistering it again throws IllegalArgumentException, which is
                            // ignored.
                            try { context.unregisterReceiver(receiver) } catch (ignored: Exception) {}
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // installAPK may return without installing if the archive check fails;
                            // the flags are still cleared and the dialog dismissed below.
                            installAPK()
                            isDownloading = false
                            stopTimer()
                            
                            try { context.unregisterReceiver(receiver) } catch (ignored: Exception) {}
                            dismiss()
                        }
                    }
                }
            } finally {
                cursor.close()
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
    /**
     * Resolves the app's label resource for the notification title; if that fails, e.g. labelRes
     * is 0 because the label is a literal string, it prints the exception and returns an empty
     * string.
     */
    private fun getAppName(): String {
        try {
            val packageManager = requireContext().packageManager
            val packageInfo = packageManager.getPackageInfo(requireContext().packageName, 0);
            val labelRes = packageInfo.applicationInfo.labelRes;
            return requireContext().resources.getString(labelRes);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs on each start: outside touches don't cancel the dialog, and for a forced update the
     * back key is consumed and sends the user to the home screen instead of closing it; otherwise
     * back falls through to default handling. The window is centered.
     */
    override fun onStart() {
        super.onStart()
        //点击外部不响应
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mUpdateApp != null) {
                    if (mUpdateApp!!.isConstraint) {
                        //强制更新，后台运行
                        val home = Intent(Intent.ACTION_MAIN)
                        home.addCategory(Intent.CATEGORY_HOME)
                        startActivity(home)
                        return@OnKeyListener true
                    }
                }
            }
            false
        })
        val window = dialog!!.window!!
        window.setGravity(Gravity.CENTER)
    }

    companion object {
        const val TIPS = "请授权访问存储空间权限，否则App无法更新"
        /**
         * Static flag visible to Java as a field, shared by all instances: true from onCreate
         * until onDestroyView.
         */
        @JvmField
        public var isShow = false
        /**
         * @param arguments Bundle信息
         * @return UpdateDialogFragment
         */
        @JvmStatic
        fun newInstance(arguments: Bundle?): UpdateDialogFragment {
            // Arguments are attached only when non-null; initData calls requireArguments, which
            // throws if none were set.
            val downLoadDialogFragment = UpdateDialogFragment()
            if (null != arguments) downLoadDialogFragment.arguments = arguments
            return downLoadDialogFragment
        }
    }

    /**
     * Fills the views from the bean: the update log as content, a fixed title, and as the version
     * label the custom title when present, else "V" plus the version, e.g. "2.3.1" gives V2.3.1. A
     * forced update hides the ignore button. Listeners are attached only after a bean is found.
     */
    private fun initData() {
        mUpdateApp = requireArguments().getSerializable("update_dialog_values") as UpdateAppBean?
        if (null == mUpdateApp) return
        val newVersion = mUpdateApp?.newVersion
        val updateLog = mUpdateApp?.updateLog
        var versionTitle = mUpdateApp?.updateDefDialogTitle

        var msg = StringBuilder()
        if (!TextUtils.isEmpty(updateLog)) {
            msg.append("$updateLog")
        }
        mContentTextView!!.text = msg.toString()
        mTitleTextView?.text = "版本更新"
        tv_version?.text = if (TextUtils.isEmpty(versionTitle)) {
            String.format("V%s", newVersion)
        } else {
            versionTitle
        }

        if (mUpdateApp?.isConstraint == true) {
            mIgnore?.visibility = View.GONE
        } else {
            mIgnore?.visibility = View.VISIBLE
        }
        initEvents()
    }

    private fun initEvents() {
        mUpdateOkButton?.setOnClickListener(this)
        mIgnore?.setOnClickListener(this)
    }

    /**
     * Each field stays null if its id is absent from the layout.
     */
    private fun initView(view: View?) {
        mContentTextView = view?.findViewById(R.id.tv_update_info)
        mTitleTextView = view?.findViewById(R.id.tv_title)
        tv_version = view?.findViewById(R.id.tv_version)
        mUpdateOkButton = view?.findViewById(R.id.btn_ok)
        mNumberProgressBar = view?.findViewById(R.id.mNumberProgressBar)
        mIgnore = view?.findViewById(R.id.tv_ignore)
    }

    // 触发系统安装程序
   private fun installAPK() {
            // Launches the installer only when the downloaded archive has this app's package name
            // and signature set; otherwise it shows a failure toast. From Android 7.0, a file Uri
            // cannot be passed to another app, so a FileProvider content Uri with a read grant is
            // used; older versions get a plain file Uri.
            val path = filePath ?: return
            if (!isSignedLikeInstalledApp(requireContext(), path)) {
                Toast.makeText(this.context, "下载失败", Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //判读版本是否在7.0以上
                // 设置Intent的Data和Type达到安装效果
                val apkUri: Uri
                val apkFile = File(filePath)
                // 通过FileProvider创建一个content类型的Uri进行封装
                apkUri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.solsanix.news.client.fileprovider",
                    apkFile
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.fromFile(File(filePath)),
                    "application/vnd.android.package-archive"
                )
            }
            requireContext().startActivity(intent)
    }

    /**
     * Returns false if the archive can't be parsed, its package name differs, either signature
     * array is null, or the archive has none; otherwise true only when both sets are equal, so
     * order is ignored and duplicates collapse.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeInstalledApp(context: Context, path: String): Boolean {
        val pm = context.packageManager
        val archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != context.packageName) return false
        val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures?.toSet() ?: return false
        val installedSigs = installed.signatures?.toSet() ?: return false
        return archiveSigs.isNotEmpty() && archiveSigs == installedSigs
    }
    /**
     * mUpdateApp is non-null here because click listeners are set only after initData finds a
     * bean.
     */
    private fun installApp() {
        mNumberProgressBar!!.visibility = View.VISIBLE
        downloadAPK(mUpdateApp!!.apkFileUrl, "kkj.apk")
    }

    /**
     * Polls every 500 ms after a 500 ms delay. TimerTask runs on a background thread, so
     * checkStatus is posted to the UI thread; ticks after the fragment detaches are skipped.
     */
    private fun startTimer() {
        if (timer != null) {
            return
        }
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                val context = context ?: return
                activity?.runOnUiThread { checkStatus(context) }
            }
        }, 500, 500)
    }
    /**
     * Clearing the field lets startTimer create a fresh timer later; a second call is a no-op.
     */
    private fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }
    /**
     * Returns false while a download is active. Otherwise it deletes a leftover file of the same
     * name, targets the request there, enqueues it, registers the completion receiver and starts
     * polling, then returns true.
     */
    fun downloadAPK(url: String?, fileName: String?): Boolean {
        //避免重复下载
        if (isDownloading) { //如果正在下载
            return false
        }
        mFileName = fileName
        val request = DownloadManager.Request(Uri.parse(url)) // 设置APK下载地址
        request.setAllowedOverRoaming(false)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setTitle(getAppName())
        request.setDescription("新版本下载中...")
        request.setVisibleInDownloadsUi(true)
        val context = activity
        // 设置APK下载的路径和名称
        val saveFile = File(context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        if (saveFile.exists()) {
            //避免忘记删除上次的安装包,所以这里删除
            saveFile.delete()
        }
        request.setDestinationUri(Uri.fromFile(saveFile))
        // Stored before enqueue so installAPK can locate the file once a final status arrives.
        filePath = saveFile.absolutePath
        if (downloadManager == null) {
            downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        }
        if (downloadManager != null) {
            downloadId = downloadManager!!.enqueue(request)
        }
        // Set after enqueue so the first tick or broadcast queries the new id.
        isDownloading = true
        // 添加一个下载完成的监听器
        context?.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        startTimer()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Runs after onViewCreated, so initData sees the bound views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        isShow = true
        //私有风格
        setStyle(STYLE_NO_TITLE, R.style.UpdateAppDialog);

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_update_app, container)
        
    }

    /**
     * Stops polling and unregisters the receiver if the download was still running; the catch
     * covers a receiver already removed after a final status. The enqueued download itself is not
     * removed.
     */
    override fun onDestroy() {
        stopTimer()
        try {
            activity?.unregisterReceiver(receiver)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        isShow = false
        super.onDestroyView()
    }

    /**
     * Skips a destroyed manager and passes any exception from showing to the global handler, when
     * one is set, instead of throwing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) {
            return
        }
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            val handler: ExceptionHandler? = ExceptionHandlerHelper.getInstance()
            handler?.onException(e)
        }
    }

    /**
     * OK first checks the storage permission: if the system advises a rationale, only a toast is
     * shown; otherwise permission is requested with code 1. When it is already granted, the
     * download starts. Ignore records the new version through AppUpdateUtils and closes the
     * dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_ok -> {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        Toast.makeText(activity, TIPS, Toast.LENGTH_LONG).show()
                    else {
                        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }

                } else {
                    installApp()
                }
            }
            R.id.tv_ignore -> {
                //保存最新已忽略的版本号
                AppUpdateUtils.saveIgnoreVersion(activity, mUpdateApp!!.newVersion)
                dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request in onClick; a grant starts the download, while a denial or
        // empty results, as from a cancelled request, show the tip and close.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApp()
            } else {
                Toast.makeText(activity, TIPS, Toast.LENGTH_LONG).show()
                dismiss()
            }
        }
    }
}
