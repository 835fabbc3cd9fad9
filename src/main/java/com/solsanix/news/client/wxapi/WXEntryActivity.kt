/*
 * Empty subclass; all WeChat callback handling comes from WXCallbackActivity.
 */
package com.solsanix.news.client.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
}
