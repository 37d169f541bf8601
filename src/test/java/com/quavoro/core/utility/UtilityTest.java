/*
 * Robolectric tests for bitmap loading from files, Logger output, and JsonMessenger result
 * delivery through a main-thread Handler.
 */
package com.quavoro.core.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavoro.android.app.notifications.NotificationStyleData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityTest {

    @Test
    public void loadsBitmapFromFileAndNullWhenUnreadable() {
        Bitmap bitmap = BitmapUtils.loadBitmap("src/test/res/drawable/notification_icon.png");
        assertEquals(24, bitmap.getWidth());
        assertEquals(24, bitmap.getHeight());
        // A missing file and an empty path both return null instead of throwing.
        assertNull(BitmapUtils.loadBitmap("no/such/file.png"));
        assertNull(BitmapUtils.loadBitmap(""));
    }

    @Test
    public void logsUnderTagWithWarningBeforeLongMessages() {
        ShadowLog.clear();
        Logger.info("hello");
        // A message of 1001 characters is long enough to trigger the warning, while "hello" is
        // not.
        String longMessage = new String(new char[1001]).replace('\0', 'x');
        Logger.error(longMessage);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AndroidNative");
        // Three entries are logged: the info line, the warning, and then the long message whole
        // rather than split.
        assertEquals(3, logs.size());
        assertEquals("hello", logs.get(0).msg);
        // Info messages are logged at ASSERT level.
        assertEquals(Log.ASSERT, logs.get(0).type);
        assertEquals("Communication log to big to print it, we need to do something about it", logs.get(1).msg);
        assertEquals(longMessage, logs.get(2).msg);
    }

    @Test
    public void sendsResultsOnlyThroughAHandlerAndReadsTheObjectLate() {
        final List<String> got = new ArrayList<>();
        NotificationStyleData data = JsonMessenger.fromJson2("{\"styleType\":2}", NotificationStyleData.class);

        // With no Handler set, sendResult drops the result, so idling the looper delivers nothing.
        JsonMessenger.setMainThreadHandler(null);
        JsonMessenger.sendResult((payload, isError) -> got.add(payload + isError), data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got.size());

        JsonMessenger.setMainThreadHandler(new Handler(Looper.getMainLooper()));
        JsonMessenger.sendResultWithFlag((payload, isError) -> got.add(payload + isError), data, true);
        // This change is made after sending but before the looper runs, and it still appears in
        // the payload, which shows the object is serialized when the posted task runs.
        data.bigText = "later";
        shadowOf(Looper.getMainLooper()).idle();

        // The callback appends the isError flag, so true follows the JSON.
        assertEquals("{\"styleType\":2,\"bigText\":\"later\"}true", got.get(0));
        assertEquals(1, got.size());
        assertEquals("{\"styleType\":2,\"bigText\":\"later\"}", JsonMessenger.toJson2(data));
    }
}
