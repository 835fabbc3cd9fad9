/*
 * Makes the PKCE pair: a random verifier and its S256 challenge, which login sends as
 * code_challenge.
 */
package com.solsanix.news.client.auth

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

object Pkce {
    private val random = SecureRandom()
    /**
     * Holds 66 unreserved characters. A 64-character verifier drawn from them falls within the 43
     * to 128 characters that PKCE allows.
     */
    private val verifierChars: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9') + listOf('-', '.', '_', '~')

    fun codeVerifier(length: Int = 64): String = buildString {
        repeat(length) {
            append(verifierChars[random.nextInt(verifierChars.size)])
        }
    }

    fun codeChallengeS256(verifier: String): String {
        // The 32-byte digest, encoded as URL-safe Base64 with no padding and no line breaks,
        // always becomes 43 characters.
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(
            digest,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
}
