/*
 * Shows an about screen with a title, a version label and a button that opens a share popup. The
 * popup is created in initView with this activity as its item listener. Until then
 * sharePopupWindow is null, and the safe call in the share button's click handler does nothing. A
 * chosen channel comes back through OnItemClick, which checks the network and then passes a fixed
 * text plus the version name to UMShareUtil.WXShare. onDestroy releases the UMShareAPI instance
 * obtained for this activity.
 */
package com.solsanix.news.client.ui

import android.annotation.SuppressLint
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.solsanix.news.client.R
import com.solsanix.news.client.util.AppInfoUtil
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.NetInfoUtil
import com.solsanix.news.client.util.share.SharePopupWindow
import com.solsanix.news.client.util.share.UMShareUtil
import com.umeng.socialize.UMShareAPI

class ActivityAbout() : BaseActivity1(), SharePopupWindow.OnItemClickListener {

    /**
     * Null until initView runs; every use goes through a safe call.
     */
    private var sharePopupWindow: SharePopupWindow? = null

    private var shareImages: Array<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }


    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<TextView>(R.id.toolbar_title).text = "关于示例资讯"
    }


    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.about_app_logo).setOnLongClickListener {
            // Formats the channel id from AppInfoUtil into the app_store string resource and shows
            // it as a toast.
            showToast(resources.getString(R.string.app_store, AppInfoUtil.getAppChannelId(this)))
            // Returning false reports the long click as not consumed.
            false
        }

        findViewById<Button>(R.id.bt_ShareKkj).setOnClickListener {
            sharePopupWindow?.showAtLocation(findViewById<Button>(R.id.bt_ShareKkj), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }

    }

    override fun initView() {
        super.initView()
        sharePopupWindow = SharePopupWindow(this, this)
        findViewById<TextView>(R.id.kkj_version)?.text = "Version" + DeviceInfoUtils.getAppVersionName()
    }


    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }


    /**
     * Without a network connection the share is abandoned with a toast, and no UMShareUtil is
     * created.
     */
    override fun OnItemClick(pModelShareChannel: SharePopupWindow.ModelShareChannel) {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.net_err_desc, Toast.LENGTH_SHORT).show()
            return
        }
        val umShareUtil = UMShareUtil(this)
        // The share text is the app name, then the version name, then the download address, joined
        // with no separators; the callback ignores both success and failure.
        umShareUtil.WXShare(
            pModelShareChannel.media,
            "示例资讯${DeviceInfoUtils.getAppVersionName()}http://app.newsclient.example/appdown/android.html",
            22, shareImages, 2, object : UMShareUtil.GetShareInfo {
                override fun onSuccess(pStatusCode: Int, msg: String) {
                }

                override fun onFailure(pStatusCode: Int) {
                }
            }
        )
    }


}
