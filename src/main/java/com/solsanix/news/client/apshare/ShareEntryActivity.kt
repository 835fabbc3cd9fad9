/*
 * Declares an activity that takes all of its behavior from ShareCallbackActivity and adds nothing.
 */
package com.solsanix.news.client.apshare

import com.umeng.socialize.media.ShareCallbackActivity

class ShareEntryActivity() : ShareCallbackActivity() {


}
