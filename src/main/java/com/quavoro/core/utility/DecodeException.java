/*
 * Checked exception that DataDecoder.decode can raise, with an optional message; BitmapUtils
 * catches it.
 */
package com.quavoro.core.utility;

public class DecodeException extends Exception {

    public DecodeException() {
        super();
    }

    public DecodeException(String message) {
        super(message);
    }

}
