/*
 * Creates PKCE code verifiers and their S256 challenges.
 */
package com.solsanix.news.client.util

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

// ================ RFC 7636 ================
object Pkce {
    /**
     * Sixty-four copies of the 62-character alphabet are pooled, shuffled with SecureRandom and
     * cut to 64 characters, so a character may repeat.
     */
    fun randomCodeVerifier(): String = (1..64).map { ('a'..'z') + ('A'..'Z') + ('0'..'9') }.flatten()
        .shuffled(SecureRandom()).take(64).joinToString("")

    @Throws(NoSuchAlgorithmException::class)
    fun codeChallengeS256(verifier: String): String {
        // The verifier's ASCII bytes are hashed and encoded as URL-safe Base64 without padding or
        // line breaks.
        val bytes = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
