/*
 * Helpers for content screens: a positioned custom toast, a blocking loading dialog, a share popup
 * gated on storage permissions, two WebView setups and a text-size picker. Apart from showToast,
 * they sit in the companion object and share no state between calls. The text-size flow has a
 * fixed order: showSetTextSize reads the stored size index and shows a choice dialog. A pick goes
 * to onTextSizeChosen, which saves the index, calls the page's getTextSize script, recreates the
 * activity and then dismisses the dialog.
 */
package com.solsanix.news.client.ui.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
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
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.util.AppUtil
import com.solsanix.news.client.util.share.SharePopupWindow
import com.solsanix.news.client.view.webview.BaseWebChromeClient
import com.solsanix.news.client.view.webview.VideoImpl

class ActivityContentHelper {
    @SuppressLint("ShowToast")
    fun showToast(text: String?) {
        // The layout and gravity are set on ToastUtils before every show, so each toast from here
        // uses the custom layout, bottom-aligned and offset 200 upward.
        ToastUtils.setView(R.layout.toast_custom_view)
        // ToastUtils 距离底边的xy轴偏移量
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200)
        ToastUtils.show(text)
    }

    companion object {

        /**
         * Returns null when the activity is finishing or destroyed, so callers must null-check. A
         * non-null dialog is already showing and cannot be cancelled, so the caller must dismiss
         * it.
         */
        fun getCommonLoadingDialog(activity: FragmentActivity): Dialog? {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.loading, null)
                val dialog = Dialog(activity, R.style.OGPLoadingDialog)
                    .apply {
                        setCancelable(false)
                        setContentView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        show()
                    }
                return dialog
            } else {
                return null
            }
        }

        @JvmStatic
        fun getSharePermission(context: Activity?, mSharePopupWindow: SharePopupWindow, mWebView: WebView?) {
            // The popup appears only if both storage permissions are already held; otherwise they
            // are requested and the popup waits for the result.
            if (XXPermissions.isHasPermission(context, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
                mSharePopupWindow.showAtLocation(mWebView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                XXPermissions.with(context)
                    .permission(
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE
                    )
                    .request(object : OnPermission {
                        override fun hasPermission(granted: List<String>, all: Boolean) {
                            // This callback can report a partial grant, and all is false then, so
                            // the popup appears only when both permissions were granted.
                            if (all) {
                                mSharePopupWindow.showAtLocation(mWebView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                            } else {
                                Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun noPermission(denied: List<String>, quick: Boolean) {
                            // When quick is true the denial counts as permanent, so the user is
                            // sent to the system permission settings instead of being asked again.
                            if (quick) {
                                Toast.makeText(context, "被永久拒绝授权，请手动授予权限后才能分享", Toast.LENGTH_SHORT).show()
                                XXPermissions.gotoPermissionSettings(context)
                            } else {
                                Toast.makeText(context, "获取权限失败，请授予权限后才能分享", Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        @JvmStatic
        fun initWebSetting(mWebView: WebView) {
            mWebView.setBackgroundColor(Color.parseColor("#00000000"))
            mWebView.setBackgroundResource(R.color.color_primary_app)
            // Setup for article pages: JavaScript, zoom, wide viewport and a cache mode that uses
            // cached content, even stale, before the network.
            val webSettings: WebSettings = mWebView.getSettings()
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

            // 设置支持缩放
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true
            webSettings.useWideViewPort = true
            webSettings.setSupportMultipleWindows(true)
            webSettings.setLoadWithOverviewMode(true)
            webSettings.setAppCacheEnabled(true)
            webSettings.domStorageEnabled = true
            webSettings.setGeolocationEnabled(true)
            // Long.MAX_VALUE puts no size cap of its own on the app cache.
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE)
            webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
            webSettings.databaseEnabled = true
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webSettings.defaultTextEncodingName = "UTF-8"
            mWebView.getSettings().setDomStorageEnabled(true)
            /* 设置图片加载属性 */
            webSettings.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            webSettings.blockNetworkImage = true
            // mixedContentMode exists only from Lollipop (API 21), hence the guard; ALWAYS_ALLOW
            // lets secure pages load insecure subresources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }

        @JvmStatic
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebSettingLive(mWebView: WebView, url: String, context: Activity) {
            val webSettings: WebSettings? = mWebView.getSettings()
            // If getSettings returns null, every setting is skipped, but the client, the load and
            // the chrome client still run.
            if (webSettings != null) {
                webSettings.allowFileAccess = true
                webSettings.builtInZoomControls = false
                webSettings.setSupportZoom(false) // 不支持画面缩放
                webSettings.savePassword = false
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                webSettings.javaScriptEnabled = true // 支持js
                webSettings.useWideViewPort = true //将图片调整到适合webview的大小
                webSettings.loadWithOverviewMode = true
                webSettings.pluginState = WebSettings.PluginState.ON // 支持插件
                webSettings.setGeolocationEnabled(true) // 启用地理定位
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.defaultTextEncodingName = "utf-8" //设置编码格式
                webSettings.domStorageEnabled = true

                // Unlike initWebSetting, this uses compatibility mode, so only some insecure
                // subresources may load on secure pages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 在5.0上解决http和https的混合问题
                    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }
            mWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true cancels loading of any URL that starts with "intent" or
                    // "youku" and does nothing else. Other URLs get the default handling.
                    if (url.startsWith("intent") || url.startsWith("youku")) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            mWebView.loadUrl(url)
            mWebView.webChromeClient = BaseWebChromeClient(VideoImpl(context, mWebView))
        }

        @JvmStatic
        fun showSetTextSize(context: Activity, mWebView: WebView) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context).setTitle("请选择")
            // The stored size is a numeric string used as the preselected index; a value that is
            // not an integer makes parseInt throw. For example, "2" preselects the third entry of
            // pref_title_text_size.
            val textSize: String = SettingDBHelper.getTextSize()
            val dialog: AlertDialog = builder.setSingleChoiceItems(R.array.pref_title_text_size, Integer.parseInt(textSize)) { dialog, which
                -> onTextSizeChosen(mWebView, context, dialog, which)
            }.setNegativeButton(R.string.news_content_cancel, null).show()
            AppUtil.fitDialog(dialog, context.windowManager)
        }

        private fun onTextSizeChosen(mWebView: WebView, context: Activity, dialog: DialogInterface, item: Int) {
            var textSize: String = SettingDBHelper.getTextSize()
            // Choices 0 to 3 become "0" to "3" (picking 1 saves "1"); any other index keeps the
            // current stored value, which is then saved again unchanged.
            when (item) {
                0 -> {
                    textSize = "0"
                }
                1 -> {
                    textSize = "1"
                }
                2 -> {
                    textSize = "2"
                }
                3 -> {
                    textSize = "3"
                }
                else -> {
                }
            }
            SettingDBHelper.saveTextSize(textSize)
            // The page script runs first, and then recreate rebuilds the whole activity so it
            // reloads with the new size. The dialog is dismissed last.
            mWebView.loadUrl("javascript:getTextSize()")
            context.recreate()
            dialog.dismiss()
        }
    }
}
