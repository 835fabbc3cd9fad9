/*
 * Gathers static helpers that set up WebView pages for articles and live streams, show a share
 * popup once storage permission is held, show a blocking loading dialog, and let the user pick a
 * text size. The text-size pickers read and write the size through SettingDBHelper as a string
 * digit, which doubles as the selected list index. They then tell the loaded page to apply it by
 * loading javascript: URLs. Each helper works on the Activity and WebView passed in, and keeps no
 * state of its own.
 */
package com.solsanix.news.client.news.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.share.SharePopupWindow
import com.pelsaria.cutomwiget.webview.BaseWebChromeClient
import com.pelsaria.cutomwiget.webview.VideoImpl
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

class ActivityContentHelper {

    /**
     * Sets the toast layout, center gravity and a 200 pixel vertical offset on each call before
     * showing, so the text always appears in the custom view.
     */
    @SuppressLint("ShowToast")
    fun showToast(text: String?) {
        ToastUtils.setView(R.layout.toast_custom_view)
        ToastUtils.setGravity(Gravity.CENTER, 0, 200)
        ToastUtils.show(text)
    }

    companion object {
        /**
         * Shows the share popup anchored at the bottom center of the web view, but only while
         * MANAGE_EXTERNAL_STORAGE is granted. Otherwise it asks for that permission first. Any
         * exception thrown while checking or requesting is caught, and the method returns without
         * showing anything.
         */
        @JvmStatic
        fun getSharePermission(context: Activity, mSharePopupWindow: SharePopupWindow, mWebView: WebView?) {
            try {
                if (XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    mSharePopupWindow.showAtLocation(mWebView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                // A partial grant is handled the same as a failure: a toast is
                                // shown and the popup stays hidden.
                                if (allGranted) {
                                    mSharePopupWindow.showAtLocation(mWebView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                // A permanent denial can no longer be asked for in a dialog, so
                                // the user is sent to the app's permission settings page instead.
                                if (doNotAskAgain) {
                                    Toast.makeText(context, "被永久拒绝授权，请手动授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context)
                                } else {
                                    Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                }
            } catch (e: Exception) {

            }
        }



        /**
         * Configures a web view for article pages with JavaScript, DOM and database storage, zoom
         * and a fully transparent background. It does not load any URL, so callers load the page
         * after this call.
         */
        @JvmStatic
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebSetting(mWebView: WebView) {
            mWebView.setBackgroundColor(Color.parseColor("#00000000"))
            val settings = mWebView.getSettings()
            settings.setJavaScriptEnabled(true)
            settings.setJavaScriptCanOpenWindowsAutomatically(true)
            // 设置 WebView 布局算法
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            settings.setSupportZoom(true)
            settings.setBuiltInZoomControls(true)
            // Wide viewport together with overview mode lays the page out at its viewport width,
            // then zooms out to fit the screen.
            settings.setUseWideViewPort(true)
            // 设置是否支持多窗口  在一个 WebView 中显示多个 WebView 页面
            settings.setSupportMultipleWindows(true)
            settings.setLoadWithOverviewMode(true)
            //储存数据是否支持DOM
            settings.setDomStorageEnabled(true)
            // 启动地理定位 Boolean类型，告诉 WebView 启用 JS 地理定位 API 。默认为false
            settings.setGeolocationEnabled(true)
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND)
            //数据库存储 API  设置数据库可用。
            settings.setDatabaseEnabled(true)
            // A cached copy is used whenever one exists, even if it is stale, and the network is
            // only used on a cache miss.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)//设置H5的缓存打开方式
            //设置编码格式  获取WebView使用的默认文本编码。
            settings.setDefaultTextEncodingName("UTF-8")//设置字符编码

            mWebView.getSettings().setDomStorageEnabled(true)
            // This replaces the whole user agent with the fixed string rather than appending to
            // the default.
            mWebView.getSettings().setUserAgentString("User-Agent:Android")
            //是否下载图片  判断加载页面上的所有图像资源。如果图片无法显示的时候，应用程序需要支持自动图片加载模式
            settings.setLoadsImagesAutomatically(true)//支持自动加载图片
            //设置无图模式  用于判断是否从网络上加载图片
            settings.setBlockNetworkImage(true)
            //以兼容模式加载混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        /**
         * Prepares a web view for live pages, loads the URL, and then installs a chrome client
         * built around VideoImpl. The URL-blocking client is installed before loadUrl so that
         * redirects from the very first page load are already checked.
         */
        @JvmStatic
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebSettingLive(mWebView: WebView, url: String, context: Activity) {
            mWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    // URLs starting with either prefix return true, which cancels the navigation.
                    // Every other URL goes to the default handling and loads in this web view.
                    return if (url.startsWith("intent") || url.startsWith("youku")) {
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }
            }

            val mWebSettings = mWebView.getSettings()

            if (null != mWebSettings) {
                mWebSettings.setAllowFileAccess(true)
                mWebSettings.setBuiltInZoomControls(false)
                mWebSettings.setSupportZoom(false)
                mWebSettings.setSavePassword(false)
                mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)

                //支持javascript
                mWebSettings.setJavaScriptEnabled(true)
                mWebSettings.setUseWideViewPort(true) //将图片调整到适合webview的大小
                mWebSettings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小
                mWebSettings.setPluginState(WebSettings.PluginState.ON) //支持插件
                mWebSettings.setGeolocationEnabled(true) // 启用地理定位
                mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true) //设置JavaScript可以自动打开窗口
                mWebSettings.setDefaultTextEncodingName("utf-8") // 设置编码格式
                mWebSettings.setDomStorageEnabled(true)//允许DOM存储 给js添加了本地存储
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
            mWebView.loadUrl(url)

            val video = VideoImpl(context, mWebView)
            mWebView.webChromeClient = BaseWebChromeClient(video)
        }
        /**
         * Returns null when the activity is finishing or destroyed, because a dialog cannot be
         * shown over a dying window. Callers must handle null.
         */
        fun getCommonLoadingDialog(activity: FragmentActivity): Dialog? {
            var dialog: Dialog? = null
            if (!activity.isFinishing && !activity.isDestroyed) {

                val cView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
                dialog = Dialog(activity, R.style.OGPLoadingDialog)
                // The dialog is not cancelable, so back presses do not close it and the caller has
                // to dismiss it.
                dialog.setCancelable(false)
                dialog.setContentView(
                    cView, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
                dialog.show()
            }
            return dialog
        }

        @JvmStatic
        fun showSetTextSize(context: Activity, mWebView: WebView) {
            val isNightTheme0 = SettingDBHelper.getIsNightTheme()
            val sizeNames = arrayOf("超大", "大", "中", "小")
            XPopup.Builder(context)
                .isDarkTheme(isNightTheme0)
                .asCenterList("请选择", sizeNames, null, SettingDBHelper.getTextSize().toInt(), object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        var textSize = SettingDBHelper.getTextSize()
                        // Each position maps to the same digit as a string; for example, picking
                        // the third entry (position 2) saves "2". Any other position keeps the
                        // current value.
                        when (position) {
                            0 -> textSize = "0"
                            1 -> textSize = "1"
                            2 -> textSize = "2"
                            3 -> textSize = "3"
                        }
                        // The new size is saved before the page function runs, so the stored
                        // setting is already current when getTextSize is called.
                        SettingDBHelper.saveTextSize(textSize)
                        mWebView.loadUrl("javascript:getTextSize()")
                    }
                }, R.layout.my_list_popup, R.layout.my_list_popup_item
                ).show()
        }

        /**
         * Works like showSetTextSize, but calls a separate page function for each size and uses
         * the popup's default list layouts.
         */
        @JvmStatic
        fun showSetTextSize0(context: Activity, mWebView: WebView) {
            val isNightTheme0 = SettingDBHelper.getIsNightTheme()
            val sizeNames = arrayOf("超大", "大", "中", "小")
            XPopup.Builder(context)
                .isDarkTheme(isNightTheme0)
                .asCenterList("请选择", sizeNames, null, SettingDBHelper.getTextSize().toInt(), object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        var textSize = SettingDBHelper.getTextSize()
                        when (position) {
                            // Here the page is told to resize first, and the value is only saved
                            // after the when block finishes.
                            0 -> {
                                textSize = "0"
                                mWebView.loadUrl("javascript:showSuperBigSize()")
                            }
                            1 -> {
                                textSize = "1"
                                mWebView.loadUrl("javascript:showBigSize()")
                            }
                            2 -> {
                                textSize = "2"
                                mWebView.loadUrl("javascript:showMidSize()")
                            }
                            3 -> {
                                textSize = "3"
                                mWebView.loadUrl("javascript:showSmallSize()")
                            }
                        }
                        SettingDBHelper.saveTextSize(textSize)
                    }
                }).show()
        }
    }
}
