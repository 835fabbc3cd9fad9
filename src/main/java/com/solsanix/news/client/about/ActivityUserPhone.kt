/*
 * Shows the device's hardware details and lets the user download and install an APK through the
 * system DownloadManager. initData fills most fields from local hardware utilities and fills the
 * phone name and CPU from a signed POST request when its response arrives. initEvent wires the
 * back button and a download button that checks storage permission before calling downloadAPK.
 * downloadAPK enqueues the file, registers a completion receiver and starts a 500 ms polling
 * timer. Both the timer and the receiver feed updateDownloadProgress, which drives the progress
 * bar and installs once on success.
 */
package com.solsanix.news.client.about

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.SettingUserPhoneBinding
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.module.commonutil.CustomOSUtils
import com.module.commonutil.battery.BatteryUtil
import com.module.commonutil.hardware.cpu.CPUUtils
import com.module.commonutil.hardware.gpu.GPUUtils
import com.module.commonutil.hardware.memory.RamUtils
import com.module.commonutil.hardware.storage.StorageUtils
import com.module.commonutil.screen.DisplayUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap
import java.util.UUID

class ActivityUserPhone : ActivityBase<SettingUserPhoneBinding>() {
    /**
     * Created on the first downloadAPK call and reused for later downloads and progress queries.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Id of the most recently enqueued download, used as the only query filter in
     * updateDownloadProgress.
     */
    private var downloadId : Long = 0
    /**
     * Set in downloadAPK and read by installApk, so it must name the file the current download
     * writes.
     */
    private var apkPath : String? = null
    private var apkFileName : String? = null

    /**
     * While true, downloadAPK refuses to start another download; cleared on success or failure.
     */
    private  var  isDownloading = false
     var timer : Timer? = null
    /**
     * 1 means the installer has not yet been launched for the current download; downloadAPK resets
     * it to 1.
     */
    var isFirstInstall = 1

    /**
     * Ignores which download the broadcast reports and re-queries downloadId instead.
     */
    private val downloadReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context : Context, intent : Intent)
        {
            updateDownloadProgress(context)
        }
    }

    /**
     * Used as the notification title; if the label lookup throws, the title falls back to an empty
     * string.
     */
    private fun getAppName(): String
    {
        return try
        {
            val manager = packageManager
            val info = manager.getPackageInfo(packageName, 0)
            val labelRes = info.applicationInfo.labelRes
            resources.getString(labelRes)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The lint check is suppressed because getColumnIndex is typed to possibly return -1.
     */
    @SuppressLint("Range")
    private fun updateDownloadProgress(context: Context)
    {
        try
        {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)

            // A null manager means nothing has been enqueued yet, so there is nothing to report.
            val cursor = downloadManager?.query(query)  ?:return
            try
            {
                if (cursor.moveToFirst())
                {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val bytesSum = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Multiplying by 100L makes the math Long, so bytesSum * 100 cannot overflow
                    // Int; for example, 3,000,000 of 12,000,000 bytes gives 25. An unknown total
                    // (not above 0) shows 0.
                    val progress = if (totalSize > 0)
                        bytesSum * 100L / totalSize
                     else
                        0

                    binding.mNumberProgressBar.progress = progress.toInt()

                    // Pending, running and paused states only move the bar.
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL-> {
                            // Install only once, the timer and the receiver can both report completion
                            if (isFirstInstall==1) {
                                installApk()
                                isFirstInstall=0
                                isDownloading=false
                                binding.mNumberProgressBar.visibility=View.GONE
                                stopProgressTimer()
                                try {
                                    // Unregistering a receiver that is not registered throws,
                                    // which happens when the other completion path already ran.
                                    context.unregisterReceiver(downloadReceiver)
                                } catch (e: Exception) {}
                            }
                        }
                        DownloadManager.STATUS_FAILED -> {
                            // A failure leaves isFirstInstall untouched, so the guard only matters
                            // for successful downloads.
                            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show()
                            isDownloading=false
                            stopProgressTimer()
                            try {
                                context.unregisterReceiver(downloadReceiver)
                            } catch (e: Exception) {}
                        }
                    }
                }
            }
            finally
            {
                // Closed in finally, so the cursor is released even if installApk throws.
                cursor.close()
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun  installApk(){
        val install =  Intent(Intent.ACTION_VIEW)
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            val apkUri = FileProvider.getUriForFile(this, "com.solsanix.news.client.fileprovider", File(apkPath))
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.setDataAndType(apkUri, "application/vnd.android.package-archive")
        }
        else
        {
            install.setDataAndType(Uri.fromFile(File(apkPath)), "application/vnd.android.package-archive")
        }
        startActivity(install)
    }

    /**
     * Does nothing if a timer already exists. Otherwise it polls every 500 ms after a 500 ms delay
     * on the Timer's background thread, and switches to the UI thread because
     * updateDownloadProgress changes views.
     */
    private fun startProgressTimer()
    {
        if (timer == null)
        {
            timer= Timer().apply {
                schedule(object : TimerTask()
                {
                    override fun run()
                    {
                        runOnUiThread { updateDownloadProgress(this@ActivityUserPhone) }
                    }
                },500,500)
            }
        }
    }
    /**
     * A cancelled Timer cannot accept new tasks, so it is cleared to let startProgressTimer build
     * a fresh one.
     */
    private fun stopProgressTimer()
    {
        timer?.let {
            it!!.cancel()
        }
        timer = null
    }



    /**
     * Returns false without doing anything while a download is running, and true once a new
     * download is enqueued.
     */
    fun downloadAPK(url: String?, fileName: String?): Boolean {
        if (isDownloading) return false

        apkFileName = fileName
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setAllowedOverRoaming(false)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setTitle(getAppName())
            setDescription("硬件狗狗下载中...")
            setVisibleInDownloadsUi(true)

            // Saves into the app-specific external Downloads directory.
            val destinationFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)


            // 删除已存在的文件
            if (destinationFile.exists()) {
                // Removes any earlier copy so that apkPath points at the file the new download
                // creates.
                destinationFile.delete()
            }

            setDestinationUri(Uri.fromFile(destinationFile))
            apkPath = destinationFile.absolutePath

        }

        if( downloadManager==null){
            downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        }

        // If enqueue produces no id, the previous id is kept.
        downloadId = this.downloadManager?.enqueue(request)?:downloadId
        isDownloading = true
        isFirstInstall = 1

        // Registered only after enqueue so that the receiver's re-query sees the new downloadId.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        startProgressTimer()
        return true
    }


    /**
     * Local hardware fields are set right away, while the phone name and CPU arrive later from the
     * network callback.
     */
    override fun initData() {
        binding.toolbar.toolbarTitle.text = "我的设备"
        binding.toolbar.toolbarTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        binding.tvPhoneBrand.setText(Build.BRAND)

        OkGo.post<String?>("https://api.devices.example/app/mobile/myinfo_v2.ashx")
            .let {
                // The timestamp is in seconds; the nonce is the UUID's 32 hex characters without
                // dashes.
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val nonce = UUID.randomUUID().toString().replace("-", "")

                // TreeMap orders keys, so the signature input runs nonce, phone_cpu, phone_model,
                // timestamp. The fr parameter is sent but not signed.
                val mapTreeMap = TreeMap<String?, String>()
                mapTreeMap["timestamp"] = timestamp
                mapTreeMap["nonce"] = nonce
                mapTreeMap.put("phone_cpu",CPUUtils.getHardware(this))
                mapTreeMap.put("phone_model",Build.BRAND + " " + Build.MODEL)

                // Clears any existing parameters on the request before adding the signed set.
                it.removeAllParams()
                    .params("phone_cpu",CPUUtils.getHardware(this))
                    .params("phone_model",Build.BRAND + " " + Build.MODEL)
                    .params("timestamp", timestamp)
                    .params("nonce", nonce)
                    .params("fr", "Android")
                    .params("usersign", MD5Util.createSignHardDog(mapTreeMap))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String?>) {
                            try {
                            var jsonObject: JSONObject = JSONObject(response.body())
                            var code: Int = jsonObject.getInt("code")
                            // Only code 1 updates the UI, and only the first data element is read;
                            // other codes or parse errors leave the fields as they were.
                            if (code == 1) {

                                var jsonArray: JSONArray = jsonObject.getJSONArray("data")
                                var firstItem: JSONObject = jsonArray.getJSONObject(0)

                                var company: String = firstItem.getString("phone_replacemodel")

                                var cpu: String = firstItem.getString("cpu_replacemodel")
                                binding.tvPhoneName.setText(company)
                                binding.userModelCpu.text = cpu
                            }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            }

        binding.userModelMaxBattery.text = BatteryUtil.getInstance(this).batteryCapacity.toString() + "mAh"

        var phone=this;
        // The GPU renderer string is read through the companion helper.
        runOnUiThread { loadGpuRenderer(phone) }
        binding.userModelScreen.text = DisplayUtil.getScreenDiagonal(this,2).toString() + "英寸"

        // Divides bytes by 10^9 (decimal GB). For example, 7,800,000,000 bytes gives "7.8 GB",
        // because the #.## format drops trailing zeros and keeps at most two decimals. Zero or
        // negative values leave the field unchanged.
        val deviceMemoryGB = RamUtils.getMemoryInfo(this).totalSpace / 1000000000f
        if (deviceMemoryGB > 0) {
            binding.userModelRam.text =String.format( Locale.ENGLISH,"%s GB" ,DecimalFormat("#.##").format(deviceMemoryGB))
        }

        val deviceStorageGB = StorageUtils.getStorageInfo(this).internalTotalSpace / 1000000000f
        if (deviceStorageGB > 0) {
            binding.userModelRom.text = String.format( Locale.ENGLISH,"%s GB", DecimalFormat("#.##").format(deviceStorageGB))
        }

        binding.tvPhoneOsBrand.text= CustomOSUtils.getCustomOSName(Build.BRAND.toString())
        binding.tvPhoneOs.text=CustomOSUtils.getCustomOSVersion(Build.BRAND)
    }

    /**
     * Activity.requestPermissions exists only from API 23, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initEvent() {
        var phone=this;
        binding.toolbar.icBack.setOnClickListener {
            phone.finish()
        }

        // When the permission is missing, this click only shows the rationale toast or requests
        // the permission with code 1. A later click, once the permission is granted, starts the
        // download.
        binding.downloadYjgg.setOnClickListener {
                // 需要动态申请权限
                if (ContextCompat.checkSelfPermission(
                        phone,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )  != PackageManager.PERMISSION_GRANTED
                ) {
                    // 开始提交请求权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            phone,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        Toast.makeText(this, "请授权访问存储空间权限，否则App无法更新", Toast.LENGTH_LONG).show()
                    } else {                                    //申请权限
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    }
                } else {

                    //有权限，下载apk
                    downloadAPK("https://files.devices.example/app/yjgg.apk", "yjgg.apk")
                    // The bar is shown even when downloadAPK returned false because a download was
                    // already running.
                    binding.mNumberProgressBar.visibility= View.VISIBLE
                }

        }
    }

    /**
     * Stopping the timer keeps queued ticks from updating views after destroy; unregister errors
     * are swallowed because a finished download already unregistered the receiver.
     */
    override fun onDestroy() {
        stopProgressTimer()
        try {
             unregisterReceiver(downloadReceiver);
        } catch (e: Exception) {
        }
        super.onDestroy()
    }
    override fun initBinding(): SettingUserPhoneBinding {
        return SettingUserPhoneBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
    }

    companion object {

        private fun loadGpuRenderer(activity: ActivityUserPhone) {
            activity. binding.userModelGpu.text =
               GPUUtils.getGPURenderer(activity);
        }
    }
}
