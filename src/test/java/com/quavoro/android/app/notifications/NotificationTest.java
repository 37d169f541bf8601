/*
 * Robolectric tests that parse JSON with JsonMessenger.fromJson2, build Android notifications from
 * it and check the resulting fields, icons, sounds and pictures, replacement under one id, and
 * callback delivery. Resources are looked up by name in the application package, so the expected
 * ids come from the same getIdentifier call. Callback results are posted rather than delivered
 * inline, so those tests give JsonMessenger a main-looper Handler and idle the looper before
 * asserting. NATIVE graphics mode lets decoded bitmaps report the real image size that the picture
 * assertions check.
 */
package com.quavoro.android.app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.quavoro.core.utility.JsonMessenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest {

    /**
     * The path is relative to the working directory, and the assertions expect it to decode to a
     * 24-pixel-wide image.
     */
    static final String PNG = "src/test/res/drawable/notification_icon.png";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses JSON for a NotificationBuilder directly, without the NotificationInfo wrapper that
     * carries the id.
     */
    private Notification build(String builderJson) {
        return JsonMessenger.fromJson2(builderJson, NotificationBuilder.class).build(context);
    }

    /**
     * getIdentifier returns 0 when no resource has that name and type.
     */
    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Test
    public void buildsBigTextNotificationFromJson() {
        // The builder object nests inside NotificationInfo, and the style object nests inside the
        // builder; styleType 2 selects the big-text style checked below.
        NotificationInfo info = JsonMessenger.fromJson2("{\"id\":5,\"builder\":{\"channelId\":\"news\","
                + "\"contentTitle\":\"Title\",\"contentText\":\"Text\",\"number\":3,\"badgeIconType\":1,"
                + "\"iconName\":\"notification_icon\",\"soundName\":\"notification_sound\","
                + "\"style\":{\"styleType\":2,\"bigText\":\"Long text\"}}}", NotificationInfo.class);
        Notification n = info.builder.build(context);

        assertEquals(5, info.id);
        assertEquals("news", n.getChannelId());
        assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Long text", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(3, n.number);
        assertEquals(1, n.getBadgeIconType());
        // The small icon is the drawable whose name matches iconName.
        assertEquals(id("notification_icon", "drawable"), n.getSmallIcon().getResId());
    }

    @Test
    public void unknownOrNoIconFallsBackToAppIconMinusOneLeavesUnsetAndSoundIsSet() {
        // A known application icon is set first, so the fallback can be compared against it.
        context.getApplicationInfo().icon = android.R.drawable.sym_def_app_icon;
        // An icon name with no matching drawable, together with -1 for both number and
        // badgeIconType, exercises the fallback paths.
        Notification n = build("{\"iconName\":\"no_such_icon\",\"soundName\":\"notification_sound\",\"number\":-1,"
                + "\"badgeIconType\":-1,\"style\":{}}");

        assertEquals(android.R.drawable.sym_def_app_icon, n.getSmallIcon().getResId());
        // A number of -1 leaves the field at its default of 0, and a badge type of -1 leaves
        // BADGE_ICON_NONE.
        assertEquals(0, n.number);
        assertEquals(Notification.BADGE_ICON_NONE, n.getBadgeIconType());
        // Without a channel the sound stays on the notification itself.
        assertEquals(NotificationBuilder.resolveSoundUri(context, "notification_sound"), n.sound);

        // When iconName and soundName are both absent, the notification still gets the application
        // icon and no sound.
        Notification noNames = build("{\"style\":{}}");
        assertEquals(android.R.drawable.sym_def_app_icon, noNames.getSmallIcon().getResId());
        assertNull(noNames.sound);
    }

    @Test
    public void resolvesSoundByRawResourceName() {
        assertEquals("android.resource://com.quavoro.android/" + id("notification_sound", "raw"),
                NotificationBuilder.resolveSoundUri(context, "notification_sound").toString());
        // A sound name with no raw resource resolves to null instead of throwing.
        assertNull(NotificationBuilder.resolveSoundUri(context, "no_such_sound"));
    }

    @Test
    public void missingStyleBuildsNull() {
        // Without a style object, build returns null; HostExample reports that case through
        // sendError.
        assertNull(build("{\"soundName\":\"notification_sound\"}"));
    }

    @Test
    public void bigPictureAndLargeIconComeFromFiles() {
        // soundName "x" names no raw resource, and styleType 1 selects the big-picture style,
        // which is loaded from a file path like the large icon.
        Notification n = build("{\"soundName\":\"x\",\"largeIconPath\":\"" + PNG + "\","
                + "\"style\":{\"styleType\":1,\"bigPicturePath\":\"" + PNG + "\"}}");

        assertNotNull(n.getLargeIcon());
        // The width of 24 matches the fixture image, which proves the picture was decoded from the
        // file.
        assertEquals(24, ((Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
    }

    @Test
    public void showingUnderTheSameIdReplaces() {
        // An empty style object is enough for build to return a notification.
        Notification first = build("{\"contentTitle\":\"first\",\"soundName\":\"x\",\"style\":{}}");
        Notification second = build("{\"contentTitle\":\"second\",\"soundName\":\"x\",\"style\":{}}");
        NotificationHelper.showNotification(9, first, context);
        NotificationHelper.showNotification(9, second, context);

        StatusBarNotification[] shown =
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        // A second show under id 9 replaces the first, so only one notification stays active and
        // it carries the second title.
        assertEquals(1, shown.length);
        assertEquals(9, shown[0].getId());
        assertEquals("second", shown[0].getNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void sendsInfoJsonToItsOwnCallback() {
        NotificationInfo info = JsonMessenger.fromJson2("{\"id\":7,\"builder\":{\"contentTitle\":\"Hi\"}}",
                NotificationInfo.class);
        final List<String> got = new ArrayList<>();
        JsonMessenger.setMainThreadHandler(new Handler(Looper.getMainLooper()));
        // With null callbacks, sendSuccess and sendError drop the result without throwing.
        NotificationHelper.setCallbacks(null, null);
        NotificationHelper.sendSuccess(info);
        NotificationHelper.sendError(info);
        // Idling runs every posted task; nothing is recorded because no callbacks were set.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got.size());

        NotificationHelper.setCallbacks((payload, isError) -> got.add("success " + payload),
                (payload, isError) -> got.add("error " + payload));
        NotificationHelper.sendSuccess(info);
        NotificationHelper.sendError(info);
        shadowOf(Looper.getMainLooper()).idle();

        // The serialized info gains defaults, number and badgeIconType as 0 although the input
        // omitted them, while absent strings stay out of the output.
        String json = "{\"id\":7,\"builder\":{\"defaults\":0,\"contentTitle\":\"Hi\",\"number\":0,\"badgeIconType\":0}}";
        // The success result arrives before the error result, in the order they were posted.
        assertEquals("success " + json, got.get(0));
        assertEquals("error " + json, got.get(1));
        assertEquals(2, got.size());
    }
}
