/*
 * Turns a set of notification settings into an Android Notification through
 * NotificationCompat.Builder. build applies the title and text, plus the number and badge type
 * unless they are -1. It then resolves the small icon, large icon, sound and style, each in its
 * own try block. A failure in the small-icon step is only logged, while a failure in the
 * large-icon, sound or style step makes build return null. Only contentIntent has a setter; the
 * other fields have no setter in this class.
 */
package com.quavoro.android.app.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.quavoro.core.utility.BitmapUtils;
import com.quavoro.core.utility.Logger;

@SuppressWarnings("WeakerAccess")
public class NotificationBuilder {

    /**
     * Notification defaults flags, passed unchanged to setDefaults.
     */
    @SuppressWarnings("unused")
    private int defaults;
    @SuppressWarnings("unused")
    private String channelId;
    @SuppressWarnings("unused")
    private String contentTitle;
    @SuppressWarnings("unused")
    private String contentText;
    @SuppressWarnings("unused")
    private String largeIconPath;
    /**
     * Selects and feeds the expanded style; build reads it without a null check, so a null style
     * makes build return null.
     */
    @SuppressWarnings("unused")
    private NotificationStyleData style;
    /**
     * Name of a raw resource used as the sound; a null or unknown name leaves the sound unset.
     */
    @SuppressWarnings("unused")
    private String soundName;
    /**
     * Drawable resource name for the small icon; when it is null or not found, the app's own icon
     * is used.
     */
    @SuppressWarnings("unused")
    private String iconName;
    @SuppressWarnings("unused")
    private int number;
    @SuppressWarnings("unused")
    private int badgeIconType;

    private PendingIntent contentIntent;

    public Notification build(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        // -1 means "not set"
        if (number != -1) {
            builder.setNumber(number);
        }

        if (badgeIconType != -1) {
            builder.setBadgeIconType(badgeIconType);
        }

        // A failure here is only logged and the build goes on, so the notification can end up
        // without a small icon.
        try {
            int resId;
            Resources res = context.getResources();
            if(res != null && iconName != null) {
                // getIdentifier returns 0 when no drawable has that name, which falls through to
                // the app icon below.
                resId = res.getIdentifier(iconName, "drawable", context.getPackageName());
            }
            else {
            	resId = 0;
            }

            if (resId == 0) {
                resId = context.getApplicationInfo().icon;
                Logger.info("AN_NotificationBuilder: Using default app icon. Wasn't able to locate icon resource Identifier. Icon Name: " + iconName);
            }

            builder.setSmallIcon(resId);
        } catch (Exception e) {
            Logger.error("AN_NotificationBuilder: Failed to define notification icon Id + " + e.getMessage());
            e.printStackTrace();
        }

        try {
            // loadBitmap returns null rather than throwing when the data cannot be decoded, so
            // only an unchecked exception reaches this catch and aborts the build.
            builder.setLargeIcon(BitmapUtils.loadBitmap(largeIconPath));
        } catch (Exception e) {
            Logger.error("AN_NotificationBuilder: Failed to decode LargeIcon + " + e.getMessage());
            return null;
        }

        try {
            final Uri soundUri = resolveSoundUri(context, soundName);
            if (soundUri != null) {
                builder.setSound(soundUri);
            }

        } catch (Exception e) {
            Logger.error("AN_NotificationBuilder: Failed to define notification sound + " + e.getLocalizedMessage());
            return null;
        }

        try {
            builder.setDefaults(defaults);

            // styleType 1 adds a big picture with its own large icon, 2 adds expandable big text,
            // and any other value keeps the plain layout.
            switch (style.styleType) {

                case 1: {
                    final NotificationCompat.BigPictureStyle bs = new NotificationCompat.BigPictureStyle();
                    final Bitmap bigPicture = BitmapUtils.loadBitmap(style.bigPicturePath);
                    final Bitmap bigLargeIcon = BitmapUtils.loadBitmap(style.bigLargeIconPath);
                    bs.bigPicture(bigPicture);
                    bs.bigLargeIcon(bigLargeIcon);
                    builder.setStyle(bs);
                }
                    break;
                case 2: {
                    final NotificationCompat.BigTextStyle bs = new NotificationCompat.BigTextStyle();
                    bs.bigText(style.bigText);
                    builder.setStyle(bs);
                }
                    break;
            }

            if(contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }

        } catch (Exception e) {
            Logger.error("AN_NotificationBuilder: Failed to apply notification style + " + e.getMessage());
            return null;
        }

        return builder.build();
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public static Uri resolveSoundUri(Context context, String soundName) {
        Resources resources = context.getResources();
        int soundResourceId = soundName == null ? 0 : resources.getIdentifier(soundName, "raw", context.getPackageName());
        if (soundResourceId != 0) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResourceId);
        }
        return null;
    }
}
