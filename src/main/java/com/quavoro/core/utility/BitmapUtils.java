/*
 * Decodes images from a path string: DataDecoder first turns the path into bytes, then
 * BitmapFactory turns the bytes into a Bitmap.
 */
package com.quavoro.core.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

@SuppressWarnings("WeakerAccess")
public class BitmapUtils {

    public static Bitmap loadBitmap(String path) {

        // If decode throws DecodeException, this empty array is kept, and decoding zero bytes
        // yields a null Bitmap instead of throwing.
        byte[] bytes = new byte[0];
        try {
            bytes = DataDecoder.decode(path);
        } catch (DecodeException e) {
            e.printStackTrace();
        }
        return decodeBitmap(bytes);

    }

    public static Bitmap decodeBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
