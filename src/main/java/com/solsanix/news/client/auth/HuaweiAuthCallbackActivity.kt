/*
 * Turns the browser redirect after sign-in into one HuaweiOAuthResult by checking it against what
 * HuaweiWebOAuth.login saved in the "huawei_oauth" preferences. Both launch paths run
 * handleCallbackUri, which clears the one-time values, passes the result to
 * HuaweiWebOAuth.dispatchFromCallbackActivity, and then the activity closes itself with no
 * animation.
 */
package com.solsanix.news.client.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class HuaweiAuthCallbackActivity : Activity() {
    private fun handleCallbackUri(uri: Uri?) {
        val prefs = getSharedPreferences("huawei_oauth", Context.MODE_PRIVATE)
        val savedState = prefs.getString("state", null)
        val savedRedirect = prefs.getString("redirect_uri", null)
        val verifier = prefs.getString("code_verifier", "") ?: ""

        val code = uri?.getQueryParameter("code")
        val state = uri?.getQueryParameter("state")
        // Only scheme and host are rebuilt, so a saved redirect_uri that has a path or port never
        // matches it and gives an Error.
        val incomingRedirect = uri?.let { it.scheme + "://" + it.host }

        val result = when {
            uri == null -> HuaweiOAuthResult.Error("No URI")
            incomingRedirect != savedRedirect -> HuaweiOAuthResult.Error("Redirect URI mismatch")
            // State is checked before the code, so a redirect with a wrong state is an Error even
            // when it carries a code.
            state.isNullOrEmpty() || state != savedState -> HuaweiOAuthResult.Error("Invalid state")
            code.isNullOrEmpty() -> HuaweiOAuthResult.Cancel("user_cancelled_or_no_code")
            else -> HuaweiOAuthResult.Success(authCode = code, state = state, codeVerifier = verifier)
        }

        // The verifier has already been copied into the result, so it can be cleared here, while
        // redirect_uri is kept.
        prefs.edit().remove("state").remove("code_verifier").apply()
        HuaweiWebOAuth.dispatchFromCallbackActivity(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleCallbackUri(intent?.data)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleCallbackUri(intent?.data)
        finish()
        overridePendingTransition(0, 0)
    }
}
