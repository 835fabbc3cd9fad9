/*
 * Groups helpers for article screens: a styled toast, a blocking loading dialog,
 * storage-permission checks before showing a share popup, WebView setup for article and live
 * pages, and a text-size picker. The picker reads the saved size code ("0" to "3") from
 * SettingDBHelper, uses it as the preselected index, and passes the chosen index to one of two
 * private helpers. Those helpers persist the new code and notify the page through javascript:
 * URLs. The three share-permission methods follow the same flow and differ only in the view the
 * popup is anchored to.
 */
package com.solsanix.news.client.article.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.util.share.SharePopupWindow
import com.solsanix.news.client.view.HackyViewPager
import com.solsanix.news.client.view.webview.BaseWebChromeClient
import com.solsanix.news.client.view.webview.VideoImpl
import com.lxj.xpopup.XPopup

/**
 * Only showToast needs an instance; everything else lives in the companion object.
 */
class ActivityContentHelper {

    /**
     * 显示toast
     */
    @SuppressLint("ShowToast")
    fun showToast(text: String?) {
        // ToastUtils is configured through static calls, so the layout and bottom offset of 200
        // set here stay in effect for later ToastUtils.show calls as well.
        ToastUtils.setView(R.layout.toast_custom_view)
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200)
        ToastUtils.show(text)
    }

    companion object {

        /**
         * Maps index 0..3 to a page function ordered from largest to smallest and stores the index
         * itself as the code, e.g. i=2 calls showMidSize() and saves "2". The parameter s is not
         * read.
         */
        private fun applyTextSizeScript(mWebView: WebView, i: Int, s: String?) {
            // Starts from the stored value so an index outside 0..3 runs no script and just
            // re-saves the existing code.
            var textSize = SettingDBHelper.getTextSize()
            when (i) {
                0 -> {
                    mWebView.loadUrl("javascript:showSuperBigSize()")
                    textSize = "0"
                }
                1 -> {
                    mWebView.loadUrl("javascript:showBigSize()")
                    textSize = "1"
                }
                2 -> {
                    mWebView.loadUrl("javascript:showMidSize()")
                    textSize = "2"
                }
                3 -> {
                    mWebView.loadUrl("javascript:showSmallSize()")
                    textSize = "3"
                }
                else -> {
                }
            }
            SettingDBHelper.saveTextSize(textSize)
        }

        /**
         * Unlike applyTextSizeScript, this saves first and then calls the single page function
         * getTextSize() for every choice, so the page is not told the size in the call itself.
         */
        private fun saveTextSizeAndRefresh(mWebView: WebView, i: Int, s: String?) {
            var textSize = SettingDBHelper.getTextSize()
            when (i) {
                0 -> textSize = "0"
                1 -> textSize = "1"
                2 -> textSize = "2"
                3 -> textSize = "3"
                else -> {
                }
            }
            SettingDBHelper.saveTextSize(textSize)
            // Runs even when i is out of range, in which case the stored code is unchanged.
            mWebView.loadUrl("javascript:getTextSize()")
        }

        /**
         * 公共Loading样式，请勿更改
         */
        fun getCommonLoadingDialog(activity: FragmentActivity): Dialog? {
            // Returns null instead of showing a dialog on an activity that is finishing or gone,
            // so callers must null-check the result.
            if (activity.isFinishing || activity.isDestroyed) return null
            val loadingView: View = LayoutInflater.from(activity).inflate(R.layout.loading, null)
            val loadingDialog = Dialog(activity, R.style.OGPLoadingDialog)
            // Not cancelable, so the back key does not close it; whoever called this must dismiss
            // the returned dialog.
            loadingDialog.setCancelable(false)
            loadingDialog.setContentView(loadingView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            loadingDialog.show()
            return loadingDialog
        }

        /**
         * 检测分享权限
         */
        @JvmStatic
        fun getSharePermission(context: Activity?, mSharePopupWindow: SharePopupWindow, mWebView: WebView?) {
            // With both storage permissions already granted the popup opens at once at
            // bottom-centre of the WebView; otherwise a request is made and the popup opens only
            // from the callback.
            when {
                XXPermissions.isHasPermission(context, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE) -> mSharePopupWindow.showAtLocation(mWebView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                else -> XXPermissions.with(context)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                        .request(object : OnPermission {
                            override fun noPermission(denied: List<String>, quick: Boolean) {
                                // quick is true when the denial is permanent, so the user is sent
                                // to the system permission settings because asking again cannot
                                // succeed.
                                if (quick) {
                                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(context)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun hasPermission(granted: List<String>, all: Boolean) {
                                // all is false when only some of the requested permissions were
                                // granted; the popup stays closed in that case.
                                if (all) {
                                    mSharePopupWindow.showAtLocation(mWebView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
            }
        }

        /**
         * 检测分享权限
         */
        @JvmStatic
        fun getSharePermission0(context: Activity?, mSharePopupWindow: SharePopupWindow, hackyViewPager: HackyViewPager) {
            // Same permission flow as getSharePermission, anchored to the view pager instead.
            when {
                XXPermissions.isHasPermission(context, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE) -> mSharePopupWindow.showAtLocation(hackyViewPager, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                else -> XXPermissions.with(context)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                        .request(object : OnPermission {
                            override fun noPermission(denied: List<String>, quick: Boolean) {
                                if (quick) {
                                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(context)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun hasPermission(granted: List<String>, all: Boolean) {
                                if (all) {
                                    mSharePopupWindow.showAtLocation(hackyViewPager, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
            }
        }

        /**
         * 检测分享权限
         */
        @JvmStatic
        fun getSharePermission1(context: Activity?, mSharePopupWindow: SharePopupWindow, relativeLayout: RelativeLayout) {
            // Same permission flow as getSharePermission, anchored to the relative layout instead.
            when {
                XXPermissions.isHasPermission(context, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE) -> mSharePopupWindow.showAtLocation(relativeLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                else -> XXPermissions.with(context)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                        .request(object : OnPermission {
                            override fun noPermission(denied: List<String>, quick: Boolean) {
                                if (quick) {
                                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(context)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun hasPermission(granted: List<String>, all: Boolean) {
                                if (all) {
                                    mSharePopupWindow.showAtLocation(relativeLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
            }
        }

        /**
         * Configures the article WebView: transparent background, JavaScript, zoom with controls,
         * wide viewport, DOM storage and database storage, cache-first loading and UTF-8 as the
         * default encoding.
         */
        @JvmStatic
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebSetting(mWebView: WebView) {
            mWebView.run {
                // A colour with alpha 00 is fully transparent, so whatever lies behind the WebView
                // shows through.
                setBackgroundColor(Color.parseColor("#00000000"))
                settings.run {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                    //设置可以支持缩放
                    setSupportZoom(true)
                    //设置出现缩放工具
                    builtInZoomControls = true
                    //扩大比例的缩放
                    useWideViewPort = true
                    setSupportMultipleWindows(true)
                    loadWithOverviewMode = true
                    setAppCacheEnabled(true)
                    domStorageEnabled = true
                    setGeolocationEnabled(true)
                    // Long.MAX_VALUE sets no practical cap on the app cache size.
                    setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
                    pluginState = WebSettings.PluginState.ON_DEMAND
                    //H5的缓存打开
                    databaseEnabled = true
                    //设置缓存模式
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    //设置编码格式
                    defaultTextEncodingName = "UTF-8"
                }
                settings.domStorageEnabled = true
                settings.apply {
                    // Images load automatically on KitKat and later and not on earlier versions.
                    this.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    // Network images stay blocked until something sets blockNetworkImage back to
                    // false.
                    this.blockNetworkImage = true
                }
                // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP resources; the constant
                // exists only from Lollipop on, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.apply {
                        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    }
                }
            }
        }

        /**
         * Configures the live-page WebView without zoom and with a single-column layout, installs
         * a client that swallows some URL schemes, loads the given url and attaches the chrome
         * client.
         */
        @JvmStatic
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebSettingLive(mWebView: WebView, url: String, context: Activity) {
            val webSetting = mWebView.settings
            // Every setting below is applied only when the settings object is non-null; the
            // client, the load and the chrome client are set either way.
            if (null != webSetting) {
                webSetting.allowFileAccess = true
                webSetting.builtInZoomControls = false
                webSetting.setSupportZoom(false)
                webSetting.savePassword = false
                webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                webSetting.javaScriptEnabled = true
                webSetting.useWideViewPort = true
                webSetting.loadWithOverviewMode = true
                webSetting.pluginState = WebSettings.PluginState.ON
                webSetting.setGeolocationEnabled(true)
                webSetting.javaScriptCanOpenWindowsAutomatically = true
                webSetting.defaultTextEncodingName = "utf-8"
                webSetting.domStorageEnabled = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
            }
            mWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return when {
                        // Returning true tells the WebView the URL was handled, so links starting
                        // with "intent" or "youku" are dropped instead of loaded; any other URL
                        // gets the default handling. The prefix test also matches any URL that
                        // merely begins with those letters.
                        url.startsWith("intent") -> true
                        url.startsWith("youku") -> true
                        else -> super.shouldOverrideUrlLoading(view, url)
                    }
                }
            }
            mWebView.loadUrl(url)
            mWebView.webChromeClient = BaseWebChromeClient(VideoImpl(context, mWebView))
        }
        /**
         * The labels run from largest to smallest, so each position equals the stored code.
         * Integer.parseInt throws if the saved value is not a decimal integer, e.g. "2" preselects
         * the third item.
         */
        @JvmStatic
        fun showSetTextSize(context: Activity, mWebView: WebView) {
            val builder = XPopup.Builder(context)
            val ss = arrayOf("超大", "大", "中", "小")
            val textSize: String = SettingDBHelper.getTextSize()
            // The chosen item goes to saveTextSizeAndRefresh, which saves the code and then has
            // the page call getTextSize().
            builder.asCenterList("请选择", ss, null, Integer.parseInt(textSize))
            { i, s ->
                saveTextSizeAndRefresh(mWebView, i, s)
            }.show()
        }
        /**
         * Same picker as showSetTextSize, but the choice goes to applyTextSizeScript, which calls
         * the size-specific page function before saving.
         */
        @JvmStatic
        fun showSetTextSize0(context: Activity, mWebView: WebView) {
            val builder = XPopup.Builder(context)
            val ss = arrayOf("超大", "大", "中", "小")
            val textSize: String = SettingDBHelper.getTextSize()
            builder.asCenterList("请选择", ss, null, Integer.parseInt(textSize))
            { i, s ->
                applyTextSizeScript(mWebView, i, s)
            }.show()
        }
    }

}
