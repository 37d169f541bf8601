/*
 * Pairs a notification id with the builder that produces its content.
 */
package com.quavoro.android.app.notifications;

@SuppressWarnings("WeakerAccess")
public class NotificationInfo {
    @SuppressWarnings("unused")
    public int id;
    @SuppressWarnings("unused")
    public NotificationBuilder builder;
}
