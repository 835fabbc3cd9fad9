/*
 * Gives the three outcomes a login can end in: a code plus its PKCE verifier, a cancel, or an
 * error.
 */
package com.solsanix.news.client.auth

sealed class HuaweiOAuthResult {
    data class Success(
        val authCode: String,
        val state: String,
        val codeVerifier: String
    ) : HuaweiOAuthResult()

    data class Cancel(val reason: String = "user_cancelled_or_no_code") : HuaweiOAuthResult()

    data class Error(val message: String, val cause: Throwable? = null) : HuaweiOAuthResult()
}
