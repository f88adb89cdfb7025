/*
 * Asks NotificationManagerCompat whether the user allows this app's notifications, using
 * ContextProvider's context, so init must have run first.
 */
package com.quavafen.template.lpush;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications.
 */
public class NotifyState {
    public static boolean isEnabled() {
        return NotificationManagerCompat.from(ContextProvider.getInstance().getContext()).areNotificationsEnabled();
    }
}
