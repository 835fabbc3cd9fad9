package com.solsanix.news.client.util.tools.richtext

/**
 * The same getter as EasyImageGetter.
 */
typealias EasyImageGetter1 = EasyImageGetter
