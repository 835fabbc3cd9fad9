/*
 * Builds a fixed catalogue of Android system and kernel information files, giving each absolute
 * path a string resource id. The single method only constructs entries; it never opens, reads or
 * checks any of the paths.
 */
package com.module.commonutil.hardware.system

import com.module.commonutil.R

import java.util.ArrayList

/**
 * Holds no state, so the method can be called any number of times from any caller without setup.
 */
object SystemFileUtil {
    /**
     * Returns a new list on every call, so a caller that changes its copy does not affect later
     * results.
     */
    fun getSystemFileList(): ArrayList<SystemFile> {
        val systemFileList = ArrayList<SystemFile>()
        // Insertion order is the order callers receive: two /system files, /default.prop, then
        // nineteen /proc entries, twenty-two in all.
        systemFileList.add(SystemFile(R.string.system_build_prop, "/system/build.prop"))
        systemFileList.add(SystemFile(R.string.system_etc_hosts, "/system/etc/hosts"))
        systemFileList.add(SystemFile(R.string.default_prop, "/default.prop"))
        // Files under /proc are generated by the kernel when read, so their contents can differ
        // between reads.
        systemFileList.add(SystemFile(R.string.proc_version, "/proc/version"))
        systemFileList.add(SystemFile(R.string.proc_cpu_info, "/proc/cpuinfo"))
        systemFileList.add(SystemFile(R.string.proc_load_avg, "/proc/loadavg"))
        systemFileList.add(SystemFile(R.string.proc_stat, "/proc/stat"))
        systemFileList.add(SystemFile(R.string.proc_mem_info, "/proc/meminfo"))
        systemFileList.add(SystemFile(R.string.proc_buddy_info, "/proc/buddyinfo"))
        systemFileList.add(SystemFile(R.string.proc_io_mem, "/proc/iomem"))
        systemFileList.add(SystemFile(R.string.proc_devices, "/proc/devices"))
        systemFileList.add(SystemFile(R.string.proc_cmdline, "/proc/cmdline"))
        systemFileList.add(SystemFile(R.string.proc_exec_domains, "/proc/execdomains"))
        systemFileList.add(SystemFile(R.string.proc_filesystems, "/proc/filesystems"))
        systemFileList.add(SystemFile(R.string.proc_locks, "/proc/locks"))
        systemFileList.add(SystemFile(R.string.proc_partitions, "/proc/partitions"))
        systemFileList.add(SystemFile(R.string.proc_swaps, "/proc/swaps"))
        systemFileList.add(SystemFile(R.string.proc_interrupts, "/proc/interrupts"))
        systemFileList.add(SystemFile(R.string.proc_bus_input_devices, "/proc/bus/input/devices"))
        systemFileList.add(SystemFile(R.string.proc_bus_pci_devices, "/proc/bus/pci/devices"))
        systemFileList.add(SystemFile(R.string.proc_io_ports, "/proc/ioports"))
        systemFileList.add(SystemFile(R.string.proc_misc, "/proc/misc"))
        return systemFileList
    }
}
