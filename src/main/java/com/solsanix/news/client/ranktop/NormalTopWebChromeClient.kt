package com.solsanix.news.client.ranktop

import android.webkit.WebChromeClient

/**
 * Overrides nothing: the ranking page runs with a plain WebChromeClient.
 */
class NormalTopWebChromeClient : WebChromeClient()
