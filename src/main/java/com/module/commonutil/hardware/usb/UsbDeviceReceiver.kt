/*
 * Tracks USB attach and media mount or eject broadcasts in the shared sUsbAttached flag and
 * notifies one listener. Constructing the object registers it at once through init, so
 * unRegisterReceiver must be called later; it also drops the listener.
 */
package com.module.commonutil.hardware.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager

class UsbDeviceReceiver(val context: Context, private var listener: OnUsbListener?) : BroadcastReceiver() {

    interface OnUsbListener {
        fun onUsbStatusChanged()
    }

    init {
        registerReceiver()
    }

    companion object {
        private val tag: String = UsbDeviceReceiver::class.java.simpleName

        /**
         * Shared by all instances, so the last event received by any of them sets it.
         */
        @JvmStatic
        var sUsbAttached = false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val state: Boolean
        // Attach and mount set the flag true, and detach and eject set it false; any other action
        // returns without notifying.
        when (intent?.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> state = true
            UsbManager.ACTION_USB_DEVICE_DETACHED -> state = false
            Intent.ACTION_MEDIA_MOUNTED -> state = true
            Intent.ACTION_MEDIA_EJECT -> state = false
            else -> return
        }
        sUsbAttached = state
        listener?.onUsbStatusChanged()
    }

    private fun buildIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_EJECT)
        return filter
    }

    fun unRegisterReceiver(context: Context) {
        context.unregisterReceiver(this)
        this.listener = null
    }

    private fun registerReceiver() {
        context.registerReceiver(this, buildIntentFilter())
        val mediaFilter = IntentFilter()
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT)
        // Media intents carry a file URI, and a filter without a data scheme does not match
        // intents with data.
        mediaFilter.addDataScheme("file")
        context.registerReceiver(this, mediaFilter)
    }
}
