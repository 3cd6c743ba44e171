/*
 * Returns the support library's answer for the app that owns the given context; nothing is cached,
 * so every call asks again.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user lets this app show notifications.
 */
public class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
