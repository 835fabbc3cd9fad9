/*
 * Starts a browser sign-in with an authorization code and PKCE, and keeps the caller's callback
 * until HuaweiAuthCallbackActivity or cancel returns a result. init must be called before login.
 * login writes the state, verifier and redirect to the shared "huawei_oauth" preferences, which
 * the callback activity later reads. Only one login can be pending at a time.
 */
package com.solsanix.news.client.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.UUID

object HuaweiWebOAuth {
    private lateinit var clientId: String
    private lateinit var redirectUri: String

    private var authInProgress: Boolean = false
    /**
     * Held until the result is dispatched, so it survives the browser round trip, and cleared then
     * so a finished caller is not kept alive.
     */
    private var callbackRef: HuaweiOAuthCallback? = null
    private lateinit var appContext: Context

    fun init(context: Context, clientId: String, redirectUri: String) {
        appContext = context.applicationContext
        this.clientId = clientId
        this.redirectUri = redirectUri
    }

    fun login(
        activity: Activity,
        scopes: String = "openid profile",
        callback: HuaweiOAuthCallback
    ) {
        // Only clientId is checked, and init sets it together with redirectUri.
        if (!this::clientId.isInitialized) {
            throw IllegalStateException("HuaweiWebOAuth not initialized. Call init() first.")
        }
        // A second login gets an Error at once, and the pending callback stays in place.
        if (authInProgress) {
            callback.onResult(HuaweiOAuthResult.Error("Another auth is in progress"))
            return
        }

        val state = UUID.randomUUID().toString()
        val codeVerifier = Pkce.codeVerifier()
        val challenge = Pkce.codeChallengeS256(codeVerifier)

        // These values must be stored before the browser opens, because the callback activity
        // reads them when the redirect comes back.
        activity.getSharedPreferences("huawei_oauth", Context.MODE_PRIVATE)
            .edit()
            .putString("state", state)
            .putString("code_verifier", codeVerifier)
            .putString("redirect_uri", redirectUri)
            .apply()

        // The callback is set before the browser starts, so a redirect that comes back quickly
        // still finds a receiver.
        callbackRef = callback
        authInProgress = true

        val authUri = Uri.Builder()
            .scheme("https")
            .authority("oauth-login.cloud.huawei.com")
            .path("/oauth2/v3/authorize")
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", scopes)
            .appendQueryParameter("state", state)
            .appendQueryParameter("access_type", "offline")
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, authUri))
    }

    /**
     * Does nothing when no login is pending, so calling it again has no effect.
     */
    fun cancel(reason: String = "user_cancelled") {
        if (!authInProgress) return
        dispatchFromCallbackActivity(HuaweiOAuthResult.Cancel(reason))
    }

    internal fun dispatchFromCallbackActivity(result: HuaweiOAuthResult) {
        // The flag and the reference are cleared before the callback runs, so the callback can
        // start a new login.
        authInProgress = false
        val cb = callbackRef
        callbackRef = null
        cb?.onResult(result)
    }
}
