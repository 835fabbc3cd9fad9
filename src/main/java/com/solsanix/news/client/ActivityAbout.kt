/*
 * Shows the about screen, with the app version, a way to share a download message, and a long
 * press on the logo that shows the install channel. initView creates the share popup with this
 * activity as both its host and its item listener. initEvent wires the back icon, the logo long
 * press and the share button. Tapping share opens the popup, and choosing a channel calls
 * OnItemClick, which checks the network and passes text built from the version name to
 * UMShareUtil. onDestroy releases the share API held for this activity.
 */
package com.solsanix.news.client

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.solsanix.news.client.util.AppInfoUtil
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.NetInfoUtil
import com.solsanix.news.client.util.share.SharePopupWindow
import com.solsanix.news.client.util.share.UMShareUtil
import com.umeng.socialize.UMShareAPI

/**
 * 关于页面
 */
class ActivityAbout : BaseActivity() , SharePopupWindow.OnItemClickListener {

    /**
     * Called by the popup when a channel is chosen. With no network it shows a toast and returns
     * before any text is built. Otherwise it sends the text through the media of the chosen
     * channel.
     */
    override fun OnItemClick(pModelShareChannel: SharePopupWindow.ModelShareChannel) {
        if (!NetInfoUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.net_err_desc, Toast.LENGTH_SHORT).show()
            return
        }

        // The title, the version name and the download address are joined with no separator
        // between them.
        var shareContent =
            "资讯头条${DeviceInfoUtils.getAppVersionName()}http://downloads.example/download/news.apk"

        UMShareUtil(this).WXShare(
            pModelShareChannel.media,
            shareContent,
            22L,
            shareImagePaths,
            2,
            object : UMShareUtil.GetShareInfo {

                override fun onSuccess(pStatusCode: Int, msg: String) {
                }

                override fun onFailure(pStatusCode: Int) {

                }
            }
        )
    }

    /**
     * Set in initView. If it is still null, showSharePopup does nothing because of the safe call.
     */
    private var sharePopupWindow: SharePopupWindow? = null
    private var shareImagePaths: Array<String>? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initData() {
        (this.findViewById<View>(R.id.toolbar_title) as TextView).text = "关于资讯头条"
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener(this::onBackClick)
        findViewById<ImageView>(R.id.about_app_logo).setOnLongClickListener(this::onAppLogoLongClick)
        findViewById<Button>(R.id.bt_ShareKkj).setOnClickListener(this::showSharePopup)
    }

    override fun initView() {
        super.initView()
        // Passing this as the listener is what routes popup selections back into OnItemClick.
        sharePopupWindow = SharePopupWindow(this, this)
        val kkjVersion = findViewById<TextView>(R.id.kkj_version)
        // A layout without this label simply skips setting the version text.
        if (null != kkjVersion) {
            kkjVersion.text = "Version${DeviceInfoUtils.getAppVersionName()}"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The toast text is the app_store string formatted with the channel id. Returning false leaves
     * the long press unconsumed.
     */
    private fun onAppLogoLongClick(view: View): Boolean {
        showToast(resources.getString(R.string.app_store, AppInfoUtil.getAppChannelId(this)))
        return false
    }

    private fun showSharePopup(view: View?) {
        // Anchored to the share button and placed at bottom center with zero offsets.
        sharePopupWindow?.showAtLocation(
            findViewById<Button>(R.id.bt_ShareKkj),
            Gravity.BOTTOM or Gravity.CENTER,
            0,
            0
        )
    }
}
