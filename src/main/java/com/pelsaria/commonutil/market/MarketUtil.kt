/*
 * Sends the user to app stores, a browser, or the system installer and uninstaller by building
 * view and delete intents. installAppFromAssets copies a bundled APK to app-specific storage and
 * hands the file to installApp. openMarketGPDetail and openMarketGP try an explicit
 * com.android.vending activity first; the detail variant falls back to openMarket, which tries
 * another store, then a market URI, then BrowserUtil. Most launch intents add
 * FLAG_ACTIVITY_NEW_TASK so they can be started from a non-activity Context.
 */
package com.pelsaria.commonutil.market

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider

import com.pelsaria.commonutil.file.FileAssetsUtil
import com.pelsaria.commonutil.file.FileUtil
import com.pelsaria.commonutils.OtherAppUtil
import com.pelsaria.commonutils.browser.BrowserUtil
import com.pelsaria.commonutils.provider.ProviderUtil

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * MarketUtil class
 */
object MarketUtil {

    private val TAG = MarketUtil::class.java.simpleName

    /**
     * Prefix for a store detail link; a package name is meant to follow the trailing id=.
     */
    const val MARKET_GP_URL = "https://play.google.com/store/apps/details?id="

	
	/**
	 * Install target app by Market
	 * @param pContext				
	 * @param pFile					APK Path
	 */
    @JvmStatic
    fun installApp(pContext: Context?, pFile: File?) {

        // A missing file or null context makes the call do nothing, and no result is reported to
        // the caller.
        if (pFile != null && pFile.exists() == true && pContext != null) {
            var installAppIntent = Intent()
            installAppIntent.action = Intent.ACTION_VIEW
            installAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            var uri: Uri?
            
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, file URIs handed to other apps throw FileUriExposedException, so a
                // content URI from the FileProvider is used with a read grant; the file must lie
                // in a path the provider's configuration exposes, or getUriForFile throws.
                installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                uri =  FileProvider.getUriForFile(pContext, ProviderUtil.getAuthority(pContext, com.pelsaria.commonutils.provider.FileProvider::class.java.name), pFile)
            } else {
                // Below API 24 the installer accepts a plain file URI.
                uri = Uri.fromFile(pFile)
            }

            // This APK MIME type is what lets the system package installer resolve the intent.
            installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive")
            pContext.startActivity(installAppIntent)
        }
    }

    /**
     * Install target app by Market from Assets
     * @param pContext
     * @param pFileName                  APK Name
     */
    @JvmStatic
    fun installAppFromAssets(pContext: Context, pFileName: String?) {

        if (pFileName != null && pFileName.isNotEmpty()) {

            // The copy is written into the app-specific external Downloads directory under the
            // same name as the asset.
            val saveDir = pContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
            val savePath = FileUtil.addSlash(saveDir)!! + pFileName

            val state = FileAssetsUtil.assets2File(pContext, pFileName, savePath, "")

            // The install is attempted only when the asset copy reports success.
            if(state == true) {
                installApp(pContext, File(savePath))
            }
        }
    }

    /**
     * Open Market by App packageName
     * @param pContext						
     * @param pPackageName					The target app packageName.
     * @param pUrl							if there are no Market, this url is called by WebBrowser.
     * @param openBrowser					Call by Browser.
     * @return								'true' only if a market app was started.
     */
    @JvmStatic
    fun openMarket(pContext: Context, pPackageName: String = pContext.packageName, pUrl: String = "http://www.appstore-home.example/", openBrowser: Boolean = false): Boolean {
        // Stays false unless a store activity is actually started; browser fallbacks and caught
        // exceptions leave it false.
        var result = false
        var intent: Intent

        try {

            // With openBrowser set, every store lookup is skipped and the method returns false.
            if (openBrowser == true) {
                // Call by Browser.
                BrowserUtil.openBrowser(pContext, pUrl)
            } else {
                intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                var isSamsung = false

                // When com.sec.android.app.samsungapps is installed, the intent targets that
                // package's Main activity explicitly, with an appDetail query for the package.
                if (OtherAppUtil.hasInstalled(pContext, "com.sec.android.app.samsungapps") == true) {
                    isSamsung = true
                    intent.data = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$pPackageName")
                    intent.`package` = "com.sec.android.app.samsungapps"
                    intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
                } else {
                    intent.data = Uri.parse("market://details?id=$pPackageName")
                }

                // resolveActivity returns null when no activity can handle the intent, so
                // startActivity is only called on intents that have a handler.
                if (intent.resolveActivity(pContext.packageManager) != null) {
                    pContext.startActivity(intent)
                    result = true
                } else {

                    // Only the data is replaced; the package and class set above stay on the
                    // intent, so this second attempt still targets the same component with the
                    // market URI.
                    if (isSamsung == true) {
                        intent.data = Uri.parse("market://details?id=$pPackageName")
                    }

                    if (intent.resolveActivity(pContext.packageManager) != null) {
                        pContext.startActivity(intent)
                        result = true
                    } else {
                        // When neither attempt resolves, pUrl opens in a browser and false is
                        // returned.
                        BrowserUtil.openBrowser(pContext, pUrl)
                        return result
                    }
                }
            }
        } catch (e: Exception) { }

        // Also reached after any exception inside the try, which is swallowed.
        return result
    }

    /**
     * Open Market GP by url.
     * @param pContext
     * @param pMarketGPUrl
     */
    @JvmStatic
    fun openMarketGP(pContext: Context, pMarketGPUrl: String) {

        // The Play Store activity is addressed by explicit class; a missing package, an
        // unresolvable activity, or an exception on start all fall back to opening the same URL in
        // a browser.
        if (OtherAppUtil.hasInstalled(pContext, "com.android.vending") == true) {
            var intent = Intent()
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(pMarketGPUrl)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (intent.resolveActivity(pContext.packageManager) != null) {
                try {
                    pContext.startActivity(intent)
                } catch (e: Exception) {
                    BrowserUtil.openBrowser(pContext, pMarketGPUrl)
                }
            } else {
                BrowserUtil.openBrowser(pContext, pMarketGPUrl)
            }
        } else {
            BrowserUtil.openBrowser(pContext, pMarketGPUrl)
        }
    }

    /**
     * Open Market GP Detail Page.
     * @param pContext
     * @param pPackageName
     */
    @JvmStatic
    fun openMarketGPDetail(pContext: Context, pPackageName: String = pContext.packageName) {

        // Every failure path passes the detail URL as pUrl, so openMarket's last-resort browser
        // fallback lands on the same detail page.
        if (OtherAppUtil.hasInstalled(pContext, "com.android.vending") == true) {
            var intent = Intent()
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$pPackageName")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (intent.resolveActivity(pContext.packageManager) != null) {
                try {
                    pContext.startActivity(intent)
                } catch (e: Exception) {
                    openMarket(pContext, pPackageName, "https://play.google.com/store/apps/details?id=$pPackageName")
                }
            } else {
                openMarket(pContext, pPackageName, "https://play.google.com/store/apps/details?id=$pPackageName")
            }
        } else {
            openMarket(pContext, pPackageName, "https://play.google.com/store/apps/details?id=$pPackageName")
        }
    }

    /**
     * Open Amazon Market by target app packageName.
     * @param context
     * @param pkg
     */
    @JvmStatic
    fun openMarketOfAmazon(context: Context, pkg: String) {
        try {
            var intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // No resolveActivity check is made here; if nothing handles this scheme, the exception
            // is caught and nothing opens.
            intent.data = Uri.parse("amzn://apps/android?p=$pkg")
            context.startActivity(intent)
        } catch (e: Exception) { }
    }

    /**
     * Uninstall app.
     * @param pContext
     * @param pPackageName
     */
    @JvmStatic
    fun uninstallApp(pContext: Context, pPackageName: String) {

        // ACTION_DELETE with a package URI asks the system to show its uninstall confirmation,
        // which the user still has to accept.
        var uninstallIntent = Intent()
        uninstallIntent.action = Intent.ACTION_DELETE
        uninstallIntent.data = Uri.parse("package:$pPackageName")
        pContext.startActivity(uninstallIntent)
	}
}
