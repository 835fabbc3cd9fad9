/*
 * Builds group-summary notifications and checks which notifications are active, guarding each
 * platform call by API level. buildGroupSummary depends on applySmallIcon: without a usable small
 * icon it yields null rather than a notification. hasNotification relies on
 * getActiveNotifications, which returns null below API 23, so hasNotification is false there.
 * getNotificationManager turns a null context or a failed lookup into null.
 */
package com.heytap.mcssdk.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.heytap.msp.push.notification.PushNotification;

public class NotificationHelper {
    // Copies the small icon from the push builder; returns false when no icon is set.
    private static boolean applySmallIcon(Notification.Builder builder, PushNotification.Builder pushBuilder) {
        int iconRes = pushBuilder.getIconRes();
        int iconLevel = pushBuilder.getIconLevel();
        Icon icon = pushBuilder.getIcon();
        // setSmallIcon(Icon) exists from API 23 (M), so an Icon object wins only there; otherwise
        // the resource id path is used.
        if (icon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(icon);
            return true;
        } else if (iconRes == 0 || iconLevel == 0) {
            if (iconRes != 0) {
                builder.setSmallIcon(iconRes);
                return true;
            }
            return false;
        } else {
            // Both are nonzero here, so the level is passed along with the resource.
            builder.setSmallIcon(iconRes, iconLevel);
            return true;
        }
    }

    public static Notification buildGroupSummary(final Context context, String groupKey, PushNotification.Builder pushBuilder) {
        Notification.Builder summaryBuilder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            summaryBuilder.setChannelId("Heytap PUSH");
        }
        summaryBuilder.setGroup(groupKey);
        summaryBuilder.setGroupSummary(true);
        // Callers must handle a null summary when no small icon could be applied.
        if (applySmallIcon(summaryBuilder, pushBuilder)) {
            return summaryBuilder.build();
        }
        return null;
    }

    public static NotificationManager getNotificationManager(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Matches on notification id only; an id of 7 is found if any active notification has id 7,
     * whatever its tag.
     */
    public static boolean hasNotification(NotificationManager notificationManager, String str, int notificationId) {
        StatusBarNotification[] activeNotifications = getActiveNotifications(notificationManager, str);
        if (activeNotifications == null || activeNotifications.length == 0) {
            return false;
        }
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            if (statusBarNotification.getId() == notificationId) {
                return true;
            }
        }
        return false;
    }

    public static StatusBarNotification[] getActiveNotifications(NotificationManager notificationManager, String str) {
        // NotificationManager.getActiveNotifications arrived in API 23 (M) and lists only this
        // app's notifications; older versions get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return notificationManager.getActiveNotifications();
        }
        return null;
    }
}
