/*
 * Checks that MediaCallbacks delivers a stored callback exactly once, with an empty JSON object as
 * the payload.
 */
package com.quavoro.android.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.quavoro.core.utility.JsonMessenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaCallbacksTest {

    @Test
    public void completesThePendingCallbackOnce() {
        final List<String> got = new ArrayList<>();
        // Results are posted through this Handler, so the looper must be idled before anything is
        // recorded.
        JsonMessenger.setMainThreadHandler(new Handler(Looper.getMainLooper()));
        MediaCallbacks.storeCallback((payload, isError) -> got.add(payload));
        MediaCallbacks.completeCallback();
        // The second completion finds no pending callback, so it adds nothing.
        MediaCallbacks.completeCallback();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertEquals("{}", got.get(0));
    }
}
