/*
 * Callback contract forwarding an activity result: request code, result code and optional Intent.
 */
package com.solsanix.news.client.callback

import android.content.Intent

interface ActivityCallBack {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
