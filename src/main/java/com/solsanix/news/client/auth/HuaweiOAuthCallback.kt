/*
 * Receives the single result of one HuaweiWebOAuth login attempt.
 */
package com.solsanix.news.client.auth

fun interface HuaweiOAuthCallback {
    fun onResult(result: HuaweiOAuthResult)
}
