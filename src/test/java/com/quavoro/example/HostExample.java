/*
 * Drives the notification plug-in through its static entry points the way a host would: set the
 * Handler and callbacks, parse one NotificationInfo file, build it, then show it and report
 * success, or report an error when build returns null. After idling the looper, it prints the
 * active notifications and runs one media callback. The results appear only as printed output,
 * with no assertions.
 */
package com.quavoro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.quavoro.android.app.notifications.NotificationHelper;
import com.quavoro.android.app.notifications.NotificationInfo;
import com.quavoro.android.media.MediaCallbacks;
import com.quavoro.core.utility.JsonMessenger;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the game engine, which loads the plug-in and calls its static methods; no engine
 * runs here, and Robolectric stands in for Android. Started by README's
 * mvn -B test -Dtest=HostExample -Dnotification=FILE (a NotificationInfo as JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The notification system property chooses the JSON file, and the bundled resource is used
        // when the property is absent.
        String file = System.getProperty("notification", "src/test/resources/notification.json");
        String json = new String(Files.readAllBytes(Paths.get(file)), "UTF-8");

        // The Handler must be set before any send, because results are dropped without it.
        JsonMessenger.setMainThreadHandler(new Handler(Looper.getMainLooper()));
        NotificationHelper.setCallbacks((payload, isError) -> System.out.println("success: " + payload),
                (payload, isError) -> System.out.println("error: " + payload));

        NotificationInfo info = JsonMessenger.fromJson2(json, NotificationInfo.class);
        Notification notification = info.builder.build(context);
        // A null notification means the builder had no style object.
        if (notification == null) {
            NotificationHelper.sendError(info);
        } else {
            // The notification is shown under the id from the JSON before success is reported.
            NotificationHelper.showNotification(info.id, notification, context);
            NotificationHelper.sendSuccess(info);
        }
        // Idling delivers the posted success or error callback, so its line prints before the list
        // of active notifications.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            System.out.println("shown: id " + shown.getId()
                    + ", title " + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ", text " + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        // The media callback is also posted, so a second idle is needed for its line to print.
        MediaCallbacks.storeCallback((payload, isError) -> System.out.println("media: " + payload));
        MediaCallbacks.completeCallback();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
