/*
 * Receives the compressed image and, when a file comes back, starts cropping it on the editor
 * through a file Uri; start and error are ignored.
 */
package com.solsanix.news.client.user.userinfoeditor

import android.net.Uri
import com.solsanix.news.client.util.luban.OnCompressListener
import java.io.File

internal class TakePhotoCompressListener(val editor: ActivityMyInfoEditor) : OnCompressListener {
    override fun onStart() {}
    override fun onSuccess(file: File?) {
        if (file != null) {
            val photoUri = Uri.fromFile(file)
            editor.startCrop(photoUri)
        }
    }

    override fun onError(e: Throwable?) {}
}
