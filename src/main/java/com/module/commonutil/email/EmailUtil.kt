/*
 * Opens an email compose screen prefilled with one recipient, a subject, body text and an optional
 * attachment Uri, and checks address format. startEmail targets Gmail's compose activity by
 * explicit class name when the Gmail package is reported installed. When Gmail is not reported
 * installed, or when that launch throws, it sends a generic ACTION_SEND intent whose failures end
 * in a toast.
 */
package com.module.commonutil.email

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast
import com.module.commonutil.other.OtherAppUtil
import java.util.regex.Pattern

object EmailUtil {
    private fun sendViaGmail(
        pContext: Context,
        pSubject: String,
        pText: String,
        pUri: Uri?,
        pEmail: String,
    ) {
        val lIntent = Intent(Intent.ACTION_VIEW)
        lIntent.type = "vnd.android.cursor.dir/email"
        // Naming the component skips app resolution; if the activity is missing, startActivity
        // throws and startEmail retries through sendViaChooser.
        lIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail")
        lIntent.data = Uri.parse(pEmail)

        lIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(pEmail))
        lIntent.putExtra(Intent.EXTRA_SUBJECT, pSubject)
        lIntent.putExtra(Intent.EXTRA_TEXT, pText)
        if (pUri != null) {
            lIntent.putExtra(Intent.EXTRA_STREAM, pUri);
        }
        pContext.startActivity(lIntent)
    }

    private fun sendViaChooser(
        pContext: Context,
        pSubject: String,
        pText: String,
        pUri: Uri?,
        pEmail: String,
    ) {
        // Launch failures, such as no app handling ACTION_SEND for this type, are caught below and
        // shown as a toast, so they do not reach startEmail.
        try {
            val lIntent = Intent(Intent.ACTION_SEND)
            lIntent.type = "vnd.android.cursor.dir/email"
            lIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(pEmail))
            lIntent.putExtra(Intent.EXTRA_SUBJECT, pSubject)
            lIntent.putExtra(Intent.EXTRA_TEXT, pText)
            if (pUri != null) {
                lIntent.putExtra(Intent.EXTRA_STREAM, pUri);
            }
            pContext.startActivity(lIntent)
        } catch (e: Resources.NotFoundException) {
            Toast.makeText(pContext, "No email APP in your mobile", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(pContext, "No email APP in your mobile", Toast.LENGTH_SHORT).show()
        }
    }

    fun isEmail(email: String): Boolean {
        val regex = "^[a-z0-9A-Z]([-_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"
        val p = Pattern.compile(regex)
        val m = p.matcher(email)
        return m.find()
    }

    fun startEmail(
        pContext: Context,
        pSubject: String,
        pText: String,
        pUri: Uri?,
        pEmail: String,
    ) {
        if (OtherAppUtil.hasInstalled(pContext, "com.google.android.gm")) {
            try {
                sendViaGmail(pContext, pSubject, pText, pUri, pEmail)
            } catch (pE: Exception) {
                sendViaChooser(pContext, pSubject, pText, pUri, pEmail)
            }
        } else {
            sendViaChooser(pContext, pSubject, pText, pUri, pEmail)
        }
    }
}
