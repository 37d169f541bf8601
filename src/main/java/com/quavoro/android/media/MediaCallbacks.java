/*
 * Keeps one pending ResultCallback and later answers it with an empty JSON response. Storing a new
 * callback replaces any earlier one without answering it. completeCallback answers at most once
 * and then clears the callback, so repeat calls do nothing.
 */
package com.quavoro.android.media;

import com.quavoro.core.a.ResultCallback;
import com.quavoro.core.b.ResponseWithPayload;
import com.quavoro.core.utility.JsonMessenger;

@SuppressWarnings("WeakerAccess")
public class MediaCallbacks {

    private static ResultCallback pendingCallback = null;

    public static void storeCallback(ResultCallback callback) {
        pendingCallback = callback;
    }

    @SuppressWarnings("unused")
    public static void completeCallback() {
        if (pendingCallback != null) {
            JsonMessenger.sendResult(pendingCallback, new ResponseWithPayload());
            pendingCallback = null;
        }

    }

}
