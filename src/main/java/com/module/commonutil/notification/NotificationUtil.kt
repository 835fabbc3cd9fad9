/*
 * Builds notifications for the channels described by ChannelInfo, registers and deletes those
 * channels on Android O and later, and detects whether the system notification bar uses light
 * title text. Both createNotification overloads copy the channel's id, priority and lock-screen
 * visibility onto a NotificationCompat builder and add default sound, vibration or lights from the
 * same entry. Detection renders a throwaway notification's content view, finds its title TextView
 * and compares that color with black. The result is cached in SPreferenceUtil under one key, so
 * later isDarkNotificationBar calls with init false read the cache instead of rendering again.
 */
package com.module.commonutil.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Color.BLACK
import android.graphics.Color.blue
import android.graphics.Color.green
import android.graphics.Color.red
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import com.pelsaria.database.preference.SPreferenceUtil

import java.util.ArrayList

import kotlin.math.sqrt

object NotificationUtil {

    /**
     * Returns a finished Notification whose title and text come from the arguments; the large icon
     * is decoded from the resource on every call.
     */
    @JvmStatic
    fun createNotification(
        pContext: Context,
        pChannelInfo: ChannelInfo,
        pSmallIconResId: Int,
        pLargeIconResId: Int,
        pContentTitle: CharSequence?,
        pContentText: CharSequence?,
        pContentIntent: PendingIntent?,
        pShouldAutoCancel: Boolean
    ): Notification? {

        val builder = NotificationCompat
            .Builder(pContext, pChannelInfo.channelId)
            .setSmallIcon(pSmallIconResId)
            .setLargeIcon(BitmapFactory.decodeResource(pContext.resources, pLargeIconResId))
            .setContentTitle(pContentTitle)
            .setContentText(pContentText)
            .setContentIntent(pContentIntent)
            .setAutoCancel(pShouldAutoCancel)
            .setPriority(pChannelInfo.priority)
            .setVisibility(pChannelInfo.lockScreenVisibility)

        // Sound needs priority 0 (PRIORITY_DEFAULT) or higher, so Testing and Charging
        // (PRIORITY_LOW, -1) get no default sound while Push (PRIORITY_HIGH) gets sound, vibration
        // and lights; setDefaults is skipped when no flag is set.
        var flags = 0
        if (pChannelInfo.priority >= 0) flags = flags or NotificationCompat.DEFAULT_SOUND
        if (pChannelInfo.shouldVibrate()) flags = flags or NotificationCompat.DEFAULT_VIBRATE
        if (pChannelInfo.shouldShowLights()) flags = flags or NotificationCompat.DEFAULT_LIGHTS
        if (flags != 0) builder.setDefaults(flags)

        return builder.build()
    }

    /**
     * Unlike the overload above, this one takes custom RemoteViews as content and returns the
     * builder unbuilt, so the caller can still change it before calling build().
     */
    @JvmStatic
    fun createNotification(
        pContext: Context,
        pChannelInfo: ChannelInfo,
        pSmallIconResId: Int,
        pLargeIconResId: Int,
        pContentViews: RemoteViews?,
        pContentIntent: PendingIntent?,
        pShouldAutoCancel: Boolean
    ): NotificationCompat.Builder? {
        val builder = NotificationCompat
            .Builder(pContext, pChannelInfo.channelId)
            .setSmallIcon(pSmallIconResId)
            .setLargeIcon(BitmapFactory.decodeResource(pContext.resources, pLargeIconResId))
            .setContent(pContentViews)
            .setContentIntent(pContentIntent)
            .setAutoCancel(pShouldAutoCancel)
            .setPriority(pChannelInfo.priority)
            .setVisibility(pChannelInfo.lockScreenVisibility)

        // Same default-flag rule as the first overload, so both kinds of notification behave alike
        // for each channel.
        var flags = 0
        if (pChannelInfo.priority >= 0) flags = flags or NotificationCompat.DEFAULT_SOUND
        if (pChannelInfo.shouldVibrate()) flags = flags or NotificationCompat.DEFAULT_VIBRATE
        if (pChannelInfo.shouldShowLights()) flags = flags or NotificationCompat.DEFAULT_LIGHTS
        if (flags != 0) builder.setDefaults(flags)

        return builder
    }

    /**
     * Runs the color check on a new thread and returns at once; the outcome is only written to
     * preferences for later isDarkNotificationBar calls.
     */
    @JvmStatic
    fun checkColorOfNotificationBar(pContext: Context) {
        Thread(Runnable {
            applyDarkNotificationBar(pContext)
        }).start()
    }

    @JvmStatic
    fun createNotificationChannels(pContext: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = pContext.getSystemService(NotificationManager::class.java)
            if (notificationManager != null) {
                // Creates one channel per enum constant, with importance derived from the
                // constant's legacy priority.
                for (channelInfo in ChannelInfo.values()) {
                    val notificationChannel = NotificationChannel(
                        channelInfo.channelId,
                        channelInfo.channelName,
                        channelInfo.importanceMapToPriority
                    )

                    with(notificationChannel) {
                        description = channelInfo.channelDescription
                        enableVibration(channelInfo.shouldVibrate())
                        enableLights(channelInfo.shouldShowLights())
                        setShowBadge(channelInfo.canShowBadge())
                        lockscreenVisibility = channelInfo.lockScreenVisibility
                    }
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        }
    }

    @JvmStatic
    fun deleteNotificationChannels(pContext: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                pContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null) {
                // Deletes a channel for each enum id, including ids that were never created here.
                for (channelInfo in ChannelInfo.values()) {
                    notificationManager.deleteNotificationChannel(channelInfo.channelId)
                }
            }
        }
    }

    /**
     * Returns true when the bar's title text is not close to black. A stored 1 means true and 2
     * means false; 0 or below, or init true, triggers a fresh detection that stores its answer.
     */
    @JvmStatic
    fun isDarkNotificationBar(pContext: Context, init: Boolean): Boolean {

        when (if (init) 0 else SPreferenceUtil.getInstance(pContext).getInt(KEY_NOTIFICATION_BAR_COLOR, 0)) {
            in Int.MIN_VALUE..0 -> {
                // If color lookup fails it yields 0, which isColorSimilar treats as opaque black,
                // so a failed detection stores 2 and returns false.
                return if (isColorSimilar(getNotificationBarColor(pContext), Color.BLACK)) {
                    SPreferenceUtil.getInstance(pContext).putInt(KEY_NOTIFICATION_BAR_COLOR, 2)
                    return false
                } else {
                    SPreferenceUtil.getInstance(pContext).putInt(KEY_NOTIFICATION_BAR_COLOR, 1)
                    return true
                }
            }
            1 -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Passing init true ignores the cached value and always re-detects.
     */
    private fun applyDarkNotificationBar(pContext: Context): Boolean {
        return isDarkNotificationBar(pContext, true)
    }

    /**
     * An AppCompatActivity context goes through layout inflation and any other context goes
     * through applying the RemoteViews; any exception from either path gives 0.
     */
    private fun getNotificationBarColor(pContext: Context): Int {
        return try {
            val appCompatActivity =
                if (pContext is AppCompatActivity) pContext else null
            if (appCompatActivity != null)
                getNotificationColorCompat(appCompatActivity)
            else
                getNotificationColorInternal(pContext)
        } catch (e: Exception) {
            0
        }
    }

    private const val KEY_NOTIFICATION_BAR_COLOR = "keyNotificationBarColor"

    /**
     * Written by the filter callback in getNotificationColorInternal and kept between calls, so
     * when no TextView matches, the color found by an earlier call (or 0) is returned.
     */
    private var notificationTitleColor = 0

    private val simpleClassName: String = NotificationUtil::class.java.simpleName

    private fun getNotificationColorInternal(pContext: Context): Int {
        val dummyNotificationMessage = "dummy title"
        // The dummy title lets the fallback search below recognise the title TextView by its text.
        val bp = NotificationCompat.Builder(pContext).setContentTitle(dummyNotificationMessage)
        val compatNotification = bp.build()
        var notificationView = compatNotification.contentView
        // contentView can be null on newer platforms, so on N and later the view is rebuilt from
        // the notification with recoverBuilder.
        if (notificationView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationView =
                Notification.Builder.recoverBuilder(pContext, compatNotification).createContentView()
        }
        if (notificationView != null) {
            val vg =
                notificationView.apply(pContext, FrameLayout(pContext)) as? ViewGroup
            val title = vg?.findViewById<View>(android.R.id.title)
            return if (title is TextView) {
                title.currentTextColor
            } else {
                // Runs when the layout has no android.R.id.title TextView, matching on the dummy
                // text instead.
                filterViews(vg,
                    object : Filter {
                        override fun filter(pView: View?) {
                            if (pView is TextView && dummyNotificationMessage == pView.text.toString()) {
                                notificationTitleColor = pView.currentTextColor
                            }
                        }
                    })
                return notificationTitleColor
            }
        }
        return 0
    }

    /**
     * Visits the view and then every descendant depth first, calling the filter on each; a null
     * view or filter ends that branch.
     */
    private fun filterViews(pView: View?, pFilter: Filter?) {
        if (pView == null || pFilter == null) return
        pFilter.filter(pView)
        if (pView is ViewGroup) {
            val len = pView.childCount
            for (i in 0 until len) {
                filterViews(pView.getChildAt(i), pFilter)
            }
        }
    }

    // when AppCompatActivity
    private fun getNotificationColorCompat(pContext: Context): Int {
        // Builds a notification without a title, because only the inflated layout is read here and
        // RemoteViews actions are never applied to it.
        val compatNotification = NotificationCompat.Builder(pContext).build()
        var notificationView = compatNotification.contentView
        if (notificationView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationView =
                Notification.Builder.recoverBuilder(pContext, compatNotification).createContentView()
        }

        if (notificationView != null) {
            val layoutId = notificationView.layoutId
            // Inflating by layout id gives views with the theme's text styles but no text; a root
            // that is not a ViewGroup yields 0.
            val view: ViewGroup = LayoutInflater.from(pContext).inflate(layoutId, null) as? ViewGroup ?: return 0
            val title = view.findViewById<View>(android.R.id.title)
            return if (title is TextView) {
                title.currentTextColor
            } else {
                // Without an id to find and no text to match, the title is taken to be the
                // TextView with the largest text size.
                val textViews = ArrayList<TextView>()
                filterViews(view,
                    object : Filter {
                        override fun filter(pView: View?) {
                            if (pView is TextView) {
                                textViews.add(pView)
                            }
                        }
                    })
                val len = textViews.size
                // Starting from Int.MIN_VALUE makes the first TextView win at once; on equal sizes
                // the earlier one in traversal order is kept.
                var textSize = Int.MIN_VALUE.toFloat()
                var index = 0
                for (i in 0 until len) {
                    val textView = textViews.get(i)
                    val curTextSize = textView.textSize
                    if (curTextSize > textSize) {
                        textSize = curTextSize
                        index = i
                    }
                }
                textViews.get(index).currentTextColor
            }
        }
        return 0
    }

    private fun isColorSimilar(pColor: Int, pBaseColor: Int): Boolean {
        // both colors are compared fully opaque; an RGB distance below 180 counts as similar
        val alphaBaseColor = BLACK or pBaseColor
        val alphaColor = BLACK or pColor
        val deltaRed = red(alphaBaseColor) - red(alphaColor)
        val deltaGreen = green(alphaBaseColor) - green(alphaColor)
        val deltaBlue = blue(alphaBaseColor) - blue(alphaColor)
        // Example: mid gray 0x808080 against black gives deltas of -128 per channel and sqrt(3 ×
        // 16384) ≈ 221.7, so not similar; 0x606060 gives sqrt(3 × 9216) ≈ 166.3, which is similar.
        val closeness = sqrt((deltaRed * deltaRed + deltaGreen * deltaGreen + deltaBlue * deltaBlue).toDouble())

        return closeness < 180
    }

    /**
     * Each constant describes one channel. Its legacy priority drives both the default flags in
     * createNotification and the channel importance; the properties are var, so changes affect all
     * later calls.
     */
    enum class ChannelInfo(
        var channelId: String,
        var channelName: String,
        var channelDescription: String,
        var priority: Int,
        var mVibrationEnabled: Boolean,
        var mLights: Boolean,
        var mShowBadge: Boolean,
        var lockScreenVisibility: Int
    ) {
        Testing(
            channelId = "Testing",
            channelName = "Test Notification",
            channelDescription = "Battery Testing",
            priority = Notification.PRIORITY_LOW,
            mVibrationEnabled = false,
            mLights = false,
            mShowBadge = false,
            lockScreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        ),

        Charging(
            channelId = "Charging",
            channelName = "Charging Notification",
            channelDescription = "Battery Charging",
            priority = Notification.PRIORITY_LOW,
            mVibrationEnabled = false,
            mLights = false,
            mShowBadge = false,
            lockScreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        ),

        Push(
            channelId = "Push",
            channelName = "Push Notification",
            channelDescription = "Push News",
            priority = Notification.PRIORITY_HIGH,
            mVibrationEnabled = true,
            mLights = true,
            mShowBadge = true,
            lockScreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        );

        fun canShowBadge(): Boolean = mShowBadge
        fun shouldVibrate(): Boolean = mVibrationEnabled
        fun shouldShowLights(): Boolean = mLights

        /**
         * Maps the legacy priority to a channel importance by thresholds: Push (HIGH) becomes
         * IMPORTANCE_HIGH, Testing and Charging (LOW) become IMPORTANCE_LOW, and anything below
         * LOW becomes IMPORTANCE_MIN.
         */
        @get:RequiresApi(api = Build.VERSION_CODES.N)
        val importanceMapToPriority: Int
            get() {
                return when {
                    priority >= Notification.PRIORITY_HIGH -> NotificationManager.IMPORTANCE_HIGH
                    priority >= Notification.PRIORITY_DEFAULT -> NotificationManager.IMPORTANCE_DEFAULT
                    priority >= Notification.PRIORITY_LOW -> NotificationManager.IMPORTANCE_LOW
                    else -> NotificationManager.IMPORTANCE_MIN
                }
            }
    }

    /**
     * Callback that filterViews calls once for each visited view.
     */
    private interface Filter {
        fun filter(pView: View?)
    }
}
