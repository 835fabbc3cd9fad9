/*
 * Reports the device's internal storage size, free space, storage type and filesystems. Total and
 * free bytes take one of three routes by API level: from API 31 the primary volume's StatFs
 * figures are checked against StorageStatsManager for the default volume, on API 26 to 30
 * StorageStatsManager is used alone, and below 26 StatFs reads the external storage directory. Any
 * failure on the newer routes drops to those StatFs helpers, which give -1 for total and 0 for
 * free when they cannot read a size. Shell output from CommandUtil is split on whitespace to find
 * the storage type, a partition's filesystem and the mount and df listings, and getStorageInfo
 * gathers the results into a StorageInfo.
 */
package com.module.commonutil.hardware.storage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager

import com.module.commonutil.cmd.CommandUtil

object StorageUtils {

    private val logTag = StorageUtils::class.java.simpleName

    /**
     * 1e9 as a Float, so dividing a byte count by it gives units of 10^9 bytes, e.g.
     * 128,000,000,000 bytes gives 128.0.
     */
    const val sDivisor = 1000000000.0.toFloat()

    // 内部存储路径
    @JvmStatic
    fun getInternalStoragePath(): String? {
        // A removable primary external storage yields null, and the StatFs helpers then keep their
        // defaults of -1 total and 0 free.
        return if (Environment.isExternalStorageRemovable()) {
            null
        } else Environment.getExternalStorageDirectory().absolutePath
    }

    // 内部存储总空间
    @JvmStatic
    fun getInternalStorageTotalSpace(context: Context?): Long {
        // -1 is what callers get for a null context, and also when the StatFs fallback cannot read
        // a size.
        var totalSpace: Long = -1

        if (context == null) return totalSpace

        // Greater than R means API 31 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            try {
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

                val storageVolumes = storageManager.storageVolumes
                val primaryVolume = storageVolumes.firstOrNull { it.isPrimary } // 主存储

                // The volume's directory is null when it is not mounted, and no primary volume
                // also leaves rootPath null; either way the StorageStatsManager total is used
                // instead.
                val rootPath = primaryVolume?.directory?.absolutePath // 根存储如：/storage/emulated/0

                val statFsTotal = if (rootPath != null) {
                    val statFs = StatFs(rootPath)
                    statFs.blockSizeLong * statFs.blockCountLong
                } else {
                    val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                    storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
                }
                val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                val storageSpaceCheck = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
                // Keeps the StatFs total only when it is below 90% of the stats total. With a
                // stats total of 128e9, 0.9 gives 115.2e9, so a StatFs total of 110e9 is returned
                // but 120e9 yields 128e9.
                totalSpace = if (storageSpaceCheck.toFloat() * 0.9 > statFsTotal.toFloat()) statFsTotal else storageSpaceCheck

            } catch (ex: Exception) {
                // Any exception, including a failed cast or a failing getTotalBytes, falls back to
                // the StatFs reading of the external storage directory.
                totalSpace = totalInternalSpace(context)
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // StorageStatsManager only exists from API 26, so older devices rely on StatFs alone.
            totalSpace = totalInternalSpace(context)
        } else {
            try {
                val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                totalSpace = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
            } catch (e: Exception) {
                totalSpace = totalInternalSpace(context)
            }
        }
        return totalSpace
    }

    private fun totalInternalSpace(context: Context?): Long {
        var internalTotalSpace: Long = -1

        // The labelled lambda lets a missing path leave the block early, keeping -1.
        context?.apply root@{

            val internalStoragePath = getInternalStoragePath() ?: return@root

            // StatFs throws on a path it cannot stat; the exception is swallowed and -1 is
            // returned.
            try {
                StatFs(internalStoragePath).apply {
                    val blockSize = blockSizeLong
                    val totalBlocks = blockCountLong
                    internalTotalSpace = totalBlocks * blockSize
                }
            } catch (e: Exception) {

            }
        }

        return internalTotalSpace
    }

    // 内部存储剩余可用空间
    @JvmStatic
    fun getInternalStorageFreeSpace(context: Context?): Long {
        // Starts at 0, so a null context gives 0 free here but -1 total from the method above.
        var freeSpace = 0L
        context?.apply {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                try {
                    val storageManager = getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    val storageVolumes = storageManager.storageVolumes
                    val primaryVolume = storageVolumes.firstOrNull { it.isPrimary }
                    val rootPath = primaryVolume?.directory?.absolutePath // 根存储如：/storage/emulated/0
                    // A null rootPath skips StatFs and the elvis branch asks StorageStatsManager
                    // instead; available blocks count only space usable by apps.
                    freeSpace = rootPath?.let { StatFs(it) }?.run {
                        val blockSize = blockSizeLong
                        val availableBlocks = availableBlocksLong
                        availableBlocks * blockSize
                    } ?: run {
                        val storageStatsManager = getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                        storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
                    }

                    val storageStatsManager = getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                    val storageSpaceCheck = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
                    // The reverse of the total check: the StatFs figure stays only when below 90%
                    // of the stats figure. With 50e9 from stats, 40e9 is kept but 48e9 is replaced
                    // by 50e9.
                    if (!(storageSpaceCheck.toFloat() * 0.9 > freeSpace.toFloat())) freeSpace = storageSpaceCheck
                } catch (e: Exception) {
                    freeSpace = availableInternalSpace(context)
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) freeSpace = availableInternalSpace(context)
            else {
                // This branch catches Throwable, wider than the Exception caught on the other
                // routes.
                freeSpace = try {
                    val storageStatsManager = getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                    storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
                } catch (ignore: Throwable) {
                    availableInternalSpace(context)
                }
            }
        }
        return freeSpace
    }

    private fun availableInternalSpace(context: Context?): Long {
        var internalFreeSpace: Long = 0

        context?.apply root@ {
            val internalStoragePath = getInternalStoragePath() ?: return@root
            try {
                StatFs(internalStoragePath).apply {
                    val blockSize = blockSizeLong
                    val availableBlocks = availableBlocksLong
                    internalFreeSpace = availableBlocks * blockSize
                }
            } catch (e: Exception) {

            }
        }

        return internalFreeSpace
    }

    /**
     * Returns a pair with total at index 0 and free at index 1, applying the same rules as the two
     * public methods while creating each service once.
     */
    private fun totalAndFreeSpace(context: Context?): LongArray {

        val totalFreeSpace = LongArray(2)

        if (context == null) {
            totalFreeSpace[0] = 0
            totalFreeSpace[1] = 0
            return totalFreeSpace
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {

            try {
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

                val storageVolumes = storageManager.storageVolumes
                val primaryVolume = storageVolumes.firstOrNull { it.isPrimary } // 主存储

                val rootPath = primaryVolume?.directory?.absolutePath // 根存储如：/storage/emulated/0

                // A blank path is treated like a missing one, and the stats figures are returned
                // without the 90% check.
                if (rootPath.isNullOrBlank()) {
                    totalFreeSpace[0] = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
                    totalFreeSpace[1] = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
                    return totalFreeSpace
                }

                // The return inside apply is a non-local return from totalAndFreeSpace, so the
                // code after the if/else is only reached via the catch.
                rootPath.let { StatFs(it) }.apply {

                    val statFsTotal = blockSizeLong * blockCountLong
                    val storageSpaceCheck = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
                    totalFreeSpace[0] = if (storageSpaceCheck.toFloat() * 0.9 > statFsTotal.toFloat()) statFsTotal else storageSpaceCheck

                    val statFsFree = blockSizeLong * availableBlocksLong
                    val storageFreeCheck = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
                    // Same choice as for the total: 40e9 from StatFs against 50e9 from stats keeps
                    // 40e9, while 48e9 gives 50e9.
                    totalFreeSpace[1] = if (storageFreeCheck.toFloat() * 0.9 > statFsFree.toFloat()) statFsFree else storageFreeCheck

                    return totalFreeSpace
                }
            } catch (e: Exception) {
                // Both slots are overwritten, so a total written before the exception is replaced
                // too.
                totalFreeSpace[0] = totalInternalSpace(context)
                totalFreeSpace[1] = availableInternalSpace(context)
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                totalFreeSpace[0] = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
                totalFreeSpace[1] = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
            } catch (e: Exception) {
                totalFreeSpace[0] = totalInternalSpace(context)
                totalFreeSpace[1] = availableInternalSpace(context)
            }
        } else {
            totalFreeSpace[0] = totalInternalSpace(context)
            totalFreeSpace[1] = availableInternalSpace(context)
        }

        return totalFreeSpace
    }

    // 存储文件系统
    @JvmStatic
    fun getStorageFilesystem(partition: String = "/data"): String {
        // Returned unchanged when the command fails or no line names the partition.
        val storageFilesystem = ""

        try {
            CommandUtil.commandAsStringList("mount", "-o remount").forEach {
                it.split("\\s+".toRegex()).apply {
                    // Needs an exact token match not in first place. In "dev on /data type ext4
                    // (rw)" the partition sits at index 2, so index 4 gives "ext4".
                    val deviceIndex = indexOf(partition)
                    if (deviceIndex > 0) {
                        val storageFilesystemIndex = deviceIndex + 2
                        // A non-local return from the inline forEach, so the first matching line
                        // wins.
                        if (storageFilesystemIndex < size) return this[storageFilesystemIndex]
                    }
                }
            }
        } catch (e: Exception) {
            return storageFilesystem
        }

        return storageFilesystem
    }

    // 存储类型
    @JvmStatic
    fun getStorageTypeBySystem(context: Context?): String {
        var typeBySystem = ""

        // Lists entries under /proc/fs/ext4, falling back to /sys/class/block only when that list
        // is empty.
        var list = CommandUtil.commandAsStringList("ls", "/proc/fs/ext4")
        if (list.isEmpty()) list = CommandUtil.commandAsStringList("ls", "/sys/class/block")
        when {
            // "sda" is tested first, so it wins when both names appear; with neither the result
            // stays empty.
            list.any { it.contains("sda") } -> typeBySystem = "UFS"
            list.any { it.contains("mmc") } -> typeBySystem = "eMMC"
        }

        return typeBySystem
    }

    fun getFilesystemList(): ArrayList<Filesystem> {
        // mount
        val mountList = ArrayList<MountInfo>().apply {
            // Only lines of exactly six tokens, shaped like "dev on path type fs (opts)", are
            // kept; index 1 holds "on", index 3 "type" and index 4 the filesystem name.
            CommandUtil.commandAsStringList("mount", "-o remount").forEach root@{ s ->
                s.split("\\s+".toRegex()).run {
                    if (size != 6) return@root
                    val mountInfo = MountInfo()
                    mountInfo.filesystem = get(0)
                    mountInfo.on = get(1)
                    mountInfo.mountedOn = get(2)
                    mountInfo.type = get(3)
                    mountInfo.typeName = get(4)
                    mountInfo.desc = get(5)
                    add(mountInfo)
                }
            }
        }

        // df -h
        return ArrayList<Filesystem>().apply {
            CommandUtil.commandAsStringList("df", "-h").forEach root@{ s ->
                if (!s.contains("/")) return@root
                s.split("\\s+".toRegex()).run {
                    if (size != 6) return@root
                    val filesystem = Filesystem()
                    filesystem.filesystem = get(0)
                    filesystem.size = get(1)
                    filesystem.used = get(2)
                    filesystem.avail = get(3)
                    filesystem.use = get(4)
                    filesystem.mountedOn = get(5)
                    // Matched by device name against the mount list; null when absent, and the
                    // first entry when a device is mounted more than once.
                    filesystem.type = mountList.firstOrNull { it.filesystem == filesystem.filesystem }?.typeName
                    add(filesystem)
                }
            }
        }
    }

    /**
     * Used space is total minus free, so the fallback values of -1 total and 0 free give -1 used.
     * The shell-based type and filesystem are read only when loadType is true.
     */
    fun getStorageInfo(context: Context, loadType: Boolean = false): StorageInfo {
        val space = totalAndFreeSpace(context)
        return StorageInfo().apply {
            internalTotalSpace = space[0]
            internalFreeSpace = space[1]
            internalUsedSpace = internalTotalSpace - internalFreeSpace
            if (loadType) {
                type = getStorageTypeBySystem(context)
                filesystem = getStorageFilesystem()
            }
        }
    }
}
